package com.pelvelio.assess;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvelio.assess.ui.fragment.MainAssessFragment;
import com.jpeng.jptabbar.JPTabBar;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.assess.ui.fragment.UploadImageFragment;
import com.pelvelio.driver.AppTest;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J51-J59: the assessment (公估) list, its steps, detail, uploads and work order. */
public class AssessJobsTest extends AppTest {

    /** The first shown view under root whose text contains text. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String label) {
        View v = text(root, label);
        assertNotNull("nothing shows " + label, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    static View row(View root, String assessNo) {
        View v = text(root, "订单号:" + assessNo);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static JsonObject assess(long id) {
        return BackendServer.store().assesses.get(id);
    }

    static MainAssessFragment list(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainAssessFragment) {
                return (MainAssessFragment) f;
            }
        }
        throw new AssertionError("no assessment list");
    }

    /** Signs in as the manager and waits for the assessment list's first tab. */
    private MainAssessFragment open(MainActivity[] main) {
        signIn("manager");
        main[0] = start(MainActivity.class);
        MainAssessFragment f = list(main[0]);
        await(() -> f.getView() != null && row(f.getView(), "AS2001") != null);
        return f;
    }

    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.btn_action)).getText().toString();
    }

    private static void press(MainAssessFragment f, String assessNo, String label) {
        View r = row(f.getView(), assessNo);
        assertEquals(label, button(r));
        r.findViewById(R.id.btn_action).performClick();
        settle();
    }

    private static int status(long id) {
        return assess(id).get("assessStatus").getAsInt();
    }

    // ---- J51 ----

    @Test
    public void listByStatusWithBadgeAndReceiveToggle() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        assertEquals("抢单", button(row(f.getView(), "AS2001")));
        // 1 open for grabbing + 3 in progress
        JPTabBar tabs = main[0].findViewById(com.pelvelio.driver.R.id.tabbar);
        await(() -> text(tabs.getChildAt(1), "4") != null);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2004") != null);
        assertEquals("接单", button(row(f.getView(), "AS2002")));
        assertEquals("出发", button(row(f.getView(), "AS2003")));
        assertEquals("完成", button(row(f.getView(), "AS2004")));
        tap(f.getView(), "已完成");
        await(() -> row(f.getView(), "AS2005") != null);
        row(f.getView(), "AS2005").findViewById(R.id.rl_content).performClick();
        Intent detail = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(AssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2005", detail.getStringExtra("assessId"));
        tap(f.getView(), "接单中");
        await(() -> text(f.getView(), "休息中") != null);
        assertEquals(0, BackendServer.store().users.get(102L).get("isReceive").getAsInt());
    }

    // ---- J52 ----

    @Test
    public void grabAndAcceptFromList() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        press(f, "AS2001", "抢单");
        await(() -> status(2001) == 40);
        assertEquals(102, assess(2001).get("driverId").getAsInt());
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2002") != null);
        press(f, "AS2002", "接单");
        await(() -> status(2002) == 40);
        await(() -> row(f.getView(), "AS2001") != null && "出发".equals(button(row(f.getView(), "AS2002"))));
    }

    // ---- J53 ----

    @Test
    public void setOutArriveBeginFromList() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2003") != null);
        press(f, "AS2003", "出发");
        await(() -> status(2003) == 50 && "抵达作业".equals(button(row(f.getView(), "AS2003"))));
        press(f, "AS2003", "抵达作业");
        await(() -> status(2003) == 51 && "开始作业".equals(button(row(f.getView(), "AS2003"))));
        press(f, "AS2003", "开始作业");
        await(() -> status(2003) == 52 && "完成".equals(button(row(f.getView(), "AS2003"))));
    }

    // ---- J58 ----

    @Test
    public void finishWithoutUploadsGoesToUpload() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2004") != null);
        press(f, "AS2004", "完成");
        await(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(AssessUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2004", next.getStringExtra("assessId"));
    }

    private static AssessDetailActivity detail(long assessId, String pushType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessDetailActivity.class);
        intent.putExtra("assessId", "" + assessId);
        intent.putExtra("pushType", pushType);
        AssessDetailActivity a = start(AssessDetailActivity.class, intent);
        await(() -> text(a.findViewById(R.id.tv_assess_no), "AS" + assessId) != null || a.isFinishing());
        return a;
    }

    // ---- J54 ----

    @Test
    public void detailShowsArticleAndCallsOwner() {
        signIn("manager");
        AssessDetailActivity a = detail(2003, null);
        assertNotNull(text(a.findViewById(R.id.tv_car_info), "车牌号:粤B06009"));
        assertEquals("出发", ((TextView) a.findViewById(R.id.btn_action1)).getText().toString());
        await(() -> a.findViewById(R.id.fab_cms).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.fab_cms).performClick();
        Activity web = next(a);
        assertEquals(WebActivity.class, web.getClass());
        a.findViewById(R.id.tv_owner_phone).performClick();
        await(() -> assess(2003).has("isDriverContact"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13600002003", dial.getDataString());
    }

    private static File photo(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The manager, after the main screen has loaded the settings, on the upload screen of 2004 (作业中). */
    private AssessUploadActivity uploadScreen() {
        signIn("manager");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(MainActivity.class);
        AssessDetailActivity a = detail(2004, null);
        assertEquals("上传资料", ((TextView) a.findViewById(R.id.btn_action2)).getText().toString());
        a.findViewById(R.id.btn_action2).performClick();
        AssessUploadActivity upload = (AssessUploadActivity) next(a);
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        await(() -> rows.getChildCount() == 2 && text(rows, "损失部位") != null);
        return upload;
    }

    /** Taps the add cell of a template row and answers the picker with a new photo. */
    private static void pick(AssessUploadActivity upload, int row, String name) throws Exception {
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        RecyclerView grid = rows.getChildAt(row).findViewById(R.id.rv_selet_image);
        int cells = grid.getChildCount();
        grid.getChildAt(cells - 1).findViewById(R.id.iv_select_pic).performClick();
        settle();
        Intent asked = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        fragment(upload, UploadImageFragment.class).onActivityResult(188, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(upload, name))));
        await(() -> ((RecyclerView) rows.getChildAt(row).findViewById(R.id.rv_selet_image)).getChildCount() == cells + 1);
    }

    // ---- J55 ----

    @Test
    public void uploadPhotosThenExample() throws Exception {
        AssessUploadActivity upload = uploadScreen();
        pick(upload, 0, "scene.jpg");
        pick(upload, 1, "damage.jpg");
        click(upload, R.id.btn_submit);
        await(() -> BackendServer.store().assessFiles.size() == 2);
        assertEquals(11, BackendServer.store().assessFiles.get(0).get("imageTemId").getAsInt());
        assertEquals(AssessFinishActivity.class, next(upload).getClass());
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        tap(rows.getChildAt(0), "查看示例");
        Activity example = next(upload);
        await(() -> text(example.findViewById(R.id.tv_content), "事故现场全景") != null);
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}
