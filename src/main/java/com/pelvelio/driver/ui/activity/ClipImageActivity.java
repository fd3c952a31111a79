package com.pelvelio.driver.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪: shows the picture (intent data) in a square frame and crops it to that square. The
 * result's data is the file Uri of the cropped JPEG. The caller's "type" extra (1, avatar) needs
 * nothing different: the crop is always a square.
 */
public class ClipImageActivity extends XActivity {

    /**
     * Longest side the picture is decoded at; an avatar needs no more.
     */
    private static final int MAX_DECODE_SIZE = 1080;

    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        ImageView ivClip = findViewById(R.id.iv_clip);
        titleBar.setTitle("裁剪图片");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });

        // The frame is a square as wide as the screen; centerCrop shows exactly what clip() keeps.
        int side = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = ivClip.getLayoutParams();
        params.width = side;
        params.height = side;
        ivClip.setLayoutParams(params);

        bitmap = decode(getIntent().getData());
        if (bitmap == null) {
            XToast.error(this, "图片加载失败").show();
            cancel();
            return;
        }
        ivClip.setImageBitmap(bitmap);
    }

    @Override
    public Object newP() {
        return null;
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Keeps the centred square of the picture and returns it as a JPEG file.
     */
    private void clip() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            XToast.error(this, "图片保存失败").show();
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Decodes the picture scaled down by a power of two until its longest side fits
     * MAX_DECODE_SIZE; null when it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
