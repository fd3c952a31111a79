/*
 * Describes one file attached to an order and makes it viewable through the IPreviewInfo preview
 * interface. Seven fields are held with plain setters and getters, and equals and hashCode compare
 * and hash all seven. getUrl and getVideoUrl build the same address, putting a base read from
 * HajyConf in front of qiniuUrl on each call. Instances travel as Android Parcels: writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.pelvelio.common.model.order;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.HajyConf;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class WorkFile implements IPreviewInfo {
    private Long id;
    private Long orderId;
    private String orderNo;
    private String qiniuUrl;
    private String workOrderNo;
    private Integer type;
    private String qiniuKey;

    /**
     * Compares all seven stored fields null-safely in declaration order and stops at the first
     * difference. The full address from getUrl plays no part in equality.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkFile)) return false;
        final WorkFile other = (WorkFile) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$qiniuUrl = this.getQiniuUrl();
        final Object other$qiniuUrl = other.getQiniuUrl();
        if (this$qiniuUrl == null ? other$qiniuUrl != null : !this$qiniuUrl.equals(other$qiniuUrl)) return false;
        final Object this$workOrderNo = this.getWorkOrderNo();
        final Object other$workOrderNo = other.getWorkOrderNo();
        if (this$workOrderNo == null ? other$workOrderNo != null : !this$workOrderNo.equals(other$workOrderNo))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$qiniuKey = this.getQiniuKey();
        final Object other$qiniuKey = other.getQiniuKey();
        if (this$qiniuKey == null ? other$qiniuKey != null : !this$qiniuKey.equals(other$qiniuKey)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WorkFile;
    }

    /**
     * Starts at 1 and, for each field in equals order, computes result * 59 plus that field's
     * hash, or 43 when it is null. Example: id = 1 with the rest null gives 1*59 + 1 = 60, then
     * 60*59 + 43 = 3583, and so on for the remaining five fields.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $qiniuUrl = this.getQiniuUrl();
        result = result * PRIME + ($qiniuUrl == null ? 43 : $qiniuUrl.hashCode());
        final Object $workOrderNo = this.getWorkOrderNo();
        result = result * PRIME + ($workOrderNo == null ? 43 : $workOrderNo.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $qiniuKey = this.getQiniuKey();
        result = result * PRIME + ($qiniuKey == null ? 43 : $qiniuKey.hashCode());
        return result;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setOrderId(final Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQiniuKey(final String qiniuKey) {
        this.qiniuKey = qiniuKey;
    }

    public void setQiniuUrl(final String qiniuUrl) {
        this.qiniuUrl = qiniuUrl;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setWorkOrderNo(final String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    @Override
    public String toString() {
        return "WorkFile(id=" + this.getId() + ", orderId=" + this.getOrderId() + ", orderNo=" + this.getOrderNo() + ", qiniuUrl=" + this.getQiniuUrl() + ", workOrderNo=" + this.getWorkOrderNo() + ", type=" + this.getType() + ", qiniuKey=" + this.getQiniuKey() + ")";
    }

    public Long getId() {
        return this.id;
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

    public String getWorkOrderNo() {
        return this.workOrderNo;
    }

    public Integer getType() {
        return this.type;
    }

    public String getQiniuKey() {
        return this.qiniuKey;
    }

    /**
     * Concatenates HajyConf.getConfAll().getQiniuOrderUrl() with qiniuUrl at call time, so a
     * configuration change shows up without rebuilding the object. Under Java string concatenation
     * a null qiniuUrl is appended as the text null.
     */
    @Override
    public String getUrl() {
        return HajyConf.getConfAll().getQiniuOrderUrl() + qiniuUrl;
    }

    /**
     * Returns exactly what getUrl returns, so one stored path serves both image and video preview.
     */
    @Override
    public String getVideoUrl() {
        return HajyConf.getConfAll().getQiniuOrderUrl() + qiniuUrl;
    }

    /**
     * Rebuilds a WorkFile from a Parcel through the protected constructor. newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<WorkFile> CREATOR = new Parcelable.Creator<WorkFile>() {
        @Override
        public WorkFile createFromParcel(Parcel parcel) {
            return new WorkFile(parcel);
        }

        @Override
        public WorkFile[] newArray(int size) {
            return new WorkFile[size];
        }
    };

    /**
     * The write order here must match the read order in the Parcel constructor, or later fields
     * read the wrong data. Boxed Long and Integer go through writeValue, so null survives the
     * trip. A new field has to be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.id);
        parcel.writeValue(this.orderId);
        parcel.writeString(this.orderNo);
        parcel.writeString(this.qiniuUrl);
        parcel.writeString(this.workOrderNo);
        parcel.writeValue(this.type);
        parcel.writeString(this.qiniuKey);
    }

    /**
     * The only constructor reads in the order writeToParcel wrote. It passes the Long and Integer
     * class loaders to readValue and casts each result back.
     */
    protected WorkFile(Parcel p) {
        this.id = ((Long) (p.readValue((Long.class.getClassLoader()))));
        this.orderId = ((Long) (p.readValue((Long.class.getClassLoader()))));
        this.orderNo = p.readString();
        this.qiniuUrl = p.readString();
        this.workOrderNo = p.readString();
        this.type = ((Integer) (p.readValue((Integer.class.getClassLoader()))));
        this.qiniuKey = p.readString();
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Supplies no source rectangle to the preview; the result is always null.
     */
    @Override
    public Rect getBounds() {
        return null;
    }
}
