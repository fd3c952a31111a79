/*
 * Shows the outcome of a payment from launch extras alone. A payResult of 1 shows a success state
 * whose button closes the screen; any other value, including a missing extra, shows an error with
 * a retry that opens PayCaptureActivity for the same order id. No presenter is supplied.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * 支付结果页面
 */
public class PayResultActivity extends XActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private String orderId;
    private Integer payResult=0;
    private String errorMsg;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;



    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        payResult = getIntent().getIntExtra("payResult",0);
        errorMsg = getIntent().getStringExtra("errorMsg");

        // Only 1 counts as success; the default 0 and every other value take the error branch.
        if(payResult==1){

            llStateful.showCustom(new CustomStateOptions()
                    .image(R.drawable.ic_pay_success)//可以通过StatefulLayout.CustomStateOptions来设置对应的自定义布局状态
                    .message("支付成功")
                    .buttonText("确认")
                    .buttonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }));
        }else{

            // A null or blank message falls back to a default failure text.
            if(StringUtil.isBlank(errorMsg)){
                errorMsg = "支付失败";
            }
            llStateful.showError(errorMsg, "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry hands the same orderId to the capture screen.
                    Router.newIntent(PayResultActivity.this)
                            .putString("orderId", orderId)
                            .setDestroy(true)
                            .to(PayCaptureActivity.class)
                            .launch();
                }
            });
        }
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    /**
     * No presenter is supplied; the screen works only from its extras.
     */
    @Override
    public Object newP() {
        return null;
    }

}
