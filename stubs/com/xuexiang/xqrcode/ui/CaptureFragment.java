/** Stand-in for XQRCode's CaptureFragment: a scan screen as a fragment; codes are read from Bitmaps handed to it. */
package com.xuexiang.xqrcode.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.camera.CameraManager;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * Shows its layout. There is no camera preview: once the view exists the camera-init callback is
 * told whether the device has a camera the app may use (null) or not (the reason), and
 * {@link #analyzeBitmap(Bitmap)} decodes a picture into the analyze callback.
 */
public class CaptureFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "layout_id";

    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;

    public static CaptureFragment newInstance(int layoutId) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(KEY_LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CameraManager.init(requireContext());
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(checkCamera(requireContext()));
        }
    }

    @Override
    public void onDestroyView() {
        CameraManager.closeFlashLight();
        super.onDestroyView();
    }

    /** Decodes a code in the bitmap and reports it to the analyze callback. */
    public void analyzeBitmap(Bitmap bitmap) {
        if (analyzeCallback != null) {
            QRCodeAnalyzeUtils.analyzeBitmap(bitmap, analyzeCallback);
        }
    }

    /** Null when the device has a camera and the app may use it, else the reason it cannot. */
    static Exception checkCamera(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return new IllegalStateException("This device has no camera");
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return new SecurityException("Camera permission not granted");
        }
        return null;
    }

    public interface CameraInitCallBack {
        /** e is null when the camera is ready. */
        void callBack(Exception e);
    }
}
