/*
 * Drives the driver app's main screen, order list and order detail screens under Robolectric
 * against a local BackendServer, then checks the shown views and the server's stored orders and
 * users. Each test signs in a user and opens a screen. It then taps rows, buttons or dialog texts
 * and asserts on the stored orderStatus, toasts, dialogs or the next started activity. The
 * BuildFlags shadow overrides boolean resources before the app reads them; its map is static, so
 * buildFlagsBack empties it after every test. The helpers find list rows by their "订单号:" text,
 * scrolling every shown RecyclerView until the row is bound.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jpeng.jptabbar.JPTabBar;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.WebActivity;
import com.pelvelio.driver.ui.activity.ChangeTruckActivity;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.OrderRobActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.PwdActivity;
import com.pelvelio.driver.ui.activity.TargetConfirmActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.ui.fragment.MainOrderFragment;
import com.pelvelio.driver.utils.XPushInit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The main screen, the order list and the steps of an order. */
@Config(shadows = OrderJobsTest.BuildFlags.class)
public class OrderJobsTest extends AppTest {

    /** Lets a test run the app as a build with another value of a bool flag (is_usewo, is_update). */
    @Implements(Resources.class)
    public static class BuildFlags extends ShadowResources {
        /**
         * Overrides keyed by resource id. The map is static because Robolectric builds the shadow
         * itself, so a test puts its values here before starting a screen; an id not in the map
         * falls through to the real resource.
         */
        static final Map<Integer, Boolean> VALUES = new HashMap<>();

        /**
         * The Resources instance being shadowed, needed to reach its real getBoolean.
         */
        @RealObject
        private Resources resources;

        @Implementation
        protected boolean getBoolean(int id) {
            // Example: with VALUES holding is_update → true, getBoolean(R.bool.is_update) returns
            // true whatever the resource file says, while any other id returns the built value.
            Boolean value = VALUES.get(id);
            // The reflector with @Direct calls the original method and skips this shadow; calling
            // resources.getBoolean here would come back into this method.
            return value != null ? value : reflector(Real.class, resources).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Real {
            @Direct
            boolean getBoolean(int id);
        }
    }

    @After
    public void buildFlagsBack() {
        // Without this, an override such as is_usewo=false from one test would stay in the static
        // map for the next test.
        BuildFlags.VALUES.clear();
    }

    // ---- helpers ----

    private static boolean shows(View root, String text) {
        // True when some view under root shows text containing the given text.
        return shownContaining(root, text) != null;
    }

    /** The list row of the order, scrolling the shown lists to it. */
    private static View row(View root, String orderNo) {
        // First tries without scrolling; a RecyclerView binds only rows near its visible window,
        // so an order further down is not a view yet.
        View v = shownContaining(root, "订单号:" + orderNo);
        // Each shown list with an adapter is searched in tree order; once v is found, the inner
        // loop condition stops any further scrolling.
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; v == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // Scrolling only requests a layout, so the main looper is idled to let the list
                // bind the row before the text is searched again.
                shadowOf(Looper.getMainLooper()).idle();
                v = shownContaining(root, "订单号:" + orderNo);
            }
        }
        // Climbs from the matching TextView to the list's direct child, the whole row, so callers
        // can find btn_action, rl_content or tv_status inside it. The result is null if no list
        // ever showed the order.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static List<RecyclerView> lists(View root, List<RecyclerView> found) {
        // Collects shown RecyclerViews that have an adapter, depth first. It does not look inside
        // a collected list, while a hidden or adapter-less RecyclerView is descended into like any
        // ViewGroup.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lists(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String button(View row) {
        // The row must hold btn_action as a TextView; the tests compare this text against the
        // expected action per status.
        return ((TextView) row.findViewById(R.id.btn_action)).getText().toString();
    }

    /** The latest dialog still showing this text. */
    private static Dialog dialog(String text) {
        // Walks from the newest shown dialog back and skips dismissed ones, so a question asked
        // again later is found in place of an older closed copy.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shows(shown.get(i).getWindow().getDecorView(), text)) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void answer(String question, String button) {
        // Several questions only appear after a server reply, hence the wait; the dialog is then
        // looked up again because the lambda's result is not kept.
        await(() -> dialog(question) != null);
        tapText(dialog(question).getWindow().getDecorView(), button);
    }

    private static JsonObject order(long id) {
        // Tests change this object before the app fetches the order, as
        // listRefreshesAfterTwoMinutes does with 1012, and read the server's result back from it.
        return BackendServer.store().orders.get(id);
    }

    private static int status(long id) {
        // Tests read status changes from this value, for example 1001 going from 20 to 40 after a
        // grab and 1004 from 40 to 50 after setting out.
        return order(id).get("orderStatus").getAsInt();
    }

    private static String startedBy(Activity a) {
        // Peeks first so the wait does not take the intent out of the queue, then takes it; a
        // second call would see the following start.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String string(int id) {
        // Resolves app strings so button and dialog texts are compared with the resource values.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs in, opens the main screen and waits for the order list's first tab. */
    private static MainOrderFragment list(String user) {
        // Signs in before MainActivity starts, since the screen loads the signed-in user's data.
        signIn(user);
        MainActivity main = start(MainActivity.class);
        // Only the first MainOrderFragment found is used. The wait on "订单号:" ensures at least one
        // row of the default tab is bound, and an AssertionError follows if the main screen holds
        // no such fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainOrderFragment) {
                await(() -> f.getView() != null && shows(f.getView(), "订单号:"));
                return (MainOrderFragment) f;
            }
        }
        throw new AssertionError("no order list");
    }

    /** Opens the in-progress tab and gives the order's row. */
    private static View doingRow(MainOrderFragment f, String orderNo) {
        // Taps the "进行中" tab, then waits for row() to find the order, which can take a list load
        // from the server.
        tapText(f.getView(), "进行中");
        await(() -> row(f.getView(), orderNo) != null);
        return row(f.getView(), orderNo);
    }

    private static OrderDetailActivity detail(String user, long orderId) {
        // Runs enter for the user first, so the detail screen opens for that user.
        enter(user);
        return open(orderId);
    }

    private static OrderDetailActivity detail(long orderId) {
        return detail("driver", orderId);
    }

    private static OrderDetailActivity open(long orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // orderId goes in as a String extra, and isVIE is false; grabFromDetail sets isVIE true to
        // get the grab button instead.
        intent.putExtra("orderId", "" + orderId).putExtra("isVIE", false);
        OrderDetailActivity a = start(OrderDetailActivity.class, intent);
        // The wait also ends when the screen finishes, which detailOfAnotherDriversOrderCloses
        // relies on since no order number is shown then.
        await(() -> shows(a.findViewById(R.id.tv_order_no), "RO" + orderId) || a.isFinishing());
        return a;
    }

    // ---- main screen ----

    @Test
    public void mainScreenLoadsSettingsDriverAndBadge() {
        signIn("driver");
        // the login starts push, whose token the main screen hands on
        XPushInit.init(RuntimeEnvironment.getApplication());
        MainActivity main = start(MainActivity.class);
        await(() -> SettingSPUtils.getInstance().getDriverInfo() != null);
        // cache_compress and the allowed reach distance come from the server's configuration, so
        // these checks prove the main screen fetched and stored it.
        assertEquals(800, SettingSPUtils.getInstance().get("cache_compress"));
        assertEquals(2000, HajyConf.getAllowReachDistance().intValue());
        // Push registration shows up as a deviceIds entry under user id 101, the driver whose
        // isReceive receivingSwitchesOffAndOn reads.
        assertTrue(BackendServer.store().deviceIds.containsKey(101L));
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        // Tab 1 stays hidden for a driver; managerSeesAssessmentTabAndBadge shows it becoming
        // visible for a manager.
        assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
        // 1 order open for grabbing + 7 in progress
        await(() -> shownText(tabs.getChildAt(0), "8") != null);
        List<String> services = new ArrayList<>();
        // Drains every service intent the application started, so the check does not depend on the
        // order the services started in.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(LocationService.class.getName()));
    }

    @Test
    public void newDriverIsSentToPickTruckAndChangePassword() {
        signIn("newbie");
        MainActivity main = start(MainActivity.class);
        // The avatar dialog marks that the first-login checks have run; by then the truck picker
        // has been started with isAuto true.
        await(() -> dialog("请上传头像") != null);
        Intent truck = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeTruckActivity.class.getName(), truck.getComponent().getClassName());
        assertTrue(truck.getBooleanExtra("isAuto", false));
        // Submitting the change-password question makes the password screen the next activity.
        answer(string(R.string.content_first_login_change_pwd_dialog), string(R.string.lab_submit));
        assertEquals(PwdActivity.class, next(main).getClass());
    }

    @Test
    public void managerSeesAssessmentTabAndBadge() {
        MainActivity main = enter("manager");
        JPTabBar tabs = main.findViewById(R.id.tabbar);
        await(() -> tabs.getChildAt(1).getVisibility() == View.VISIBLE);
        // 1 assessment open for grabbing + 3 in progress
        await(() -> shownText(tabs.getChildAt(1), "4") != null);
    }

    @Test
    public void updateCheckOffersNewerVersion() {
        // Forces is_update on for this build. versionCode 99 in the store's upgrade record makes
        // the server offer a newer version, named 9.9.9 in the dialog.
        BuildFlags.VALUES.put(R.bool.is_update, true);
        BackendServer.store().upgrade.addProperty("versionCode", 99);
        BackendServer.store().upgrade.addProperty("versionName", "9.9.9");
        enter("driver");
        await(() -> dialog("9.9.9") != null);
        // Compares the Sophix log messages as a list string; "[]" means nothing was logged under
        // that tag.
        assertEquals("[]", ShadowLog.getLogsForTag("Sophix").stream().map(l -> l.msg).collect(Collectors.toList()).toString());
    }

    // ---- order list ----

    @Test
    public void listTabsShowButtonsByStatus() {
        MainOrderFragment f = list("driver");
        // RO1001 is on the first tab, which list() already waited for.
        assertEquals("抢单", button(row(f.getView(), "RO1001")));
        doingRow(f, "RO1003");
        // Expected action text per in-progress order; the order number doubles as the assertion
        // message.
        String[][] doing = {{"RO1003", "接单"}, {"RO1004", "出发"}, {"RO1005", "抵达作业"}, {"RO1006", "开始作业"},
                {"RO1007", "抵达目的"}, {"RO1008", "完成"}, {"RO1009", "完成"}};
        for (String[] d : doing) {
            assertEquals(d[0], d[1], button(row(f.getView(), d[0])));
        }
        // Each tab switch gets its own wait, since its rows bind only after that tab's list loads.
        tapText(f.getView(), "已完成");
        await(() -> row(f.getView(), "RO1010") != null);
        assertEquals("评价", button(row(f.getView(), "RO1010")));
        tapText(f.getView(), "顺路车");
        await(() -> row(f.getView(), "RO1002") != null);
        assertEquals("抢单", button(row(f.getView(), "RO1002")));
    }

    @Test
    public void rowTapOpensGrabOrDetailScreen() {
        MainOrderFragment f = list("driver");
        // Tapping rl_content, not the button, of an order open for grabbing opens the grab screen,
        // while on an in-progress order it opens the detail for that order.
        row(f.getView(), "RO1001").findViewById(R.id.rl_content).performClick();
        assertEquals(OrderRobActivity.class, next(f.getActivity()).getClass());
        doingRow(f, "RO1004").findViewById(R.id.rl_content).performClick();
        Activity d = next(f.getActivity());
        assertEquals(OrderDetailActivity.class, d.getClass());
        await(() -> shows(d.findViewById(R.id.tv_order_no), "RO1004"));
    }

    @Test
    public void listRefreshesAfterTwoMinutes() {
        MainOrderFragment f = list("driver");
        // The store now lists 1012 at status 20. Advancing 120 s of main-looper time makes the
        // list fetch again on its own, with no refresh gesture.
        order(1012).addProperty("orderStatus", 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        await(() -> row(f.getView(), "RO1012") != null);
    }

    @Test
    public void listWithoutNetworkSaysSo() throws Exception {
        MainOrderFragment f = list("driver");
        // The port is kept so that finally can restart the server on the same base URL; the
        // following tests' requests would fail without that restart.
        int port = URI.create(BackendServer.baseUrl()).getPort();
        BackendServer.stop();
        try {
            // Advances past the refresh interval, so a request is attempted while the server is
            // down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
            await(() -> shows(f.getView(), "网络无连接"));
        } finally {
            BackendServer.start(port);
        }
    }

    // ---- receiving ----

    @Test
    public void receivingSwitchesOffAndOn() {
        MainOrderFragment f = list("driver");
        await(() -> shows(f.getView(), "接单中"));
        tapText(f.getView(), "接单中");
        await(() -> shows(f.getView(), "休息中"));
        // Switching off writes isReceive 0 for user 101; switching back on writes 1 and shows a
        // confirmation dialog.
        assertEquals(0, BackendServer.store().users.get(101L).get("isReceive").getAsInt());
        tapText(f.getView(), "休息中");
        await(() -> dialog("已切换为接单状态") != null);
        assertEquals(1, BackendServer.store().users.get(101L).get("isReceive").getAsInt());
    }

    // ---- grab, Alipay account ----

    @Test
    public void grabFromListAsksManagerForAlipayAccount() {
        MainOrderFragment f = list("manager");
        // With 1012 made open before the grab, the reloaded list can be seen: 1012 appears, and
        // 1001, now at 40, leaves.
        order(1012).addProperty("orderStatus", 20);
        row(f.getView(), "RO1001").findViewById(R.id.btn_action).performClick();
        await(() -> dialog("结算支付宝账号") != null);
        assertEquals(40, status(1001));
        // the list shows the orders open now
        await(() -> row(f.getView(), "RO1012") != null && row(f.getView(), "RO1001") == null);
        Dialog zfb = dialog("结算支付宝账号");
        // Submits while empty first to check both validations in turn: account, then real name.
        tapText(zfb.getWindow().getDecorView(), string(R.string.lab_submit));
        assertEquals("请填写支付宝账户", toast());
        ((TextView) zfb.findViewById(R.id.edit_zfb_account)).setText("pay@example.com");
        tapText(zfb.getWindow().getDecorView(), string(R.string.lab_submit));
        assertEquals("请填写支付宝真实姓名", toast());
        ((TextView) zfb.findViewById(R.id.edit_zfb_realname)).setText("李经理");
        tapText(zfb.getWindow().getDecorView(), string(R.string.lab_submit));
        // The zfbAccount of dept 2 starts as JSON null; the wait ends once the submitted account
        // has been stored.
        await(() -> !BackendServer.store().depts.get(2L).get("zfbAccount").isJsonNull());
        assertEquals("pay@example.com", BackendServer.store().depts.get(2L).get("zfbAccount").getAsString());
    }

    @Test
    public void grabOnRobScreenThenAlipayAccountClosesIt() {
        enter("manager");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRobActivity.class);
        OrderRobActivity rob = start(OrderRobActivity.class, intent.putExtra("orderId", "1001"));
        await(() -> shows(rob.findViewById(R.id.tv_order_no), "RO1001"));
        click(rob, R.id.btn_action);
        await(() -> status(1001) == 40 && dialog("结算支付宝账号") != null);
        Dialog zfb = dialog("结算支付宝账号");
        ((TextView) zfb.findViewById(R.id.edit_zfb_account)).setText("pay@example.com");
        ((TextView) zfb.findViewById(R.id.edit_zfb_realname)).setText("李经理");
        tapText(zfb.getWindow().getDecorView(), string(R.string.lab_submit));
        // Submitting the account is what closes the grab screen.
        await(rob::isFinishing);
        assertEquals("李经理", BackendServer.store().depts.get(2L).get("zfbRealName").getAsString());
    }

    @Test
    public void grabFromDetail() {
        enter("driver");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // isVIE true opens the detail in grab mode, with btn_action1 labelled as the grab action;
        // after the grab the same button turns to set out.
        OrderDetailActivity d = start(OrderDetailActivity.class, intent.putExtra("orderId", "1001").putExtra("isVIE", true));
        await(() -> shownText(d.findViewById(R.id.btn_action1), string(R.string.action_vie_order)) != null);
        click(d, R.id.btn_action1);
        await(() -> status(1001) == 40);
        await(() -> shownText(d.findViewById(R.id.btn_action1), string(R.string.action_set_out)) != null);
    }

    @Test
    public void grabAndAcceptRefusedUntilCertified() {
        // Both the global isAllowAccept and the driver's isCertification are 0, so the grab and
        // the accept are refused with toasts and neither status changes: 1001 stays 20 and 1003
        // stays 30.
        BackendServer.store().confAll.addProperty("isAllowAccept", 0);
        BackendServer.store().users.get(101L).addProperty("isCertification", 0);
        MainOrderFragment f = list("driver");
        row(f.getView(), "RO1001").findViewById(R.id.btn_action).performClick();
        settle();
        assertEquals("认证后才能抢单", toast());
        doingRow(f, "RO1003").findViewById(R.id.btn_action).performClick();
        settle();
        assertEquals("认证后才能接单", toast());
        assertEquals(20, status(1001));
        assertEquals(30, status(1003));
    }

    // ---- accept, set out ----

    @Test
    public void acceptAndSetOutFromList() {
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1003").findViewById(R.id.btn_action).performClick();
        // Accepting moves 1003 from 30 to 40; RO1004 is then looked up again because the list
        // reloads.
        await(() -> status(1003) == 40 && "接单成功".equals(toast()));
        await(() -> row(f.getView(), "RO1004") != null);
        row(f.getView(), "RO1004").findViewById(R.id.btn_action).performClick();
        await(() -> status(1004) == 50);
    }

    @Test
    public void acceptOnDetailAsksManagerForAlipayAccount() {
        // 1003 gets driverId 102, so the manager's detail offers the take-order action and the
        // accept leads to the account dialog.
        order(1003).addProperty("driverId", 102);
        OrderDetailActivity d = detail("manager", 1003);
        assertEquals(string(R.string.action_take_order), ((TextView) d.findViewById(R.id.btn_action1)).getText().toString());
        click(d, R.id.btn_action1);
        await(() -> status(1003) == 40 && dialog("结算支付宝账号") != null);
    }

    @Test
    public void setOutFromDetail() {
        OrderDetailActivity d = detail(1004);
        click(d, R.id.btn_action1);
        await(() -> status(1004) == 50);
        await(() -> shownText(d.findViewById(R.id.btn_action1), string(R.string.action_arrived)) != null);
    }

    // ---- detail ----

    @Test
    public void detailShowsOrderAndCustomerArticle() {
        OrderDetailActivity d = detail(1005);
        assertTrue(shows(d.findViewById(R.id.tv_order_status), "已出发"));
        // fab_cms only becomes visible once the detail has loaded; tapping it opens WebActivity.
        await(() -> d.findViewById(R.id.fab_cms).getVisibility() == View.VISIBLE);
        click(d, R.id.fab_cms);
        Activity web = next(d);
        assertEquals(WebActivity.class, web.getClass());
    }

    @Test
    public void detailButtonsAndActionsByStatus() {
        // The status decides both action buttons: 1005 offers arrived and empty drive, 1007
        // arrived-at-target and upload, and 1010 hides btn_action1 and offers pay.
        OrderDetailActivity setOut = detail(1005);
        assertEquals(string(R.string.action_arrived), ((TextView) setOut.findViewById(R.id.btn_action1)).getText().toString());
        assertEquals(string(R.string.action_empty_drive), ((TextView) setOut.findViewById(R.id.btn_action2)).getText().toString());
        OrderDetailActivity working = open(1007);
        assertEquals(string(R.string.action_arrived_target), ((TextView) working.findViewById(R.id.btn_action1)).getText().toString());
        assertEquals(string(R.string.action_upload), ((TextView) working.findViewById(R.id.btn_action2)).getText().toString());
        View title = working.findViewById(R.id.title_bar);
        assertTrue(shows(title, "空驶"));
        // The title bar's "客户确认" starts OrderFinishActivity with orderAction CUST_CONFIRM.
        tapText(title, "客户确认");
        Intent sign = shadowOf(working).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(OrderFinishActivity.CUST_CONFIRM.intValue(), sign.getIntExtra("orderAction", 0));
        OrderDetailActivity done = open(1010);
        assertEquals(View.GONE, done.findViewById(R.id.btn_action1).getVisibility());
        assertEquals(string(R.string.action_pay), ((TextView) done.findViewById(R.id.btn_action2)).getText().toString());
        assertTrue(shows(done.findViewById(R.id.title_bar), "收款结果"));
    }

    @Test
    public void detailOfAnotherDriversOrderCloses() {
        // With 1004 given to driver 102, the detail toasts and finishes, which open() waits out
        // through isFinishing.
        order(1004).addProperty("driverId", 102);
        OrderDetailActivity d = detail(1004);
        assertEquals("该订单已派遣给其他人!", toast());
        assertTrue(d.isFinishing());
    }

    // ---- navigation, calls ----

    @Test
    public void navigationOpensMapAppOrAsksToInstallIt() {
        OrderDetailActivity d = detail(1005);
        // With checkActivities on, starting an intent that no installed app resolves fails, so the
        // work address tap gives the install prompt. Turning it off lets the target tap record the
        // map intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(d, R.id.etv_workt_address);
        assertEquals("请安装高德地图", toast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(d, R.id.etv_target_address);
        Intent nav = shadowOf(d).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The route URI begins with the target's latitude 22.54 from the stored order.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("amapuri://route/plan/?dlat=22.54&"));
    }

    @Test
    public void navigationRefusals() {
        // Order 1001 is still open for grabbing, so navigation is refused even though it has a
        // target. For 1007, removing targetLat gives the missing-coordinate toast instead.
        order(1001).addProperty("serviceType", 2);
        order(1001).addProperty("targetAddress", "南山区科技园");
        OrderDetailActivity d = detail(1001);
        click(d, R.id.etv_target_address);
        assertEquals("抢单状态不能导航", toast());
        order(1007).remove("targetLat");
        click(open(1007), R.id.etv_target_address);
        assertEquals("缺少目的地坐标", toast());
    }

    @Test
    public void callOwnerDialsAndRecordsContact() {
        OrderDetailActivity d = detail(1005);
        click(d, R.id.tv_owner_phone);
        // has() is checked first because isDriverContact is absent until the call is recorded on
        // the server.
        await(() -> order(1005).has("isDriverContact") && order(1005).get("isDriverContact").getAsInt() == 1);
        assertEquals("tel:13700001005", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void callTargetAndMissingOwnerPhone() {
        OrderDetailActivity d = detail(1005);
        click(d, R.id.tv_target_phone);
        assertEquals("tel:0755-26660000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Without ownerPhone, the owner-phone tap toasts instead of dialling.
        order(1004).remove("ownerPhone");
        click(open(1004), R.id.tv_owner_phone);
        assertEquals("此订单无车主电话", toast());
    }

    // ---- arrive at the site ----

    @Test
    public void arriveAtPaicSiteAsksCaseStatus() {
        // Other tests set isPaic 0 on 1005 to skip this notice; here submitting it moves 1005 from
        // 50 to 51 and records paicArriveStatus "1".
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1005").findViewById(R.id.btn_action).performClick();
        await(() -> dialog("平安案件到达须知") != null);
        tapText(dialog("平安案件到达须知").getWindow().getDecorView(), string(R.string.lab_submit));
        await(() -> status(1005) == 51);
        assertEquals("1", order(1005).get("paicArriveStatus").getAsString());
    }

    @Test
    public void arrivalFarFromSiteIsRefused() {
        order(1005).addProperty("isPaic", 0);
        // Moving the site to latitude 22.7 makes the distance exceed the 2000 m limit. The toast
        // pattern accepts whole or decimal metres, and the status stays 50.
        order(1005).addProperty("workLat", 22.7);
        OrderDetailActivity d = detail(1005);
        click(d, R.id.btn_action1);
        await(() -> toast() != null && toast().matches("与现场距离\\d+(\\.\\d+)?米超过2000米,不允许抵达现场"));
        assertEquals(50, status(1005));
    }

    @Test
    public void arrivalWithoutSiteCoordinatesAsksFirst() {
        order(1005).addProperty("isPaic", 0);
        // Without workLat no distance can be measured, so the app asks first; yes moves 1005 to
        // 51.
        order(1005).remove("workLat");
        OrderDetailActivity d = detail(1005);
        click(d, R.id.btn_action1);
        answer("订单现场经纬度为空,是否确认抵达现场?", string(R.string.lab_yes));
        await(() -> status(1005) == 51);
    }

    // ---- start work ----

    @Test
    public void startWorkWithBreakdownSetsTargetReminder() {
        // A stored customer signature keeps start work from going to the signing screen, as it
        // does in startWorkWithoutCustomerSignatureGoesToSign.
        JsonObject work = new JsonObject();
        work.addProperty("custSignPic", "sign-1006.png");
        order(1006).add("work", work);
        order(1006).addProperty("serviceType", 2);
        OrderDetailActivity d = detail(1006);
        click(d, R.id.btn_action1);
        await(() -> dialog("电瓶故障") != null);
        View sheet = dialog("电瓶故障").getWindow().getDecorView();
        tapText(sheet, string(R.string.lab_submit));
        // Submitting with no choice is refused. Picking "电瓶故障" then "电瓶无电" stores breakdownId 1
        // and status 52.
        assertEquals("请选择故障类型", toast());
        tapText(sheet, "电瓶故障");
        tapText(sheet, "电瓶无电");
        tapText(sheet, string(R.string.lab_submit));
        await(() -> status(1006) == 52);
        assertEquals(1, order(1006).get("breakdownId").getAsInt());
        assertEquals(OrderUploadActivity.class.getName(), startedBy(d));
        // Start work also schedules an alarm whose PendingIntent opens TargetConfirmActivity for
        // order 1006; starting it with that intent shows the order number.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) d.getSystemService(Context.ALARM_SERVICE));
        Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(TargetConfirmActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals(1006L, reminder.getLongExtra("orderId", 0));
        Activity tip = start(TargetConfirmActivity.class, reminder);
        assertTrue(shows(tip.getWindow().getDecorView(), "订单号:RO1006"));
    }

    @Test
    public void startWorkWithoutCustomerSignatureGoesToSign() {
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1006").findViewById(R.id.btn_action).performClick();
        // With is_usewo left as built and no customer signature, the button opens
        // OrderFinishActivity for CUST_CONFIRM and the status stays 51.
        await(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        Intent sign = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(OrderFinishActivity.CUST_CONFIRM.intValue(), sign.getIntExtra("orderAction", 0));
        assertEquals(51, status(1006));
    }

    @Test
    public void startWorkPlainFromList() {
        // With is_usewo forced false, start work moves 1006 to 52 and goes straight to the upload
        // screen.
        BuildFlags.VALUES.put(R.bool.is_usewo, false);
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1006").findViewById(R.id.btn_action).performClick();
        await(() -> status(1006) == 52);
        assertEquals(OrderUploadActivity.class.getName(), startedBy(f.getActivity()));
    }

    // ---- arrive at the destination ----

    @Test
    public void arriveAtDestinationFromDetail() {
        // Both signatures are stored, so only the arrival question is asked and 1007 moves to 53.
        JsonObject work = new JsonObject();
        work.addProperty("receiverSignPic", "receiver-1007.png");
        work.addProperty("driverSignPic", "driver-1007.png");
        order(1007).add("work", work);
        OrderDetailActivity d = detail(1007);
        click(d, R.id.btn_action1);
        answer("是否确认已抵达目的地", string(R.string.lab_yes));
        await(() -> status(1007) == 53);
        assertEquals(OrderUploadActivity.class.getName(), startedBy(d));
    }

    @Test
    public void destinationWithoutReceiverAsksThenNeedsVehicleCheck() {
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1007").findViewById(R.id.btn_action).performClick();
        // Without stored signatures the app first asks whether someone receives the car. Answering
        // no, then confirming, opens WorkOrderActivity and keeps the status at 52.
        answer("是否有人接车", string(R.string.lab_no));
        answer("是否确认已抵达目的地", string(R.string.lab_yes));
        assertEquals(WorkOrderActivity.class.getName(), startedBy(f.getActivity()));
        assertEquals(52, status(1007));
    }

    @Test
    public void arriveAtDestinationPlainFromList() {
        BuildFlags.VALUES.put(R.bool.is_usewo, false);
        MainOrderFragment f = list("driver");
        doingRow(f, "RO1007").findViewById(R.id.btn_action).performClick();
        answer("是否确认已抵达目的地", string(R.string.lab_yes));
        await(() -> status(1007) == 53);
        assertEquals(OrderUploadActivity.class.getName(), startedBy(f.getActivity()));
    }

    // ---- back-slip ----

    @Test
    public void backSlipRemarkAndCompletionFromList() {
        MainOrderFragment f = list("driver");
        View r = doingRow(f, "RO1009");
        // Tapping the status label of RO1009 shows the mail-back reminder; the action button then
        // moves the order to 60.
        r.findViewById(R.id.tv_status).performClick();
        await(() -> "请将纸质工单原件寄回公司".equals(toast()));
        r.findViewById(R.id.btn_action).performClick();
        await(() -> status(1009) == 60);
    }

    @Test
    public void backSlipDoneOnDetailClosesIt() {
        OrderDetailActivity d = detail(1009);
        click(d, R.id.btn_action1);
        // Completing from the detail also finishes the screen.
        await(() -> status(1009) == 60 && d.isFinishing());
    }
}
