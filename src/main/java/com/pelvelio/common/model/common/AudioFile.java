/*
 * Describes an uploaded audio file by its stored key and transcoded key, and whether it is tied to
 * an order; which constructor is used decides isSaveToOrder.
 */
package com.pelvelio.common.model.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description: 作业文件模型
 */
@Data
@NoArgsConstructor
public class AudioFile {

    /**
     * 文件名称
     */
    private String key;

    /**
     * 转码路径
     */
    private String avthumbKey;

    /**
     * 是否保存到作业
     */
    private Boolean isSaveToOrder;

    /**
     * 文件Id
     */
    private String fileId;

    /**
     * 作业Id
     */
    private String orderId;

    /**
     * Without file or order ids, isSaveToOrder starts false, while the no-argument constructor
     * leaves it null.
     */
    public AudioFile(String key, String avthumbKey) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.isSaveToOrder = false;
    }

    /**
     * Supplying fileId and orderId marks the file as saved to the order.
     */
    public AudioFile(String key, String avthumbKey, String fileId, String orderId) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.fileId = fileId;
        this.orderId = orderId;
        this.isSaveToOrder = true;
    }

}
