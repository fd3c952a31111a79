/*
 * Shows picked image paths or urls in a grid, with an add cell at the end while fewer than
 * mSelectMax are held. The add cell reports taps through OnAddPicClickListener. Each image's
 * delete area removes its path from mList and updates the grid in place. A tap on an image goes to
 * the optional OnItemClickListener with the row's current position. Each string is handed to Glide
 * unchanged.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelvelio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private List<String> mList = new ArrayList<>();
    private int mSelectMax = 9;
    private int mSelectMin = 1;
    private int outerPosition;

    private LayoutInflater mInflater;
    private OnAddPicClickListener mOnAddPicClickListener;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }


    public int getOuterPosition() {
        return outerPosition;
    }

    public void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    public void setmSelectMin(int mSelectMin) {
        this.mSelectMin = mSelectMin;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setSelectList(List<String> list) {
        // Replaces the list without a redraw; update does both.
        this.mList = list;
    }

    public List<String> getSelectList() {
        return mList;
    }


    public void update(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // With mSelectMax 9, an empty list shows only the add cell, 8 paths show 9 cells, and 9 or
        // more show exactly the paths.
        if (mList.size() < mSelectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    private boolean isShowAddItem(int position) {
        // A position equal to the list size is the add cell, which only exists while the list is
        // below the max.
        return position == mList.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            // The add cell reuses the image view, so it swaps in the add icon and hides the delete
            // area while keeping its space.
            holder.ivSelectPic.setImageResource(com.pelvelio.driver.R.drawable.ic_add_image);
            holder.ivSelectPic.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // Uses the live adapter position because the bound position goes stale once
                // earlier images are deleted.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                    // A full grid gets its add cell back.
                    if (mList.size() == mSelectMax - 1) {
                        // Going from max to max-1 items keeps the cell count the same, so the
                        // removed image and the returning add cell are reported separately.
                        notifyItemInserted(mList.size());
                    }
                    // Rebinds the shifted rows from pos onward so each shows its new path.
                    notifyItemRangeChanged(pos, mList.size());
                }
            });
            // The string is loaded as given, whether it is a local path or a url.
            String pic = mList.get(position);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(com.pelvelio.driver.R.color.color_f4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(pic)
                    .apply(options)
                    .into(holder.ivSelectPic);
            // No handler is attached when the listener is missing at bind time.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                });
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llDelete;
        ImageView ivSelectPic;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(com.pelvelio.driver.R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
