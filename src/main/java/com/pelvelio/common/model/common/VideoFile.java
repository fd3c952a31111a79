/*
 * Describes an uploaded video by its key and two companion keys, optionally tied to an order file
 * and order. Equality and hashing use only the key, so instances sharing a key collapse in sets
 * even when other fields differ.
 */
package com.pelvelio.common.model.common;

import java.util.Objects;

import lombok.Data;

@Data
public class VideoFile {

    /**
     * 视频key
     */
    private String key;
    private String avthumbKey;
    private String vframeKey;
    /**
     * 是否直接保存到订单
     */
    private Boolean isSaveToOrder;
    /**
     * 订单详情文件ID
     */
    private String fileId;
    /**
     * 订单ID
     */
    private String orderId;

    public VideoFile() {
    }

    /**
     * Marks the video as not saved to an order, leaving fileId and orderId null.
     */
    public VideoFile(String key, String avthumbKey, String vframeKey) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.vframeKey = vframeKey;
        this.isSaveToOrder = false;
    }

    /**
     * Supplying order identifiers sets isSaveToOrder to true.
     */
    public VideoFile(String key, String avthumbKey, String vframeKey, String fileId, String orderId) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.vframeKey = vframeKey;
        this.fileId = fileId;
        this.orderId = orderId;
        this.isSaveToOrder = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoFile videoFile = (VideoFile) o;
        return Objects.equals(key, videoFile.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
