/*
 * Holds the order id, order number, qiniuUrl and type of one file entry as a mutable bean; it is
 * the element type of the file list in WorkDriverSignDto. equals compares the four fields
 * null-safely in declaration order, and hashCode folds the same four. Lists of these entries
 * therefore compare and hash by content.
 */
package com.pelvelio.common.model.order;

public class WorkFileDto {
    private Long orderId;
    private String orderNo;
    private String qiniuUrl;
    private Integer type;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkFileDto)) return false;
        final WorkFileDto other = (WorkFileDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$qiniuUrl = this.getQiniuUrl();
        final Object other$qiniuUrl = other.getQiniuUrl();
        if (this$qiniuUrl == null ? other$qiniuUrl != null : !this$qiniuUrl.equals(other$qiniuUrl)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    /**
     * A subclass can override this check to refuse equality with a plain WorkFileDto, keeping
     * equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WorkFileDto;
    }

    /**
     * Each step computes result * 59 plus the field's hash, using 43 for null, from a start of 1.
     * With all four fields null the steps give 102, 6061, 357642 and finally 21100921, the hash of
     * a freshly constructed instance.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $qiniuUrl = this.getQiniuUrl();
        result = result * PRIME + ($qiniuUrl == null ? 43 : $qiniuUrl.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        return result;
    }

    /**
     * Changing any field after the object sits in a hashed collection leaves it under its old hash
     * there.
     */
    public void setOrderId(final Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQiniuUrl(final String qiniuUrl) {
        this.qiniuUrl = qiniuUrl;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WorkFileDto(orderId=" + this.getOrderId() + ", orderNo=" + this.getOrderNo() + ", qiniuUrl=" + this.getQiniuUrl() + ", type=" + this.getType() + ")";
    }

    /**
     * Leaves all four fields null until the setters run.
     */
    public WorkFileDto() {
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getQiniuUrl() {
        return this.qiniuUrl;
    }

    public Integer getType() {
        return this.type;
    }
}
