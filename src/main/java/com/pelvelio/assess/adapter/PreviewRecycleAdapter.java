/*
 * Binds ImageViewInfo previews into image rows, loading either a drawable resource or a network
 * URL into an IconImageView.
 */
package com.pelvelio.assess.adapter;

import com.pelvelio.assess.R;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.model.ImageViewInfo;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.IconImageView;

public class PreviewRecycleAdapter extends SmartRecyclerAdapter<ImageViewInfo> {

	public PreviewRecycleAdapter() {
		super(R.layout.adapter_item_image_preview);
	}

	@Override
	protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo model, int position) {
		if (model != null) {
			IconImageView iv = (IconImageView) holder.findViewById(R.id.iv);
			// The icon overlay shows only for models with a video URL. When loading, a drawable id
			// takes precedence over the URL.
			iv.setIsShowIcon(model.getVideoUrl() != null);
			if (model.getDrawableId() != null) {
				ILFactory.getLoader().loadResource(iv, model.getDrawableId(), null);
			} else {
				ILFactory.getLoader().loadNet(iv, model.getUrl(), null);
			}
			// The URL is stored on the view under the R.id.iv key so it can be read back from the
			// view later.
			iv.setTag(R.id.iv, model.getUrl());
		}
	}
}
