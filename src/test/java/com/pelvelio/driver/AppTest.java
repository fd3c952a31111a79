package com.pelvelio.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.util.AESUtil;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.MainActivity;
import com.xuexiang.xutil.net.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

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
        System.setProperty(HajyConf.BACKEND_PROPERTY, BackendServer.baseUrl());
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
        return signIn(username, "1");
    }

    /** Signs in with this tenant chosen. */
    protected static Auth signIn(String username, String tenantId) {
        SettingSPUtils.getInstance().put("tenantId", tenantId);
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

    /** Starts the screen and sends it to the background before the backend answers it. */
    protected static <T extends Activity> ActivityController<T> startThenBackground(Class<T> type, Intent intent) {
        synchronized (BackendServer.store()) {
            return Robolectric.buildActivity(type, intent).setup().pause().stop();
        }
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

    /** The app's Application of this test. */
    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Signs in and starts the main screen, once its 我的 tab shows the user. */
    protected static MainActivity main(String user) {
        signIn(user);
        MainActivity main = start(MainActivity.class);
        await(() -> texts(main.findViewById(R.id.tv_user_info)).contains(user));
        return main;
    }

    /** Signs in and starts the main screen, once it has loaded and kept the user's details. */
    protected static MainActivity enter(String user) {
        signIn(user);
        MainActivity main = start(MainActivity.class);
        await(() -> SettingSPUtils.getInstance().getDriverInfo() != null);
        return main;
    }

    /** Taps an entry of the 我的 tab's menu and returns the screen it opens. */
    protected static Activity menu(MainActivity main, String entry) {
        tapText(main.findViewById(R.id.rcv_menu), entry);
        return next(main);
    }

    /** Waits for the screen {@code from} starts, and starts it. */
    protected static Activity awaitNext(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The activity's fragment of that type. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = shown(activity, type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The activity's fragment of that type, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The window of the latest dialog. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Every text shown under the view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view under root (root included, depth first) that passes the test, or null. */
    protected static View find(View root, Predicate<View> test) {
        return find(root, test, false);
    }

    /** The first view of the type under root (root included, depth first), or null. */
    protected static <V extends View> V find(View root, Class<V> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** As find, but among shown views only: a view that is not VISIBLE is passed over with all it holds. */
    protected static View findShown(View root, Predicate<View> test) {
        return find(root, test, true);
    }

    private static View find(View root, Predicate<View> test, boolean shownOnly) {
        if (shownOnly && (root == null || root.getVisibility() != View.VISIBLE)) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view under root, shown or not, whose text is exactly the given one, or null. */
    protected static TextView withText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown text view under root whose text is exactly the given one, or null. */
    protected static TextView shownText(View root, String text) {
        return (TextView) findShown(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first shown text view under root whose text contains the given one, or null. */
    protected static TextView shownContaining(View root, String text) {
        return (TextView) findShown(root, v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text));
    }

    /** Clicks the view, or else the nearest view around it that listens for clicks. */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the shown text (or the row holding it) that reads exactly so. */
    protected static void tapText(View root, String text) {
        View view = shownText(root, text);
        assertNotNull("no '" + text + "' in\n" + texts(root), view);
        tap(view);
    }

    /** The deepest shown view under root that listens for clicks and whose texts contain text, or null. */
    protected static View clickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !texts(view).contains(text)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** Taps what listens for clicks in the row (of a list, or under a view) that shows the text. */
    protected static void tapShowing(View root, String text) {
        View target = clickable(root, text);
        assertNotNull("nothing to tap showing " + text + " in " + texts(root), target);
        target.performClick();
        settle();
    }

    /** Types the text into the edit field. */
    protected static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    /** Types the text into the screen's edit field with that id. */
    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** A JPEG photo, taken now, in the app's cache directory. */
    protected static File photo(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
