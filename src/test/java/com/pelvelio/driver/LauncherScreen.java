/*
 * Starts the app's launcher activity from the manifest's launch intent, lets the main looper run
 * one second of delayed work, then follows each activity that was started until none is pending.
 * Both the first screen and the last are printed as an indented tree of their visible views and
 * drawn to a PNG file named after the activity class. Native graphics mode makes the drawing
 * produce real pixels instead of an empty bitmap.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its users start it: the backend stand-in (started by {@link AppTest}), the
 * Application, the manifest's launcher activity, its splash delay, then the screen it leads to,
 * printed as a view tree and written as target/screenshots/<screen>.png.
 * Run: mvn -q test -Dtest=LauncherScreen
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreen extends AppTest {

    @Test
    public void launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        show(activity);
        // Through the splash to the screen it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Loops as long as the current activity has started another, so a chain of redirects ends
        // at the last one.
        while (shadowOf(activity).peekNextStartedActivity() != null) {
            activity = next(activity);
        }
        show(activity);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("=== screen of " + activity.getClass().getName()
                + " (application " + activity.getApplication().getClass().getName() + ")\n");
        dump(root, 0, out);
        System.out.print(out);
        // createBitmap throws IllegalArgumentException when the decor view has zero width or
        // height, that is, when it has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots", activity.getClass().getSimpleName() + ".png");
        // mkdirs does nothing when the folder already exists, so repeated runs overwrite the same
        // file.
        png.getParentFile().mkdirs();
        try (FileOutputStream s = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, s);
        }
        System.out.println("=== screenshot " + png + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException for an id that has no
                // resource entry.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Appends the position in the window and the size, for example " [0,63 1080x144]".
        out.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        // Only TextViews with non-empty text get a quoted text field.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            out.append(" desc=").append(view.getContentDescription());
        }
        out.append('\n');
        // Children are dumped one level deeper, so each level adds two spaces of indent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
