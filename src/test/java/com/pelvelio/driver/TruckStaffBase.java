package com.pelvelio.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelio.driver.ui.MainActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the truck and staff tests do as a user: read the screen, tap texts, type, pick. */
abstract class TruckStaffBase extends AppTest {

    static Store store() {
        return BackendServer.store();
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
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

    /** The shown text view under root whose text is exactly the given one, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text (or the row holding it). */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no '" + text + "' in\n" + texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the view of the row (a child of the list) that shows the text. */
    static void tapInRow(View list, String rowText, int viewId) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(rowText)) {
                rows.getChildAt(i).findViewById(viewId).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + rowText + " in\n" + texts(list));
    }

    static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The main screen of a signed-in user, once the profile tab shows them. */
    static MainActivity main(String user) {
        signIn(user);
        MainActivity main = start(MainActivity.class);
        await(() -> texts(main.findViewById(R.id.tv_user_info)).contains(user));
        return main;
    }

    /** Taps an entry of the profile tab's menu and returns the screen it opens. */
    static Activity menu(MainActivity main, String entry) {
        tap(main.findViewById(R.id.rcv_menu), entry);
        return next(main);
    }

    /** Starts a screen no code opens, as Android does: an intent to its manifest entry. */
    static <T extends Activity> T byManifest(Class<T> type) {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), type));
        assertNotNull("not in the manifest: " + type, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0));
        return start(type, intent);
    }

    static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    /** Opens the drop-down of a spinner and picks the item at the index. */
    static void pick(View spinner, int index) {
        spinner.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down", popup);
        ListView list = listIn(popup.getContentView());
        list.performItemClick(null, index, index);
        settle();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the icon action of the title bar (the search icon of the search screens). */
    static void tapIconAction(TitleBar bar) {
        View action = iconAction(bar);
        assertNotNull("no icon action", action);
        action.performClick();
        settle();
    }

    private static View iconAction(View view) {
        if (view.getTag() instanceof TitleBar.ImageAction) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = iconAction(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the open search bar of the screen. */
    static void search(Activity activity, String text) {
        View bar = activity.findViewById(R.id.search_view);
        assertEquals("search bar not open", View.VISIBLE, bar.getVisibility());
        EditText field = editIn(bar);
        field.setText(text);
    }

    static EditText editIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static File photo(Activity activity, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the image picker the screen opened with the files. */
    static void answerPicker(Activity activity, File... files) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", asked);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        settle();
    }
}
