package com.pelvelio.driver.ui.fragment;

import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;

/**
 * 图片预览页: one page of the photo preview opened from the upload screen.
 */
public class ImagePreviewFragment extends BasePhotoFragment {
}
