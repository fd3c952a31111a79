/*
 * Describes one video file's storage keys, frame key and order link; equality and hashing use only
 * key, so two instances with the same upload key match in sets and maps whatever their other
 * fields hold.
 */
package com.pelvelio.driver.model.common;

import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class VideoFile {
    /**
     * 视频文件key
     */
    private String key;
    /**
     * 转码后key
     */
    private String avthumbKey;
    /**
     * 截帧图key
     */
    private String vframeKey;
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
     * Order-bound form: the save flag is true.
     */
    public VideoFile(String key, String avthumbKey, String vframeKey, String fileId, String orderId) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.vframeKey = vframeKey;
        this.fileId = fileId;
        this.orderId = orderId;
        this.isSaveToOrder = true;
    }

    /**
     * Not yet saved to an order: fileId and orderId stay null and the flag is false.
     */
    public VideoFile(String key, String avthumbKey, String vframeKey) {
        this.key = key;
        this.avthumbKey = avthumbKey;
        this.vframeKey = vframeKey;
        this.isSaveToOrder = false;
    }

    /**
     * Two files with equal keys are equal, and so are two files whose keys are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoFile videoFile = (VideoFile) o;
        return Objects.equals(key, videoFile.key);
    }

    /**
     * Hashes key alone, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
