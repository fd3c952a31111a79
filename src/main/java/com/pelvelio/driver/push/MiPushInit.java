/*
 * Registers with Xiaomi push on MIUI devices and binds or unbinds the app's user account.
 * MiMessageReceiver calls register once a regId has been obtained.
 */
package com.pelvelio.driver.push;

import android.content.Context;

import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.DeviceInfoUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送的初始化
 */
public class MiPushInit {
    private static final String MI_APPID = "xiaomi.appid";
    private static final String MI_APPKEY = "xiaomi.appkey";
    private static final String TAG = MiPushInit.class.getCanonicalName();

    // 小米的 appid
    private static String mAppId = "YOUR_MI_APP_ID";
    //小米的 appkey
    private static String mAppKey = "YOUR_MI_APP_KEY";

    /**
     * Keeps the context passed to init for the registerPush call.
     */
    private static Context mContext;

    /**
     * On devices without MIUI this only stores the context, so registration never starts and no
     * regId callback follows.
     */
    public static void init(Context context){
        mContext = context;

        // 初始化 小米推送
        if(DeviceInfoUtil.isMiuiRom()){
            MiPushClient.registerPush(mContext, mAppId, mAppKey);
        }
    }



    /***
     * 绑定的调用,如果需要账户系统(比如登录或注册)的话,可以在成功后关联小米账户
     * 只需要关联用户的 id 这个id需要项目的服务器返回 并且记住
     *
     * @param context
     */
    public static void register(Context context) {

        // The account is bound only when auth info is saved, and the stored user id becomes the
        // Xiaomi user account.
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        if(auth != null){
            MiPushClient.setUserAccount(context, auth.getUser_id(),null);
        }

    }

    /***
     * 注销调用 撤销账号绑定
     *
     * @param context
     */
    public static void unregister(Context context) {
        MiPushClient.unregisterPush(context);

    }
}
