/** Stand-in for Sophix's SophixManager: takes the hot-fix settings; there is no patch server, so a query always reports "no new patch". */
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {

    private static final String TAG = "Sophix";
    private static final int MODE_QUERY = 2;
    private static final int CODE_NO_NEW_PATCH = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private Application mContext;
    private String mAppVersion;
    private boolean mEnableDebug;
    private PatchLoadStatusListener mListener;
    private boolean mInitialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        mContext = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    /**
     * The three secrets are dropped in this stub, unlike Sophix, which uses them to authenticate
     * its patch queries.
     */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        mEnableDebug = enableDebug;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Needs setContext first.
     */
    public void initialize() {
        if (mContext == null) {
            throw new IllegalStateException("SophixManager.setContext(Application) must be called before initialize()");
        }
        mInitialized = true;
        if (mEnableDebug) {
            Log.d(TAG, "initialized for version " + mAppVersion);
        }
    }

    /**
     * Reports CODE_NO_NEW_PATCH to the listener; ignored before initialize.
     */
    public void queryAndLoadNewPatch() {
        if (!mInitialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize, ignored");
            return;
        }
        if (mListener != null) {
            // This stub answers at once on the calling thread without asking any server, unlike
            // Sophix, which queries its patch server for a new patch.
            mListener.onLoad(MODE_QUERY, CODE_NO_NEW_PATCH, "no new patch", 0);
        }
    }
}
