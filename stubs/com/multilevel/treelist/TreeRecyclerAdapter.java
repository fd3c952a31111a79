/** Stand-in for multilevel treelist's TreeRecyclerAdapter: a RecyclerView adapter over the visible nodes of a tree. */
package com.multilevel.treelist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Subclasses create the row holders and bind a node to a row. Rows of nodes with children get
 * iconExpand or iconNoExpand as the node's icon; leaves get -1.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected RecyclerView mTree;
    /** Every node, depth-first. */
    protected List<Node> mAllNodes;
    /** The nodes shown, in row order. */
    protected List<Node> mNodes;
    private final int iconExpand;
    private final int iconNoExpand;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        updateIcons();
    }

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(mNodes.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    /**
     * Brings the rows in line with the expand flag of the node at position: its children are shown
     * when it is expanded and hidden when not.
     */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        updateIcons();
        notifyDataSetChanged();
    }

    /** Checks or unchecks the node and everything below it. */
    public void setChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChecked(child, checked);
        }
        notifyDataSetChanged();
    }

    private void updateIcons() {
        for (Node node : mAllNodes) {
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? iconExpand : iconNoExpand);
        }
    }
}
