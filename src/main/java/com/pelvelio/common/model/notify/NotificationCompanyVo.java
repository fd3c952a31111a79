/*
 * Carries a notification's id, title and content, with Lombok-generated accessors.
 */
package com.pelvelio.common.model.notify;

import lombok.Data;

@Data
public class NotificationCompanyVo {
    /** 主键id */
    private Long id;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;
}
