/*
 * Shows the order number and destination from the launching intent and lets the driver either hand
 * the destination to an external map app for route planning or close the screen. initData copies
 * the intent extras into fields, and the navigation click later formats those fields into a route
 * URI. Clicks on both buttons arrive through the single onClick, which dispatches by view id.
 */
package com.pelvelio.driver.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PTargetConfirm;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;

public class TargetConfirmActivity extends XActivity<PTargetConfirm> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_target_address)
    TextView tvTargetAddress;
    @BindView(R.id.btn_navi)
    SuperButton btnNavi;
    @BindView(R.id.btn_finish)
    SuperButton btnFinish;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;

    private Long orderId;
    private String orderNo;
    private String targetAddress;
    //目标地经纬度
    private Double targetLat;
    private Double targetLng;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing numeric extras default to 0 and missing strings to null, which the concatenation
        // below renders as the text "null".
        orderId = intent.getLongExtra("orderId", 0);
        orderNo = intent.getStringExtra("orderNo");
        targetAddress = intent.getStringExtra("targetAddress");
        targetLat = intent.getDoubleExtra("targetLat", 0);
        targetLng = intent.getDoubleExtra("targetLng", 0);
        String info = "订单号:" + orderNo + ",目的地:" + targetAddress + ",请确认是否准确,并选择是否导航";
        tvTargetAddress.setText(info);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetConfirmActivity.this.finish();
            }
        });
    }

    @Override
    public PTargetConfirm newP() {
        return new PTargetConfirm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_confirm;
    }

    @OnClick({R.id.btn_navi, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navi:
                try {
                    // %s formats the boxed doubles with toString, so 31.23 and 121.47 give
                    // dlat=31.23&dlon=121.47; the address is URI-encoded so spaces or Chinese
                    // characters stay valid in the query.
                    String url = String.format("amapuri://route/plan/?dlat=%s" +
                            "&dlon=%s&dname=%s&dev=0&t=0", targetLat, targetLng, Uri.encode(targetAddress));
                    Intent navi = new Intent();
                    navi.setAction(Intent.ACTION_VIEW);
                    navi.addCategory(Intent.CATEGORY_DEFAULT);
                    navi.setData(Uri.parse(url));
                    // Restricting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is not installed, which the catch
                    // turns into a warning toast.
                    navi.setPackage("com.autonavi.minimap");
                    context.startActivity(navi);
                } catch (ActivityNotFoundException un) {
                    XToast.warning(context, "请安装高德地图").show();
                }
                break;
            case R.id.btn_finish:
                this.finish();
                break;
        }
    }
}
