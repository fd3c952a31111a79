/*
 * Holds the images chosen for one form as ImageItem paths and shows them in a grid, adding an add
 * cell while fewer than mSelectMax are held. Tapping the add cell calls OnAddPicClickListener.
 * Tapping an image's delete area removes it from mList in place. Tapping an image calls the
 * optional OnItemClickListener with its current position. Items of type 2 load from the order-file
 * host plus their path, other items load from their path as is, and addSelectedImage appends new
 * paths as type 1.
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
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.model.common.ImageItem;
import com.pelvelio.driver.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private List<ImageItem> mList = new ArrayList<>();
    private int mSelectMax = 9;
    private int mSelectMin = 1;
    private int outerPosition;

    private LayoutInflater mInflater;
    private OnAddPicClickListener mOnAddPicClickListener;

    public ImageGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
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

    public void setSelectList(List<ImageItem> list) {
        // Swaps the list without notifying; call notifyDataSetChanged or use update so the grid
        // redraws.
        this.mList = list;
    }

    public List<ImageItem> getSelectList() {
        return mList;
    }


    public void update(List<ImageItem> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With mSelectMax 9, 3 items give 4 cells, the last being the add cell; 9 items give 9
        // cells and no add cell.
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
        // The add cell is the one just past the last item, so it exists only when getItemCount
        // added it.
        return position == mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            holder.ivSelectPic.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // Reads the holder's live position, since earlier removals may have shifted this
                // row away from the bound position.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                    // A full grid gets its add cell back.
                    if (mList.size() == mSelectMax - 1) {
                        // With max 9, deleting from 9 items leaves 8, so the count goes from 9
                        // cells to 9 again: one removed image and one new add cell at index 8.
                        notifyItemInserted(mList.size());
                    }
                    // Rebinds the rows from pos on so each shows the item that has shifted into
                    // it.
                    notifyItemRangeChanged(pos, mList.size());
                }
            });
            // An item whose type is null throws when its type is unboxed below.
            String pic = mList.get(position).getPath();
            // type 2 holds a path relative to the order file host
            if (mList.get(position).getType().intValue() == 2) {
                pic = HajyConf.getConfAll().getQiniuOrderUrl() + mList.get(position).getPath();
            }
            // Center-crops into the cell, shows a flat color while loading, and lets Glide cache
            // both the source and the resized image on disk.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(pic)
                    .apply(options)
                    .into(holder.ivSelectPic);
            // The click handler is attached only if a listener was set before this bind; setting
            // one later affects only rows bound after that.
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
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);
        }
    }

    /**
     * Appends each path as a type 1 item, so it loads from the path as given, then redraws the
     * whole grid.
     */
    public void addSelectedImage(List<String> imageList) {
        for (String s : imageList) {
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(s);
            imageItem.setType(1);
            mList.add(imageItem);
        }
        notifyDataSetChanged();
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }
}
