/*
 * Bundles counts of nearby and in-progress assessment orders with their details, held both as a
 * plain list and as a page.
 */
package com.pelvelio.common.model.assess;

import com.pelvelio.common.model.base.Page;
import lombok.Data;

import java.util.List;

/**
 * Fields have no access modifier, so same-package code can reach them directly; Lombok still
 * generates the accessors.
 */
@Data
public class AssessDriverVO {
    Integer nearAssessNum;       //附近评估单数量

    Integer doAssessNum;         // 正在处理评估单数量

    List<AssessDetailDriverVO> assessDetailDriverVOList;

    Page<AssessDetailDriverVO> assessDetailDriverVoIPage;

}
