/*
 * Drives an image-picker grid that holds up to mSelectMax image paths and, while there is room, a
 * trailing add cell. The add cell calls the add-picture listener. Each image cell loads its path
 * with Glide, can be removed through its delete button, and reports taps to an optional item
 * listener. The path list is held by reference: update and setSelectList replace it and deletions
 * remove from it directly, but only update and deletions refresh the grid.
 */
package com.pelvelio.assess.adapter;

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
import com.pelvelio.assess.R;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * View type for the trailing add cell; TYPE_PICTURE marks image cells.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private OnAddPicClickListener mOnAddPicClickListener;

    private List<String> mList = new ArrayList<>();

    /**
     * The default cap is 9 images; once the list reaches the cap, no add cell is shown.
     */
    private int mSelectMax = 9;

    private int mSelectMin=1;

    //重复使用，标记位置
    @Getter @Setter
    private int outerPosition;

    public void setmSelectMin(int _value) {
        this.mSelectMin = _value;
    }

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }
    /**
     * 设置选择图片的最大数
     */
    public void setSelectMax(int _value) {
        this.mSelectMax = _value;
    }
    public void setSelectList(List<String> _lst) {
        this.mList = _lst;
    }
    public List<String> getSelectList() {
        return this.mList;
    }

    //会直接刷新页面
    public void update(List<String> _lst) {
        this.mList = _lst;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Below the cap there is one extra cell for adding, e.g. 3 paths with cap 9 give 4 cells
        // with the add cell at index 3, while 9 paths give 9 cells and no add cell.
        if(mList.size()<mSelectMax) {
            return mList.size() + 1;
        }else{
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both cell types share one layout, and binding decides how it is used.
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            holder.ivSelectPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE rather than GONE keeps the delete area's space in the layout.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The live adapter position is used instead of the bound position because
                    // earlier deletions shift cells without rebinding them.
                    int index = holder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        mList.remove(index);
                        notifyItemRemoved(index);
                        // A full grid gets its add cell back.
                        if (mList.size() == mSelectMax - 1) {
                            notifyItemInserted(mList.size());
                        }
                        // Rebinds from the removed index onward so shifted cells and their
                        // positions stay current.
                        notifyItemRangeChanged(index, mList.size());
                    }
                }
            });
            String path = mList.get(position);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .apply(requestOptions)
                    .into(holder.ivSelectPic);
            //设置点击事件
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, view);
                });
            }
        }


    }

    /**
     * 点击添加图片跳转
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * The add cell sits just past the last path, at index mList.size().
     */
    private boolean isShowAddItem(int position) {
        return position == mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete=view.findViewById(R.id.ll_delete);
        }
    }


    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int cellIndex, View v);
    }
}
