/*
 * Loads one order and shows the step of the vehicle-receipt flow it needs, inside layout_content.
 * initData reads orderId and orderAction from the intent and asks the presenter for the order.
 * returnData takes an order-detail Result and either adds or re-shows the receive-car or
 * confirm-evaluate fragment, opens a payment-method dialog, or warns and closes. The fragment
 * fields and orderDetailVO persist across reloads. onRestart reloads in confirm mode unless
 * setPickImage(true) was called just before leaving. A signature path returned under request code
 * 102 is forwarded to the confirm fragment.
 */
package com.pelvelio.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.model.base.Result;
import com.pelvelio.common.model.common.GatherTypeVO;
import com.pelvelio.common.model.order.OrderCalculateInfoVO;
import com.pelvelio.common.model.order.OrderDetailVO;
import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.router.Router;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PReceiveCarActivity;
import com.pelvelio.driver.ui.fragment.ConfrimEvaluateFragment;
import com.pelvelio.driver.ui.fragment.ReceiveCarFragment;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReceiveCarActivity extends XActivity<PReceiveCarActivity> {
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    private String orderId;
    /**
     * Holds -1 when the intent carried no "orderAction", which returnData treats like null and
     * routes by order status instead. onRestart overwrites it with RECEIVER_CONFIRM.
     */
    private Integer orderAction;
    public static final Integer DRIVER_CONFRIM=1;
    public static final Integer RECEIVER_CONFIRM=2;
    private OrderDetailVO orderDetailVO;
    private Integer orderStatus;
    private ConfrimEvaluateFragment confrimEvaluateFragment;
    private ReceiveCarFragment receiveCarFragment;
    /**
     * Set through setPickImage before leaving for image picking. The next onRestart reads it to
     * skip the reload and then resets it, so it only covers one return.
     */
    private boolean isPick=false;

    @Override

    public void initData(Bundle savedInstanceState) {
        orderId=getIntent().getStringExtra("orderId");
        orderAction=getIntent().getIntExtra("orderAction",-1);
        // The order id is kept so that onRestart can request the same order again.
        getP().getOrderInfo(orderId);

    }

    @Override
    public PReceiveCarActivity newP() {
        return new PReceiveCarActivity();
    }

    public void returnData(Result<OrderDetailVO> result){
        // getData() is used without a null check, so a Result with no data fails at the next line.
        orderDetailVO=result.getData();
        orderStatus=orderDetailVO.getOrderStatus();

        // Without an explicit action, the order status picks the screen. Below FINISH_WORK the
        // driver confirms receipt. From FINISH_WORK up to, but not including, CHECKED_PRICE the
        // owner pays or evaluates. At CHECKED_PRICE or above the screen closes.
        if(orderAction==null||orderAction==-1){
            if(orderStatus<OrderStatusEnum.FINISH_WORK.getValue()){
                // Created only on the first call. Later reloads reuse the instance, so getInstance
                // only ever sees the first loaded order detail.
                if(receiveCarFragment==null){
                    receiveCarFragment=ReceiveCarFragment.getInstance(orderDetailVO);
                }

                String tagFragment="receiveCar";
                // The tag lookup keeps a repeat load from adding a second copy to the container.
                // commitAllowingStateLoss lets the commit go through even if the result arrives
                // after the activity's state was saved.
                if(getSupportFragmentManager().findFragmentByTag(tagFragment)==null){
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_content,receiveCarFragment,tagFragment).commitAllowingStateLoss();
                }else{
                    getSupportFragmentManager().beginTransaction().show(receiveCarFragment).commitAllowingStateLoss();
                }
            }else{
                if(orderStatus>=OrderStatusEnum.FINISH_WORK.getValue()&&orderStatus<OrderStatusEnum.CHECKED_PRICE.getValue()){
                    OrderCalculateInfoVO  calculateInfoVO=orderDetailVO.getOrderCalculateInfoVO();
                    orderDetailVO.getOrderProcedureVO();
                    orderDetailVO.getWorkOrderVO();
                    // Prices are only parsed when both are present
                    boolean hasPrice=!StringUtils.isEmpty( calculateInfoVO.getOwnerPayPrice())
                            &&!StringUtils.isEmpty( calculateInfoVO.getOwnerPayedPrice());
                    // new BigDecimal throws NumberFormatException if a non-empty price string is
                    // not numeric. Nothing here catches it.
                    BigDecimal ownerPrice= hasPrice?new BigDecimal(calculateInfoVO.getOwnerPayPrice()):BigDecimal.ZERO;
                    BigDecimal ownerPayedPrice= hasPrice?new BigDecimal(calculateInfoVO.getOwnerPayedPrice()):BigDecimal.ZERO;
                    // The payment dialog opens only for an unpaid positive amount. For example,
                    // pay "120.00" with payed "0" opens the dialog. Payed "120.00", or either
                    // string empty, shows the confirm fragment instead.
                    if(hasPrice
                            &&ownerPrice.compareTo(BigDecimal.ZERO)>0&&ownerPayedPrice.compareTo(BigDecimal.ZERO)==0
                    ){
                        showPayTypeDialog();
                    }
                    else{
                        if(confrimEvaluateFragment==null){
                            confrimEvaluateFragment=ConfrimEvaluateFragment.getInstance(orderDetailVO);
                        }
                        // Exceptions from the fragment transaction are printed and swallowed,
                        // which leaves the container unchanged.
                        try{
                            String tagFragment="confrimEvalute";
                            if(getSupportFragmentManager().findFragmentByTag(tagFragment)!=null){
                                getSupportFragmentManager().beginTransaction().show(confrimEvaluateFragment).commitAllowingStateLoss();
                            }else{
                                getSupportFragmentManager().beginTransaction().add(R.id.layout_content,confrimEvaluateFragment,tagFragment).commitAllowingStateLoss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }else{
                    // The order is already past pricing, so there is nothing to show. The user is
                    // warned and the activity closes.
                    XToast.warning(this,"订单已核价").show();
                    finish();
                }
            }
        }else{
            // An explicit action overrides the status routing entirely. DRIVER_CONFRIM shows the
            // receive-car fragment whatever the order status.
            if(orderAction==DRIVER_CONFRIM){
                if(receiveCarFragment==null){
                    receiveCarFragment=ReceiveCarFragment.getInstance(orderDetailVO);
                }

                String tagFragment="receiveCar";
                if(getSupportFragmentManager().findFragmentByTag(tagFragment)==null){
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_content,receiveCarFragment,tagFragment).commitAllowingStateLoss();
                }else {
                    getSupportFragmentManager().beginTransaction().show(receiveCarFragment).commitAllowingStateLoss();
                }
            }else if(orderAction==RECEIVER_CONFIRM){
                if(confrimEvaluateFragment==null){
                    confrimEvaluateFragment=ConfrimEvaluateFragment.getInstance(orderDetailVO);
                }
                try{
                    String tagFragment="confrimEvalute";
                    if(getSupportFragmentManager().findFragmentByTag(tagFragment)!=null){
                        getSupportFragmentManager().beginTransaction().show(confrimEvaluateFragment).commitAllowingStateLoss();
                    }else{
                        getSupportFragmentManager().beginTransaction().add(R.id.layout_content,confrimEvaluateFragment,tagFragment).commitAllowingStateLoss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // Any action value other than the two constants is rejected with a warning and the
                // activity closes.
                XToast.warning(this,"无此操作").show();
                finish();
            }
        }

    }



    @Override
    protected void onRestart() {
        super.onRestart();

        // Reload the order unless coming back from picking an image
        if(!isPick){
            // Forcing confirm mode means every reload after returning, for example from a payment
            // screen, shows the confirm-evaluate fragment regardless of status.
            orderAction=RECEIVER_CONFIRM;
            getP().getOrderInfo(orderId);
        }
        // Cleared on every restart, so a pick flag only ever suppresses one reload.
        isPick=false;
    }

    public ConfrimEvaluateFragment getConfrimEvaluateFragment() {
        return confrimEvaluateFragment;
    }

    public void setConfrimEvaluateFragment(ConfrimEvaluateFragment confrimEvaluateFragment) {
        this.confrimEvaluateFragment = confrimEvaluateFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_car;
    }

    /**
     * Must be set to true before starting the image picker, otherwise the return triggers a full
     * order reload.
     */
    public void setPickImage(boolean pick){
        this.isPick=pick;
    }

    public void showPayTypeDialog(){
        // The integer given to each GatherTypeVO is what onSelection branches on. Type 1 goes to
        // PayQrcodeActivity and type 2 to PayCaptureActivity.
        GatherTypeVO gatherTypeVO1=new GatherTypeVO(2,"扫描付款码");
        GatherTypeVO gatherTypeVO2=new GatherTypeVO(1,"出示收款码");
        List<GatherTypeVO> list=new ArrayList<>();
        // Type 1 is added first, so the preselected index 0 in the dialog is type 1.
        list.add(gatherTypeVO2);
        list.add(gatherTypeVO1);

        new MaterialDialog.Builder(this)
                .title(R.string.tip_pay_select)
                .items(list)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        try{
                            // which indexes the same list passed to items(), so list order and
                            // dialog order match.
                            GatherTypeVO gatherTypeVO=list.get(which);
                            if(gatherTypeVO.getType()==1){
                                Router.newIntent(ReceiveCarActivity.this).putString("orderId",orderId).to(PayQrcodeActivity.class).launch();

                            }else if(gatherTypeVO.getType()==2){
                                Router.newIntent(ReceiveCarActivity.this).putString("orderId",orderId).to(PayCaptureActivity.class).launch();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Returning true accepts the selection. Navigation has already started by
                        // this point.
                        return true;
                    }
                })
                .positiveText(R.string.lab_choice)
                .negativeText(R.string.lab_cancel)
                .show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with RESULT_OK is handled. A missing "flag" extra defaults to 4,
        // so a result without it still forwards the path.
        if(requestCode==102&&resultCode==RESULT_OK){
            if(data!=null) {
                Integer flag=data.getIntExtra("flag", 4);
                String path=data.getStringExtra("signPath");
                // Hand a returned signature image to the evaluation fragment
                if(flag==4){
                    // If the confirm fragment was never created, the returned signature path is
                    // dropped.
                    if(confrimEvaluateFragment!=null){
                        confrimEvaluateFragment.setSignPath(path);
                    }
                }

            }

        }
    }
}
