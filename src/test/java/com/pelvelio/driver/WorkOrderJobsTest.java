/*
 * Tests the steps that finish an order: the customer's confirmation and signature, the vehicle
 * check with or without damage, an empty drive, the work order, receiving the car, the QR pages
 * and push history. Each test opens the app, starts the target activity with the extras the order
 * detail would pass, and fills fields through OrderWorkSteps helpers. It then reads the backend's
 * order JSON, mostly its "work" object. Upload checks require each stored key to have bytes in the
 * backend's files map. Validation tests click repeatedly and check the toasts in order, then check
 * that the order's status or work was not changed.
 */
package com.pelvelio.driver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.net.retrofit.Api;
import com.pelvelio.driver.ui.activity.CustomerQrActivity;
import com.pelvelio.driver.ui.activity.DriverPushActivity;
import com.pelvelio.driver.ui.activity.OrderEmptyActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.OrderUploadActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment;
import com.pelvelio.driver.ui.fragment.DriverPushFragment;
import com.pelvelio.driver.ui.fragment.EvaluateOrderFragment;
import com.pelvelio.driver.ui.fragment.ReceiveCarFragment;
import com.pelvelio.driver.ui.fragment.WorkDamageFragment;
import com.pelvelio.driver.ui.fragment.WorkNoDamageFragment;
import com.pelvelio.driver.ui.fragment.WorkOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signatures, the vehicle check, empty drive, the work order, receiving the car, QR pages, push history. */
public class WorkOrderJobsTest extends OrderWorkSteps {

    private static JsonObject work(long orderId) {
        // Gson returns null when the order has no "work" member yet, which is why some waits check
        // has("work") first.
        return order(orderId).getAsJsonObject("work");
    }

    /** The key was uploaded and the backend holds its bytes. */
    private static void assertUploaded(String key) {
        // The key itself is the failure message. A null key fails instead of being looked up.
        assertTrue(key, key != null && BackendServer.store().files.containsKey(key));
    }

    /** The text the QR code in the image view encodes. */
    private static String qrText(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable. Its ARGB pixels are read row by row with the width
        // as stride and decoded by ZXing. decode throws if no code is found.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static OrderFinishActivity custConfirm(String orderId) {
        // CUST_CONFIRM opens the customer's confirmation on the finish screen.
        return start(OrderFinishActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("orderAction", OrderFinishActivity.CUST_CONFIRM));
    }

    /** The vehicle check of the order. */
    private static WorkOrderActivity vehicleCheck(String orderId) {
        return start(WorkOrderActivity.class, new Intent().putExtra("orderId", orderId));
    }

    /** The work order of the order, to fill in. */
    private static OrderFinishActivity workOrder(String orderId) {
        return start(OrderFinishActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("orderAction", OrderFinishActivity.WORK));
    }

    /** The car-receiving page of the order. */
    private static ReceiveCarActivity receiveCar(String orderId) {
        return start(ReceiveCarActivity.class, new Intent().putExtra("orderId", orderId));
    }

    @Test
    public void customerConfirmsAndSigns() throws Exception {
        openApp();
        OrderFinishActivity finish = custConfirm("1006");
        ImageView code = finish.findViewById(R.id.iv_qrcode);
        // The view starts with the logo. The wait ends when the drawable's constant state is no
        // longer the logo's, that is, once the generated code has replaced it.
        Drawable.ConstantState logo = finish.getResources().getDrawable(R.mipmap.xdroid_logo_128).getConstantState();
        await(() -> code.getDrawable() != null && code.getDrawable().getConstantState() != logo);
        // The code encodes a page path whose scene is "cust_<customerId>_<orderId>".
        assertEquals("pages/user/bindphone?scene=cust_" + order(1006).get("customerId").getAsString() + "_1006", qrText(code));
        click(finish, R.id.btn_confirm);
        // Confirming without a signature is refused.
        assertEquals("请签名后提交", toast());
        sign(finish.getWindow().getDecorView(), R.id.lpv_sign);
        click(finish, R.id.btn_confirm);
        await(finish::isFinishing);
        assertEquals(1, work(1006).get("isCustConfirm").getAsInt());
        assertUploaded(work(1006).get("custSignPic").getAsString());
    }

    @Test
    public void signsOnTheFullScreen() {
        openApp();
        OrderFinishActivity finish = custConfirm("1007");
        click(finish, R.id.btn_full_screen);
        ShadowActivity.IntentForResult asked = shadowOf(finish).getNextStartedActivityForResult();
        // The full-screen pad is started for a result with request code 102.
        assertEquals(102, asked.requestCode);
        SignActivity pad = start(SignActivity.class, asked.intent);
        sign(pad.getWindow().getDecorView(), R.id.lpv_sign);
        tap(pad.getWindow().getDecorView(), "完成");
        assertTrue(pad.isFinishing());
        Intent result = shadowOf(pad).getResultIntent();
        // The pad returns flag 3 and the path of a non-empty signature image.
        assertEquals(3, result.getIntExtra("flag", 0));
        assertTrue(new java.io.File(result.getStringExtra("signPath")).length() > 0);
        // Hands the pad's result back to the finish screen as its activity result.
        shadowOf(finish).receiveResult(asked.intent, shadowOf(pad).getResultCode(), result);
        click(finish, R.id.btn_confirm);
        // Waits for both conditions, since the work object may not exist yet.
        await(() -> order(1007).has("work") && work(1007).has("custSignPic"));
        assertUploaded(work(1007).get("custSignPic").getAsString());
        // an order at work goes on to the vehicle check
        await(() -> shadowOf(finish).peekNextStartedActivity() != null);
        assertEquals(WorkOrderActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs a vehicle check of order 1007 without damage at 8 km and waits for it to close. */
    private static void checkOrder1007WithoutDamage() {
        openApp();
        WorkOrderActivity check = vehicleCheck("1007");
        View page = fragment(check, WorkNoDamageFragment.class).getView();
        // Mileage 8 is stored on the order as "8.00".
        type(page, R.id.edit_work_distance, "8");
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        await(check::isFinishing);
    }

    @Test
    public void vehicleCheckWithoutDamage() {
        checkOrder1007WithoutDamage();
        assertEquals(0, work(1007).get("isDamage").getAsInt());
        assertUploaded(work(1007).get("driverSignPic").getAsString());
        assertEquals("8.00", order(1007).get("reachDistance").getAsString());
    }

    @Test
    public void vehicleCheckOfATowThatTheOwnerPaysClosesWithoutAPayMethod() {
        // A trail distance of 100 gives the owner a price to pay, yet the check still closes
        // without asking for a payment method.
        order(1007).addProperty("trailDistance", 100);
        checkOrder1007WithoutDamage();
        assertTrue(order(1007).get("ownerPayPrice").getAsDouble() > 0);
    }

    @Test
    public void vehicleCheckNeedsSignatureAndMileageUpTo3000() {
        openApp();
        WorkOrderActivity check = vehicleCheck("1006");
        View page = fragment(check, WorkNoDamageFragment.class).getView();
        // the price is asked for as the mileage is typed
        type(page, R.id.edit_work_distance, "8");
        // Typing the mileage requests a price, and for 8 km on order 1006 it shows "0.00元".
        await(() -> withText(page, "0.00元") != null);
        click(page, R.id.btn_next);
        assertEquals("请签名后提交", toast());
        sign(page, R.id.lpv_sign);
        // Checks run in order: signature, then an empty mileage, then a mileage over 3000. 3001 is
        // refused.
        type(page, R.id.edit_work_distance, "");
        click(page, R.id.btn_next);
        assertEquals("请输入现场里程", toast());
        type(page, R.id.edit_work_distance, "3001");
        click(page, R.id.btn_next);
        assertEquals("现场里程不能超过3000", toast());
        // None of the refused attempts saved a work object.
        assertFalse(order(1006).has("work"));
    }

    @Test
    public void vehicleCheckWithDamage() throws Exception {
        openApp();
        WorkOrderActivity check = vehicleCheck("1007");
        View page = fragment(check, WorkDamageFragment.class).getView();
        type(page, R.id.edit_work_distance, "8");
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        assertEquals("请选择损伤部位和项目", toast());
        // The part opens a dialog of parts, then a dialog of damages, and "确定" writes
        // "part:damage" into the field.
        click(page, R.id.tv_fl);
        awaitDialog("前保险杠");
        press("前保险杠");
        awaitDialog("刮擦");
        press("刮擦");
        press("确定");
        assertEquals("前保险杠:刮擦", ((TextView) page.findViewById(R.id.tv_fl)).getText().toString());
        // the car's series, searched by name
        click(page, R.id.btn_car_train);
        View trains = dialog();
        // Typing a name searches the series, and choosing one writes its name onto the button.
        type(trains, R.id.edit_train_name, "宝马");
        await(() -> withText(trains, "宝马 5系") != null);
        press("宝马 5系");
        assertEquals("宝马 5系", ((TextView) page.findViewById(R.id.btn_car_train)).getText().toString());
        click(page, R.id.btn_next);
        // The damage photo is checked after part and series, so it is the last requirement.
        assertEquals("请上传损伤图片", toast());
        pick(check, page.findViewById(R.id.rv_image), photo("damage.jpg"));
        click(page, R.id.btn_next);
        await(check::isFinishing);
        assertEquals(1, work(1007).get("isDamage").getAsInt());
        // The chosen series is saved on the order as trainId 4.
        assertEquals(4, order(1007).get("trainId").getAsInt());
        JsonObject damage = work(1007).getAsJsonArray("damages").get(0).getAsJsonObject();
        assertEquals("前保险杠", damage.get("partName").getAsString());
        assertEquals("刮擦", damage.get("damageName").getAsString());
        assertUploaded(work(1007).getAsJsonArray("files").get(0).getAsJsonObject().get("qiniuUrl").getAsString());
    }

    /** The empty-drive screen as the detail's 空驶 action opens it. */
    private static OrderEmptyActivity emptyDrive(String orderId) {
        // Loads the order through the app's own API client and waits with blockingFirst, because
        // the screen expects the order object and the customer id (as a String) as extras.
        OrderDetailVO order = Api.getHajyService().orderInfo(orderId).blockingFirst().getData();
        return start(OrderEmptyActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("customerId", order.getOrderCustomerInfoVO().getCustomerId() + "").putExtra("order", order));
    }

    @Test
    public void reportsAnEmptyDrive() throws Exception {
        openApp();
        OrderEmptyActivity empty = emptyDrive("1005");
        View root = empty.getWindow().getDecorView();
        type(root, R.id.edit_distance, "6");
        type(root, R.id.edit_reason_remark, "车主已离开");
        pick(empty, empty.findViewById(R.id.rv_image), photo("sign-post.jpg"));
        sign(root, R.id.lpv_sign);
        click(empty, R.id.btn_submit);
        await(empty::isFinishing);
        assertEquals("空驶保存成功", toast());
        // An empty drive moves the order to status 62 and records reason "1".
        assertEquals(62, order(1005).get("orderStatus").getAsInt());
        assertEquals("1", order(1005).get("emptyReason").getAsString());
        assertUploaded(order(1005).get("emptyImage").getAsString());
        assertUploaded(work(1005).get("driverSignPic").getAsString());
    }

    @Test
    public void emptyDriveNeedsSignatureAndPhoto() {
        openApp();
        OrderEmptyActivity empty = emptyDrive("1005");
        click(empty, R.id.btn_submit);
        assertEquals("请签名后提交", toast());
        sign(empty.getWindow().getDecorView(), R.id.lpv_sign);
        click(empty, R.id.btn_submit);
        // After the signature, a photo is still required.
        assertEquals("请上传路标和拖车,或者客户车辆和拖车照片", toast());
        // The order stays at status 50.
        assertEquals(50, order(1005).get("orderStatus").getAsInt());
    }

    @Test
    public void fillsTheWorkOrder() throws Exception {
        openApp();
        OrderFinishActivity finish = workOrder("1007");
        View page = fragment(finish, WorkOrderFragment.class).getView();
        type(page, R.id.edit_work_no, "GD1007");
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "15");
        click(page, R.id.btn_finish);
        // Finishing the work order moves the order to status 60. Trail distance is stored with two
        // decimals.
        await(() -> order(1007).get("orderStatus").getAsInt() == 60);
        assertEquals("GD1007", order(1007).get("workOrderNo").getAsString());
        assertEquals("15.00", order(1007).get("trailDistance").getAsString());
        // nothing to collect: the evaluation code follows
        EvaluateOrderFragment evaluate = fragment(finish, EvaluateOrderFragment.class);
        // With nothing to collect, the evaluation fragment follows and shows its code.
        await(() -> ((ImageView) evaluate.getView().findViewById(R.id.iv_ev_qrcode)).getDrawable() != null);
    }

    @Test
    public void workOrderWithAnAmountToCollectAsksHow() {
        openApp();
        OrderFinishActivity finish = workOrder("1007");
        View page = fragment(finish, WorkOrderFragment.class).getView();
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "30");
        // A trail distance of 30, against 15 in fillsTheWorkOrder, leaves 100.00 to collect.
        await(() -> withText(page, "100.00元") != null);
        click(page, R.id.btn_finish);
        // Choosing "出示收款码" and then "选择" saves the order and opens the payment code screen.
        awaitDialog("出示收款码");
        press("出示收款码");
        press("选择");
        await(() -> order(1007).get("orderStatus").getAsInt() == 60);
        assertEquals("100.00", order(1007).get("ownerPayPrice").getAsString());
        await(() -> shadowOf(finish).peekNextStartedActivity() != null);
        assertEquals(PayQrcodeActivity.class.getName(),
                shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wadingJumpStartGoesToEmptyDrive() {
        openApp();
        WorkOrderActivity check = vehicleCheck("1006");
        View page = fragment(check, WorkNoDamageFragment.class).getView();
        // Switching on wade and confirming sends the check to the empty-drive screen.
        click(page, R.id.switch_wade);
        press("确定");
        assertEquals(OrderEmptyActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workOrderNeedsPlateOrVin() {
        // With carNo removed, order 1007 has neither plate nor VIN, so the work order is refused.
        order(1007).remove("carNo");
        openApp();
        OrderFinishActivity finish = workOrder("1007");
        View page = fragment(finish, WorkOrderFragment.class).getView();
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "15");
        click(page, R.id.btn_finish);
        assertEquals("车牌号车架号必填其一", toast());
        // The order stays at status 52.
        assertEquals(52, order(1007).get("orderStatus").getAsInt());
    }

    @Test
    public void confirmsTheCarIsReceived() {
        openApp();
        ReceiveCarActivity receive = receiveCar("1008");
        View page = fragment(receive, ReceiveCarFragment.class).getView();
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "15");
        type(page, R.id.edit_wheels, "0");
        click(page, R.id.btn_finish);
        await(() -> order(1008).get("orderStatus").getAsInt() == 60);
        // Receiving marks isReceive 1 and stores the trail distance as "15.00".
        assertEquals(1, work(1008).get("isReceive").getAsInt());
        assertEquals("15.00", order(1008).get("trailDistance").getAsString());
        // someone took the car: the receiver confirms next
        await(() -> shown(receive, ConfrimEvaluateFragment.class) != null);
    }

    @Test
    public void receiveCarChecksMileagePlateAndWheels() {
        // Both plate and VIN are removed, so the first finish is refused on them.
        order(1008).remove("carNo");
        order(1008).remove("vinNo");
        openApp();
        ReceiveCarActivity receive = receiveCar("1008");
        View page = fragment(receive, ReceiveCarFragment.class).getView();
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "15");
        type(page, R.id.edit_wheels, "0");
        click(page, R.id.btn_finish);
        // showedToast matches any toast shown, because one click can show more than one toast. The
        // price lookup adds its own, awaited below.
        assertTrue(ShadowToast.showedToast("车牌号车架号两者必填一个"));
        type(page, R.id.edit_vin, "LSVNV2182E2001008");
        type(page, R.id.edit_work_distance, "3001");
        click(page, R.id.btn_finish);
        assertTrue(ShadowToast.showedToast("现场里程不能超过3000"));
        // the price is not asked for over 3000 either
        await(() -> ShadowToast.showedToast("里程不能超过3000"));
        type(page, R.id.edit_work_distance, "6");
        // Trail distance over 3000 is refused, and so are more than 4 wheels, which are checked
        // last.
        type(page, R.id.edit_trail_distance, "3001");
        click(page, R.id.btn_finish);
        assertTrue(ShadowToast.showedToast("拖车里程不能超过3000"));
        type(page, R.id.edit_trail_distance, "15");
        type(page, R.id.edit_wheels, "5");
        click(page, R.id.btn_finish);
        assertTrue(ShadowToast.showedToast("辅助轮不能大于4!"));
        // The order stays at status 53 after all the refusals.
        assertEquals(53, order(1008).get("orderStatus").getAsInt());
    }

    @Test
    public void pingAnOrderAsksForItsFinishStatus() {
        // isPaic 1 shows a notice dialog on open and stores paicFinishStatus 1 on finishing.
        order(1008).addProperty("isPaic", 1);
        openApp();
        ReceiveCarActivity receive = receiveCar("1008");
        awaitDialog("平安案件完工须知");
        press("确定");
        View page = fragment(receive, ReceiveCarFragment.class).getView();
        type(page, R.id.edit_work_distance, "6");
        type(page, R.id.edit_trail_distance, "15");
        type(page, R.id.edit_wheels, "0");
        click(page, R.id.btn_finish);
        await(() -> order(1008).get("orderStatus").getAsInt() == 60);
        assertEquals(1, order(1008).get("paicFinishStatus").getAsInt());
    }

    /** The receiver's page of a towed order, as the detail's 接车确认 action opens it. */
    private static View receiverPage(ReceiveCarActivity receive) {
        ConfrimEvaluateFragment confirm = fragment(receive, ConfrimEvaluateFragment.class);
        // Tapping "接车确认" loads the receiver's page. The wait ends once the order number RO1010 is
        // shown.
        tap(confirm.getView(), "接车确认");
        await(() -> withText(confirm.getView(), "RO1010") != null);
        return confirm.getView();
    }

    @Test
    public void receiverSignsForTheCar() {
        // the driver's check found the rear bumper broken
        order(1010).add("work", JsonParser.parseString("{\"isDamage\":1,\"isCustConfirm\":1,\"files\":[],"
                + "\"receiverFiles\":[],\"damages\":[{\"partName\":\"后保险杠\",\"damageName\":\"破损\"}]}").getAsJsonObject());
        openApp();
        ReceiveCarActivity receive = start(ReceiveCarActivity.class, new Intent().putExtra("orderId", "1010")
                .putExtra("orderAction", ReceiveCarActivity.RECEIVER_CONFIRM));
        View page = receiverPage(receive);
        await(() -> withText(page, "后保险杠") != null);
        // The page shows the damage state and the damage name.
        assertNotNull(withText(page, "有损"));
        assertNotNull(withText(page, "破损"));
        type(page, R.id.edit_repair_shop, "科技园维修厂");
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        await(receive::isFinishing);
        assertEquals(1, work(1010).get("isReceiverConfirm").getAsInt());
        assertEquals("科技园维修厂", work(1010).get("repairShop").getAsString());
        assertUploaded(work(1010).get("receiverSignPic").getAsString());
    }

    @Test
    public void receiverExplainsADifferenceWithPhotos() throws Exception {
        openApp();
        ReceiveCarActivity receive = start(ReceiveCarActivity.class, new Intent().putExtra("orderId", "1010")
                .putExtra("orderAction", ReceiveCarActivity.RECEIVER_CONFIRM));
        View page = receiverPage(receive);
        // Switching to "not the same" adds checks that run in order: remark, photo, repair shop,
        // signature.
        click(page, R.id.switch_same);
        click(page, R.id.btn_next);
        assertEquals("未填写不一致说明", toast());
        type(page, R.id.et_remark, "后保险杠新增划痕");
        click(page, R.id.btn_next);
        assertEquals("请上传不一致图片", toast());
        pick(receive, page.findViewById(R.id.rv_image_same), photo("scratch.jpg"));
        click(page, R.id.btn_next);
        assertEquals("请填写维修店", toast());
        type(page, R.id.edit_repair_shop, "科技园维修厂");
        click(page, R.id.btn_next);
        assertEquals("请签名后提交", toast());
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        await(receive::isFinishing);
        assertEquals(0, work(1010).get("isSame").getAsInt());
        assertEquals("后保险杠新增划痕", work(1010).get("receiverDamageDesc").getAsString());
        // receiverFiles holds the uploaded keys as plain strings.
        assertUploaded(work(1010).getAsJsonArray("receiverFiles").get(0).getAsString());
    }

    @Test
    public void showsTheEvaluationCode() throws Exception {
        openApp();
        OrderFinishActivity finish = start(OrderFinishActivity.class, new Intent().putExtra("orderId", "1010")
                .putExtra("orderAction", OrderFinishActivity.EVA));
        ImageView code = fragment(finish, EvaluateOrderFragment.class).getView().findViewById(R.id.iv_ev_qrcode);
        await(() -> code.getDrawable() != null);
        // The code encodes the backend base URL with tenantId 1, the order id and serviceId 1.
        assertEquals(BackendServer.baseUrl() + "evaluate?tenantId=1&orderId=1010&serviceId=1", qrText(code));
    }

    @Test
    public void customerSendsBackTheirLocation() throws Exception {
        // isCodeUrl starts at 1 and is reset to 0 by submit, which then opens the upload screen.
        order(1006).addProperty("isCodeUrl", 1);
        openApp();
        CustomerQrActivity qr = start(CustomerQrActivity.class, new Intent().putExtra("codeUrl", "https://loc.example/o/1006")
                .putExtra("orderId", "1006").putExtra("isUpload", true).putExtra("orderStatus", 51).putExtra("serviceType", 1));
        assertEquals("https://loc.example/o/1006", qrText(qr.findViewById(R.id.iv_qrcode)));
        click(qr, R.id.btn_submit);
        await(qr::isFinishing);
        assertEquals(0, order(1006).get("isCodeUrl").getAsInt());
        assertEquals(OrderUploadActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }

    /** The push-history page of the 已抢单 tab (push status 1), once it exists. */
    private static DriverPushFragment grabbed(DriverPushActivity pushes) {
        // Finds the tab's fragment by its PUSH_STATUS argument of 1. Returns null until the tab
        // has created it.
        for (Fragment f : pushes.getSupportFragmentManager().getFragments()) {
            if (f instanceof DriverPushFragment && f.getArguments().getInt("PUSH_STATUS") == 1) {
                return (DriverPushFragment) f;
            }
        }
        return null;
    }

    @Test
    public void listsPushHistoryByStatus() {
        openApp();
        DriverPushActivity pushes = start(DriverPushActivity.class);
        RecyclerView all = (RecyclerView) pushes.findViewById(R.id.recyclerView);
        // The first tab lists all three pushes, and the 已抢单 tab lists one, RO1004.
        await(() -> all.getAdapter().getItemCount() == 3);
        tap(pushes.getWindow().getDecorView(), "已抢单");
        // Waits for both the fragment and its view, since the view is created after the fragment
        // is added.
        await(() -> grabbed(pushes) != null && grabbed(pushes).getView() != null);
        DriverPushFragment grabbed = grabbed(pushes);
        RecyclerView list = grabbed.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        await(() -> withText(list, "RO1004") != null);
    }
}
