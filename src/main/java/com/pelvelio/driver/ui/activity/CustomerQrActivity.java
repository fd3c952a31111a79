package com.pelvelio.driver.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.pelvelio.common.event.BusProvider;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.event.OrderChangeEvent;
import com.pelvelio.driver.present.order.PCustomerQr;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

/**
 * 定位回传二维码: the customer scans it to send back their location. Once the customer has
 * scanned, submit tells the server, and the step the order was heading to opens.
 * Extras: "codeUrl", "orderId", "isUpload" (next: upload files), "isDone" (next: finish work),
 * "orderStatus", "serviceType".
 */
public class CustomerQrActivity extends XActivity<PCustomerQr> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;

    private String orderId;
    private boolean isUpload;
    private boolean isDone;
    private int orderStatus;
    private int serviceType;
    /**
     * Set by submit; the next step opens only when the server has accepted it.
     */
    private boolean submitted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_qr;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // PCustomerQr posts OrderChangeEvent only when the server accepted the change.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderChangeEvent>() {
            @Override
            public void onEvent(OrderChangeEvent event) {
                if (submitted) {
                    submitted = false;
                    toNextStep();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String codeUrl = getIntent().getStringExtra("codeUrl");
        orderId = getIntent().getStringExtra("orderId");
        isUpload = getIntent().getBooleanExtra("isUpload", false);
        isDone = getIntent().getBooleanExtra("isDone", false);
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);

        titleBar.setTitle("定位回传");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bitmap logo = DrawableUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher));
        ivQrcode.setImageBitmap(XQRCode.createQRCodeWithLogo(codeUrl, DensityUtils.dp2px(240), DensityUtils.dp2px(240), logo));
    }

    @Override
    public PCustomerQr newP() {
        return new PCustomerQr();
    }

    /**
     * 客户已扫码: reports it to the server; the presenter closes the loading dialog.
     */
    public void onViewClicked() {
        submitted = true;
        showLoading("正在提交");
        getP().codeUrlChange(orderId);
    }

    /**
     * Opens what the order was heading to when the code was shown: the finish-work step, or the
     * file upload, or nothing; this screen closes.
     */
    private void toNextStep() {
        if (isDone && !getResources().getBoolean(R.bool.is_usewo)) {
            Router.newIntent(this)
                    .to(OrderFinishActivity.class)
                    .putString("orderId", orderId)
                    .putInt("orderAction", OrderFinishActivity.WORK)
                    .setDestroy(true)
                    .launch();
        } else if (isDone) {
            // Work-order mode: towing (service types 2 and 6) goes to the receive-car step.
            Class<?> target = serviceType == 2 || serviceType == 6 ? ReceiveCarActivity.class : WorkOrderActivity.class;
            Router.newIntent(this)
                    .to(target)
                    .putString("orderId", orderId)
                    .setDestroy(true)
                    .launch();
        } else if (isUpload) {
            Router.newIntent(this)
                    .to(OrderUploadActivity.class)
                    .putString("orderId", orderId)
                    .putInt("orderStatus", orderStatus)
                    .setDestroy(true)
                    .launch();
        } else {
            finish();
        }
    }
}
