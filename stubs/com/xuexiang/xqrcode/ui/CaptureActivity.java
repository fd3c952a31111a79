/** Stand-in for XQRCode's CaptureActivity: a scan screen whose subclasses hook into its steps; codes are read from Bitmaps handed to it. */
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.camera.CameraManager;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * onCreate shows {@link #getCaptureLayoutId()}, calls {@link #beforeCapture()}, then
 * {@link #onCameraInitSuccess()} if the device has a camera the app may use, else
 * {@link #onCameraInitFailed()}. There is no camera preview: {@link #analyzeBitmap(Bitmap)}
 * decodes a picture and calls {@link #handleAnalyzeSuccess} or {@link #handleAnalyzeFailed()}.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(this);
        int layoutId = getCaptureLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(new FrameLayout(this));
        }
        beforeCapture();
        if (CaptureFragment.checkCamera(this) == null) {
            onCameraInitSuccess();
        } else {
            onCameraInitFailed();
        }
    }

    @Override
    protected void onDestroy() {
        CameraManager.closeFlashLight();
        super.onDestroy();
    }

    /** Layout of the screen; 0 shows an empty one. */
    protected int getCaptureLayoutId() {
        return 0;
    }

    /** Called once the layout is shown. */
    protected void beforeCapture() {
    }

    protected void onCameraInitSuccess() {
    }

    protected void onCameraInitFailed() {
    }

    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
    }

    protected void handleAnalyzeFailed() {
    }

    /** Decodes a code in the bitmap and hands the outcome to the handle methods. */
    public void analyzeBitmap(Bitmap bitmap) {
        QRCodeAnalyzeUtils.analyzeBitmap(bitmap, new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                handleAnalyzeSuccess(mBitmap, result);
            }

            @Override
            public void onAnalyzeFailed() {
                handleAnalyzeFailed();
            }
        });
    }

    /** Tells the user the camera could not be opened; listener runs on the OK button. */
    public static void showNoPermissionTip(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开失败，请检查是否已授予相机权限。")
                .setPositiveButton("确定", listener)
                .setCancelable(false)
                .show();
    }
}
