/*
 * Shows the signed-in driver's department id as a 240 dp square QR code with the launcher icon as
 * its centre logo. The id comes from the stored driver info in SettingSPUtils, and the whole job
 * happens once, in initData.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvelio.common.mvp.XActivity;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.upms.PDeptQr;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * 企业二维码展示界面
 */
public class DeptQrActivity extends XActivity<PDeptQr> {
    private Integer deptId;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_dept_qrcode)
    ImageView ivDeptQrcode;
    @BindView(R.id.ll_stateful)
    StatefulLayout llStateful;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read through the stored driver info chain, so that info and its user object must already
        // exist when this screen opens.
        deptId =SettingSPUtils.getInstance().getDriverInfo().getUserVO().getDeptId();
        Bitmap qrLogoBitmap = DrawableUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher));
        // Concatenation with an empty string makes the payload the id's decimal text, so id 42
        // encodes "42". The size in dp is converted to pixels, so it becomes 720 px at 3x density.
        Bitmap qrBitmap = XQRCode.createQRCodeWithLogo("" + deptId, DensityUtils.dp2px(240), DensityUtils.dp2px(240), qrLogoBitmap);
        ivDeptQrcode.setImageBitmap(qrBitmap);
    }

    @Override
    public PDeptQr newP() {
        return new PDeptQr();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_qr;
    }
}
