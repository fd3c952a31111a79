/*
 * Describes one audio file's storage keys and its link to an order; each constructor sets the save
 * flag to match the identifiers it receives.
 */
package com.pelvelio.driver.model.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 音频文件
 */
@NoArgsConstructor
@Data
public class AudioFile {
    /**
     * 音频文件key
     */
    private String key;
    /**
     * 转码后key
     */
    private String avthumbKey;
    /**
     * 是否保存到订单(false未保存 true保存)
     */
    private Boolean isSaveToOrder;
    /**
     * 文件id
     */
    private String fileId;
    /**
     * 订单id
     */
    private String orderId;

    /**
     * Given a file id and an order id, the file counts as saved to that order.
     */
    public AudioFile(String key, String avthumbKey, String fileId, String orderId) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.fileId = fileId;
        this.orderId = orderId;
        this.isSaveToOrder = true;
    }

    /**
     * fileId and orderId stay null here, so the save flag is false.
     */
    public AudioFile(String key, String avthumbKey) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.isSaveToOrder = false;
    }
}
