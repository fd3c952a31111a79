/** Stand-in for XUI's BasePhotoFragment: one page of the preview, showing an image (with a play mark for videos). */
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class BasePhotoFragment extends Fragment {

    static final String KEY_PREVIEW_INFO = "com.xuexiang.xui.preview.info";
    static final String KEY_SINGLE_FLING = "com.xuexiang.xui.preview.singleFling";

    /**
     * The image view has the id of the resource named photoView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is a plain image view with no pinch zoom, unlike XUI's photo page, which lets
        // the user zoom the image.
        IconImageView photoView = new IconImageView(requireContext());
        int photoId = getResources().getIdentifier("photoView", "id", requireContext().getPackageName());
        if (photoId != 0) {
            photoView.setId(photoId);
        }
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setBackgroundColor(Color.BLACK);
        Bundle args = getArguments();
        final IPreviewInfo info = args != null ? (IPreviewInfo) args.getParcelable(KEY_PREVIEW_INFO) : null;
        final boolean singleFling = args != null && args.getBoolean(KEY_SINGLE_FLING);
        if (info != null) {
            photoView.setIsShowIcon(info.getVideoUrl() != null);
            Glide.with(this).load(info.getUrl()).into(photoView);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getVideoUrl() != null) {
                    playVideo(info.getVideoUrl());
                } else if (singleFling && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return photoView;
    }

    private void playVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No video player on the device.
        }
    }
}
