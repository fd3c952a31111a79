/*
 * Displays assessment image files in a grid and loads each one from the configured remote base URL
 * joined with the file's stored path. Each cell reports taps on its delete area and on its image
 * to the registered item click listener, tagged DELETE_TAG or VIEW_TAG. hideDelTag hides the
 * delete area of every cell.
 */
package com.pelvelio.assess.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelio.assess.R;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.assess.AssessFileVO;

public class ImageAdapter extends SimpleRecAdapter<AssessFileVO,ImageAdapter.ViewHolder> {

    public static final Integer DELETE_TAG = 1;
    public static final Integer VIEW_TAG = 2;
    /**
     * 0 shows delete areas and 1 hides them; hideDelTag is the only change, and nothing sets it
     * back to 0.
     */
    private Integer isHideDel = 0;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void hideDelTag() {
        isHideDel = 1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_image_grid_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AssessFileVO item = data.get(position);
        // The URL is the configured base concatenated directly with the item's path, with no
        // separator added.
        final String downUrl = HajyConf.getConfAll().getQiniuOrderUrl() + item.getQiniuUrl();
        ILFactory.getLoader().loadNet(holder.iv_select_pic, downUrl,
                new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default));
        // Delete areas are only hidden here, never made visible, so once hideDelTag has run every
        // rebound cell keeps its delete area gone.
        if(isHideDel ==1){
            holder.ll_delete.setVisibility(View.GONE);
        }
        holder.ll_delete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored while no item listener is registered; the reported
                        // position is the one captured at bind time.
                        if(getRecItemClick()!=null){
                            getRecItemClick().onItemClick(position,item,DELETE_TAG,holder);
                        }
                    }
                });

        holder.iv_select_pic.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getRecItemClick()!=null){
                            getRecItemClick().onItemClick(position,item,VIEW_TAG,holder);
                        }
                    }
                });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView iv_select_pic;
        LinearLayout ll_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_select_pic= (AppCompatImageView) itemView.findViewById(R.id.iv_select_pic);
            ll_delete=(LinearLayout) itemView.findViewById(R.id.ll_delete);
        }
    }
}
