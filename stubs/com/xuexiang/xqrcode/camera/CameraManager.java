/** Stand-in for XQRCode's CameraManager: scan-frame setting and the torch, switched through the system camera service. */
package com.xuexiang.xqrcode.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

/**
 * There is no camera preview; the torch is the device's real one (camera2 torch mode) and needs
 * a capture screen to have called {@link #init(Context)}.
 */
public final class CameraManager {

    /** Top margin of the scan frame in pixels; -1 centres it. */
    public static int FRAME_MARGIN_TOP = -1;

    private static Context sContext;
    private static boolean sFlashLightOpen;

    private CameraManager() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isFlashLightOpen() {
        return sFlashLightOpen;
    }

    /** Throws a RuntimeException when the device has no usable torch. */
    public static void setFlashLight(boolean open) {
        if (sContext == null) {
            throw new IllegalStateException("No capture screen has been shown");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new UnsupportedOperationException("Torch mode needs Android 6.0");
        }
        android.hardware.camera2.CameraManager manager =
                (android.hardware.camera2.CameraManager) sContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, open);
                    sFlashLightOpen = open;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new UnsupportedOperationException("No flash light on this device");
    }

    /** Turns the torch off when a capture screen goes away. */
    public static void closeFlashLight() {
        if (sFlashLightOpen) {
            try {
                setFlashLight(false);
            } catch (RuntimeException e) {
                sFlashLightOpen = false;
            }
        }
    }
}
