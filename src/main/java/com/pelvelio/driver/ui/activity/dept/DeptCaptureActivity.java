/*
 * Scans a QR code and asks the PDeptCap presenter to join the department it names. The
 * CaptureActivity base drives the camera. It calls beforeCapture first, then either
 * onCameraInitSuccess or onCameraInitFailed, and then handleAnalyzeSuccess with the decoded text.
 * That text goes unchanged to joinDept, and returnJoinSuccess is the public callback that shows a
 * toast and closes the screen. The two flash buttons share the mIsOpen state and always show a
 * matching on or off pair of icons. Either button toggles the flash through XQRCode.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvelio.common.mvp.CaptureActivity;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PDeptCap;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 加入企业扫码界面
 *
 *
 */
public class DeptCaptureActivity extends CaptureActivity<PDeptCap>  implements View.OnClickListener{
    private AppCompatImageView mIvFlashLight;
    private AppCompatImageView mIvFlashLight1;
    private AppCompatTextView mTvTip;
    /**
     * Flash state as this screen knows it. It is seeded from XQRCode when the camera starts and
     * flipped before each switch attempt.
     */
    private boolean mIsOpen;
    private int requestTimes = 0;


    private String deptId = "";

    /**
     * Created while the activity is built, so anything posted to it runs on that thread's looper.
     * onDestroy removes what this screen posted.
     */
    Handler handler = new Handler();

    /**
     * Once posted, this task re-posts itself every 2000 ms until onDestroy removes it.
     */
    Runnable runnable =new  Runnable() {
        @Override
        public void run() {
            if(!StringUtils.isEmpty(deptId)){
            }
            //每隔2秒重复执行
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    public PDeptCap newP() {
        return new PDeptCap();
    }



    @Override
    protected int getCaptureLayoutId() {
        return R.layout.activity_dept_capture;
    }

    @Override
    protected void beforeCapture() {
        requestTimes=0;
        findViewById(R.id.iv_back).setOnClickListener(this);
        mIvFlashLight =  findViewById(R.id.iv_flash_light);
        mIvFlashLight1 =  findViewById(R.id.iv_flash_light1);
        mTvTip =  findViewById(R.id.tv_tip);
        mTvTip.setText("请扫描要加入企业的二维码，在示例APP：我的--企业二维码中。");
    }



    @Override
    protected void onCameraInitSuccess() {
        mIvFlashLight.setVisibility(View.VISIBLE);
        mIvFlashLight1.setVisibility(View.VISIBLE);
        // Reads the real flash state so the icons match a flash that is already lit.
        mIsOpen = XQRCode.isFlashLightOpen();
        refreshFlashIcon();
        mIvFlashLight.setOnClickListener(this);
        mIvFlashLight1.setOnClickListener(this);
    }

    @Override
    protected void onCameraInitFailed() {
        // The toggles are hidden and their click listeners are never attached, so switchFlashLight
        // can only be reached after a successful camera start.
        mIvFlashLight.setVisibility(View.GONE);
        mIvFlashLight1.setVisibility(View.GONE);
    }

    private void refreshFlashIcon() {
        if (mIsOpen) {
            mIvFlashLight.setImageResource(R.drawable.ic_flash_light_on);
            mIvFlashLight1.setImageResource(R.drawable.ic_flash_light_open);
        } else {
            mIvFlashLight.setImageResource(R.drawable.ic_flash_light_off);
            mIvFlashLight1.setImageResource(R.drawable.ic_flash_light_close);
        }
    }

    private void switchFlashLight() {
        // The flag flips before the call. If XQRCode throws, only a toast is shown and the icons
        // are not refreshed.
        mIsOpen = !mIsOpen;
        try {
            XQRCode.switchFlashLight(mIsOpen);
            refreshFlashIcon();
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastUtils.toast("设备不支持闪光灯!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_flash_light:
            case R.id.iv_flash_light1:
                switchFlashLight();
                break;
            default:
                break;
        }
    }

    //启动定时任务
    public void returnScanPayError(){
            // Runs the repeating task right away. From then on it re-posts itself every 2 seconds
            // until the screen is destroyed.
            handler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        // Drops pending runs of the self-rescheduling task so it does not keep firing after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void handleAnalyzeSuccess(Bitmap mBitmap, String result) {
        // The loading indicator covers the presenter's join request. The decoded string is passed
        // exactly as scanned.
        showLoading();
        requestTimes=0;
        getP().joinDept(result);
    }


    public void returnJoinSuccess(){
        // The toast says the join request succeeded and is waiting for company review, then the
        // screen closes.
        XToast.success(this, "加入成功,等待企业审核").show();
        finish();
    }


    private void showTip(){
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon_tip)
                .title(R.string.tip_infos)
                .content("请扫描要加入企业的二维码，在示例APP：我的--企业二维码中.")
                .positiveText(R.string.lab_submit)
                .show();
    }


}
