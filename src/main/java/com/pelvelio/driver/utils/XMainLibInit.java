package com.pelvelio.driver.utils;

import android.app.Application;

import com.pelvelio.driver.utils.agora.rtm.ChatManager;

/**
 * 主界面启动后才需要的初始化: 声网 RTM 消息管理, 推送
 */
public final class XMainLibInit {

    private static ChatManager chatManager;

    private XMainLibInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Builds the ChatManager once; later calls (the main screen being created again) keep it.
     * Push registers here too, so a saved login started again gets its pushes and the device id
     * the main screen reports; XPushInit.init leaves it off when the user switched it off.
     */
    public static synchronized void init(Application application) {
        XPushInit.init(application);
        if (chatManager == null) {
            ChatManager manager = new ChatManager(application);
            manager.init();
            chatManager = manager;
        }
    }

    /**
     * Null until init has run.
     */
    public static ChatManager getChatManager() {
        return chatManager;
    }
}
