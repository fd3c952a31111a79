/*
 * Mutable holder for one image slot of an assessment service, its uploaded images and where an
 * image to delete sits; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.pelvelio.common.model.assess;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AssessServiceImageVo {
    private Long id;
    private Long serviceId;
    private Long templateId;
    private Integer sort;
    private Integer fileType;
    private String tempName;
    private Integer fileMax;
    private Integer fileMin;
    /**
     * Starts empty, so reads and adds need no null check unless the setter replaces it.
     */
    private List<UploadAssessImageInfo> uploadImageInfos = new ArrayList<>();

    /**
     * 删除对象所在uploadImageInfos的数组下标
     */
    private Integer delOuterIndex;
    /**
     * uploadImageInfos.picId数组下标
     */
    private Integer delIndex;
    /**
     * 删除对象本身
     */
    private UploadAssessImageInfo delImageInfo;
    /**
     * 删除的picId
     */
    private Long delAssessId;

    /**
     * 案例图片选择的图片数量
     */
    private Integer selectPicSize;
}
