package com.pelvelio.driver;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvelio.driver.ui.activity.dept.StaffListActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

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

    /** The driver's fuel reports, opened from the menu, once they show the truck. */
    static Activity fuelReports(String truckNo) {
        Activity list = menu(main("driver"), "燃油月报");
        await(() -> texts(screen(list)).contains(truckNo));
        return list;
    }

    /** The manager's staff list, once it shows the text. */
    static StaffListActivity staffList(String text) {
        main("manager");
        StaffListActivity list = byManifest(StaffListActivity.class);
        await(() -> texts(screen(list)).contains(text));
        return list;
    }

    /** The edit screen of the staff member, opened from the row's edit button. */
    static Activity editStaff(String name) {
        StaffListActivity list = staffList(name);
        tapInRow(list.findViewById(R.id.recyclerView), name, R.id.tv_staff_edit);
        return next(list);
    }

    /** Starts a screen no code opens, as Android does: an intent to its manifest entry. */
    static <T extends Activity> T byManifest(Class<T> type) {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), type));
        assertNotNull("not in the manifest: " + type, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0));
        return start(type, intent);
    }

    /** Opens the drop-down of a spinner and picks the item at the index. */
    static void pick(View spinner, int index) {
        spinner.performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        list.performItemClick(null, index, index);
        settle();
    }

    /** Taps the icon action of the title bar (the search icon of the search screens). */
    static void tapIconAction(TitleBar bar) {
        View action = find(bar, v -> v.getTag() instanceof TitleBar.ImageAction);
        assertNotNull("no icon action", action);
        action.performClick();
        settle();
    }

    /** Types into the open search bar of the screen. */
    static void search(Activity activity, String text) {
        View bar = activity.findViewById(R.id.search_view);
        assertEquals("search bar not open", View.VISIBLE, bar.getVisibility());
        EditText field = find(bar, EditText.class);
        field.setText(text);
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
