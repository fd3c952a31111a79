/*
 * Shows one order step (rescue work, payment, evaluation or customer confirmation) as a fragment
 * inside a single container. initData reads the order id and an optional action code from the
 * intent and asks the presenter for the order. returnDetail then picks the fragment from that
 * detail. When the action code is -1 the order status and payment state decide; otherwise the code
 * decides. onActivityResult passes a returned signature path to the confirmation fragment, and
 * back presses pop fragment back-stack entries before closing the activity.
 */
package com.pelvelio.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.order.OrderCalculateInfoVO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.POrderFinish;
import com.pelvelio.driver.ui.fragment.CustConfirmFragment;
import com.pelvelio.driver.ui.fragment.EvaluateOrderFragment;
import com.pelvelio.driver.ui.fragment.PayOrderFragment;
import com.pelvelio.driver.ui.fragment.WorkOrderFragment;

public class OrderFinishActivity extends XActivity<POrderFinish> {


    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    //订单ID
    private String orderId;

    //指令标识
    private Integer orderAction;

    /**
     * Action codes compared with the intent's "orderAction" extra in returnDetail.
     */
    public static final Integer CUST_CONFIRM = 3;
    public static final Integer PAY = 2;
    public static final Integer EVA = 1;
    public static final Integer WORK = 0;
    /**
     * 订单状态
     */
    private Integer orderStatus;

    //fragment布局
    private EvaluateOrderFragment evaluateOrderFragment;
    private PayOrderFragment payOrderFragment;
    private WorkOrderFragment workOrderFragment;
    private CustConfirmFragment custConfirmFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_finish;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra gives -1, which returnDetail reads as "no action given, decide from the
        // order status".
        orderAction = getIntent().getIntExtra("orderAction", -1);
        // No fragment is added here; returnDetail adds one once the order detail is available.
        getP().getOrderInfo(orderId);
    }

    @Override
    public POrderFinish newP() {
        return new POrderFinish();
    }

    @Override
    public void onBackPressed() {
        // With an empty fragment back stack the activity closes as usual; otherwise only the top
        // back-stack entry is popped and the activity stays.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Adds at most one fragment to layout_content. With orderAction -1, a status above FINISH_WORK
     * adds nothing. With any other action code outside 0 to 3, nothing is added either.
     */
    public void returnDetail(OrderDetailVO orderDetailVO) {
        orderStatus = orderDetailVO.getOrderStatus();
        if (orderAction == -1) {
            // A status below FINISH_WORK means the work is not finished yet, so the work fragment
            // is shown.
            if (orderStatus < OrderStatusEnum.FINISH_WORK.getValue()) {
                workOrderFragment = WorkOrderFragment.getInstance(orderId, orderDetailVO.getServiceId() + "", orderDetailVO.getIsPaic());
                // commitAllowingStateLoss lets the add go through even after the activity state is
                // saved, at the cost that the add can be lost on restore.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_content, workOrderFragment, "workOrder")
                        .commitAllowingStateLoss();
            } else if (orderStatus.equals(OrderStatusEnum.FINISH_WORK.getValue())) {
                // The order counts as paid only when the payed price is non-null and compareTo
                // returns 0 against the pay price. A null payed price, or one that differs from
                // the pay price, shows the payment fragment.
                OrderCalculateInfoVO orderCalculateInfoVO = orderDetailVO.getOrderCalculateInfoVO();
                //1--没有支付，则支付
                if (orderCalculateInfoVO.getOwnerPayedPrice() == null ||
                        orderCalculateInfoVO.getOwnerPayedPrice().compareTo(orderCalculateInfoVO.getOwnerPayPrice()) != 0) {
                    payOrderFragment = PayOrderFragment.getInstance(orderId);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.layout_content, payOrderFragment, "payOrder")
                            .commitAllowingStateLoss();
                } else {//支付后，则评价
                    evaluateOrderFragment = EvaluateOrderFragment.getInstance(orderId, orderDetailVO.getServiceId() + "");
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.layout_content, evaluateOrderFragment, "evaluateOrder")
                            .commitAllowingStateLoss();
                }
            }
        } else {
            //显示施救工作
            if (orderAction == WORK) {
                workOrderFragment = WorkOrderFragment.getInstance(orderId, orderDetailVO.getServiceId() + "", orderDetailVO.getIsPaic());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_content, workOrderFragment, "workOrder")
                        .commitAllowingStateLoss();
            } else if (orderAction == PAY) {
                payOrderFragment = PayOrderFragment.getInstance(orderId);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_content, payOrderFragment, "payOrder")
                        .commitAllowingStateLoss();

            } else if (orderAction == EVA) {
                evaluateOrderFragment = EvaluateOrderFragment.getInstance(orderId, orderDetailVO.getServiceId() + "");
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_content, evaluateOrderFragment, "evaluateOrder")
                        .commitAllowingStateLoss();
            } else if (orderAction == CUST_CONFIRM) {
                // This branch needs the work order, customer info and procedure parts of the
                // detail to be non-null.
                String custSignPicName = orderDetailVO.getWorkOrderVO().getCustSignPic();
                custConfirmFragment = CustConfirmFragment.getInstance(orderId, orderDetailVO.getOrderCustomerInfoVO().getCustomerId()+"",
                                                                      orderDetailVO.getServiceId() + "", orderDetailVO.getOrderProcedureVO()
                        .getEvaluateStatus(), orderDetailVO.getOrderStatus(), custSignPicName);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layout_content, custConfirmFragment, "custSign")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102: result of the signature screen
        if (requestCode == 102 && resultCode == -1 && data != null) {
            Integer flag = data.getIntExtra("flag", 1);
            String signPath = data.getStringExtra("signPath");
            // Only flag 3 is forwarded, and a missing flag defaults to 1. custConfirmFragment is
            // set only in the CUST_CONFIRM branch of returnDetail, so that branch must have run
            // first.
            if (flag == 3) {
                custConfirmFragment.setSignPath(signPath);
            }
        }
    }

}
