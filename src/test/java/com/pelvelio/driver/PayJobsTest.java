/*
 * Tests collecting the owner's payment for order 1010 through the detail's pay button, the code
 * display screen, the scanner screen and the pay step of the finish flow. Each test signs in the
 * driver with a camera feature and CAMERA permission granted, then drives one screen. customerPays
 * writes the paid fields into the backend store, and later advances the main looper so each
 * screen's delayed payment checks see them. Codes are made with XQRCode, and the shown code is
 * read back with ZXing to check what it encodes.
 */
package com.pelvelio.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.pelvelio.driver.ui.activity.OrderFinishActivity;
import com.pelvelio.driver.ui.activity.PayCaptureActivity;
import com.pelvelio.driver.ui.activity.PayQrcodeActivity;
import com.pelvelio.driver.ui.activity.PayResultActivity;
import com.pelvelio.driver.ui.fragment.PayOrderFragment;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collecting the owner's payment by showing a code or scanning the customer's, and its result. */
public class PayJobsTest extends AppTest {

    /** Order 1010 of the driver is finished with 180.00 owed by the car owner. */
    private static final String ORDER = "1010";
    /** A customer's pay code as the customer's phone shows it. */
    private static final String PAY_CODE = "134567890123456789";

    @Before
    public void phoneWithCamera() {
        // Scanner screens need the camera feature and permission, and the driver must be signed in
        // before any screen starts.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        signIn("driver");
    }

    private static JsonObject order() {
        // Parses ORDER, so every helper and assertion uses order 1010.
        return BackendServer.store().order(Long.parseLong(ORDER));
    }

    /** What the payment service would record once the customer has paid (it is not rebuilt here). */
    private static void customerPays() {
        // Copies ownerPayPrice into ownerPayedPrice and sets paid to 1; collectionResultFromDetail
        // then expects 180.00 as the paid amount.
        order().addProperty("ownerPayedPrice", order().get("ownerPayPrice").getAsString());
        order().addProperty("paid", 1);
    }

    /** Runs the clock on by one 2 s check interval, so the delayed payment checks run. */
    private static void later() {
        // 2100 ms passes the 2 s interval with 100 ms to spare, so a check posted exactly 2 s
        // ahead runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
    }

    /** Runs check intervals until the condition holds (ten at most). */
    private static void laterUntil(Callable<Boolean> condition) throws Exception {
        // The condition is tested before each step, so at most ten intervals (21 s of looper time)
        // run; the final assert fails if it still does not hold.
        for (int i = 0; i < 10 && !condition.call(); i++) {
            later();
        }
        assertTrue(condition.call());
    }

    private static Bitmap code(String text) {
        // A 300×300 code with no logo.
        return XQRCode.createQRCodeWithLogo(text, 300, 300, null);
    }

    /** The text of the QR code in the picture, read module by module (the logo in its middle is corrected away). */
    private static String read(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies ARGB pixels row by row, with the stride equal to the width, as RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // PURE_BARCODE tells ZXing the picture holds only the code. Any decode failure turns
            // into an AssertionError.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static OrderDetailActivity detail() {
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", ORDER));
        // Returns once btn_action2 is visible, which happens only after the loaded order has set
        // it up.
        await(() -> detail.findViewById(R.id.btn_action2).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The detail's 收款 button, then the given choice of the dialog. */
    private static Activity payFromDetail(String choice) {
        OrderDetailActivity detail = detail();
        click(detail, R.id.btn_action2);
        View dialog = dialog();
        ListView list = find(dialog, ListView.class, null);
        // Clicks every item whose text equals choice; if none matches, nothing is selected before
        // "选择" is pressed.
        for (int i = 0; i < list.getCount(); i++) {
            if (choice.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Confirming the choice starts the screen that next(detail) then returns.
        find(dialog, Button.class, "选择").performClick();
        settle();
        return next(detail);
    }

    private static <V extends View> V find(View root, Class<V> type, String text) {
        // Matches shown views of the type; a null text accepts any view, otherwise the TextView's
        // text must equal it exactly.
        return type.cast(find(root, v -> type.isInstance(v) && v.isShown()
                && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))));
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), TextView.class, text);
    }

    @Test
    public void showCodeUntilPaid() throws Exception {
        PayQrcodeActivity qr = (PayQrcodeActivity) payFromDetail("出示收款码");
        ImageView image = qr.findViewById(R.id.iv_pay_qrcode);
        await(() -> image.getDrawable() != null);
        String shown = read(((BitmapDrawable) image.getDrawable()).getBitmap());
        // The shown code must carry orderId=1010 and tenantId=1.
        assertTrue(shown, shown.contains("orderId=1010") && shown.contains("tenantId=1"));
        // Two intervals without payment must leave the screen open; after customerPays it closes
        // with a success toast.
        later();
        later();
        assertFalse(qr.isFinishing());
        customerPays();
        laterUntil(qr::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void scanCustomerCodeUntilPaid() throws Exception {
        PayCaptureActivity capture = (PayCaptureActivity) payFromDetail("扫描付款码");
        // analyzeBitmap feeds the made code as if the camera saw it; the code then reaches the
        // server as payAuthCode.
        capture.analyzeBitmap(code(PAY_CODE));
        await(() -> order().has("payAuthCode"));
        assertEquals(PAY_CODE, order().get("payAuthCode").getAsString());
        later();
        later();
        assertFalse(capture.isFinishing());
        customerPays();
        laterUntil(capture::isFinishing);
        Activity result = next(capture);
        assertEquals(PayResultActivity.class, result.getClass());
        assertNotNull(text(result, "支付成功"));
    }

    @Test
    public void scanInFinishFlowUnpaidThenPaid() {
        OrderFinishActivity finish = start(OrderFinishActivity.class, new Intent()
                .putExtra("orderId", ORDER).putExtra("orderAction", OrderFinishActivity.PAY));
        // orderAction PAY opens the finish flow on its fragment tagged "payOrder", whose scanner
        // sits in fl_my_container.
        PayOrderFragment pay = (PayOrderFragment) finish.getSupportFragmentManager().findFragmentByTag("payOrder");
        CaptureFragment scanner = (CaptureFragment) pay.getChildFragmentManager().findFragmentById(R.id.fl_my_container);
        scanner.analyzeBitmap(code(PAY_CODE));
        // The first scan reports 180.00 still owed; a second scan after payment finishes the flow.
        await(() -> "订单未支付,待付金额180.00元".equals(toast()));
        assertFalse(finish.isFinishing());
        customerPays();
        scanner.analyzeBitmap(code(PAY_CODE));
        await(finish::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void finishFlowAnsweredInTheBackgroundShowsOnReturn() {
        ActivityController<OrderFinishActivity> finish = startThenBackground(OrderFinishActivity.class,
                new Intent().putExtra("orderId", ORDER).putExtra("orderAction", OrderFinishActivity.PAY));
        // The pay fragment is added while the activity is in the background; start and resume must
        // then bring it to resumed.
        await(() -> finish.get().getSupportFragmentManager().findFragmentByTag("payOrder") != null);
        finish.start().resume();
        assertTrue(finish.get().getSupportFragmentManager().findFragmentByTag("payOrder").isResumed());
        finish.pause().stop().destroy();
    }

    @Test
    public void collectionResultFromDetail() {
        OrderDetailActivity detail = detail();
        // "收款结果" asks for the payment state each time; after payment, the paid amount appears as
        // tv_payed_price's right text.
        text(detail, "收款结果").performClick();
        await(() -> "订单未支付,待付金额180.00元".equals(toast()));
        customerPays();
        text(detail, "收款结果").performClick();
        await(() -> "支付成功".equals(toast()));
        SuperTextView payed = detail.findViewById(R.id.tv_payed_price);
        await(() -> "180.00".equals(payed.getRightString()));
    }

    @Test
    public void nothingLeftToPay() {
        // Paying before opening the detail makes the pay button refuse with a toast and start
        // nothing.
        customerPays();
        OrderDetailActivity detail = detail();
        click(detail, R.id.btn_action2);
        assertEquals("支付金额为空或已支付", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void scannedCodeThatDoesNotParse() {
        PayCaptureActivity capture = start(PayCaptureActivity.class, new Intent().putExtra("orderId", ORDER));
        // A blank 300×300 bitmap holds no code, so parsing fails and no payAuthCode is stored.
        capture.analyzeBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        settle();
        assertEquals("解析失败", toast());
        assertFalse(order().has("payAuthCode"));
    }

    @Test
    public void scanGivesUpWhileUnpaidAndOffersRetry() throws Exception {
        PayCaptureActivity capture = start(PayCaptureActivity.class, new Intent().putExtra("orderId", ORDER));
        capture.analyzeBitmap(code(PAY_CODE));
        await(() -> order().has("payAuthCode"));
        // The customer never pays, so the scanner gives up within ten intervals and opens
        // PayResultActivity showing failure. "重试" starts PayCaptureActivity again with the same
        // orderId.
        laterUntil(capture::isFinishing);
        Activity result = next(capture);
        assertEquals(PayResultActivity.class, result.getClass());
        assertNotNull(text(result, "支付失败"));
        text(result, "重试").performClick();
        Intent retry = shadowOf(result).getNextStartedActivity();
        assertEquals(PayCaptureActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(ORDER, retry.getStringExtra("orderId"));
    }
}
