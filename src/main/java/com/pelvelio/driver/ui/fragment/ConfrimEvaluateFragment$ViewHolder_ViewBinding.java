/*
 * Connects each field of the fragment's ViewHolder to its view under the given root, and
 * disconnects them again. The constructor looks up every view by id with ButterKnife's required
 * lookup, which fails if a view is missing or has a different type, so the root must be a layout
 * containing all these ids. unbind sets every field back to null and may only be called once.
 * ButterKnife.bind in the ViewHolder constructor finds this class by the ViewHolder's class name
 * with the _ViewBinding suffix.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class ConfrimEvaluateFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; it is set to null by unbind, which is how a second unbind is detected.
     */
    private ConfrimEvaluateFragment.ViewHolder target;

    /**
     * source is the page view passed to the ViewHolder constructor; every lookup below searches
     * its hierarchy.
     */
    public ConfrimEvaluateFragment$ViewHolder_ViewBinding(ConfrimEvaluateFragment.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when the id is absent or
        // the view's type does not match.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", SuperTextView.class);
        target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", SuperTextView.class);
        target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tvWorkAddress'", SuperTextView.class);
        target.tvTargetAddress = Utils.findRequiredViewAsType(source, R.id.tv_target_address, "field 'tvTargetAddress'", SuperTextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", SuperTextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", SuperTextView.class);
        target.tvIsDamage = Utils.findRequiredViewAsType(source, R.id.tv_is_damage, "field 'tvIsDamage'", SuperTextView.class);
        // Both RecyclerViews are required here, even though the fragment sets their visibility and
        // adapters later.
        target.rvImageDamage = Utils.findRequiredViewAsType(source, R.id.rv_image_damage, "field 'rvImageDamage'", RecyclerView.class);
        target.rcvDamageItem = Utils.findRequiredViewAsType(source, R.id.rcv_damage_item, "field 'rcvDamageItem'", RecyclerView.class);
        target.tvSame = Utils.findRequiredViewAsType(source, R.id.tv_same, "field 'tvSame'", TextView.class);
        target.switchSame = Utils.findRequiredViewAsType(source, R.id.switch_same, "field 'switchSame'", SwitchButton.class);
        target.llWade = Utils.findRequiredViewAsType(source, R.id.ll_wade, "field 'llWade'", LinearLayout.class);
        target.rvImageSame = Utils.findRequiredViewAsType(source, R.id.rv_image_same, "field 'rvImageSame'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
        target.llNosameRemark = Utils.findRequiredViewAsType(source, R.id.ll_nosame_remark, "field 'llNosameRemark'", LinearLayout.class);
        target.editRepairShop = Utils.findRequiredViewAsType(source, R.id.edit_repair_shop, "field 'editRepairShop'", MaterialEditText.class);
        target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btn_full_screen, "field 'btnFullScreen'", SuperButton.class);
        // The signature pad and the image below share the signature area; the fragment shows one
        // and hides the other.
        target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        target.btnSignClear = Utils.findRequiredViewAsType(source, R.id.btn_sign_clear, "field 'btnSignClear'", SuperButton.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", SuperButton.class);
    }

    /**
     * Releases the view references so the holder no longer keeps the views alive.
     */
    @Override
    public void unbind() {
        ConfrimEvaluateFragment.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of doing nothing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views so that a later unbind hits the check above.
        this.target = null;

        // Each field bound in the constructor is cleared here; a field added above must also be
        // nulled here.
        target.tvOrderNo = null;
        target.tvDispatchTime = null;
        target.tvWorkAddress = null;
        target.tvTargetAddress = null;
        target.tvCarNo = null;
        target.tvServiceName = null;
        target.tvIsDamage = null;
        target.rvImageDamage = null;
        target.rcvDamageItem = null;
        target.tvSame = null;
        target.switchSame = null;
        target.llWade = null;
        target.rvImageSame = null;
        target.etRemark = null;
        target.llNosameRemark = null;
        target.editRepairShop = null;
        target.btnFullScreen = null;
        target.lpvSign = null;
        target.ivSign = null;
        target.btnSignClear = null;
        target.btnNext = null;
    }
}
