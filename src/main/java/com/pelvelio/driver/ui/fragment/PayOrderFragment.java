/*
 * Scans a payment QR code with the camera and submits the decoded text to pay for one order.
 * initData reads orderId from the arguments, then shows the scanner at once if the camera
 * permission is already held, or asks for it first and shows a warning toast if it is refused.
 * When a code is decoded, the fragment shows loading, resets the retry counter and hands orderId
 * and the decoded text to the presenter. The presenter answers through returnPaySuccess, which
 * closes the activity, or returnPayError, which counts attempts and asks the presenter to check
 * the payment again.
 */
package com.pelvelio.driver.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pelvelio.common.model.order.OrderPayVo;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.pay.PPayOrder;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.camera.CameraManager;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;
import com.xuexiang.xui.widget.toast.XToast;

import io.reactivex.functions.Consumer;

public class PayOrderFragment extends XFragment<PPayOrder> {
    /**
     * Created in initViews, so it stays null until the camera permission has been granted.
     */
    CaptureFragment captureFragment;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    private String orderId;
    /**
     * Counts payment checks made after errors; it is reset to 0 on every successful decode, so
     * each scan starts a fresh run of attempts.
     */
    private int requestTimes = 0;

    @Override
    public void initData(Bundle bundle) {
        //默认启动就申请权限
        orderId = getArguments().getString("orderId");
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA)) {
            initViews();
        } else {
            // The permission answer arrives asynchronously; if it is refused, initViews never runs
            // and the container stays empty.
            getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        initViews();
                    } else {
                        XToast.warning(getActivity(), "相机权限缺失,会影响到支付功能使用").show();
                    }
                }
            });
        }
    }

    protected void initViews() {
        captureFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The callback receives a non-null exception when the camera cannot be opened; the tip
        // dialog's button listener does nothing beyond closing it.
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                if (e != null) {
                    CaptureActivity.showNoPermissionTip(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });

        // replace rather than add, so a second call swaps the scanner instead of stacking a second
        // one in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    public PPayOrder newP() {
        return new PPayOrder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_capture;
    }

    public static PayOrderFragment getInstance(OrderPayVo orderPayVo) {
        PayOrderFragment fragment = new PayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderPayVo", orderPayVo);
        // The id is turned into text so both factories fill the same "orderId" key that initData
        // reads.
        bundle.putString("orderId", orderPayVo.getOrderId() + "");
        fragment.setArguments(bundle);

        return fragment;
    }
    public static PayOrderFragment getInstance(String orderId) {
        PayOrderFragment fragment = new PayOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 获取zxing数据并支付
     */
    QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            showLoading();
            requestTimes = 0;
            //调用支付，一直到返回成功或错误
            getP().payOrder(orderId, result);
        }

        @Override
        public void onAnalyzeFailed() {
            XToast.error(getActivity(),"解析失败").show();
        }
    };

    /**
     * Dismisses the loading shown when the code was decoded, then closes the host activity.
     */
    public void returnPaySuccess() {
        dismissLoading();
        getActivity().finish();
    }

    public void returnPayError() {
        // The count starts at 0, and each error checks it before adding 1. After five errors
        // requestTimes is 5, so the sixth error is the first to call finish.
        if (requestTimes > 4) {
            getActivity().finish();
        }
        requestTimes +=1;
        getP().checkPay(orderId);
    }

    @Override
    public void onDestroyView() {
        // FRAME_MARGIN_TOP is a static field, so its value outlives this fragment; it is set back
        // to -1 before the scanner's views are torn down.
        CameraManager.FRAME_MARGIN_TOP = -1;
        super.onDestroyView();
    }
}
