/*
 * Binds one video row in a list: it loads the cover frame into an `ImageView` created for this
 * holder and registers that view as the cover for its position with the shared `GSYVideoHelper`.
 * Tapping the row's button makes this position the playing one, refreshes the adapter and starts
 * playback. `setVideoHelper` must be called before `onBind`, because both `onBind` and the click
 * handler use the helper and builder it stores.
 */
package com.pelvelio.common.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.R;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.model.common.VideoFile;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {

    /**
     * Passed together with the position both when the cover is registered and when playback is
     * chosen, so the two calls match.
     */
    public static final String TAG = "RecyclerView2List";

    public ImageView ivDelete;

    protected Context context = null;

    ImageView imageView;

    FrameLayout listItemContainer;
    ImageView listItemBtn;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecyclerItemViewHolder(Context context, View v) {
        super(v);
        this.context = context;
        ButterKnife.bind(this, v);

        imageView = new ImageView(context);
        listItemContainer = (FrameLayout) v.findViewById(R.id.list_item_container);
        listItemBtn = (ImageView) v.findViewById(R.id.list_item_btn);
        ivDelete = (ImageView) v.findViewById(R.id.iv_delete);
    }

    public void onBind(final int position, final VideoFile videoFile) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ILoader.Options options = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
        String qiniuOrderUrl = HajyConf.getConfAll().getQiniuOrderUrl();
        // The cover URL is the configured prefix followed by the file's frame key.
        ILFactory.getLoader().loadNet(imageView, qiniuOrderUrl + videoFile.getVframeKey(), options);
        //增加封面
        smallVideoHelper.addVideoPlayer(position, imageView, TAG, listItemContainer, listItemBtn);
        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoHelper.setPlayPositionAndTag(position, TAG);
                // Rebinds every row, so rows other than the selected one can refresh their state.
                getRecyclerBaseAdapter().notifyDataSetChanged();

                // Files saved to the order play from their thumbnail key; the others play from
                // their original key, always behind the same prefix.
                String url = videoFile.getIsSaveToOrder() ? qiniuOrderUrl + videoFile.getAvthumbKey() : qiniuOrderUrl + videoFile.getKey();
                gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                        .setUrl(url);
                // The URL is set on the builder before playback starts.
                smallVideoHelper.startPlay();
            }
        });
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

}
