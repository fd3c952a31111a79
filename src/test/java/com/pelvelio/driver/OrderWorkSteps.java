package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvelio.driver.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order-work tests share: opening the app, photos, signing, dialogs. */
abstract class OrderWorkSteps extends AppTest {

    /** The driver has opened the app (the main screen loads the settings the screens read). */
    static void openApp() {
        signIn("driver");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        start(MainActivity.class);
    }

    static JsonObject order(long id) {
        return BackendServer.store().orders.get(id);
    }

    /** Taps the add cell (the last one) of a photo grid and picks the file in the image picker. */
    static void pick(Activity host, RecyclerView grid, File file) {
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_select_pic).performClick();
        settle();
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no picker", asked);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        awaitDialogsClosed();
    }

    /** Waits until the latest dialog (a loading or progress dialog) has closed. */
    static void awaitDialogsClosed() {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    /** Draws a stroke on the signature pad with the given id. */
    static void sign(View root, int padId) {
        View pad = root.findViewById(padId);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        settle();
    }

    /** Taps the view a moment after the last tap (a tap within a second of the last one is dropped). */
    static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Waits until the latest dialog shows the text (dialogs built from an answer come later). */
    static void awaitDialog(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(dialog(), text) != null);
    }

    /** Taps the text (a button, a list item, a tag) in the latest dialog. */
    static void press(String text) {
        tap(dialog(), text);
    }

    /** Taps the view showing the text (or the clickable view around it). */
    static void tap(View root, String text) {
        View found = withText(root, text);
        assertNotNull("no " + text, found);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        settle();
    }
}
