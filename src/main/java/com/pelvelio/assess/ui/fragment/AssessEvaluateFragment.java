/*
 * Shows a QR code that links to an evaluation page for one order and service. getInstance stores
 * orderId and serviceId as arguments. initData binds the views, reads those arguments and asks the
 * presenter for the base evaluation URL. The URL comes back through returnParam, which adds the
 * tenant, order and service ids as query parameters and draws the code.
 */
package com.pelvelio.assess.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvelio.assess.R;
import com.pelvelio.assess.present.assess.PAssessEvaluate;
import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.util.SettingSPUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class AssessEvaluateFragment extends XFragment<PAssessEvaluate>{

    TitleBar titleBar;
    ImageView ivEvQrcode;
    StatefulLayout layoutState;
    private MaterialDialog loadingDialog;
    private String orderId;
    private String serviceId;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (TitleBar) getView().findViewById(R.id.title_bar);
        ivEvQrcode=(ImageView) getView().findViewById(R.id.iv_ev_qrcode);
        layoutState=(StatefulLayout) getView().findViewById(R.id.layout_state);
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .iconRes(R.drawable.icon_tip)
                .limitIconToDefaultSize()
                .title(R.string.tip_infos)
                .content(R.string.content_wait_for_receive_data)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .negativeText(R.string.lab_cancel)
                .build();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // These values must be read before the presenter call below, because initQrCode reads the
        // fields when the URL arrives; a missing key yields null, which string concatenation turns
        // into the text "null".
        orderId=getArguments().getString("orderId");
        serviceId=getArguments().getString("serviceId");

        // Control returns through returnParam.
        getP().getEvalueURL();
    }

    /**
     * 初始化二维码
     */
    private void initQrCode(String url) {
        //从认证信息中获取tenant_id
        String tenantId = SettingSPUtils.getInstance().getAuthInfo().getTenant_id();
        String evalue="?tenantId="+tenantId+"&orderId="+orderId+"&serviceId="+serviceId;
        url=url+evalue;
        Bitmap logo = DrawableUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.mipmap.ic_launcher));
        // Both sides are 240dp, converted to pixels for the current screen density, with the
        // launcher icon drawn in as a logo.
        Bitmap qrCode = XQRCode.createQRCodeWithLogo(url, DensityUtils.dp2px(240.0f), DensityUtils.dp2px(240.0f), logo);
        ivEvQrcode.setImageBitmap(qrCode);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_assess_evalute;
    }

    @Override
    public PAssessEvaluate newP() {
        return new PAssessEvaluate();
    }

    /**
     * Arguments are stored in a Bundle, so initData can read them under the same keys.
     */
    public static AssessEvaluateFragment getInstance(String orderId,String serviceId){
        AssessEvaluateFragment fragment=new AssessEvaluateFragment();
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putString("serviceId",serviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entry point for the URL; it passes straight to initQrCode.
     */
    public void returnParam(String url) {
        initQrCode(url);
    }
}
