package com.pelvelio.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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
import com.pelvelio.driver.ui.activity.ReceiveCarActivity;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment;
import com.pelvelio.driver.ui.fragment.EvaluateOrderFragment;
import com.pelvelio.driver.ui.fragment.ReceiveCarFragment;
import com.pelvelio.driver.ui.fragment.WorkDamageFragment;
import com.pelvelio.driver.ui.fragment.WorkNoDamageFragment;
import com.pelvelio.driver.ui.fragment.WorkOrderFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29-J40: signatures, the vehicle check, empty drive, the work order, receiving the car, QR pages, push history. */
public class WorkOrderJobsTest extends OrderWorkSteps {

    private static JsonObject work(long orderId) {
        return order(orderId).getAsJsonObject("work");
    }

    /** The key was uploaded and the backend holds its bytes. */
    private static void assertUploaded(String key) {
        assertTrue(key, key != null && BackendServer.store().files.containsKey(key));
    }

    /** The text the QR code in the image view encodes. */
    private static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static OrderFinishActivity custConfirm(String orderId) {
        return start(OrderFinishActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("orderAction", OrderFinishActivity.CUST_CONFIRM));
    }

    @Test
    public void customerConfirmsAndSigns() {
        openApp();
        OrderFinishActivity finish = custConfirm("1006");
        click(finish, R.id.btn_confirm);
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
        assertEquals(102, asked.requestCode);
        SignActivity pad = start(SignActivity.class, asked.intent);
        sign(pad.getWindow().getDecorView(), R.id.lpv_sign);
        tap(pad.getWindow().getDecorView(), "完成");
        assertTrue(pad.isFinishing());
        Intent result = shadowOf(pad).getResultIntent();
        assertEquals(3, result.getIntExtra("flag", 0));
        assertTrue(new java.io.File(result.getStringExtra("signPath")).length() > 0);
        shadowOf(finish).receiveResult(asked.intent, shadowOf(pad).getResultCode(), result);
        click(finish, R.id.btn_confirm);
        await(() -> work(1007).has("custSignPic"));
        assertUploaded(work(1007).get("custSignPic").getAsString());
        // an order at work goes on to the vehicle check
        await(() -> shadowOf(finish).peekNextStartedActivity() != null);
        assertEquals(WorkOrderActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vehicleCheckWithoutDamage() {
        openApp();
        WorkOrderActivity check = start(WorkOrderActivity.class, new Intent().putExtra("orderId", "1007"));
        View page = fragment(check, WorkNoDamageFragment.class).getView();
        type(page, R.id.edit_work_distance, "8");
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        await(check::isFinishing);
        assertEquals(0, work(1007).get("isDamage").getAsInt());
        assertUploaded(work(1007).get("driverSignPic").getAsString());
        assertEquals("8.00", order(1007).get("reachDistance").getAsString());
    }

    @Test
    public void vehicleCheckNeedsSignatureAndMileageUpTo3000() {
        openApp();
        WorkOrderActivity check = start(WorkOrderActivity.class, new Intent().putExtra("orderId", "1006"));
        View page = fragment(check, WorkNoDamageFragment.class).getView();
        // the price is asked for as the mileage is typed
        type(page, R.id.edit_work_distance, "8");
        await(() -> find(page, "0.00元") != null);
        click(page, R.id.btn_next);
        assertEquals("请签名后提交", toast());
        sign(page, R.id.lpv_sign);
        type(page, R.id.edit_work_distance, "3001");
        click(page, R.id.btn_next);
        assertEquals("现场里程不能超过3000", toast());
        assertFalse(order(1006).has("work"));
    }

    @Test
    public void vehicleCheckWithDamage() throws Exception {
        openApp();
        WorkOrderActivity check = start(WorkOrderActivity.class, new Intent().putExtra("orderId", "1007"));
        View page = fragment(check, WorkDamageFragment.class).getView();
        type(page, R.id.edit_work_distance, "8");
        sign(page, R.id.lpv_sign);
        click(page, R.id.btn_next);
        assertEquals("请选择损伤部位和项目", toast());
        click(page, R.id.tv_fl);
        press("前保险杠");
        press("刮擦");
        press("确定");
        assertEquals("前保险杠:刮擦", ((TextView) page.findViewById(R.id.tv_fl)).getText().toString());
        click(page, R.id.btn_next);
        assertEquals("请上传损伤图片", toast());
        pick(check, page.findViewById(R.id.rv_image), photo("damage.jpg"));
        click(page, R.id.btn_next);
        await(check::isFinishing);
        assertEquals(1, work(1007).get("isDamage").getAsInt());
        JsonObject damage = work(1007).getAsJsonArray("damages").get(0).getAsJsonObject();
        assertEquals("前保险杠", damage.get("partName").getAsString());
        assertEquals("刮擦", damage.get("damageName").getAsString());
        assertUploaded(work(1007).getAsJsonArray("files").get(0).getAsJsonObject().get("qiniuUrl").getAsString());
    }
}
