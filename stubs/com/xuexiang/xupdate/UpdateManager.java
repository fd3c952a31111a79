/** Stand-in for XUpdate's UpdateManager: asks the update URL for a newer version and offers it in a dialog. */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The answer is XUpdate's JSON: {"Code":0,"Msg":"","UpdateStatus":0|1,"VersionCode":n,
 * "VersionName":"","ModifyContent":"","DownloadUrl":"",...}. With UpdateStatus 1 and a VersionCode
 * above the app's, a dialog shows the version and its changes; its button opens DownloadUrl with
 * the system. Otherwise nothing is shown; failures are logged.
 */
public final class UpdateManager {

    private static final String TAG = "XUpdate";

    private final Context context;
    private final String updateUrl;

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        this.updateUrl = builder.updateUrl;
    }

    private void update() {
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        if (service == null) {
            Log.e(TAG, "No IUpdateHttpService set; update check skipped");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        service.asyncGet(updateUrl, new HashMap<String, Object>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                main.post(() -> handleResult(result));
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "Update check failed: " + updateUrl, throwable);
            }
        });
    }

    private void handleResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("Code", -1) != 0) {
                Log.e(TAG, "Update check failed: " + json.optString("Msg"));
                return;
            }
            long versionCode = json.optLong("VersionCode");
            if (json.optInt("UpdateStatus") != 1 || versionCode <= appVersionCode()) {
                return;
            }
            showDialog(json.optString("VersionName"), json.optString("ModifyContent"), json.optString("DownloadUrl"));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Update check failed: " + result, e);
        }
    }

    private long appVersionCode() throws PackageManager.NameNotFoundException {
        return PackageInfoCompat.getLongVersionCode(
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
    }

    private void showDialog(String versionName, String content, final String downloadUrl) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + versionName + "版本？")
                    .setMessage(content)
                    .setPositiveButton("升级", (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "Nothing can open " + downloadUrl, e);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } catch (RuntimeException e) {
            // A context without a window (the application) cannot show a dialog.
            Log.e(TAG, "Cannot show the update dialog on " + context, e);
        }
    }

    public static final class Builder {
        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * The download is handed to the system (the dialog opens DownloadUrl), so it always goes
         * on outside the app; this option changes nothing.
         */
        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
