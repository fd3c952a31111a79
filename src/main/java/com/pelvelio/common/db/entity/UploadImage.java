/*
 * Holds one locally stored picture waiting to be uploaded for an order, with the template it
 * belongs to and that template's place in the list; UploadImageDao saves and loads it field by
 * field.
 */
package com.pelvelio.common.db.entity;

/**
 * 待上传图片 - 实体类
 */
public class UploadImage {

    /**
     * Row key; stays null until the entity is inserted, when UploadImageDao.updateKeyAfterInsert
     * sets it from the new row id.
     */
    private Long _id;
    // 订单ID
    private Long orderId;
    // 本地图片路径
    private String imagePath;
    // 图片模板在列表中的位置
    private Integer position;
    // 图片模板ID
    private Long templateId;

    /**
     * Takes the columns in table order; UploadImageDao.readEntity builds rows through it.
     */
    public UploadImage(Long _id, Long orderId, String imagePath, Integer position, Long templateId) {
        this._id = _id;
        this.orderId = orderId;
        this.imagePath = imagePath;
        this.position = position;
        this.templateId = templateId;
    }

    /**
     * Builds an entity with every field null, to be filled through the setters.
     */
    public UploadImage() {
        super();
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
