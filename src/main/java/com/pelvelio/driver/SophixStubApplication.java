/*
 * Sets up the Sophix hot-fix SDK as early as possible: attachBaseContext calls initSophix, which
 * configures the SophixManager singleton and calls initialize() before the real application's
 * onCreate runs. Through @SophixEntry, the nested RealApplicationStub names App as the application
 * that carries on after this stub. Patch results come back through a listener that only logs
 * success or a pending restart.
 */
package com.pelvelio.driver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because initSophix reads the package manager
        // and application info from it.
        super.attachBaseContext(base);
        // 初始化阿里云热修复SDK
        initSophix();
    }

    /**
     * 初始化阿里热修复
     */
    private void initSophix(){
        // This value is reported if the version lookup below throws, since that exception is
        // swallowed.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setAesKey(null)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        // 表示补丁加载成功
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            // 需要重启才能生效
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    /**
     * 插桩Application
     */
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }
}
