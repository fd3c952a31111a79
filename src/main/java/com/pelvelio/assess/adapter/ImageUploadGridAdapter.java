/*
 * Runs the picture grid inside one template row: each image in the list gets a cell. While the
 * list holds fewer images than the maximum, an extra add cell follows the last image. The add cell
 * reports through OnAddPicClickListener how many more pictures may be chosen. Image cells show a
 * network or local picture, report taps through OnItemClickListener, and are deleted either
 * locally or, for type 1, through OnItemDeleteListener with the owning row's index. The list is
 * swapped in with setSelectList or update, and setOuterPosition ties the grid to its row.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.assess.R;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.assess.UploadAssessImageInfo;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：九宫图选择
 */
public class ImageUploadGridAdapter extends RecyclerView.Adapter<ImageUploadGridAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);

        }
    }

    protected OnItemClickListener mItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * Index of the row in the enclosing list that owns this grid; it is passed back unchanged with
     * each external delete.
     */
    private int outerPosition;


    private LayoutInflater mInflater;
    private List<UploadAssessImageInfo> mList = new ArrayList<>();
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Upper bound on pictures; it decides whether the add cell appears and how many more pictures
     * may be picked.
     */
    private int mSelectMax = 9;

    private int mSelectMin = 1;

    public int getOuterPosition() {
        return outerPosition;
    }

    public void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    public void setmOnAddPicClickListener(OnAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    private OnAddPicClickListener mOnAddPicClickListener;

    public void setmSelectMin(int mSelectMin) {
        this.mSelectMin = mSelectMin;
    }

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    /**
     * Stores the given list reference itself, so local deletions below change the caller's list.
     * No refresh is triggered, so callers follow with notifyDataSetChanged.
     */
    public void setSelectList(List<UploadAssessImageInfo> selectList) {
        this.mList = selectList;
    }

    public ImageUploadGridAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener, int selectMax, int selectMin) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.mSelectMax = selectMax;
        this.mSelectMin = selectMin;
    }

    /**
     * This constructor leaves the maximum at 9 and the minimum at 1.
     */
    public ImageUploadGridAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener, OnItemDeleteListener onItemDeleteListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void update(List<UploadAssessImageInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Example: with a maximum of 9 and 3 pictures there are 4 cells, the fourth being the add
     * cell. With 9 pictures there are 9 cells and no add cell.
     */
    @Override
    public int getItemCount() {
        int selectItemCount = 0;
        if (mList.size() < mSelectMax) {
            selectItemCount = mList.size() + 1;
        } else {
            selectItemCount = mList.size();
        }
        return selectItemCount;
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
        View view = mInflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add cell sits right after the last picture, so it is the cell whose position equals the
     * list size; with an empty list that is position 0.
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size() == 0 ? 0 : mList.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            // Remaining capacity is fixed at bind time: a maximum of 9 with 3 pictures passes 6.
            final Integer selectMax = mSelectMax - mList.size();
            holder.ivSelectPic.setOnClickListener((view) -> {
                mOnAddPicClickListener.onAddPicClick(selectMax);
            });
            // INVISIBLE hides the delete control on the add cell while keeping its space in the
            // layout.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);

            holder.llDelete.setOnClickListener((view) -> {
                // The holder's current position is read at tap time because earlier removals may
                // have shifted this cell since it was bound.
                Integer pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    if (mList.get(pos).getType() == 1) { //类型为1时交由外部删除
                        onItemDeleteListener.onItemDelete(outerPosition, position, mList.get(position), holder.itemView);
                    } else {
                        // intValue selects List.remove(int), which removes by index; passing the
                        // Integer would call remove(Object) and search for an equal element.
                        // notifyItemRangeChanged rebinds the following cells, so their captured
                        // positions and the add cell's capacity are recomputed.
                        mList.remove(pos.intValue());
                        notifyItemRemoved(pos);
                        notifyItemRangeChanged(pos, mList.size());
                    }
                }
            });

            UploadAssessImageInfo item = mList.get(position);
            String filePath = null;
            //获取到显示图片的路径，分别为网络文件路径和本地文件路径
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            // A non-empty key takes precedence and is loaded as a network image. Otherwise a
            // non-empty local file path is loaded, and with neither no load call is made.
            if (!StringUtils.isEmpty(item.getKey())) {
                //网络图片
                filePath = item.getKey();
                ILFactory.getLoader().loadNet(holder.ivSelectPic,
                        filePath,
                        options);
            } else if (!StringUtils.isEmpty(item.getFilePath())) {
                filePath = item.getFilePath();
                ILFactory.getLoader().loadFile(holder.ivSelectPic,
                        new File(filePath),
                        options);
            }
            //点击图片查看大图
            if (mItemClickListener != null) {
                // The whole-cell click is wired only if a listener was set before this bind; one
                // set later takes effect once the cells are rebound.
                holder.itemView.setOnClickListener((view) -> {
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                });
            }
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * 查看大图回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int outerPosition, int position, UploadAssessImageInfo item, View v);
    }

    /**
     * 点击添加图片跳转
     */
    public interface OnAddPicClickListener {
        void onAddPicClick(Integer selectMax);
    }
}
