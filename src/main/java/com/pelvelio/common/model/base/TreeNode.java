/*
 * Models a node in an id/parent-id tree that keeps its parent, children, expansion and checked
 * state. Level comes from walking parent links, and collapsing a node collapses its whole subtree.
 * Only id, parentId and children go through a Parcel.
 */
package com.pelvelio.common.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TreeNode implements Serializable, Parcelable {

    protected Long id;//标识
    protected Long parentId;//上级标识
    /**
     * add appends here, isLeaf reads the size, and the list is written to and rebuilt from a
     * Parcel.
     */
    protected List<TreeNode> children = new ArrayList<>();// 子节点
    /**
     * Not parceled, so a node read from a Parcel has no parent until one is set.
     */
    private TreeNode parent;// 父节点
    private int level;// 节点的级别(根节点为0)
    private boolean isExpand = false;// 是否展开
    private boolean isRoot;// 是否为根节点
    private boolean isChecked;// 是否选中

    /**
     * 设置是否选中
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Long getId() {
        return id;
    }

    public Long getParentId() {
        return parentId;
    }

    /**
     * Reads id, parentId, then children, the order writeToParcel writes them; changing one side
     * alone misreads the data.
     */
    protected TreeNode(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        parentId = (Long) in.readValue(Long.class.getClassLoader());
        in.readList(children = new ArrayList<>(), TreeNode.class.getClassLoader());
    }

    public List<TreeNode> getChildren() {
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

    //设置是否展开
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        //如果是折叠，那么它的full子节点全部折叠
        if (!isExpand) {
            for (TreeNode m : children) {
                m.setExpand(isExpand);
            }
        }
    }

    /**
     * 得到树节点的级别,（根节点为0）
     */
    public int getLevel() {
        // Counts parent links up to a node without a parent or with parentId -1: root 0, its child
        // 1, grandchild 2.
        return parentId == -1 || parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 返回父节点是否展开
     */
    public boolean isParentExpand() {
        // A node without a parent reports false.
        if (null == this.parent) {
            return false;
        }
        return parent.isExpand();
    }

    /**
     * 判断是否为leaf节点
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * 添加子节点
     */
    public void add(TreeNode node) {
        children.add(node);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(parentId);
        dest.writeList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
