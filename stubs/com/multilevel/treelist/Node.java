/** Stand-in for multilevel treelist's Node: one entry of a tree, linked to its parent by id. */
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {

    private final Object id;
    private final Object pId;
    private final String name;
    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;
    private int icon = -1;

    /** pId is the id of the parent node; a node whose pId matches no id is a root. */
    public Node(Object id, Object pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Object getId() {
        return id;
    }

    public Object getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Node getParent() {
        return parent;
    }

    void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree; roots are level 0. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Drawable id shown for the expand state, or -1 for none. */
    public int getIcon() {
        return icon;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }
}
