/** Stand-in for Sophix's PatchLoadStatusListener: told how a patch load or query ended. */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    /**
     * @param mode               where the call came from
     * @param code               result code (1 loaded, 12 loaded after restart, 6 no new patch)
     * @param info               readable result
     * @param handlePatchVersion patch version concerned, 0 for none
     */
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
