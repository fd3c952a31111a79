/*
 * Connects OrderAdapter.ViewHolder's fields to the views of one row: the constructor finds each
 * view by id and type and stores it in the holder, and unbind clears those references again.
 */
package com.pelvelio.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws when an id is missing or its view has another type; the quoted
     * field text goes into that error.
     */
    public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
        this.target = target;
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", SuperButton.class);
        target.tvGenerateTime = Utils.findRequiredViewAsType(source, R.id.tv_generate_time, "field 'tvGenerateTime'", TextView.class);
        target.llTitleOrder = Utils.findRequiredViewAsType(source, R.id.ll_title_order, "field 'llTitleOrder'", LinearLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", SuperTextView.class);
        target.etvContent = Utils.findRequiredViewAsType(source, R.id.etv_content, "field 'etvContent'", ExpandableTextView.class);
        target.llInfoOrder = Utils.findRequiredViewAsType(source, R.id.ll_info_order, "field 'llInfoOrder'", LinearLayout.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", SuperButton.class);
        target.llActionOrder = Utils.findRequiredViewAsType(source, R.id.ll_action_order, "field 'llActionOrder'", RelativeLayout.class);
    }

    /**
     * A second call throws because target is cleared on the first call; clearing it before the
     * fields is what makes that check work.
     */
    @Override
    public void unbind() {
        OrderAdapter.ViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // badgeView is left alone because it is not a bound field.
            holder.rlContent = null;
            holder.tvStatus = null;
            holder.tvGenerateTime = null;
            holder.llTitleOrder = null;
            holder.tvDistance = null;
            holder.etvContent = null;
            holder.llInfoOrder = null;
            holder.btnAction = null;
            holder.llActionOrder = null;
        }
    }
}
