/*
 * Tests the manager's dispatch screens end to end against BackendServer's store: each test drives
 * the real screens through small helpers, then reads the order's JSON back from the store to check
 * its status, truck, driver and other fields. Rows on the board are found by scanning the current
 * ViewPager page, dialog choices are picked by text, and buttons are pressed by their exact text.
 * Some tests change the store before any screen opens (an order's status, a removed carNo, a
 * replaced dictionary entry), so that setup has to come before the screen is started.
 */
package com.pelvelio.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.activity.CommonFragmentActivity;
import com.pelvelio.driver.ui.activity.DispatchDetailActivity;
import com.pelvelio.driver.ui.activity.DispatchFinishActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manager's dispatch board, dispatching, redispatching, the dispatch detail and finish, the heat map. */
public class DispatchJobsTest extends AppTest {

    /**
     * Looks the order up by id in the store; the tests check results and set up cases through this
     * object's fields.
     */
    private static JsonObject order(long id) {
        return BackendServer.store().order(id);
    }

    /**
     * JsonObject.get returns null for an absent key, so an order without orderStatus makes this
     * throw NullPointerException rather than return a value.
     */
    private static int status(long id) {
        return order(id).get("orderStatus").getAsInt();
    }

    /** In the latest single-choice dialog, picks the row showing text, then 选择. */
    private static void choose(String text) {
        // The dialog's single-choice list; rows are matched on their String.valueOf text.
        ListView list = find(dialog(), ListView.class);
        int picked = -1;
        // The loop does not stop at the first hit, so when several rows contain the text the last
        // of them is picked.
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).contains(text)) {
                picked = i;
            }
        }
        // Fails with the text that was sought when no row contains it.
        assertTrue("no choice " + text, picked >= 0);
        list.performItemClick(list.getChildAt(picked), picked, picked);
        press(dialog(), "选择");
    }

    /** The manager opens 我的 and its 调度 entry. */
    private static Activity board() {
        // home has already waited for the menu, but the 调度 entry is awaited separately before menu
        // opens it.
        MainActivity main = home("manager");
        await(() -> texts(main.findViewById(R.id.rcv_menu)).contains("调度"));
        Activity board = menu(main, "调度");
        assertEquals(CommonFragmentActivity.class, board.getClass());
        // Waiting for RO1012 on the first page means each caller starts with the board's data
        // loaded.
        await(() -> row(board, "RO1012") != null);
        return board;
    }

    /** The row of the shown board page that holds the order number, scrolled into view; null if none. */
    private static View row(Activity board, String orderNo) {
        // Only the page the ViewPager currently shows is searched, so after setCurrentItem the
        // result reflects the new tab.
        ViewPager pages = board.findViewById(R.id.content_page);
        RecyclerView list = find(pages.getChildAt(pages.getCurrentItem()), RecyclerView.class);
        // Null before the page's list or adapter exists, which lets await conditions poll this
        // without failing.
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // scrollToPosition only takes effect on the next layout pass, so the list is measured
            // and laid out at its current size right away; without that,
            // findViewHolderForAdapterPosition returns null for rows that were off screen.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The row is matched on the label "订单号:" followed by the number, so "RO1012" matches a
            // row showing "订单号:RO1012".
            if (holder != null && texts(holder.itemView).contains("订单号:" + orderNo)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Clicks the shown button under root whose text is exactly text. */
    private static void press(View root, String text) {
        Button button = button(root, text);
        // The failure message lists every text under root, which shows which buttons the row or
        // dialog did offer.
        assertNotNull("no button " + text + " in " + texts(root), button);
        button.performClick();
        // settle runs after the click so the caller sees what the click started.
        settle();
    }

    private static Button button(View view, String text) {
        // contentEquals needs the whole text to match, so "完成" does not match a button reading
        // "完成作业".
        return (Button) findShown(view, v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
    }

    /** Signs in and starts the main screen, once it has kept the user's details and shows its menu. */
    private static MainActivity home(String user) {
        MainActivity main = enter(user);
        // Waiting for the 公告 entry is what marks the main screen as ready here.
        await(() -> texts(main.findViewById(R.id.rcv_menu)).contains("公告"));
        return main;
    }

    @Test
    public void boardListsTheCompanysOrdersByTab() {
        Activity board = board();
        // The first tab holds both RO1003 and RO1012, since board already waited for RO1012.
        assertNotNull(row(board, "RO1003"));
        ViewPager pages = board.findViewById(R.id.content_page);
        // Index 1 is the second tab; the condition below requires RO1012 to appear there and
        // RO1003 to be absent.
        pages.setCurrentItem(1);
        await(() -> row(board, "RO1012") != null && row(board, "RO1003") == null);
        assertTrue(texts(row(board, "RO1012")).contains("派遣"));
    }

    @Test
    public void uploadFromTheBoardLeavesNoSpinnerBehind() {
        // Status 62 is set before the board loads, so RO1003's row is built from it and offers the
        // 上传 button pressed below.
        order(1003).addProperty("orderStatus", 62);
        Activity board = board();
        press(row(board, "RO1003"), "上传");
        assertEquals(OrderUploadActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog must be closed once the upload screen has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dispatchAnOrderToATruckFromTheBoard() {
        Activity board = board();
        press(row(board, "RO1012"), "派遣");
        await(() -> ShadowDialog.getLatestDialog() != null && texts(dialog()).contains("粤B12345"));
        ListView trucks = find(dialog(), ListView.class);
        for (int i = 0; i < trucks.getCount(); i++) {
            String truck = String.valueOf(trucks.getItemAtPosition(i));
            // Each truck row must read as text ending in "米-" followed by one of the four listed
            // states; one row that does not match fails the test with that row's text.
            assertTrue(truck, truck.matches(".*米-(空闲|未发车|作业发车|未开工)"));
        }
        choose("粤B12345");
        // After the pick, order 1012 must reach status 30 with truck 1 and driver 101.
        await(() -> status(1012) == 30);
        assertEquals(1, order(1012).get("truckId").getAsInt());
        assertEquals(101, order(1012).get("driverId").getAsInt());
        await(() -> "派单成功".equals(toast()));
    }

    @Test
    public void dispatchToATruckWithNoDriverShowsTheRefusal() {
        Activity board = board();
        press(row(board, "RO1012"), "派遣");
        await(() -> ShadowDialog.getLatestDialog() != null && texts(dialog()).contains("粤B11111"));
        choose("粤B11111");
        await(() -> "该车辆没有当班司机".equals(toast()));
        // The refused dispatch leaves order 1012 at status 10.
        assertEquals(10, status(1012));
    }

    @Test
    public void redispatchWithAReasonFromTheBoard() {
        Activity board = board();
        press(row(board, "RO1003"), "改派");
        await(() -> texts(dialog()).contains("粤B67890"));
        choose("粤B67890");
        // The reason step comes in a second dialog that follows the truck choice; "车辆故障" shows
        // there before the remark is typed.
        await(() -> texts(dialog()).contains("车辆故障"));
        ((MaterialEditText) dialog().findViewById(R.id.edit_redispatch_reason)).setText("司机车辆抛锚");
        press(dialog(), "确定");
        // Redispatching RO1003 to 粤B67890 moves it to truck 2 and driver 102; the reason left as
        // the dialog showed it is stored as the value "1".
        await(() -> order(1003).get("truckId").getAsInt() == 2);
        assertEquals(102, order(1003).get("driverId").getAsInt());
        assertEquals("1", order(1003).get("redispatchReason").getAsString());
        assertEquals("司机车辆抛锚", order(1003).get("redispatchRemark").getAsString());
        await(() -> "改派成功".equals(toast()));
    }

    @Test
    public void dispatchDetailFromTheBoardRowFollowsTheOrder() {
        Activity board = board();
        // Clicking the row's rl_content area, not one of its buttons, opens the detail screen.
        row(board, "RO1012").findViewById(R.id.rl_content).performClick();
        Activity detail = next(board);
        assertEquals(DispatchDetailActivity.class, detail.getClass());
        // btn_action1 becoming visible marks the detail as loaded before its text is read.
        await(() -> detail.findViewById(R.id.btn_action1).getVisibility() == View.VISIBLE);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("RO1012") && shown.contains("待派遣") && shown.contains("罗湖区人民南路2号"));
        click(detail, R.id.btn_action1);
        await(() -> texts(dialog()).contains("粤B12345"));
        choose("粤B12345");
        // After dispatching from the detail screen, the same screen updates to 已派遣 and offers
        // 完成作业, 改派 and 空驶.
        await(() -> texts(detail.getWindow().getDecorView()).contains("已派遣"));
        shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("完成作业") && shown.contains("改派") && shown.contains("空驶"));
        assertEquals(30, status(1012));
    }

    @Test
    public void finishADispatchedOrderFromTheBoard() {
        Activity board = board();
        // RO1007's row offers 完成, which opens the finish screen as the next started activity.
        press(row(board, "RO1007"), "完成");
        DispatchFinishActivity finish = (DispatchFinishActivity) next(board);
        // "大众 朗逸" is the car train first shown; choosing "丰田 卡罗拉" is stored as trainId 2.
        await(() -> texts(finish.findViewById(R.id.btn_car_train)).contains("大众 朗逸"));
        click(finish, R.id.btn_car_train);
        tapShowing(dialog(), "丰田 卡罗拉");
        press(dialog(), "确定");
        assertTrue(texts(finish.findViewById(R.id.btn_car_train)).contains("丰田 卡罗拉"));
        ((MaterialEditText) finish.findViewById(R.id.edit_work_distance)).setText("8");
        ((MaterialEditText) finish.findViewById(R.id.edit_trail_distance)).setText("15");
        click(finish, R.id.btn_finish);
        await(finish::isFinishing);
        assertEquals("完成成功", toast());
        assertEquals(2, order(1007).get("trainId").getAsInt());
        assertEquals(60, status(1007));
        // setScale(2) gives the same text whether the store holds 15, 15.0 or 15.00, so only the
        // value is compared.
        assertEquals("15.00", order(1007).get("trailDistance").getAsBigDecimal().setScale(2).toPlainString());
    }

    @Test
    public void heatMapOfTheOrders() {
        MainActivity main = home("manager");
        Activity heat = menu(main, "热力图");
        assertEquals(CommonFragmentActivity.class, heat.getClass());
        assertTrue(texts(heat.findViewById(R.id.title_bar)).contains("热力图"));
        MapView map = heat.findViewById(R.id.map_view);
        // The map has to be shown on screen and have my-location turned on.
        assertTrue(map.isShown());
        assertTrue(map.getMap().isMyLocationEnabled());
        settle();
        // After settle, no toast may have appeared, so the heat map's loading reported nothing.
        assertNull(toast());
    }

    @Test
    public void driverHasNoDispatchRight() {
        home("driver");
        // The detail screen is started directly with order 1003's id as a String extra, not
        // reached through the board.
        DispatchDetailActivity detail = start(DispatchDetailActivity.class, new Intent().putExtra("orderId", "1003"));
        await(() -> detail.findViewById(R.id.btn_action2).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_action2);
        assertEquals("您没有派遣权限", toast());
        // Passes when no dialog exists, or when the latest dialog is not the truck list holding
        // 粤B67890.
        assertTrue(ShadowDialog.getLatestDialog() == null || !texts(dialog()).contains("粤B67890"));
    }

    @Test
    public void redispatchNeedsAReason() {
        JsonObject none = new JsonObject();
        none.addProperty("value", "");
        none.addProperty("label", "请选择");
        // Replaces the first redispatch_reason entry with an empty value labelled 请选择, so the
        // reason dialog opens showing no reason.
        BackendServer.store().dicts.get("redispatch_reason").set(0, none);
        home("manager");
        DispatchDetailActivity detail = start(DispatchDetailActivity.class, new Intent().putExtra("orderId", "1003"));
        await(() -> detail.findViewById(R.id.btn_action2).getVisibility() == View.VISIBLE);
        click(detail, R.id.btn_action2);
        await(() -> texts(dialog()).contains("粤B67890"));
        choose("粤B67890");
        await(() -> texts(dialog()).contains("请选择"));
        press(dialog(), "确定");
        // Confirming with the empty reason gives this toast and leaves the dialog open.
        assertEquals("请选择改派原因", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        // Truck 1 is kept and no redispatchReason is written, so nothing reached the store.
        assertEquals(1, order(1003).get("truckId").getAsInt());
        assertTrue(!order(1003).has("redispatchReason"));
    }

    @Test
    public void finishNeedsPlateOrVin() {
        // Without carNo and with the VIN field left empty, the first finish attempt has neither
        // plate nor VIN.
        order(1008).remove("carNo");
        signIn("manager");
        DispatchFinishActivity finish = start(DispatchFinishActivity.class, new Intent().putExtra("orderId", "1008"));
        await(() -> texts(finish.findViewById(R.id.btn_car_train)).contains("大众 朗逸"));
        ((MaterialEditText) finish.findViewById(R.id.edit_work_distance)).setText("8");
        ((MaterialEditText) finish.findViewById(R.id.edit_trail_distance)).setText("15");
        click(finish, R.id.btn_finish);
        assertEquals("车牌号车架号必填其一", toast());
        // The rejected attempt leaves order 1008 at status 53.
        assertEquals(53, status(1008));
        ((MaterialEditText) finish.findViewById(R.id.edit_vin)).setText("lsvnv2182e2001008");
        click(finish, R.id.btn_finish);
        await(finish::isFinishing);
        // The VIN was typed in lowercase and is stored in uppercase.
        assertEquals("LSVNV2182E2001008", order(1008).get("vinNo").getAsString());
    }
}
