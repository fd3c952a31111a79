/*
 * Connects CustConfirmFragment's annotated fields to views under a given root and routes clicks on
 * the clear, confirm and full-screen buttons to the fragment's methods. unbind reverses all of it,
 * nulling the fields and removing the three listeners.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.pelvelio.common.view.PointProcessBar;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.XUIKeyboardScrollView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class CustConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CustConfirmFragment target;

    /**
     * The three button views are kept so unbind can detach their listeners.
     */
    private View view7f0900c7;

    private View view7f0900bb;

    private View view7f0900bd;

    public CustConfirmFragment_ViewBinding(final CustConfirmFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or has another type, and
        // the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", XUIKeyboardScrollView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
        // Both clear and confirm are routed to the same onClick, which then branches on the id.
        view = Utils.findRequiredView(source, R.id.btn_sign_clear, "field 'btnSignClear' and method 'onClick'");
        target.btnSignClear = Utils.castView(view, R.id.btn_sign_clear, "field 'btnSignClear'", SuperButton.class);
        view7f0900c7 = view;
        // Debounced listeners drop a click that arrives too soon after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SuperButton.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.nodeProgress = Utils.findRequiredViewAsType(source, R.id.node_progress, "field 'nodeProgress'", PointProcessBar.class);
        // The full-screen button gets its own handler rather than the shared onClick.
        view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onBtnFullScreenClick'");
        target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", SuperButton.class);
        view7f0900bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnFullScreenClick();
            }
        });
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    }

    @Override
    public void unbind() {
        CustConfirmFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivQrcode = null;
        target.layoutState = null;
        target.tvSign = null;
        target.lpvSign = null;
        target.btnSignClear = null;
        target.btnConfirm = null;
        target.nodeProgress = null;
        target.btnFullScreen = null;
        target.ivSign = null;

        // Removing the listeners stops the buttons from keeping a reference to the fragment after
        // unbind.
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
    }
}
