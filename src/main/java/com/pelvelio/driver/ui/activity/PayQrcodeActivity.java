/*
 * Shows a payment QR code for one order and polls the presenter every two seconds until it reports
 * payment. initData builds a pay link from the order id and the tenant_id resource, draws it as a
 * 240 dp code with the launcher icon as logo, and starts polling after 200 ms. returnPaySuccess
 * closes the screen, returnQrInfo redraws the code from a fetched result, and returnQrError offers
 * a retry through payCash; onDestroy removes the pending poll.
 */
package com.pelvelio.driver.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvelio.common.model.order.WxPayUnifiedOrderResult;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.pay.PPayQr;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

public class PayQrcodeActivity extends XActivity<PPayQr> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;
    @BindView(R.id.iv_pay_qrcode)
    ImageView ivPayQrcode;
    private String orderId;
    /**
     * Created while the activity is built, so it posts to the main thread's looper and every poll
     * runs there.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself every 2000 ms whether or not a check ran; an empty orderId skips the check
     * but keeps the loop going until removeCallbacks in onDestroy.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!StringUtils.isEmpty(orderId)){
                getP().checkPay(orderId);
            }
            handler.postDelayed(this,2000);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //支付中心接入
        Integer tenantId =getResources().getInteger(R.integer.tenant_id);
        String qrUrl = "https://pay.rescue.example/servicepay/orders/buy?orderId="+orderId+"&type=1&tenantId="+tenantId;
        // The launcher icon is turned into a bitmap so it can be drawn as the code's logo.
        Bitmap bitmap = DrawableUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher));

        ivPayQrcode.setImageBitmap(XQRCode.createQRCodeWithLogo(qrUrl, DensityUtils.dp2px(240), DensityUtils.dp2px(240),bitmap));
        handler.postDelayed(runnable,200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_qr;
    }

    @Override
    public PPayQr newP() {
        return new PPayQr();
    }

    /**
     * Finishing leads to onDestroy, which removes the pending poll.
     */
    public void returnPaySuccess() {
        XToast.success(this,"支付成功").show();
        finish();
    }

    public void returnPayError() {

    }

    /**
     * Replaces the content with an error view whose retry button asks the presenter's payCash for
     * this order.
     */
    public void returnQrError(){
        llStateful.showError("获取收款二维码失败", "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().payCash(orderId);
            }
        });
    }

    /**
     * Draws the code from the result's code URL the same way as initData and posts the poll after
     * 200 ms.
     */
    public void returnQrInfo(WxPayUnifiedOrderResult result){
        String qrUrl = result.getCodeURL();
        Bitmap bitmap = DrawableUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher));

        ivPayQrcode.setImageBitmap(XQRCode.createQRCodeWithLogo(qrUrl, DensityUtils.dp2px(240), DensityUtils.dp2px(240),bitmap));
        handler.postDelayed(runnable,200);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
