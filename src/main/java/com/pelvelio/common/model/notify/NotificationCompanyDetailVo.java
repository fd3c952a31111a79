/*
 * Carries one reader's record of a notification: who read it, its read status, and the push and
 * read times kept as strings.
 */
package com.pelvelio.common.model.notify;

import lombok.Data;

@Data
public class NotificationCompanyDetailVo {
    /** 主键id */
    private Long id;

    /** 标题 */
    private String title;

    /** 通知配置id */
    private Long configId;

    /** 阅读人id */
    private Long readerId;

    /** 阅读人名称 */
    private String readerName;

    /** 阅读状态 */
    private Integer isRead;

    /** 推送时间 */
    private String notifyTime;

    /** 阅读时间 */
    private String readTime;
}
