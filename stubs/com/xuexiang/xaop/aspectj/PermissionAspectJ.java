/** Stand-in for XAOP's PermissionAspectJ: around advice, called by already-woven code, that runs the method once its permissions are granted. */
package com.xuexiang.xaop.aspectj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xutil.XUtil;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionAspectJ {

    private static final String TAG = "PermissionAspectJ";
    private static final PermissionAspectJ INSTANCE = new PermissionAspectJ();

    public static PermissionAspectJ aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    /**
     * Proceeds at once when everything is granted. Otherwise asks through the activity of the
     * join point's object (or the activity in front) and proceeds later, only if the user grants
     * all; the call itself then returns null.
     */
    public Object aroundJoinPoint(final ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        final String[] permissions = expand(permission.value());
        Object target = joinPoint.getTarget();
        Context context = contextOf(target);
        if (allGranted(context, permissions)) {
            return joinPoint.proceed();
        }
        FragmentActivity activity = activityOf(target);
        if (activity == null) {
            XLogger.eTag(TAG, "no activity to ask for permissions");
            return null;
        }
        PermissionRequestFragment.request(activity, permissions, new PermissionRequestFragment.Callback() {
            @Override
            public void onResult(boolean granted) {
                if (!granted) {
                    // A denial is only logged in this stub, whereas XAOP also hands the denied
                    // permissions to the listener set with XAOP.setOnPermissionDeniedListener.
                    XLogger.eTag(TAG, joinPoint.getSignature().getName() + ": permission denied");
                    return;
                }
                try {
                    joinPoint.proceed();
                } catch (Throwable t) {
                    XLogger.e(t);
                }
            }
        });
        return null;
    }

    /**
     * Turns permission groups into the permissions to ask for; other names are kept as given.
     * Storage needs no permission from Android 13 on (scoped storage), so it adds none there.
     */
    static String[] expand(String[] names) {
        List<String> result = new ArrayList<>();
        for (String name : names) {
            if (Manifest.permission_group.CAMERA.equals(name)) {
                result.add(Manifest.permission.CAMERA);
            } else if (Manifest.permission_group.MICROPHONE.equals(name)) {
                result.add(Manifest.permission.RECORD_AUDIO);
            } else if (Manifest.permission_group.STORAGE.equals(name)) {
                if (Build.VERSION.SDK_INT < 33) {
                    Collections.addAll(result, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                result.add(name);
            }
        }
        return result.toArray(new String[0]);
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Context contextOf(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof Fragment && ((Fragment) target).getContext() != null) {
            return ((Fragment) target).getContext();
        }
        if (target instanceof View) {
            return ((View) target).getContext();
        }
        return XUtil.getContext();
    }

    private static FragmentActivity activityOf(Object target) {
        Object candidate = null;
        if (target instanceof Activity) {
            candidate = target;
        } else if (target instanceof Fragment) {
            candidate = ((Fragment) target).getActivity();
        } else if (target instanceof View) {
            candidate = ((View) target).getContext();
        }
        if (!(candidate instanceof FragmentActivity)) {
            candidate = XUtil.getTopActivity();
        }
        return candidate instanceof FragmentActivity ? (FragmentActivity) candidate : null;
    }
}
