/*
 * Shows order files as a grid of network images. Each image's address is the configured order-file
 * host plus the item's relative url. Taps on the picture or on the delete area go to the
 * item-click listener, with a tag telling which one was hit. After hideDelTag is called, every row
 * bound from then on hides its delete area.
 */
package com.pelvelio.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.base.SimpleRecAdapter;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.kit.KnifeKit;
import com.pelvelio.common.model.order.OrderFileVO;
import com.pelvelio.driver.R;

public class ImageAdapter extends SimpleRecAdapter<OrderFileVO, ImageAdapter.ViewHolder> {

    public static final Integer DELETE_TAG = 1;
    public static final Integer VIEW_TAG = 2;
    /**
     * A value of 1 means delete areas are hidden; it starts at 0 and only hideDelTag changes it.
     */
    private Integer isHideDel = 0;


    public ImageAdapter(Context context) {
        super(context);
    }

    public void hideDelTag() {
        isHideDel = 1;
        // Rebinds all rows so rows already on screen hide their delete area too.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderFileVO item = data.get(position);
        // The host is read from shared config on each bind, so a config change shows up on the
        // next bind.
        String originUrl = HajyConf.getConfAll().getQiniuOrderUrl();
        ILFactory.getLoader().loadNet(holder.iv_select_pic, originUrl+item.getQiniuUrl(), new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128));
        // Only the hidden case sets visibility; with isHideDel 0 the delete area keeps whatever
        // visibility the view already has.
        if(isHideDel==1){
            holder.ll_delete.setVisibility(View.GONE);
        }
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, DELETE_TAG,holder);
                }
            }
        });
        holder.iv_select_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item,VIEW_TAG,holder);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_select_image_grid_item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_pic)
        AppCompatImageView iv_select_pic;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;


        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
