/*
 * Reduces one AssessFile to just the template id and Qiniu URL that a client needs.
 */
package com.pelvelio.common.model.assess;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description AssessFileItemVO 文件VO
 */
@Data
@NoArgsConstructor
public class AssessFileItemVO {

    /**
     * 定损图片项与模板id
     */
    private Long imageTemId;

    /**
     * 七牛返回Url
     */
    private String qiniuUrls;

    /**
     * Copies both values from the given record. A null record throws NullPointerException.
     */
    public AssessFileItemVO(AssessFile assessFile) {

        imageTemId = assessFile.getImageTemId();
        qiniuUrls = assessFile.getQiniuUrl();

    }
}
