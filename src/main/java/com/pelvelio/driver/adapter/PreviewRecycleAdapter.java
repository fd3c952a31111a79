/*
 * Binds image preview items into adapter_item_image_preview rows through SmartRecyclerAdapter,
 * loading each picture with the shared image loader.
 */
package com.pelvelio.driver.adapter;

import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.model.ImageViewInfo;
import com.pelvelio.driver.R;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.IconImageView;

/**
 * 图片预览适配器
 */
public class PreviewRecycleAdapter extends SmartRecyclerAdapter<ImageViewInfo> {

    public PreviewRecycleAdapter() {
        super(R.layout.adapter_item_image_preview);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo t, int position) {
        if (t != null){
            IconImageView iv = (IconImageView)holder.findViewById(R.id.iv);
            // The icon overlay appears only when the item has a video address, which marks the row
            // as a video.
            iv.setIsShowIcon(t.getVideoUrl() != null);
            // A local drawable id takes precedence over the network url. The url is still stored
            // as the view's tag under R.id.iv, so a click handler can read it.
            if(t.getDrawableId() != null){
                ILFactory.getLoader().loadResource(iv, t.getDrawableId(), null);
            }else {
                ILFactory.getLoader().loadNet(iv, t.getUrl(), null);
            }

            iv.setTag(R.id.iv,t.getUrl());
        }
    }
}
