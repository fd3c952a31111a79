package com.pelvelio.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.AESUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.xuexiang.xutil.net.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM on a free localhost port, the
 * {@code pelvelio.backend} setting points the app at it, and every test starts from its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(0);
        System.setProperty("pelvelio.backend", BackendServer.baseUrl());
    }

    /** Each test starts as a new process would, against the seed data. */
    @Before
    public void freshStart() {
        FreshProcess.reset();
        BackendServer.reset();
    }

    /** Runs the main looper (where answers from the backend arrive) until the condition holds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** Lets the app's pending network answers and posted work run for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in as the login screen does, leaving the saved Auth that later starts rely on. */
    protected static Auth signIn(String username) {
        SettingSPUtils.getInstance().put("tenantId", "1");
        Object answer = Api.getHajyService().loginObjByUserName(username,
                AESUtil.Encrypt("123456", "KEY_PLACEHOLDER_", "KEY_PLACEHOLDER_"), "", "", "password", "server")
                .blockingFirst();
        Auth auth = JsonUtil.fromJson(JsonUtil.toJson(answer), Auth.class);
        // As PLogin does: the ids arrive as JSON numbers and are kept as whole-number text.
        auth.setDept_id(new Double(auth.getDept_id()).intValue() + "");
        auth.setTenant_id(new Double(auth.getTenant_id()).intValue() + "");
        auth.setUser_id(new Double(auth.getUser_id()).intValue() + "");
        SettingSPUtils.getInstance().setAuthInfo(auth);
        return auth;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return controller.get();
    }

    /** Screens started by a test end with it, as a closed process would take them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself is past these steps
            }
        }
        STARTED.clear();
    }

    /** Starts the screen that {@code from} asked for, as Android would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
