/*
 * Robolectric tests that drive the assessment screens as the manager account against an in-memory
 * BackendServer store, then check both the views and the store's records. Each test signs in,
 * starts a screen, acts through clicks, typing or activity results handed straight to fragments,
 * and waits with await or settle until the app's requests have updated the views. Small helpers
 * find list rows by order number, press a row's action button after checking its label, and seed
 * or filter the store's assessment files. Status, driver, fields and uploaded files are then read
 * directly from the store.
 */
package com.pelvelio.assess;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.pelvelio.assess.adapter.RecyclerVideoAdapter;
import com.pelvelio.assess.ui.activity.AssessDetailActivity;
import com.pelvelio.assess.ui.activity.AssessFinishActivity;
import com.pelvelio.assess.ui.activity.AssessUploadActivity;
import com.pelvelio.assess.ui.fragment.MainAssessFragment;
import com.pelvelio.assess.ui.fragment.UploadAudioFragment;
import com.pelvelio.assess.ui.fragment.UploadImageFragment;
import com.pelvelio.assess.ui.fragment.UploadVideoFragment;
import com.pelvelio.assess.ui.fragment.WorkOrderFragment;
import com.pelvelio.common.model.assess.AssessDetailVO;
import com.pelvelio.driver.AppTest;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assessment (公估) list, its steps, detail, uploads and work order. */
public class AssessJobsTest extends AppTest {

    /** Taps the shown text that contains the label (or the row holding it). */
    static void tap(View root, String label) {
        // Matches by containment, so a label inside a longer text also finds that view. When
        // nothing shows the label, the assertion fails and names it.
        View v = shownContaining(root, label);
        assertNotNull("nothing shows " + label, v);
        tap(v);
    }

    static View row(View root, String assessNo) {
        View v = shownContaining(root, "订单号:" + assessNo);
        // Climbs from the matching text to the view whose parent is the RecyclerView, which is the
        // whole list item. Returns null when the order number is not shown or its text is not
        // inside a list.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static JsonObject assess(long id) {
        // Reads the backend's live record, so the tests see both changes made by the app and edits
        // made here before a screen loads.
        return BackendServer.store().assesses.get(id);
    }

    /** Signs in as the manager and waits for the assessment list's first tab. */
    private static MainAssessFragment open(MainActivity[] main) {
        signIn("manager");
        main[0] = start(MainActivity.class);
        MainAssessFragment f = fragment(main[0], MainAssessFragment.class);
        // the user info shows the tab and rebuilds the list's pages
        JPTabBar tabs = main[0].findViewById(com.pelvelio.driver.R.id.tabbar);
        // Waits in order: first the tab, then pending work, then the first row of the first tab,
        // so a test starts from a loaded list.
        await(() -> tabs.getChildAt(1).getVisibility() == View.VISIBLE);
        settle();
        await(() -> row(f.getView(), "AS2001") != null);
        return f;
    }

    private static String button(View row) {
        // R here is this test package's R. btn_action is the row's button, whose text names the
        // next step.
        return ((TextView) row.findViewById(R.id.btn_action)).getText().toString();
    }

    private static void press(MainAssessFragment f, String assessNo, String label) {
        View r = row(f.getView(), assessNo);
        // The label is checked before clicking, so a row whose step has already moved on fails
        // here instead of sending another action.
        assertEquals(label, button(r));
        r.findViewById(R.id.btn_action).performClick();
        settle();
    }

    private static int status(long id) {
        return assess(id).get("assessStatus").getAsInt();
    }

    @Test
    public void listByStatusWithBadgeAndReceiveToggle() {
        // Marks 2005 as awaiting evaluation before the list loads, so the finished tab offers 评价
        // for it.
        BackendServer.store().assesses.get(2005L).addProperty("evaluateStatus", 1);
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        assertEquals("抢单", button(row(f.getView(), "AS2001")));
        // 1 open for grabbing + 3 in progress
        JPTabBar tabs = main[0].findViewById(com.pelvelio.driver.R.id.tabbar);
        // Matched by containment, so any shown text in the tab that contains 4 passes.
        await(() -> shownContaining(tabs.getChildAt(1), "4") != null);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2004") != null);
        assertEquals("接单", button(row(f.getView(), "AS2002")));
        assertEquals("出发", button(row(f.getView(), "AS2003")));
        assertEquals("完成", button(row(f.getView(), "AS2004")));
        tap(f.getView(), "已完成");
        await(() -> row(f.getView(), "AS2005") != null);
        // a finished assessment that awaits evaluation offers it
        assertEquals(View.VISIBLE, row(f.getView(), "AS2005").findViewById(R.id.btn_action).getVisibility());
        assertEquals("评价", button(row(f.getView(), "AS2005")));
        // The row body, not its button, opens the detail, and the id travels as a string extra.
        row(f.getView(), "AS2005").findViewById(R.id.rl_content).performClick();
        Intent detail = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(AssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2005", detail.getStringExtra("assessId"));
        tap(f.getView(), "接单中");
        // Switching to resting is checked both on screen and in the store, where user 102 gets
        // isReceive 0.
        await(() -> shownContaining(f.getView(), "休息中") != null);
        assertEquals(0, BackendServer.store().users.get(102L).get("isReceive").getAsInt());
    }

    @Test
    public void grabAndAcceptFromList() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        press(f, "AS2001", "抢单");
        // Grabbing assigns the order to the signed-in user, 102, and sets status 40. Accepting
        // 2002 sets the same status.
        await(() -> status(2001) == 40);
        assertEquals(102, assess(2001).get("driverId").getAsInt());
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2002") != null);
        press(f, "AS2002", "接单");
        await(() -> status(2002) == 40);
        // Both conditions are awaited together: the in-progress list still shows AS2001, and
        // AS2002's button has moved on to 出发.
        await(() -> row(f.getView(), "AS2001") != null && "出发".equals(button(row(f.getView(), "AS2002"))));
    }

    @Test
    public void setOutArriveBeginFromList() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2003") != null);
        press(f, "AS2003", "出发");
        // Each press advances one step. The store's status goes 50, 51, 52 in turn while the
        // button shows the next action. Status and label are awaited together, so a list that is
        // not refreshed fails.
        await(() -> status(2003) == 50 && "抵达作业".equals(button(row(f.getView(), "AS2003"))));
        press(f, "AS2003", "抵达作业");
        await(() -> status(2003) == 51 && "开始作业".equals(button(row(f.getView(), "AS2003"))));
        press(f, "AS2003", "开始作业");
        await(() -> status(2003) == 52 && "完成".equals(button(row(f.getView(), "AS2003"))));
    }

    private static AssessDetailActivity detail(long assessId, String pushType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessDetailActivity.class);
        // assessId is passed as a string. pushType may be null; a non-null value is used only by
        // the recalled-order test.
        intent.putExtra("assessId", "" + assessId);
        intent.putExtra("pushType", pushType);
        AssessDetailActivity a = start(AssessDetailActivity.class, intent);
        // Returns once the assessment number shows or the screen is finishing, so tests of refused
        // orders can use it too.
        await(() -> shownContaining(a.findViewById(R.id.tv_assess_no), "AS" + assessId) != null || a.isFinishing());
        return a;
    }

    @Test
    public void detailShowsArticleAndCallsOwner() {
        signIn("manager");
        AssessDetailActivity a = detail(2003, null);
        assertNotNull(shownContaining(a.findViewById(R.id.tv_car_info), "车牌号:粤B06009"));
        assertEquals("出发", ((TextView) a.findViewById(R.id.btn_action1)).getText().toString());
        // The floating button appears only after the detail has loaded; clicking it opens
        // WebActivity.
        await(() -> a.findViewById(R.id.fab_cms).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.fab_cms).performClick();
        Activity web = next(a);
        assertEquals(WebActivity.class, web.getClass());
        a.findViewById(R.id.tv_owner_phone).performClick();
        // Calling the owner makes the backend record isDriverContact, and the dial intent,
        // carrying the owner's number, is started on the application.
        await(() -> assess(2003).has("isDriverContact"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13600002003", dial.getDataString());
    }

    /** The manager, after the main screen has loaded the settings, on the upload screen of 2004 (作业中). */
    private static AssessUploadActivity uploadScreen() {
        signIn("manager");
        // Camera and storage permissions are granted up front, so the pickers open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(MainActivity.class);
        AssessDetailActivity a = detail(2004, null);
        assertEquals("上传资料", ((TextView) a.findViewById(R.id.btn_action2)).getText().toString());
        a.findViewById(R.id.btn_action2).performClick();
        AssessUploadActivity upload = (AssessUploadActivity) next(a);
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // The screen counts as ready once both of 2004's template rows exist and 损失部位 shows.
        await(() -> rows.getChildCount() == 2 && shownContaining(rows, "损失部位") != null);
        return upload;
    }

    /** Taps the add cell of a template row and answers the picker with a new photo. */
    private static void pick(AssessUploadActivity upload, int row, String name) throws Exception {
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        RecyclerView grid = rows.getChildAt(row).findViewById(R.id.rv_selet_image);
        // The last cell of a template's grid is its add cell, so each accepted photo grows the
        // grid by one.
        int cells = grid.getChildCount();
        grid.getChildAt(cells - 1).findViewById(R.id.iv_select_pic).performClick();
        settle();
        Intent asked = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // The picked photo goes straight to UploadImageFragment.onActivityResult with request code
        // 188 and the file's Uri.
        fragment(upload, UploadImageFragment.class).onActivityResult(188, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(name))));
        await(() -> ((RecyclerView) rows.getChildAt(row).findViewById(R.id.rv_selet_image)).getChildCount() == cells + 1);
    }

    @Test
    public void uploadPhotosThenExample() throws Exception {
        AssessUploadActivity upload = uploadScreen();
        pick(upload, 0, "scene.jpg");
        pick(upload, 1, "damage.jpg");
        click(upload, R.id.btn_submit);
        // Submitting stores one file per template. The first stored file has template 11, the one
        // picked on row 0.
        await(() -> BackendServer.store().assessFiles.size() == 2);
        assertEquals(11, BackendServer.store().assessFiles.get(0).get("imageTemId").getAsInt());
        assertEquals(AssessFinishActivity.class, next(upload).getClass());
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // 查看示例 on the first row opens an example screen whose text mentions 事故现场全景.
        tap(rows.getChildAt(0), "查看示例");
        Activity example = next(upload);
        await(() -> shownContaining(example.findViewById(R.id.tv_content), "事故现场全景") != null);
    }

    @Test
    public void refusesAPhotoTakenBeforeTheAssessment() throws Exception {
        AssessUploadActivity upload = uploadScreen();
        File old = photo("old.jpg");
        // Setting the file's date back 24 hours makes the fragment refuse it with a toast ending
        // in ,无法上传. No dialog stays showing, and the grid keeps only its add cell.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 24 * 3600 * 1000L));
        RecyclerView grid = ((RecyclerView) upload.findViewById(R.id.rcv_image_templ)).getChildAt(0).findViewById(R.id.rv_selet_image);
        grid.getChildAt(0).findViewById(R.id.iv_select_pic).performClick();
        settle();
        shadowOf(upload).getNextStartedActivityForResult();
        fragment(upload, UploadImageFragment.class).onActivityResult(188, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(old)));
        settle();
        assertTrue(String.valueOf(toast()), String.valueOf(toast()).endsWith(",无法上传"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** The photos 2004's templates ask for, as if uploaded before. */
    private static void uploaded() {
        // Seeds one photo record per template of 2004 with ids 9011 and 9012. fileType 0 is used
        // for photos here, while files(1) and files(2) below look for audio and video.
        for (int template : new int[]{11, 12}) {
            JsonObject f = new JsonObject();
            f.addProperty("id", 9000 + template);
            f.addProperty("assessId", 2004);
            f.addProperty("fileType", 0);
            f.addProperty("imageTemId", template);
            f.addProperty("qiniuKey", "AS2004-" + template + ".jpg");
            f.addProperty("qiniuUrl", "AS2004-" + template + ".jpg");
            BackendServer.store().assessFiles.add(f);
        }
    }

    @Test
    public void finishChecksUploadsFirst() {
        signIn("manager");
        AssessDetailActivity a = detail(2004, null);
        assertEquals("完成作业", ((TextView) a.findViewById(R.id.btn_action1)).getText().toString());
        a.findViewById(R.id.btn_action1).performClick();
        // The first click, with no files stored, opens the upload screen. The store is then seeded
        // and the looper idled two seconds before the second click opens the finish screen for
        // 2004.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AssessUploadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        uploaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.btn_action1).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent finish = shadowOf(a).getNextStartedActivity();
        assertEquals(AssessFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("2004", finish.getStringExtra("assessId"));
    }

    private static AssessFinishActivity workOrder() {
        signIn("manager");
        AssessFinishActivity a = start(AssessFinishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssessFinishActivity.class).putExtra("assessId", "2004"));
        // The work order counts as loaded when the service item list shows 人伤评估.
        await(() -> shownContaining(a.findViewById(R.id.rcv_check_serviceitem), "人伤评估") != null);
        return a;
    }

    @Test
    public void fillWorkOrder() {
        uploaded();
        AssessFinishActivity a = workOrder();
        assertTrue(((CheckBox) shownContaining(a.findViewById(R.id.rcv_check_serviceitem), "车损评估")).isChecked());
        tap(a.findViewById(R.id.title_bar), "上传");
        assertEquals(AssessUploadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the work order's detail, with its two photos, is kept in the saved state
        Parcel parcel = Parcel.obtain();
        // Passing the fragment's arguments through a Parcel checks that the AssessDetailVO under
        // "assess" survives with both seeded photos.
        parcel.writeBundle(fragment(a, WorkOrderFragment.class).getArguments());
        parcel.setDataPosition(0);
        AssessDetailVO saved = parcel.readBundle(AssessDetailVO.class.getClassLoader()).getParcelable("assess");
        assertEquals(2, saved.getAssessFileMainVO().getAssessImageVOS().size());
        type(a, R.id.edit_work_no, "W2004");
        type(a, R.id.edit_work_distance, "5");
        click(a, R.id.btn_finish);
        // Finishing sets status 60 and closes the screen. The plate, the typed work number and
        // serviceIds "11" for the checked 车损评估 are saved.
        await(() -> status(2004) == 60);
        assertTrue(a.isFinishing());
        assertEquals("粤B06012", assess(2004).get("carNo").getAsString());
        assertEquals("W2004", assess(2004).get("workAssessNo").getAsString());
        assertEquals("11", assess(2004).get("serviceIds").getAsString());
    }

    @Test
    public void workOrderAnsweredInTheBackgroundShowsOnReturn() {
        signIn("manager");
        // The screen is started and sent to the background while the work order loads. The
        // fragment tagged workOrder must already be added then, and resumed once the screen comes
        // back.
        ActivityController<AssessFinishActivity> finish = startThenBackground(AssessFinishActivity.class,
                new Intent().putExtra("assessId", "2004"));
        await(() -> finish.get().getSupportFragmentManager().findFragmentByTag("workOrder") != null);
        finish.start().resume();
        assertTrue(finish.get().getSupportFragmentManager().findFragmentByTag("workOrder").isResumed());
        finish.pause().stop().destroy();
    }

    @Test
    public void workOrderNeedsServiceAndPlateOrVin() {
        // With plate and VIN removed, the checks run in order: the missing service item is
        // reported first, then the missing plate and VIN.
        assess(2004).remove("carNo");
        assess(2004).remove("vinNo");
        uploaded();
        AssessFinishActivity a = workOrder();
        CheckBox item = (CheckBox) shownContaining(a.findViewById(R.id.rcv_check_serviceitem), "车损评估");
        item.setChecked(false);
        click(a, R.id.btn_finish);
        assertEquals("服务项目不能为空", toast());
        item.setChecked(true);
        click(a, R.id.btn_finish);
        assertEquals("车牌号车架号必填其一", toast());
        type(a, R.id.edit_vin, "lfv2a21k500002004");
        type(a, R.id.edit_work_distance, "12");
        click(a, R.id.btn_finish);
        await(() -> status(2004) == 60);
        // The VIN typed in lower case is saved in upper case.
        assertEquals("LFV2A21K500002004", assess(2004).get("vinNo").getAsString());
    }

    /** Answers yes on the confirm dialog showing this question. */
    private static void confirm(Activity a, String question) {
        // dialog() gives the shown dialog's view, and the yes button is found by the app's lab_yes
        // text.
        View d = dialog();
        assertNotNull(shownContaining(d, question));
        tap(d, a.getString(R.string.lab_yes));
    }

    /**
     * Filters the store's files by fileType. The tests below use 1 for audio and 2 for video.
     */
    private static List<JsonObject> files(int fileType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : BackendServer.store().assessFiles) {
            if (f.get("fileType").getAsInt() == fileType) {
                found.add(f);
            }
        }
        return found;
    }

    @Test
    public void recordUploadAndDeleteAudio() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AssessUploadActivity upload = uploadScreen();
        View audio = fragment(upload, UploadAudioFragment.class).getView();
        RecyclerView list = audio.findViewById(R.id.rcv_voice_uploaded);
        audio.findViewById(R.id.btn_record).performClick();
        assertEquals("开始录音", toast());
        // A short real-time pause before stopping, so the recording is not empty.
        Thread.sleep(300);
        audio.findViewById(R.id.btn_stop).performClick();
        assertEquals("停止录音", toast());
        await(() -> list.getChildCount() == 1);
        audio.findViewById(R.id.btn_submit).performClick();
        await(() -> files(1).size() == 1);
        String saved = files(1).get(0).get("qiniuUrl").getAsString();
        // The saved URL is AS2004-, six word characters and .wav, followed by | and more text.
        assertTrue(saved, saved.matches("AS2004-\\w{6}\\.wav\\|.+"));
        // Waits until the list shows the uploaded name and the store holds only this file, then
        // deletes it through the row's left icon.
        await(() -> shownContaining(list, "AS2004-") != null && BackendServer.store().assessFiles.size() == 1);
        settle();
        ((SuperTextView) list.getChildAt(0).findViewById(R.id.tv_audio)).getLeftIconIV().performClick();
        confirm(upload, "确认删除");
        await(() -> files(1).isEmpty() && list.getChildCount() == 0);
    }

    @Test
    public void recordUploadAndDeleteVideo() throws Exception {
        AssessUploadActivity upload = uploadScreen();
        UploadVideoFragment fragment = fragment(upload, UploadVideoFragment.class);
        View video = fragment.getView();
        RecyclerView list = video.findViewById(R.id.rcv_video);
        video.findViewById(R.id.btn_record).performClick();
        // Recording starts the system video capture. The clip is written as 2048 bytes to the
        // cache dir and handed to the fragment with request code 101.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(upload).getNextStartedActivityForResult().intent.getAction());
        File clip = new File(upload.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        await(() -> list.getAdapter().getItemCount() == 1);
        video.findViewById(R.id.btn_submit).performClick();
        await(() -> files(2).size() == 1);
        // Video URLs carry two more | separated parts after the .mp4 name.
        assertTrue(files(2).get(0).get("qiniuUrl").getAsString().matches("AS2004-\\w{6}\\.mp4\\|.+\\|.+"));
        // The item must be marked as saved to the order before deleting it clears both the store
        // and the list.
        await(() -> list.getChildCount() == 1 && ((RecyclerVideoAdapter) list.getAdapter()).getItemDataList().get(0).getIsSaveToOrder());
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        confirm(upload, "确认删除视频?");
        await(() -> files(2).isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void deletingTheFirstOfThreeVideosLeavesTheRestDeletable() throws Exception {
        UploadVideoFragment fragment = fragment(uploadScreen(), UploadVideoFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_video);
        RecyclerVideoAdapter adapter = (RecyclerVideoAdapter) list.getAdapter();
        for (int i = 1; i <= 3; i++) {
            File clip = new File(fragment.getActivity().getCacheDir(), "clip" + i + ".mp4");
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(new byte[2048]);
            }
            fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
            int count = i;
            await(() -> adapter.getItemCount() == count);
        }
        // With clips [1, 2, 3], deleting position 0 leaves [2, 3], and deleting position 1 then
        // leaves only [2]. So the second clip is the only expected survivor.
        Object second = adapter.getItemDataList().get(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        settle();
        // Holders are looked up again by current position, so the expected list holds only if each
        // delete removes the item at its position after the earlier removal.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        settle();
        assertEquals(java.util.Collections.singletonList(second), adapter.getItemDataList());
    }

    // ---- checks ----

    @Test
    public void finishWithoutUploadsGoesToUpload() {
        MainActivity[] main = new MainActivity[1];
        MainAssessFragment f = open(main);
        tap(f.getView(), "进行中");
        await(() -> row(f.getView(), "AS2004") != null);
        // 完成 on an assessment with no uploaded files leads to the upload screen for 2004 instead
        // of finishing.
        press(f, "AS2004", "完成");
        await(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(AssessUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2004", next.getStringExtra("assessId"));
    }

    @Test
    public void detailRefusesRecalledOrderMissingPhoneAndMapApp() {
        signIn("manager");
        // Without ownerPhone, tapping the phone shows a toast instead of dialing.
        assess(2003).remove("ownerPhone");
        AssessDetailActivity a = detail(2003, null);
        a.findViewById(R.id.tv_owner_phone).performClick();
        assertEquals("此订单无车主电话", toast());
        // no AMap app on this phone
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.etv_workt_address).performClick();
        assertEquals("请安装高德地图", toast());
        // 2001 is set to status 10 and opened with a pushType. The screen must then report the
        // order recalled and finish.
        assess(2001).addProperty("assessStatus", 10);
        AssessDetailActivity recalled = detail(2001, "100001");
        assertEquals("该订单已回收!", toast());
        assertTrue(recalled.isFinishing());
    }

    @Test
    public void photosNeedNewPicksAndDeleteAsksFirst() {
        uploaded();
        AssessUploadActivity upload = uploadScreen();
        RecyclerView rows = upload.findViewById(R.id.rcv_image_templ);
        // With both seeded photos shown, submitting has nothing new to send and says so.
        await(() -> ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv_selet_image)).getChildCount() == 2);
        click(upload, R.id.btn_submit);
        assertEquals("没有需要上传的图片", toast());
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.rv_selet_image);
        // Deleting row 0's first photo asks first, then removes template 11's file and keeps
        // template 12's.
        grid.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        settle();
        confirm(upload, "确认删除图片?");
        await(() -> BackendServer.store().assessFiles.size() == 1);
        assertEquals(12, BackendServer.store().assessFiles.get(0).get("imageTemId").getAsInt());
    }

    @Test
    public void workOrderFromUploadNeedsPhotosFirst() {
        signIn("manager");
        start(MainActivity.class);
        AssessDetailActivity a = detail(2005, null);
        tap(a.findViewById(R.id.title_bar), "上传");
        AssessUploadActivity upload = (AssessUploadActivity) next(a);
        // For 2005, the 工单 action on the upload screen must refuse with a toast and start no
        // activity.
        tap(upload.findViewById(R.id.title_bar), "工单");
        await(() -> "请先上传图片".equals(toast()));
        assertNull(shadowOf(upload).getNextStartedActivity());
    }
}
