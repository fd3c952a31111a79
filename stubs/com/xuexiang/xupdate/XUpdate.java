/** Stand-in for XUpdate's XUpdate: holds the HTTP service used for update checks and starts update builders. */
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private IUpdateHttpService updateHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        this.updateHttpService = updateHttpService;
        return this;
    }

    IUpdateHttpService getIUpdateHttpService() {
        return updateHttpService;
    }

    /** An update check shown on context (an activity, for the dialog). */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
