/*
 * Shows a QR code that carries an order's evaluation address. initData builds a waiting dialog,
 * reads orderId and serviceId, and asks the presenter for the base URL. The presenter's answer
 * arrives through returnParam, which adds the tenant, order and service ids to the URL and draws
 * the code.
 */
package com.pelvelio.driver.ui.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvelio.common.mvp.XFragment;
import com.pelvelio.common.util.SettingSPUtils;
import com.pelvelio.driver.R;
import com.pelvelio.driver.present.order.PEvaluateOrder;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * 评价订单
 *
 */
public class EvaluateOrderFragment extends XFragment<PEvaluateOrder> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_ev_qrcode)
    ImageView ivEvQrcode;
    @BindView(R.id.layout_state)
    StatefulLayout layoutState;

    private MaterialDialog loadingDialog;
    private String orderId;
    private String serviceId;






    public static EvaluateOrderFragment getInstance(String orderId,String serviceId) {
        EvaluateOrderFragment fragment = new EvaluateOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId",orderId);
        bundle.putString("serviceId",serviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evalute_order;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Built with an indeterminate bar but not shown anywhere in this class.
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
                // Back navigation is handed to the activity instead of finishing it.
                getActivity().onBackPressed();
            }
        });

        orderId = getArguments().getString("orderId");
        serviceId = getArguments().getString("serviceId");
        // The arguments are read before the request so both fields are set by the time returnParam
        // builds the code.
        getP().getEvalueURL();
    }

    /**
     * Adds a query string to the base URL. For example, base "h" with tenant "t1", order "9" and
     * service "s" becomes "h?tenantId=t1&orderId=9&serviceId=s".
     */
    private void initQrCode( String hostUrl) {
        String juhuan = "?";
        String tenantId = "tenantId=" + SettingSPUtils.getInstance().getAuthInfo().getTenant_id();
        String orderId = "orderId=" + this.orderId;
        String author = "serviceId=" + serviceId;
        hostUrl = hostUrl + juhuan + tenantId + "&" + orderId + "&" + author;
        Resources res = getContext().getResources();
        // The launcher icon becomes the logo in the centre of the code.
        Drawable drawable = res.getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = DrawableUtils.drawable2Bitmap(drawable);



        // The code is drawn as a 240dp square, converted to pixels for the bitmap.
        Bitmap bmp = XQRCode.createQRCodeWithLogo(hostUrl, DensityUtils.dp2px(240), DensityUtils.dp2px(240), bitmap);
        ivEvQrcode.setImageBitmap(bmp);
    }


    @Override
    public PEvaluateOrder newP() {
        return new PEvaluateOrder();
    }

    /**
     * The presenter's result is passed straight into QR generation.
     */
    public void returnParam(String evalueUrl) {
        initQrCode(evalueUrl);
    }
}
