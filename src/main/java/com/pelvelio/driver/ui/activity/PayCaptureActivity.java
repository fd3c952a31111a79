package com.pelvelio.driver.ui.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.pelvelio.common.mvp.CaptureActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.pay.PPayAct;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * 扫码收款: scans the customer's pay code and charges the order with it. Extra: "orderId".
 * A payment still in progress (the customer confirming on the phone) is checked every 2 s, up to
 * MAX_CHECK_TIMES times; the outcome opens PayResultActivity.
 */
public class PayCaptureActivity extends CaptureActivity<PPayAct> implements View.OnClickListener {

    private static final int MAX_CHECK_TIMES = 5;
    private static final long CHECK_INTERVAL = 2000;

    private ImageView ivFlashLight;
    private boolean isFlashOpen;

    private String orderId;
    /**
     * Payment checks made since the last scan.
     */
    private int requestTimes = 0;

    private final Handler handler = new Handler();
    private final Runnable checkPayRunnable = new Runnable() {
        @Override
        public void run() {
            getP().checkPay(orderId);
        }
    };

    @Override
    public PPayAct newP() {
        return new PPayAct();
    }

    @Override
    protected int getCaptureLayoutId() {
        return R.layout.activity_pay_scan;
    }

    @Override
    protected void beforeCapture() {
        orderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.tv_pay_scan_back).setOnClickListener(this);
        ivFlashLight = findViewById(R.id.iv_pay_scan_flash);
    }

    @Override
    protected void onCameraInitSuccess() {
        ivFlashLight.setVisibility(View.VISIBLE);
        isFlashOpen = XQRCode.isFlashLightOpen();
        refreshFlashIcon();
        ivFlashLight.setOnClickListener(this);
    }

    @Override
    protected void onCameraInitFailed() {
        ivFlashLight.setVisibility(View.GONE);
        XToast.warning(this, "相机不可用,无法扫码收款").show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_scan_back) {
            finish();
        } else if (v.getId() == R.id.iv_pay_scan_flash) {
            isFlashOpen = !isFlashOpen;
            try {
                XQRCode.switchFlashLight(isFlashOpen);
                refreshFlashIcon();
            } catch (RuntimeException e) {
                isFlashOpen = !isFlashOpen;
                XToast.warning(this, "设备不支持闪光灯!").show();
            }
        }
    }

    private void refreshFlashIcon() {
        ivFlashLight.setImageResource(isFlashOpen ? R.drawable.ic_flash_light_on : R.drawable.ic_flash_light_off);
    }

    /**
     * The scanned text is the customer's pay code.
     */
    @Override
    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        handler.removeCallbacks(checkPayRunnable);
        requestTimes = 0;
        showLoading("正在收款");
        getP().payOrder(orderId, result);
    }

    @Override
    protected void handleAnalyzeFailed() {
        XToast.error(this, "解析失败").show();
    }

    /**
     * 支付成功
     */
    public void returnPaySuccess() {
        handler.removeCallbacks(checkPayRunnable);
        dismissLoading();
        showResult(1, null);
    }

    /**
     * The charge went through but is not settled yet (e.g. the customer must confirm on the
     * phone): start checking its state.
     */
    public void returnScanPayError() {
        requestTimes = 0;
        checkLater();
    }

    /**
     * The charge failed or is still unpaid: check again, and after MAX_CHECK_TIMES checks give up.
     */
    public void returnPayError() {
        if (requestTimes < MAX_CHECK_TIMES) {
            checkLater();
        } else {
            dismissLoading();
            showResult(0, null);
        }
    }

    /**
     * The scanned code cannot pay (e.g. not a customer's pay code): no point in checking.
     */
    public void returnPayErrorFinish(String msg) {
        handler.removeCallbacks(checkPayRunnable);
        dismissLoading();
        showResult(0, msg);
    }

    private void checkLater() {
        requestTimes++;
        handler.postDelayed(checkPayRunnable, CHECK_INTERVAL);
    }

    private void showResult(int payResult, String errorMsg) {
        Router router = Router.newIntent(this)
                .to(PayResultActivity.class)
                .putString("orderId", orderId)
                .putInt("payResult", payResult)
                .setDestroy(true);
        if (errorMsg != null) {
            router.putString("errorMsg", errorMsg);
        }
        router.launch();
    }

    @Override
    protected void onDestroy() {
        // No check may run against a closed screen.
        handler.removeCallbacks(checkPayRunnable);
        super.onDestroy();
    }
}
