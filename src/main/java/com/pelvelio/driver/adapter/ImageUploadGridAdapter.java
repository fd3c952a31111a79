package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.common.UploadImageInfo;
import com.pelvelio.driver.R;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片列表添加图片adapter
 */
public class ImageUploadGridAdapter extends RecyclerView.Adapter<ImageUploadGridAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    public static final int TYPE_CAMERA = 1;

    public static final int TYPE_PICTURE = 2;

    protected OnItemClickListener mItemClickListener;

    private OnItemDeleteListener onItemDeleteListener;

    private List<UploadImageInfo> mList = new ArrayList<>();

    /**
     * 图片选中最大数目
     */
    private int mSelectMax = 9;

    private int mSelectMin = 1;

    private OnAddPicClickListener mOnAddPicClickListener;

    /**
     * 外层定位
     */
    private int outerPosition;

    /**
     * 获取外层定位
     */
    public int getOuterPosition() {
        return outerPosition;
    }

    /**
     * 设置外层定位
     */
    public void setOuterPosition(int outerPosition) {
        this.outerPosition = outerPosition;
    }

    public void setmOnAddPicClickListener(OnAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setmSelectMin(int mSelectMin) {
        this.mSelectMin = mSelectMin;
    }

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    public void setSelectList(List<UploadImageInfo> list) {
        this.mList = list;
    }

    public void update(List<UploadImageInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public ImageUploadGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener, int selectMax, int selectMin) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
        mSelectMax = selectMax;
        mSelectMin = selectMin;
    }

    public ImageUploadGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener, OnItemDeleteListener onItemDeleteListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    public int getItemCount() {
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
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
        View view;
        view = mInflater.inflate(R.layout.adapter_select_image_grid_item,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断是否是展示添加的区域, 是的话隐藏X
     */
    private boolean isShowAddItem(int position) {
        int size = mList.size() == 0 ? 0 : mList.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 如果是添加按钮
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            final Integer remaining = mSelectMax - mList.size();
            holder.ivSelectPic.setOnClickListener(view -> {
                mOnAddPicClickListener.onAddPicClick(remaining);
            });
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                Integer adapPosition = holder.getAdapterPosition();
                if (adapPosition != null && adapPosition != -1) {
                    //类型为1时交给删除回调处理
                    if (mList.get(adapPosition).getType() == 1) {
                        onItemDeleteListener.onItemDelete(outerPosition, position, mList.get(position), holder.itemView);
                    } else {
                        UploadImageInfo imageInfo = mList.get(adapPosition);
                        if (imageInfo.getDbId() != null) {
                            // 删除本地数据库记录
                            DaoManager.getInstance().deleteUploadImageById(imageInfo.getDbId());
                        }
                        //从列表中删除
                        mList.remove(adapPosition.intValue());
                        //通知数据改变
                        notifyItemRemoved(adapPosition);
                        // A full grid gets its add cell back.
                        if (mList.size() == mSelectMax - 1) {
                            notifyItemInserted(mList.size());
                        }
                        //刷新后续条目
                        this.notifyItemRangeChanged(adapPosition, mList.size());
                    }
                }
            });

            UploadImageInfo uploadImageInfo = mList.get(position);
            ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            // 判断当前是否上传了网络位置
            if (!StringUtils.isEmpty(uploadImageInfo.getKey())) {
                String imgKey = uploadImageInfo.getKey();
                String qiniuUrl = HajyConf.getConfAll().getQiniuOrderUrl();
                // 判断是否需要拼接
                imgKey = imgKey.contains(qiniuUrl) ? imgKey : qiniuUrl + imgKey;
                ILFactory.getLoader().loadNet(holder.ivSelectPic, imgKey, options);

            } else if (!StringUtils.isEmpty(uploadImageInfo.getFilePath())) {
                //加载本地文件
                String filePath = uploadImageInfo.getFilePath();
                File file = new File(filePath);
                ILFactory.getLoader().loadFile(holder.ivSelectPic, file, options);
            }
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapPosition = holder.getAdapterPosition();
                    // 通过接口回调点击事件
                    mItemClickListener.onItemClick(adapPosition, v);
                });
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSelectPic;
        LinearLayout llDelete;

        public ViewHolder(View view) {
            super(view);
            ivSelectPic = (ImageView) view
                    .findViewById(R.id.iv_select_pic);
            llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        }
    }

    /**
     * 按钮回调接口
     */
    public interface OnAddPicClickListener {
        void onAddPicClick(Integer maxPicRemain);
    }

    /**
     * 按钮回调接口
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int outPosition, int position, UploadImageInfo imageInfo, View v);
    }

    /**
     * 按钮回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

}
