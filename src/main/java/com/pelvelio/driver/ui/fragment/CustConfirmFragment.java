/*
 * Runs the customer-confirmation step of an order. It shows a QR image fetched with the stored
 * access token and tenant id, a three-node progress bar, and a signature area that is either a
 * drawing pad or an image. Arguments packed by getInstance are read back in initData. On confirm,
 * one signature file path goes to the presenter's uploadAndSave. signPath is shared by
 * setSignPath, the clear button and the confirm branch. showHorizonalLoadingProgressDialog creates
 * loadingDialog, so it must run before updateProgress or dismissHorizonalLoadingProgressDialog use
 * that field.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvelio.common.HajyConf;
import com.pelvelio.common.constant.enums.OrderStatusEnum;
import com.pelvelio.common.imageloader.ILFactory;
import com.pelvelio.common.imageloader.ILoader;
import com.pelvelio.common.log.XLog;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.net.token.Auth;
import com.pelvelio.common.net.token.TokenHead;
import com.pelvelio.common.router.Router;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.common.view.LinePathView;
import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PCustConfirm;
import com.pelvelio.driver.ui.activity.SignActivity;
import com.pelvelio.driver.ui.activity.WorkOrderActivity;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.XUIKeyboardScrollView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 验证用户
 *
 */
public class CustConfirmFragment extends XFragment<PCustConfirm> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.layout_state)
    XUIKeyboardScrollView layoutState;

    /**
     * 签字图片完成按钮
     */
    @BindView(R.id.btn_confirm)
    SuperButton btnConfirm;
    /**
     * 签字清除按钮
     */
    @BindView(R.id.btn_sign_clear)
    SuperButton btnSignClear;

    /**
     * 签字屏幕
     */
    @BindView(R.id.lpv_sign)
    LinePathView lpvSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * 节点进度
     */
    @BindView(R.id.node_progress)
    PointProcessBar nodeProgress;
    /**
     * 全屏签字
     */
    @BindView(R.id.btn_full_screen)
    SuperButton btnFullScreen;

    @BindView(R.id.iv_sign)
    ImageView ivSign;
    private MaterialDialog loadingDialog;
    /**
     * Sent as the page query parameter of the QR image request built in initData.
     */
    private String page = "pages/user/bindphone";

    //订单id
    private String orderId;
    //客户id
    private String customerId;
    //服务id
    private String serviceId;
    //评价状态
    private Integer evaluateStatus;
    //订单状态
    private Integer orderStatus;

    //客户签字
    private String custSignPic;

    //签字图片
    private String signPath;


    /**
     * Labels for the progress bar, filled in initData in display order.
     */
    private List<String> nodeList ;


    /**
     * evaluateStatus and orderStatus are unboxed by putInt, so passing null for either throws
     * NullPointerException here rather than later.
     */
    public static CustConfirmFragment getInstance(String orderId,String customerId,String serviceId,Integer evaluateStatus,Integer orderStatus,String custSignPic) {
        CustConfirmFragment fragment = new CustConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putString("customerId",customerId);
        bundle.putString("serviceId",serviceId);
        bundle.putInt("evaluateStatus",evaluateStatus);
        bundle.putInt("orderStatus",orderStatus);
        bundle.putString("custSignPic",custSignPic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on arguments set by getInstance; a fragment made any other way has no bundle to
        // read.
        orderId = getArguments().getString("orderId");
        customerId = getArguments().getString("customerId");
        serviceId = getArguments().getString("serviceId");
        // Missing ints default to 0, which returnSaveSuccess then compares against the order
        // status values.
        evaluateStatus = getArguments().getInt("evaluateStatus", 0);
        orderStatus= getArguments().getInt("orderStatus",0);
        // An empty default means there is no stored signature, so the drawing pad stays visible.
        custSignPic= getArguments().getString("custSignPic","");


        //小程序对应租户id
        String tenatId = SettingSPUtils.getInstance().getAuthInfo().getTenant_id();
        //需要带过去参数
        String scene = "cust_" + customerId + "_" + orderId;
        // The scene joins the customer and order ids, for example customerId 7 and orderId 42 give
        // "cust_7_42".
        String url = "https://app.service.example/mp/wx-mini-account/qrWithParam?scene=" + scene + "&page=" + page;
        Auth auth = SettingSPUtils.getInstance().getAuthInfo();
        // The loader gets the header prefix joined to the access token, plus the tenant id, so the
        // image request is authorised.
        String token = TokenHead.AUTHORIZATION_TOKEN.getValue() + auth.getAccess_token();
        ILoader.Options options2 = new ILoader.Options(R.mipmap.xdroid_logo_128, R.mipmap.xdroid_logo_128);
        options2.scaleType(ImageView.ScaleType.CENTER_INSIDE);
        ILFactory.getLoader().loadNet(ivQrcode, url, token, tenatId, options2);

        nodeList = new ArrayList<>();
        nodeList.add("检查");
        nodeList.add("客户确认");
        nodeList.add("车况确认");

        // Positions 0, 1 and 2 cover every entry of nodeList, so all three nodes are marked as
        // processed.
        Set<Integer> processPositions = new HashSet<>();
        processPositions.add(0);
        processPositions.add(1);
        processPositions.add(2);
        nodeProgress.show(nodeList, processPositions);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // When a stored signature name exists, the pad is hidden and the image is loaded from the
        // configured order URL base followed by that name.
        if(!StringUtils.isEmpty(custSignPic)){
            lpvSign.setVisibility(View.GONE);
            ivSign.setVisibility(View.VISIBLE);
            String url2 = HajyConf.getConfAll().getQiniuOrderUrl() + custSignPic;
            ILoader.Options options1 = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
            options1.scaleType(ImageView.ScaleType.FIT_XY);
            ILFactory.getLoader().loadNet(ivSign, url2,options1);
        }
    }


    @Override
    public PCustConfirm newP() {
        return new PCustConfirm();
    }

    /**
     * 跟客户签字
     *
     * @param view
     */
    @SingleClick
    @OnClick({R.id.btn_sign_clear, R.id.btn_confirm})
    public void onClick(View view) {
        // The clear and confirm buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_sign_clear:
                //清除签字
                ivSign.setVisibility(View.GONE);
                lpvSign.setVisibility(View.VISIBLE);
                // Emptying signPath makes the next confirm fall back to the drawing pad instead of
                // an earlier full-screen file.
                signPath = "";
                lpvSign.clear();
                break;
            case R.id.btn_confirm:
                // There are three cases: no drawing and no path gives a warning; a stored path is
                // uploaded even if the pad was also drawn on; otherwise the pad is saved to a file
                // and that file is uploaded.
                if (!lpvSign.isSigtn() && StringUtils.isEmpty(signPath)) {
                    XToast.warning(getActivity(), "请签名后提交").show();
                    return;
                } else if(!StringUtils.isEmpty(signPath)){
                    getP().uploadAndSave(signPath,orderId);
                }else {
                    // The app-specific pictures directory is used with a fixed file name, so each
                    // save overwrites the previous one.
                    String path = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            .getPath();
                    XLog.e("保存路径:" + path);
                    String newSignPath = path + File.separator + "newSignPic.jpeg" ;
                    XLog.e("保存路径:" + newSignPath);

                    // A failed save is logged and warned about, and no upload runs.
                    try {
                        lpvSign.save(newSignPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        XToast.warning(getActivity(), "签名保存失败").show();
                        return;
                    }
                    getP().uploadAndSave(newSignPath,orderId);
                }
                break;
        }
    }

    /**
     * 显示进度框
     *
     */
    public void showHorizonalLoadingProgressDialog() {
        // Determinate bar with a maximum of 100, matching the bound checked in updateProgress;
        // cancelling stops the presenter's upload before closing.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .title("上传图片")
                .content("正在上传……")
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //结束上传
                        getP().cancelUpload();
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_cancel)
                .show();
    }


    /**
     * 取消进度框
     */
    public void dismissHorizonalLoadingProgressDialog() {
        // Needs loadingDialog from showHorizonalLoadingProgressDialog; before that the field is
        // null.
        loadingDialog.dismiss();
    }

    /**
     * Values below the maximum move the bar, for example 40 shows 40 of 100. Exactly 100 only
     * switches the text to the saving message, and anything above is ignored.
     */
    public void updateProgress(int buffer) {
        if (buffer < loadingDialog.getMaxProgress())
            loadingDialog.setProgress(buffer);
        else if (buffer == loadingDialog.getMaxProgress()) {
            loadingDialog.setContent("正在保存");
        }
    }

    public void returnSaveSuccess() {
        // Status is compared by order. At or past FINISH_WORK only evaluateStatus 1 leads
        // anywhere, to the evaluation view. From START_WORK up to FINISH_WORK the work-order
        // screen opens. Lower statuses close the activity.
        if(orderStatus>= OrderStatusEnum.FINISH_WORK.getValue()){
            if(evaluateStatus==1){
                gotoEvaluate();
            }
        }else if(orderStatus>= OrderStatusEnum.START_WORK.getValue()){
            //进入作业中
            Router.newIntent(getActivity())
                    .to(WorkOrderActivity.class)
                    .setDestroy(true)
                    .putString("orderId", orderId)
                    .launch();
        }else {
            getActivity().finish();
        }
    }

    private void gotoEvaluate() {
        //显示评价二维码 并且跳转到订单评价界面
        EvaluateOrderFragment evaluateOrderFragment = EvaluateOrderFragment.getInstance(orderId,serviceId);

        // Swaps this fragment for the evaluation fragment in layout_content;
        // commitAllowingStateLoss lets the swap run even after state was saved, at the cost of it
        // not surviving a restore.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_content, evaluateOrderFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_full_screen)
    public void onBtnFullScreenClick() {
        // Opens SignActivity for a result with request code 102 and flag 3.
        Router.newIntent(getActivity())
                .requestCode(102)
                .putInt("flag",3)
                .to(SignActivity.class)
                .launch();
    }

    /**
     * Storing the path makes the next confirm upload this file. The pad is swapped for a preview
     * loaded from the local file.
     */
    public void setSignPath(String signPath) {
        this.signPath = signPath;
        lpvSign.setVisibility(View.GONE);
        ivSign.setVisibility(View.VISIBLE);
        ILoader.Options options1 = new ILoader.Options(R.drawable.pic_default, R.drawable.pic_default);
        options1.scaleType(ImageView.ScaleType.FIT_XY);
        ILFactory.getLoader().loadFile(ivSign, new File(signPath), options1);
    }
}
