/** Stand-in for XUI's IPreviewInfo: an image (or video) the preview screen can show. */
package com.xuexiang.xui.widget.imageview.preview.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IPreviewInfo extends Parcelable {

    /**
     * Image address.
     */
    String getUrl();

    /**
     * Where the image sits on screen before the preview opens.
     */
    Rect getBounds();

    /**
     * Video address, or null for a plain image.
     */
    String getVideoUrl();
}
