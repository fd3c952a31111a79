/*
 * Robolectric tests for the driver app's profile tab and the screens it leads to: the user info
 * row, the menu, notices, the truck-check articles, the avatar popup, camera permission, the push
 * switch and the update check. Each test signs in as a fixture account ("driver", "newbie" or
 * "manager"), acts through views, and then checks rendered text, the next started activity,
 * dialogs and toasts, or rows in BackendServer.store(). Backend-loaded content is waited for with
 * await before asserting. Tests that need a newer version or a vendor phone change the store or
 * ShadowBuild before signing in.
 */
package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.ArticleListActivity;
import com.pelvelio.driver.ui.activity.ClipImageActivity;
import com.pelvelio.driver.ui.activity.CommonFragmentActivity;
import com.pelvelio.driver.ui.activity.NotificationDetailActivity;
import com.pelvelio.driver.ui.activity.RoadSettingActivity;
import com.pelvelio.driver.ui.activity.SettingActivity;
import com.pelvelio.driver.utils.XPushInit;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, its menu, notices, articles, the avatar and the settings. */
public class ProfileJobsTest extends AppTest {

    /**
     * Returns the source string of the first ImageSpan in the view's text. The cast requires the
     * text to be a Spanned, and the [0] index throws when the text has no image span, so a missing
     * icon fails the test instead of returning null.
     */
    private static String iconOf(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ImageSpan.class)[0].getSource();
    }

    @Test
    public void profileTabShowsTheDriverAndOpensItsPages() {
        MainActivity main = main("driver");
        SuperTextView info = main.findViewById(R.id.tv_user_info);
        // The certification icon is an ImageSpan whose source is the mipmap resource id written as
        // decimal text, so the expected value is built with String.valueOf.
        assertEquals(String.valueOf(R.mipmap.ic_certified), iconOf(info.getLeftTopTextView()));
        String shown = texts(info);
        // Passing the whole text as the assertion message prints what was shown if any of the
        // three expected fragments is absent.
        assertTrue(shown, shown.contains("顺捷道路救援有限公司") && shown.contains("粤B12345") && shown.contains("执单中"));
        assertTrue(texts(main.findViewById(R.id.tv_position_time)).startsWith("定位于"));
        assertTrue(texts(main.findViewById(R.id.tv_biz_data)).contains("50.00%"));
        // The avatar comes from the backend in place of the logo.
        Drawable.ConstantState logo = main.getResources().getDrawable(R.mipmap.xdroid_logo_128).getConstantState();
        // The wait ends once the left icon's constant state is no longer the logo's, meaning the
        // drawable now comes from somewhere other than the logo resource.
        await(() -> info.getLeftIconIV().getDrawable().getConstantState() != logo);

        // menu is used here to tap the named entry and yield the activity it opens, which for this
        // entry must be RoadSettingActivity.
        assertEquals(RoadSettingActivity.class, menu(main, "顺路车设置").getClass());
        click(main, R.id.tv_version);
        assertTrue(texts(dialog()).contains("当前版本:1.0"));
        // The right icon of the same info row is the way into SettingActivity.
        info.getRightIconIV().performClick();
        assertEquals(SettingActivity.class, next(main).getClass());
    }

    /** Uncertified and not yet joined: both icons are the other mipmap; no manager entries. */
    @Test
    public void newcomerGetsUncertifiedIconsAndManagerGetsItsEntries() {
        // The "newbie" account must get the uncertified icon, and its menu must contain none of
        // the manager entries.
        MainActivity newbie = main("newbie");
        SuperTextView info = newbie.findViewById(R.id.tv_user_info);
        assertEquals(String.valueOf(R.mipmap.ic_uncertified), iconOf(info.getLeftTopTextView()));
        assertFalse(texts(newbie.findViewById(R.id.rcv_menu)).contains("调度"));

        MainActivity main = main("manager");
        String menu = texts(main.findViewById(R.id.rcv_menu));
        // The menu's text is read with one entry per line, so startsWith checks the order of the
        // first three entries and endsWith checks the last one.
        assertTrue(menu, menu.startsWith("车辆申请\n调度\n换车") && menu.endsWith("支付宝信息\n"));
        Activity dispatch = menu(main, "调度");
        // The dispatch entry must carry type "dispatch" in the intent of the activity it starts.
        assertEquals("dispatch", dispatch.getIntent().getStringExtra("type"));
    }

    @Test
    public void noticesOpenFromTheMenuWithNewOnesMarked() {
        MainActivity main = main("driver");
        Activity notices = menu(main, "公告");
        assertEquals(CommonFragmentActivity.class, notices.getClass());
        // Waiting for a later notice makes sure the list has loaded before its first rows are
        // checked.
        await(() -> texts(notices.findViewById(R.id.recyclerView)).contains("系统升级通知"));
        // The first notice must be followed directly by the marker line for a new notice.
        assertTrue(texts(notices.findViewById(R.id.recyclerView)).startsWith("安全作业提醒\n新\n"));
    }

    @Test
    public void readingANoticeShowsItAndMarksItRead() {
        signIn("driver");
        // The notice list is opened directly from its intent extra, without going through the main
        // screen.
        Activity notices = start(CommonFragmentActivity.class, new Intent().putExtra("type", "notify"));
        await(() -> texts(notices.findViewById(R.id.recyclerView)).contains("安全作业提醒"));
        tapShowing(notices.findViewById(R.id.recyclerView), "安全作业提醒");
        Activity detail = next(notices);
        assertEquals(NotificationDetailActivity.class, detail.getClass());
        await(() -> texts(detail.findViewById(R.id.tv_content)).contains("雨天路滑"));
        assertTrue(texts(detail.findViewById(R.id.title_bar)).contains("安全作业提醒"));
        // The scan looks for the read row of config 1 by reader 101, the driver's id that the
        // avatar test also uses. If several rows match, the last one wins. If none matches, read
        // stays null and the assertion below throws a NullPointerException.
        JsonObject read = null;
        for (JsonObject row : BackendServer.store().noticeReads) {
            if (row.get("configId").getAsLong() == 1 && row.get("readerId").getAsLong() == 101) {
                read = row;
            }
        }
        assertEquals(1, read.get("isRead").getAsInt());
    }

    @Test
    public void truckCheckArticlesListAndOpen() {
        MainActivity main = main("driver");
        // The truck-check row opens ArticleListActivity, which shows the category in its title bar
        // and opens a tapped article in WebActivity with the article title.
        click(main, R.id.tv_check_truck);
        Activity list = next(main);
        assertEquals(ArticleListActivity.class, list.getClass());
        await(() -> texts(list.findViewById(R.id.rcv_article)).contains("车辆检查规范"));
        assertTrue(texts(list.findViewById(R.id.title_bar)).contains("车辆检查"));
        tapShowing(list.findViewById(R.id.rcv_article), "车辆检查规范");
        Activity article = next(list);
        assertEquals(WebActivity.class, article.getClass());
        assertTrue(texts(article.findViewById(R.id.title_bar)).contains("车辆检查规范"));
    }

    /** Taps the avatar, then the given choice of the popup that comes up. */
    private static void avatarChoice(MainActivity main, int choice) {
        // Taps the avatar, takes the latest popup from the application's shadow and clicks the
        // view with the given id inside it. settle runs afterwards so the click has been processed
        // before the caller checks anything.
        SuperTextView info = main.findViewById(R.id.tv_user_info);
        info.getLeftIconIV().performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
        settle();
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        MainActivity main = main("driver");
        // Storage permissions are granted first, so the next started activity checked below is the
        // chooser.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        avatarChoice(main, R.id.btn_photo);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // The gallery hands back a picture.
        File picture = new File(main.getCacheDir(), "picked.png");
        // Copies the raw drawable into a cache file in 8192-byte chunks, stopping when read
        // reports end of stream; both streams close when the block ends.
        try (InputStream in = main.getResources().openRawResource(R.drawable.pic_default);
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Hands the file's URI back as the chooser's result, as a gallery would.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        // peek leaves the crop request queued, so next(main) below can still start
        // ClipImageActivity from it. Its type extra must be 1.
        Intent cropAsk = shadowOf(main).peekNextStartedActivity();
        assertEquals(1, cropAsk.getIntExtra("type", 0));
        ClipImageActivity clip = (ClipImageActivity) next(main);
        // Confirming the crop must set RESULT_OK on ClipImageActivity. Its result intent is then
        // delivered to main as the answer to the crop request.
        click(clip, R.id.tv_clip_ok);
        ShadowActivity crop = shadowOf(clip);
        assertEquals(Activity.RESULT_OK, crop.getResultCode());
        shadowOf(main).receiveResult(cropAsk, Activity.RESULT_OK, crop.getResultIntent());

        JsonObject user = BackendServer.store().users.get(101L);
        // The upload must give user 101 an avatar name starting "avatar-101-", and the store must
        // hold non-empty bytes under that name.
        await(() -> user.get("avatar").getAsString().startsWith("avatar-101-"));
        assertTrue(BackendServer.store().files.get(user.get("avatar").getAsString()).length > 0);
    }

    @Test
    public void refusedCameraPermissionWarns() {
        MainActivity main = main("driver");
        // Camera permission is not granted here, so choosing the camera first shows a rationale
        // dialog.
        avatarChoice(main, R.id.btn_camera);
        View ask = dialog();
        assertTrue(texts(ask).contains("请赋予相机权限"));
        tapShowing(ask, main.getString(R.string.lab_yes));
        // Tapping yes must request CAMERA. The denial is then fed back by hand through
        // onRequestPermissionsResult, and the expected result is a warning toast.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("相机权限缺失,会影响到APP正常使用", toast());
    }

    /** The push token the backend holds for the driver's vivo channel ("" once unregistered). */
    private static String vivoToken() {
        // Returns null when user 101 has no token map or no vivo_push entry. Otherwise it returns
        // the stored token, which is "" after unregistering. Callers check for null before isEmpty
        // for that reason.
        Map<String, JsonObject> tokens = BackendServer.store().pushTokens.get(101L);
        return tokens == null || !tokens.containsKey("vivo_push") ? null : tokens.get("vivo_push").get("token").getAsString();
    }

    /** On a vivo phone, whose channel reports its token to the backend. */
    @Test
    public void pushSwitchTurnsChannelsOffAndOnAgain() {
        // The manufacturer is set before signIn and XPushInit.init, so push setup runs on what
        // reports itself as a vivo device.
        ShadowBuild.setManufacturer("vivo");
        signIn("driver");
        XPushInit.init(ApplicationProvider.getApplicationContext());
        settle();
        SettingActivity settings = start(SettingActivity.class);
        View row = settings.findViewById(R.id.tv_notify_open);
        // find returns the switch inside the notify row; push starts switched on.
        CompoundButton push = find(row, CompoundButton.class);
        assertTrue(push.isChecked());
        await(() -> vivoToken() != null && !vivoToken().isEmpty());

        // Switching off must store NOTIFY_OPEN as false and make the backend's vivo token "". The
        // default of true passed to getBoolean means a missing key fails the check.
        push.performClick();
        settle();
        assertFalse(SettingSPUtils.getInstance().getBoolean(XPushInit.NOTIFY_OPEN, true));
        await(() -> "".equals(vivoToken()));

        push.performClick();
        settle();
        // Switching on again must store true, with a default of false for the same reason, and the
        // backend must receive a non-empty token again.
        assertTrue(SettingSPUtils.getInstance().getBoolean(XPushInit.NOTIFY_OPEN, false));
        await(() -> vivoToken() != null && !vivoToken().isEmpty());
    }

    @Test
    public void updateCheckOffersTheNewerVersion() {
        // The store's upgrade record is raised to versionCode 2 with a new name and notes before
        // signing in and opening the settings.
        JsonObject upgrade = BackendServer.store().upgrade;
        upgrade.addProperty("versionCode", 2);
        upgrade.addProperty("versionName", "1.1.0");
        upgrade.addProperty("modifyContent", "修复已知问题");
        signIn("driver");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_check_update).getVisibility());
        click(settings, R.id.tv_check_update);
        // The check answers asynchronously, so the wait needs both a dialog and the new version
        // name in it.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(dialog()).contains("1.1.0"));
        assertTrue(texts(dialog()).contains("修复已知问题"));
    }
}
