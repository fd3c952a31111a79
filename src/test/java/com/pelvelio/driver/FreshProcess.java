package com.pelvelio.driver;

import androidx.core.content.FileProvider;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.db.manager.DaoManager;
import com.pelvelio.driver.utils.XMainLibInit;
import com.pelvelio.driver.utils.XPushInit;
import com.xuexiang.xpush.XPush;

import java.lang.reflect.Field;
import java.util.Map;

import io.agora.rtc.RtcEngine;
import io.reactivex.disposables.Disposable;

/**
 * The app-wide singletons as a new process has them. Under Robolectric they outlive a test, still
 * holding that test's Application, screens and bus subscribers.
 */
final class FreshProcess {

    private FreshProcess() {
    }

    static void reset() {
        try {
            RxBus bus = RxBus.getDefault();
            Map<?, ?> subscriptions = (Map<?, ?>) field(RxBus.class, "mSubscriptions").get(bus);
            synchronized (subscriptions) {
                for (Object subscription : subscriptions.values()) {
                    ((Disposable) subscription).dispose();
                }
                subscriptions.clear();
            }
            Map<?, ?> stickies = (Map<?, ?>) field(RxBus.class, "mStickyEvents").get(bus);
            synchronized (stickies) {
                stickies.clear();
            }
            field(XMainLibInit.class, "chatManager").set(null, null);
            field(XPushInit.class, "busSubscribed").set(null, false);
            field(XPush.class, "sPushClient").set(null, null);
            field(XPush.class, "sDispatcher").set(null, null);
            // The database is opened again in the new Application's files.
            field(DaoManager.class, "sDaoMaster").set(null, null);
            field(DaoManager.class, "sDaoSession").set(null, null);
            // FileProvider keeps the folders of the Application it first served.
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RtcEngine.destroy();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
