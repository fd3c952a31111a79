/** Stand-in for XAOP's permission request screen: a view-less fragment that asks for permissions and reports the answer. */
package com.xuexiang.xaop.aspectj;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionRequestFragment extends Fragment {

    private static final String FRAGMENT_TAG = "xaop_permission_request";

    interface Callback {
        void onResult(boolean granted);
    }

    private final SparseArray<Callback> mCallbacks = new SparseArray<>();
    private int mNextRequestCode = 1;

    static void request(FragmentActivity activity, String[] permissions, Callback callback) {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment = (PermissionRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        int code = fragment.mNextRequestCode++ & 0xff;
        fragment.mCallbacks.put(code, callback);
        fragment.requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = mCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        mCallbacks.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onResult(granted);
    }
}
