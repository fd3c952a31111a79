/*
 * Parcelable, Serializable tree node that keeps its own child list plus display state: expanded,
 * checked, root and level. Trees are built with add, setExpand propagates a collapse downward, and
 * getLevel computes depth by walking up the parent link. Only the data fields and children are
 * parcelled, so a node rebuilt from a Parcel starts collapsed, unchecked and without a parent.
 */
package com.pelvelio.common.model.conf;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvelio.common.model.base.TreeNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CarTrainTree implements Serializable, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeValue(this.id);
        out.writeValue(this.parentId);
        out.writeString(this.name);
        out.writeValue(this.carType);
        out.writeValue(this.isValuable);
        out.writeString(this.remark);
        out.writeString(this.label);
        out.writeString(this.value);
        out.writeString(this.key);
        out.writeString(this.title);
        // writeList sends each child through writeValue, so nested CarTrainTree children are
        // parcelled recursively by their own writeToParcel.
        out.writeList(this.children);
    }

    protected CarTrainTree(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.parentId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.carType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isValuable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.label = in.readString();
        this.value = in.readString();
        this.key = in.readString();
        this.title = in.readString();
        // Replaces the initializer's list with a fresh one for readList to fill. The class loader
        // lets nested children be recreated through CREATOR.
        this.children = new ArrayList<CarTrainTree>();
        in.readList(this.children, CarTrainTree.class.getClassLoader());
    }

    public static final Creator<CarTrainTree> CREATOR = new Creator<CarTrainTree>() {
        @Override
        public CarTrainTree createFromParcel(Parcel source) {
            return new CarTrainTree(source);
        }

        @Override
        public CarTrainTree[] newArray(int size) {
            return new CarTrainTree[size];
        }
    };

    /**
     * ID
     */
    protected Long id;

    /**
     * 父ID
     */
    protected Long parentId;

    /**
     * 名称
     */
    private String name;

    /**
     * 车类型
     */
    private Integer carType;

    private Integer isValuable;

    /**
     * 备注
     */
    private String remark;

    private String label;

    private String value;

    private String key;

    private String title;

    protected List<CarTrainTree> children = new ArrayList<>();

    /**
     * Typed as TreeNode rather than CarTrainTree. getLevel and isParentExpand read it, and it is
     * not parcelled.
     */
    private TreeNode parent;

    /**
     * Stored by setLevel, but getLevel does not read it and recomputes the depth instead.
     */
    private int level;

    private boolean isExpand = false;

    private boolean isRoot;

    private boolean isChecked;

    public List<CarTrainTree> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isChecked() {
        return isChecked;
    }

    // Collapsing a node also collapses all of its descendants
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Expanding touches only this node, so descendants keep whatever collapsed state they had.
        if (!isExpand) {
            for (CarTrainTree treeNode : children) {
                treeNode.setExpand(isExpand);
            }
        }
    }

    public int getLevel() {
        // Returns 0 when parentId is null or -1 or no parent is linked. Otherwise it returns the
        // parent's level plus one, so a child of a level-0 node returns 1 and its child returns 2.
        return parentId == null || parentId == -1 || parent == null ? 0 : parent.getLevel() + 1;

    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isParentExpand() {
        // A node with no parent reports false.
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public void add(CarTrainTree treeNode) {
        this.children.add(treeNode);
    }

}
