/*
 * Application entry that stores itself as a process-wide Context, runs XBasicLibInit on creation
 * and hands out the ChatManager held by XMainLibInit. It extends SophixStubApplication, so the
 * hot-fix setup there runs first.
 */
package com.pelvelio.driver;

import android.content.Context;

import com.pelvelio.driver.utils.XBasicLibInit;
import com.pelvelio.driver.utils.XMainLibInit;
import com.pelvelio.driver.utils.agora.rtm.ChatManager;

public class App extends SophixStubApplication {

    private static Context context;//全局context

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set after super.onCreate(), so getContext() returns null before this point.
        context = this;
        XBasicLibInit.init(this);

    }

    /**
     * 取全局变量context
     *
     * @return Context
     */
    public static Context getContext() {
        return context;
    }

    public ChatManager getChatManager() {
        return XMainLibInit.getChatManager();
    }

}
