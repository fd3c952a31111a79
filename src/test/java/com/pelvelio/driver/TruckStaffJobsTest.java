/*
 * End-to-end Robolectric tests of the truck, fuel report, return trip, truck application, staff
 * and company-joining flows. Each test signs in as one of the fixture users (the driver 101, the
 * manager 102 of company 2, or the newcomer 103) and acts through the TruckStaffBase helpers:
 * taps, typing, drop-down picks and picker answers. After each flow it checks the toast and the
 * shown texts, then reads the backend store to confirm what the screen wrote. A test that needs a
 * state the fixtures lack edits the store's JSON objects before its first screen opens.
 */
package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvelio.common.model.common.AddrModel;
import com.pelvelio.driver.service.LocationService;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.activity.ChangeTruckActivity;
import com.pelvelio.driver.ui.activity.PickAddressActivity;
import com.pelvelio.driver.ui.activity.TruckFuelFormActivity;
import com.pelvelio.driver.ui.activity.TruckSearchActivity;
import com.pelvelio.driver.ui.activity.dept.DeptCaptureActivity;
import com.pelvelio.driver.ui.activity.dept.DeptQrActivity;
import com.pelvelio.driver.ui.activity.dept.DeptSearchActivity;
import com.pelvelio.driver.ui.activity.dept.StaffEditActivity;
import com.pelvelio.driver.ui.activity.dept.StaffListActivity;
import com.pelvelio.driver.ui.activity.truck.TruckApplyActivity;
import com.pelvelio.driver.ui.activity.truck.TruckListActivity;
import com.xuexiang.xqrcode.XQRCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trucks, fuel reports, return trips, truck applications, staff and joining a company, as a user does them. */
public class TruckStaffJobsTest extends TruckStaffBase {

    /**
     * Each getNextStartedService call removes one intent from the queue of started services, so
     * this drains the queue; a later call only sees services started after this one.
     */
    private static boolean locationServiceStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LocationService.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void driverWithoutATruckPicksOneAndHisPhoneReportsItsPosition() {
        JsonObject driver = store().users.get(101L);
        // Clearing both sides of the driver-truck link leaves user 101 with no truck, and the main
        // screen is then expected to send him to the truck picker.
        driver.add("truckId", JsonNull.INSTANCE);
        store().trucks.get(1L).add("currentDriver", JsonNull.INSTANCE);
        // Location permissions are granted before sign-in, so the checks below turn only on
        // whether a truck has been chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn("driver");
        MainActivity main = start(MainActivity.class);
        Activity change = awaitNext(main);
        assertEquals(ChangeTruckActivity.class, change.getClass());
        assertTrue(texts(screen(change)).contains("您当前没有驾驶车辆,请选择要驾驶的车辆\n粤B12345\n未发车\n已认证\n粤B11111\n空闲"));
        // No location service may have started while the driver has no truck.
        assertFalse(locationServiceStarted());

        tapText(change.findViewById(R.id.rcv_user_truck), "粤B12345");
        await(change::isFinishing);
        assertEquals("已切换到粤B12345", toast());
        // Choosing the truck sets both sides: user 101's truckId becomes 1, and truck 1's
        // currentDriver becomes 101.
        assertEquals(1L, driver.get("truckId").getAsLong());
        assertEquals(101L, store().trucks.get(1L).get("currentDriver").getAsLong());
        assertTrue(locationServiceStarted());
    }

    /** The driver's report of last month, opened from the list for editing. */
    private static TruckFuelFormActivity openLastMonthsFuelReport() {
        Activity list = fuelReports("粤B12345");
        // A long press on the first report row opens the edit confirmation.
        list.findViewById(R.id.ll_truck_fuel).performLongClick();
        settle();
        assertTrue(texts(dialog()).contains("确认修改这条燃油月报?"));
        tapText(dialog(), "是");
        // Confirming opens the report in the fuel form, and the wait lets the form load its truck
        // before the caller reads it.
        TruckFuelFormActivity form = (TruckFuelFormActivity) next(list);
        await(() -> texts(screen(form)).contains("粤B12345"));
        return form;
    }

    @Test
    public void driverListsHisFuelReportsAndOpensLastMonthsForEditing() {
        // The month comes from the seeded report, so the expected row text does not depend on
        // today's date.
        String month = store().fuels.get(0).get("month").getAsString();
        Activity list = fuelReports("粤B12345");
        assertTrue(texts(screen(list)).contains(month + "\n粤B12345\n月度里程:3200.0\n仪表盘数:56.5"));

        list.findViewById(R.id.ll_truck_fuel).performLongClick();
        settle();
        tapText(dialog(), "是");
        Activity form = next(list);
        assertEquals(TruckFuelFormActivity.class, form.getClass());
        await(() -> texts(screen(form)).contains("粤B12345"));
        assertTrue(texts(screen(form)).contains(month + "\n车辆\n粤B12345\n3200.0\n56.5"));
    }

    @Test
    public void driverChangesLastMonthsFuelReportAndItsPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TruckFuelFormActivity form = openLastMonthsFuelReport();
        RecyclerView grid = form.findViewById(R.id.rv_image);
        // Deleting the seeded picture turns the first grid cell into the select slot, which is
        // then tapped.
        grid.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        settle();
        grid.getChildAt(0).findViewById(R.id.iv_select_pic).performClick();
        settle();
        answerPicker(form, photo("board.jpg"));
        // The grid must hold one item whose delete button is shown, which means the picked file is
        // in place as the report's picture.
        await(() -> form.findViewById(R.id.rv_image) != null && ((RecyclerView) form.findViewById(R.id.rv_image))
                .getAdapter().getItemCount() == 1 && grid.getChildAt(0).findViewById(R.id.ll_delete).isShown());
        type(form.findViewById(R.id.edit_month_mileage), "3300");
        click(form, R.id.btn_submit);
        await(form::isFinishing);

        assertEquals("燃油月报保存成功", toast());
        JsonObject report = store().fuels.get(0);
        assertEquals(3300, report.get("monthMileage").getAsDouble(), 0);
        String picture = report.get("boardPic").getAsString();
        // The seeded picture name is replaced, and the store holds a file under the new name.
        assertNotEquals("fuel-601.png", picture);
        assertNotNull(store().file(picture));
    }

    @Test
    public void driverEndsHisReturnTripAndStartsOneToAPickedPoint() {
        Activity road = menu(main("driver"), "顺路车设置");
        await(() -> texts(screen(road)).contains("回城点:深圳市龙岗区龙城广场"));
        assertTrue(texts(screen(road)).contains("回程状态:开启"));
        // Ending the trip is expected to store status "0" on the seeded trip.
        click(road, R.id.btn_over);
        await(() -> texts(screen(road)).contains("回程状态:停止"));
        assertEquals("0", store().roads.get(0).get("status").getAsString());

        click(road, R.id.tv_back_addr);
        // Tapping the address starts PickAddressActivity for a result; the test answers that
        // request with an AddrModel under the "addrModel" extra.
        ShadowActivity.IntentForResult picker = shadowOf(road).getNextStartedActivityForResult();
        assertEquals(PickAddressActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The map picker names a point through AMap's geocoding servers, which can't be reached
        // here: its answer is handed back as it returns it.
        AddrModel point = new AddrModel();
        point.setAddress("深圳市南山区科技园");
        point.setLatitude(22.60);
        point.setLongitude(114.10);
        shadowOf(road).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("addrModel", point));
        assertTrue(texts(screen(road)).contains("回城点:深圳市南山区科技园"));

        // Starting the trip saves the picked point: the address text, trunLat and trunLng within
        // 0.01, and status "1".
        click(road, R.id.btn_return);
        await(() -> texts(screen(road)).contains("回程状态:开启"));
        JsonObject trip = store().roads.get(0);
        assertEquals("深圳市南山区科技园", trip.get("address").getAsString());
        assertEquals(22.60, trip.get("trunLat").getAsDouble(), 0.01);
        assertEquals(114.10, trip.get("trunLng").getAsDouble(), 0.01);
        assertEquals("1", trip.get("status").getAsString());
    }

    @Test
    public void managerApprovesADriversTruckApplication() {
        Activity list = menu(main("manager"), "车辆申请");
        await(() -> texts(screen(list)).contains("粤B11111\n待审核"));
        // Approving the pending application is expected to store applyStatus 1.
        tapText(list.findViewById(R.id.recyclerView), "同意");
        await(() -> texts(screen(list)).contains("粤B11111\n已通过"));
        assertEquals("审核通过", toast());
        assertEquals(1, store().applies.get(0).get("applyStatus").getAsInt());
    }

    @Test
    public void driverAppliesToUseATruckOfHisCompany() {
        main("driver");
        TruckApplyActivity apply = byManifest(TruckApplyActivity.class);
        click(apply, R.id.tv_pick_truck);
        type(dialog().findViewById(R.id.et_truck_keyword), "67890");
        tapText(dialog(), "搜索");
        await(() -> shownText(dialog(), "粤B67890") != null);
        tapText(dialog(), "粤B67890");
        // Tapping a search hit closes the truck dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Item 0 of the manager drop-down is the manager user, so the application is expected to
        // name user 102.
        pick(apply.findViewById(R.id.es_manager), 0);
        assertTrue(texts(screen(apply)).contains("粤B67890\n车队长\nmanager"));
        click(apply, R.id.btn_submit);
        await(apply::isFinishing);

        assertEquals("提交成功,等待审核", toast());
        JsonObject application = store().applies.get(store().applies.size() - 1);
        // Truck 2 is 粤B67890, the truck found by the keyword 67890.
        assertEquals(2L, application.get("truckId").getAsLong());
        assertEquals(101L, application.get("driverId").getAsLong());
        assertEquals(102L, application.get("managerId").getAsLong());
    }

    @Test
    public void managerFindsACompanyTruckAndDeletesIt() {
        main("manager");
        TruckListActivity list = byManifest(TruckListActivity.class);
        await(() -> texts(screen(list)).contains("粤B11111"));
        assertTrue(texts(screen(list)).contains("粤B12345\n已认证\n蓝牌\n手机定位"));
        // The search narrows the list to plates containing B111, so the test waits until 粤B12345
        // is gone before it deletes.
        tapText(screen(list), "搜索");
        search(list, "B111");
        await(() -> !texts(screen(list)).contains("粤B12345"));
        tapInRow(list.findViewById(R.id.recyclerView), "粤B11111", R.id.tv_del);
        assertTrue(texts(dialog()).contains("确认删除粤B11111?"));
        tapText(dialog(), "是");
        await(() -> !texts(screen(list)).contains("粤B11111"));
        assertEquals("删除成功", toast());
        // 粤B11111 is truck 3, and deleting it removes that truck from the store.
        assertNull(store().trucks.get(3L));
    }

    @Test
    public void managerLetsAnApplicantJoin() {
        StaffListActivity list = staffList("王新\n待审核");
        tapInRow(list.findViewById(R.id.recyclerView), "王新", R.id.tv_staff_agree);
        await(() -> texts(screen(list)).contains("王新\n已加入"));
        // Agreeing sets user 103's joinStatus to 1, which the list shows as joined.
        assertEquals("同意newbie加入", toast());
        assertEquals(1, store().users.get(103L).get("joinStatus").getAsInt());
    }

    @Test
    public void managerAddsARegisteredUserByPhone() {
        JsonObject newbie = store().users.get(103L);
        // Clearing deptId and joinStatus takes user 103 out of every company, so the list starts
        // without him and adding him by his phone number puts him into company 2.
        newbie.add("deptId", JsonNull.INSTANCE);
        newbie.add("joinStatus", JsonNull.INSTANCE);
        StaffListActivity list = staffList("李经理");
        assertFalse(texts(screen(list)).contains("王新"));
        tapText(screen(list), "添加");
        tapText(dialog(), "添加已注册员工");
        type(find(dialog(), EditText.class), "13800000003");
        tapText(dialog(), "添加");
        await(() -> texts(screen(list)).contains("王新\n已加入"));
        assertEquals("添加成功", toast());
        assertEquals(2L, newbie.get("deptId").getAsLong());
    }

    @Test
    public void managerAddsANewStaffMember() {
        StaffListActivity list = staffList("李经理");
        tapText(screen(list), "添加");
        tapText(dialog(), "添加新员工");
        Activity edit = next(list);
        assertEquals(StaffEditActivity.class, edit.getClass());
        // The add-truck entry is absent before the first save and appears once the new member is
        // saved.
        assertNull(shownText(screen(edit), "添加车辆"));
        type(edit.findViewById(R.id.edit_username), "zhao");
        type(edit.findViewById(R.id.edit_phone), "13800000009");
        type(edit.findViewById(R.id.edit_pwd), "123456");
        click(edit, R.id.btn_submit);
        await(() -> shownText(screen(edit), "添加车辆") != null);
        assertEquals("保存成功", toast());
        JsonObject added = null;
        // The new user has no known id, so the test finds it by its phone number among all users.
        for (JsonObject u : store().users.values()) {
            if ("13800000009".equals(u.get("phone").getAsString())) {
                added = u;
            }
        }
        assertNotNull(added);
        assertEquals("zhao", added.get("username").getAsString());
        assertEquals(2L, added.get("deptId").getAsLong());
        assertEquals(0, added.get("isManager").getAsInt());
    }

    @Test
    public void managerBindsATruckToADriver() {
        Activity edit = editStaff("张师傅");
        await(() -> texts(screen(edit)).contains("粤B11111"));
        // The driver starts with truck 3 bound and truck 2 unbound.
        assertFalse(texts(screen(edit)).contains("粤B67890"));
        tapText(screen(edit), "添加车辆");
        TruckSearchActivity search = (TruckSearchActivity) next(edit);
        // The search bar opens from the title bar's icon, and search then types into it.
        tapIconAction(search.findViewById(R.id.titleBar));
        search(search, "67890");
        await(() -> texts(screen(search)).contains("粤B67890"));
        tapText(search.findViewById(R.id.contentLayout), "粤B67890");
        assertTrue(texts(dialog()).contains("确认绑定粤B67890?"));
        tapText(dialog(), "确定");
        await(search::isFinishing);
        assertEquals("绑定成功", toast());
        boolean bound = false;
        // Any truckDrivers entry pairing driver 101 with truck 2 counts as the new binding.
        for (JsonObject rel : store().truckDrivers) {
            bound |= rel.get("driverId").getAsLong() == 101 && rel.get("truckId").getAsLong() == 2;
        }
        assertTrue(bound);
        // The edit screen is expected to show the new truck after the search screen closes.
        await(() -> texts(screen(edit)).contains("粤B67890"));
    }

    @Test
    public void managerTakesATruckAwayFromADriver() {
        Activity edit = editStaff("张师傅");
        await(() -> texts(screen(edit)).contains("粤B11111"));
        // tapInRow needs the ViewGroup whose children are the rows, so the RecyclerView inside the
        // content layout is passed rather than the layout itself.
        tapInRow(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) edit.findViewById(R.id.contentLayout)).getRecyclerView(),
                "粤B11111", R.id.tv_staff_truck_delete);
        assertTrue(texts(dialog()).contains("确认删除粤B11111?"));
        tapText(dialog(), "是");
        await(() -> !texts(screen(edit)).contains("粤B11111"));
        assertEquals("删除成功", toast());
        for (JsonObject rel : store().truckDrivers) {
            assertFalse(rel.get("driverId").getAsLong() == 101 && rel.get("truckId").getAsLong() == 3);
        }
    }

    @Test
    public void newcomerJoinsACompanyFoundByName() {
        signIn("newbie");
        DeptSearchActivity search = byManifest(DeptSearchActivity.class);
        tapIconAction(search.findViewById(R.id.titleBar));
        search(search, "安达");
        await(() -> texts(screen(search)).contains("安达汽车服务有限公司"));
        tapText(search.findViewById(R.id.contentLayout), "安达汽车服务有限公司");
        assertTrue(texts(dialog()).contains("确认加入安达汽车服务有限公司?"));
        tapText(dialog(), "确定");
        await(search::isFinishing);
        assertEquals("加入成功", toast());
        JsonObject newbie = store().users.get(103L);
        // Joining by name files user 103 under company 3 with joinStatus 0, pending the company's
        // approval.
        assertEquals(3L, newbie.get("deptId").getAsLong());
        assertEquals(0, newbie.get("joinStatus").getAsInt());
    }

    @Test
    public void newcomerJoinsACompanyByScanningItsQr() {
        signIn("newbie");
        DeptCaptureActivity capture = byManifest(DeptCaptureActivity.class);
        assertTrue(texts(screen(capture)).contains("请扫描要加入企业的二维码"));
        // A QR holding the text "3" is handed to the capture screen's analysis directly in place
        // of a camera frame, and company 3 is expected to be the one joined.
        capture.analyzeBitmap(XQRCode.createQRCodeWithLogo("3", 240, 240, null));
        await(capture::isFinishing);
        assertEquals("加入成功,等待企业审核", toast());
        assertEquals(3L, store().users.get(103L).get("deptId").getAsLong());
    }

    @Test
    public void managerShowsHisCompanysQr() throws Exception {
        main("manager");
        DeptQrActivity qr = byManifest(DeptQrActivity.class);
        // The shown QR image is read back pixel by pixel and decoded with ZXing; it is expected to
        // hold "2", the id of the manager's company.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_dept_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("2", text);
    }

    @Test
    public void managerSetsHisCompanysAlipayAccount() {
        Activity zfb = menu(main("manager"), "支付宝信息");
        type(zfb.findViewById(R.id.edit_zfb_account), "shunjie@example.com");
        type(zfb.findViewById(R.id.edit_zfb_realname), "顺捷道路救援有限公司");
        click(zfb, R.id.btn_submit);
        await(() -> "保存成功".equals(toast()));
        // Company 2 is the manager's company, and it is expected to hold the saved account and
        // real name.
        JsonObject dept = store().depts.get(2L);
        assertEquals("shunjie@example.com", dept.get("zfbAccount").getAsString());
        assertEquals("顺捷道路救援有限公司", dept.get("zfbRealName").getAsString());
    }
}
