/*
 * Renders a multilevel tree in a RecyclerView, one row per visible Node. A tap on a row's label
 * flips that node's expansion and rebuilds the visible list from all nodes. The base tree adapter
 * holds the full and visible node lists. This subclass supplies the row layout, binds each node's
 * check state, icon and name, and reports taps to an optional OnNodeClickListener set through
 * setOnNodeClickListener.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.driver.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeHelper;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

public class HajyTreeRecyclerAdapter extends TreeRecyclerAdapter {
	private OnNodeClickListener onNodeClickListener;

    public HajyTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int pauseOnScroll, int pauseOnFling) {
        super(mTree, context, datas, defaultExpandLevel, pauseOnScroll, pauseOnFling);
    }

    public HajyTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);

    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The checkbox is hidden on every row, but its state and listener are still kept in step
        // with the node.
        viewHolder.cbTree.setVisibility(View.GONE);
        // This is a click listener, not a change listener, so the setChecked calls below that
        // restore a recycled row's state do not write back into the tree.
        viewHolder.cbTree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(node,viewHolder.cbTree.isChecked());
            }
        });
        if (node.isChecked()) {
            viewHolder.cbTree.setChecked(true);
        }else {
            viewHolder.cbTree.setChecked(false);
        }
        // An icon of -1 means the node has none; INVISIBLE rather than GONE keeps the icon's space
        // in the layout.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.tvLabel.setText(node.getName());
        viewHolder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The node is fetched from mNodes by the position captured at bind time. Its
                // expansion is flipped, the visible list is recomputed from mAllNodes and the
                // whole list is redrawn. Only after that does the base expandOrCollapse run for
                // the same position.
                Node mNode = mNodes.get(position);
                if(mNode != null) {
                    mNode.setExpand(!mNode.isExpand());
                    mNodes = TreeHelper.filterVisibleNode(mAllNodes);
                    notifyDataSetChanged();
                }
                expandOrCollapse(position);
                if (onNodeClickListener != null) {
                	onNodeClickListener.onNodeClick(node);
				}
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
    	@BindView(R.id.icon) ImageView icon;
    	@BindView(R.id.cb_tree) CheckBox cbTree;
    	@BindView(R.id.tv_label) TextView tvLabel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.adapter_item_treenode, null));
    }

    public interface OnNodeClickListener{
        void onNodeClick(Node node);
    }

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener){
        this.onNodeClickListener = onNodeClickListener;
    }
}
