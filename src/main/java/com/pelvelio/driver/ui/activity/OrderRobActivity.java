/*
 * Shows one order's number, service category and work address so the driver can take it with the
 * action button. initData reads the order id, makes the title bar's back button close the screen,
 * and asks the presenter for the order. showData closes the screen if the order is missing or
 * assigned to another driver; otherwise it fills the three rows. The button shows a loading state
 * and calls driverRob. showZfbDialog lets a manager enter and submit a zfb account and real name
 * for the order's dispatch department.
 */
package com.pelvelio.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.order.DeptZfbDTO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.model.order.OrderSettlementVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.util.SettingSPUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.POrderRob;
import com.pelvelio.driver.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

public class OrderRobActivity extends XActivity<POrderRob> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_order_no)
    SuperTextView tvOrderNo;
    @BindView(R.id.tv_service_name)
    SuperTextView tvServiceName;
    @BindView(R.id.tv_work_address)
    SuperTextView tvWorkAddress;
    @BindView(R.id.btn_action)
    SuperButton btnAction;

    //订单id
    private String orderId;

    /**
     * Set from every showData call before the null check, so it can be null.
     */
    private OrderDetailVO order;

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getP().getOrderInfo(orderId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public POrderRob newP() {
        return new POrderRob();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_rob;
    }

    /**
     * Does nothing unless the stored user's isManager is non-null and non-zero. deptZfbDTO carries
     * the dispatch dept id now and gets the account and name at submit time.
     */
    public void showZfbDialog(OrderSettlementVO orderSettlementVO) {
        Integer isManager = SettingSPUtils.getInstance().getDriverInfo().getUserVO().getIsManager();
        if (isManager != null && isManager != 0) {
            final DeptZfbDTO deptZfbDTO = new DeptZfbDTO();
            deptZfbDTO.setDeptId(orderSettlementVO.getDispatchDeptId());
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_zfb, true)
                    .title("结算支付宝账号")
                    .titleGravity(GravityEnum.CENTER)
                    .positiveText(R.string.lab_submit)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            MaterialEditText editZfbAccount = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_account);
                            MaterialEditText editZfbRealName = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_realname);
                            String zfbAccount = editZfbAccount.getEditValue();
                            String zfbRealName = editZfbRealName.getEditValue();
                            deptZfbDTO.setZfbAccount(zfbAccount);
                            deptZfbDTO.setZfbRealName(zfbRealName);
                            // isEmptyTrim counts whitespace-only input as empty, so an account of
                            // "  " shows the warning and nothing is saved.
                            if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbAccount())) {
                                XToast.warning(OrderRobActivity.this, "请填写支付宝账户").show();
                            } else if (StringUtils.isEmptyTrim(deptZfbDTO.getZfbRealName())) {
                                XToast.warning(OrderRobActivity.this, "请填写支付宝真实姓名").show();
                            } else {
                                dialog.dismiss();
                                getP().saveZfb(deptZfbDTO);
                            }
                        }
                    })
                    .negativeText(R.string.lab_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();

            // The edit fields exist only after build() inflates the custom view. They are
            // prefilled from the settlement data before the dialog is shown.
            MaterialEditText editZfbAccount = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_account);
            MaterialEditText editZfbRealName = (MaterialEditText) dialog.findViewById(R.id.edit_zfb_realname);
            editZfbAccount.setText(orderSettlementVO.getZfbAccount());
            editZfbRealName.setText(orderSettlementVO.getZfbRealName());
            dialog.show();
        }
    }

    @OnClick({R.id.btn_action})
    public void onClick() {
        // Loading is shown before the request; nothing in this method hides it.
        showLoading();
        getP().driverRob(orderId);
    }

    public void showData(Result<OrderDetailVO> response) {
        OrderDetailVO detailVO = response.getData();
        this.order = detailVO;
        // With no data the screen shows an error toast and closes without touching the views.
        if (detailVO == null) {
            XToastUtils.error("无此订单数据");
            finish();
            return;
        }

        //判断是否重复抢单
        if (detailVO.getOrderTruckDriverVO() != null) {
            String CurUserId = SettingSPUtils.getInstance().getAuthInfo().getUser_id();
            Long dbId = detailVO.getOrderTruckDriverVO().getDriverId();
            if (dbId != null && !CurUserId.equals(dbId + "")) {
                XToast.warning(OrderRobActivity.this, "该订单已派遣给其他人!").show();
                finish();
                return;
            }
        }

        tvOrderNo.setRightString(detailVO.getOrderNo());
        tvServiceName.setRightString(convertServiceName(detailVO.getServiceName()));
        tvWorkAddress.setRightString(detailVO.getWorkAddress());
    }

    /**
     * Maps the trimmed service name to one of four labels; " 搭电 " trims to "搭电" and gives "路修",
     * and any unlisted name gives "其他". serviceName must be non-null because trim is called on it.
     */
    private String convertServiceName(String serviceName) {
        switch (serviceName.trim()) {
            case "事故拖车":
            case "故障拖车":
            case "新车拖车":
            case "往返拖车":
            case "一拖二":
                return "拖车";
            case "搭电":
            case "换胎":
            case "充气":
            case "送水":
                return "路修";
            case "故障困境":
            case "事故困境":
            case "困境+拖车":
            case "吊车+拖车":
                return "困境";
            default:
                return "其他";
        }
    }
}
