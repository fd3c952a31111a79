/*
 * Wires the four view fields of WorkDamageFragment.CarViewHolder to views found by id under a
 * source view, and clears them again. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class WorkDamageFragment$CarViewHolder_ViewBinding implements Unbinder {
    private WorkDamageFragment.CarViewHolder target;

    public WorkDamageFragment$CarViewHolder_ViewBinding(WorkDamageFragment.CarViewHolder target, View source) {
        this.target = target;

        target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
        target.flmPart = Utils.findRequiredViewAsType(source, R.id.flm_part, "field 'flmPart'", FlowTagLayout.class);
        target.tvDamageItem = Utils.findRequiredViewAsType(source, R.id.tv_damage_item, "field 'tvDamageItem'", TextView.class);
        target.rcvDamageItem = Utils.findRequiredViewAsType(source, R.id.rcv_damage_item, "field 'rcvDamageItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkDamageFragment.CarViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPart = null;
        target.flmPart = null;
        target.tvDamageItem = null;
        target.rcvDamageItem = null;
    }
}
