/** Stand-in for XUI's PreviewBuilder: collects the images and options and opens PreviewActivity. */
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public final class PreviewBuilder {

    private final Activity mContext;
    private final Intent mIntent;

    private PreviewBuilder(Activity activity) {
        mContext = activity;
        mIntent = new Intent(activity, PreviewActivity.class);
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> imgs) {
        mIntent.putParcelableArrayListExtra(PreviewActivity.KEY_IMAGE_PATHS, new ArrayList<Parcelable>(imgs));
        return this;
    }

    public <T extends IPreviewInfo> PreviewBuilder setImg(T img) {
        ArrayList<Parcelable> list = new ArrayList<>();
        list.add(img);
        mIntent.putParcelableArrayListExtra(PreviewActivity.KEY_IMAGE_PATHS, list);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int currentIndex) {
        mIntent.putExtra(PreviewActivity.KEY_POSITION, currentIndex);
        return this;
    }

    /**
     * Whether a single tap on an image closes the preview.
     */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mIntent.putExtra(PreviewActivity.KEY_SINGLE_FLING, singleFling);
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        mIntent.putExtra(PreviewActivity.KEY_TYPE, type);
        return this;
    }

    /**
     * The fragment class that shows each image.
     */
    public PreviewBuilder setPhotoFragment(Class<? extends BasePhotoFragment> className) {
        mIntent.putExtra(PreviewActivity.KEY_CLASSNAME, className);
        return this;
    }

    public void start() {
        mContext.startActivity(mIntent);
    }

    /**
     * How the page indicator looks: dots or "n/total".
     */
    public enum IndicatorType {
        Dot,
        Number
    }
}
