/*
 * Extends the library preview screen so that a long press on a previewed photo offers to save it.
 * After the base class builds the photo fragments, a long-press listener is attached to each
 * fragment's photo view. When the user confirms the dialog, Glide loads the image URL as a bitmap.
 * The bitmap is written as a JPEG under the external Pictures folder, the media scanner is told
 * about the file, and a success toast is shown.
 */
package com.pelvelio.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.strategy.impl.AlertDialogStrategy;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.imageview.preview.ui.BasePhotoFragment;
import com.xuexiang.xui.widget.imageview.preview.ui.PreviewActivity;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ImagePreviewActivity extends PreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initFragment(List<IPreviewInfo> imagePreviewInfoList, int initPosition, Class<? extends BasePhotoFragment> photoFragmentClass) {
        super.initFragment(imagePreviewInfoList, initPosition, photoFragmentClass);
        // Fragments and preview items are paired by index, so the i-th fragment saves the i-th
        // URL; this relies on the info list being at least as long as the fragment list.
        List<BasePhotoFragment> fs = this.getFragments();
        if (fs != null && fs.size() > 0) {
            for (int i = 0; i < fs.size(); i++) {
                ImageView v = fs.get(i).getView().findViewById(R.id.photoView);
                // The URL is captured separately in each iteration, so each listener saves its own
                // image rather than the last one.
                String url = imagePreviewInfoList.get(i).getUrl();
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSaveDialog(url);
                        // Returning true consumes the long press.
                        return true;
                    }
                });

            }
        }
    }

    private void showSaveDialog(String url) {
        // The loader is a shared instance, so the strategy is set again before each dialog to make
        // sure the alert-dialog style is used.
        DialogLoader.getInstance().setIDialogStrategy(new AlertDialogStrategy());
        // A confirm dialog whose yes and no labels come from string resources; only yes starts the
        // save, and both buttons close the dialog.
        DialogLoader.getInstance().showConfirmDialog(this, "是否保存图片?",
                getString(R.string.lab_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImageToGallery(ImagePreviewActivity.this, url);
                        dialog.dismiss();
                    }
                }, getString(R.string.lab_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


    private void saveImageToGallery(ImagePreviewActivity context, String url) {
        // Glide loads the bitmap asynchronously and calls onResourceReady only after it has
        // loaded; nothing in this target handles a failed load, so no toast appears in that case.
        Glide.with(ImagePreviewActivity.this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        File appDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
                        // If the folder cannot be created, opening the stream below fails and is
                        // handled by the catch block.
                        if (!appDir.exists()) {
                            appDir.mkdir();
                        }
                        // The name is shy_ followed by the current milliseconds, so saves made in
                        // different milliseconds get different file names.
                        String fileName = "shy_" + System.currentTimeMillis() + ".jpg";
                        File file = new File(appDir, fileName);
                        // Try-with-resources closes the stream even when compressing fails; a JPEG
                        // quality of 100 is the highest setting.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            //通过io流的方式来压缩保存图片
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();

                        } catch (Exception e) {
                            Log.e("111",e.getMessage());
                            e.printStackTrace();
                            // Returning here skips the scan broadcast and the success toast, so a
                            // failed write leaves only a log entry.
                            return;
                        }
                        //保存图片后发送广播通知更新数据库
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        ImagePreviewActivity.this.sendBroadcast(intent);
                        XToast.success(ImagePreviewActivity.this, "保存成功").show();
                    }
                });
    }

}
