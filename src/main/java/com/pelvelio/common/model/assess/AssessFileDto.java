package com.pelvelio.common.model.assess;

import java.util.List;

import lombok.Data;

/**
 * @Description AssessFileDto 文件dto
 */
@Data
public class AssessFileDto {

    /**
     * 文件类型
     */
    private Integer fileType;

    /**
     * 定损报告Id
     */
    private Long assessId;

    /**
     * 定损文件dto数组
     */
    private List<AssessFileItemDto> assessFileItemDtoList;

}
