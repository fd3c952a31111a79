/*
 * ButterKnife binding for OrderForeignAdapter.ViewHolder. ButterKnife.bind in the holder's
 * constructor creates it, and this constructor looks up each id in the row view and assigns the
 * typed view to the matching holder field. unbind reverses this by nulling every field and
 * dropping the target reference. After that, a second unbind fails, so the binding can be cleared
 * only once.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OrderForeignAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private OrderForeignAdapter.ViewHolder target;

    public OrderForeignAdapter$ViewHolder_ViewBinding(OrderForeignAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the row
        // view or holds a view of another type, so the layout and these ten fields must stay in
        // step.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", SuperButton.class);
        target.tvGenerateTime = Utils.findRequiredViewAsType(source, R.id.tv_generate_time, "field 'tvGenerateTime'", TextView.class);
        target.llTitleOrder = Utils.findRequiredViewAsType(source, R.id.ll_title_order, "field 'llTitleOrder'", LinearLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", SuperTextView.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
        target.etvContent = Utils.findRequiredViewAsType(source, R.id.etv_content, "field 'etvContent'", ExpandableTextView.class);
        target.llInfoOrder = Utils.findRequiredViewAsType(source, R.id.ll_info_order, "field 'llInfoOrder'", LinearLayout.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", SuperButton.class);
        target.llActionOrder = Utils.findRequiredViewAsType(source, R.id.ll_action_order, "field 'llActionOrder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderForeignAdapter.ViewHolder target = this.target;
        // A second unbind ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target is what makes any later call fail at the check above.
        this.target = null;

        // Nulling the fields releases the holder's references to the row's views.
        target.tvStatus = null;
        target.tvGenerateTime = null;
        target.llTitleOrder = null;
        target.tvDistance = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.etvContent = null;
        target.llInfoOrder = null;
        target.btnAction = null;
        target.llActionOrder = null;
    }
}
