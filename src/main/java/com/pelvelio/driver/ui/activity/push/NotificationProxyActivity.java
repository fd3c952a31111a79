/*
 * Routes a tap on a push notification to the right screen. When the launching intent carries a
 * non-empty "orderId", the order is forwarded to OrderDetailActivity. A null or empty id opens
 * MainActivity instead.
 */
package com.pelvelio.driver.ui.activity.push;

import android.content.Intent;
import android.os.Bundle;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.common.PNotificationProxy;
import com.pelvelio.driver.ui.MainActivity;
import com.pelvelio.driver.ui.activity.OrderDetailActivity;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 通知代理的界面跳转: 点击推送消息通知后, 有订单号进入订单详情, 否则进入主界面
 */
public class NotificationProxyActivity extends XActivity<PNotificationProxy> {
    @Override
    public void initData(Bundle savedInstanceState) {
        // The order id is read from the notification's intent and passed on under the same
        // "orderId" key.
        String orderId = this.getIntent().getStringExtra("orderId");
        if(!StringUtils.isEmpty(orderId)){
            Router.newIntent(this)
                    .setDestroy(true)
                    .putString("orderId",orderId)
                    .to(OrderDetailActivity.class)
                    .launch();
        }else{
            // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
            // MainActivity becomes its only root. Without them, Back could return to screens left
            // from earlier.
            Router.newIntent(this)
                    .setDestroy(true).to(MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .launch();
        }
    }

    @Override
    public PNotificationProxy newP() {
        return new PNotificationProxy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notificaton_proxy;
    }

}
