/*
 * Connects OrderEmptyActivity's view fields to the views with matching ids under a source view,
 * and routes clicks on the submit and clear buttons to onViewClicked. The one-argument constructor
 * uses the activity's decor view as that source. unbind reverses the work: it nulls every bound
 * field and detaches both click listeners, and a second call throws.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class OrderEmptyActivity_ViewBinding  implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private OrderEmptyActivity target;

  /**
   * Kept so unbind can remove the listener it added.
   */
  private View view2131296457;

  private View view2131296442;

  public OrderEmptyActivity_ViewBinding(OrderEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEmptyActivity_ViewBinding(final OrderEmptyActivity target, View source) {
    this.target = target;
    // Throws if the id is absent or the view has another type; the message names the field.
    target.editDistance = Utils.findRequiredViewAsType(source, R.id.edit_distance, "field 'editDistance'", MaterialEditText.class);
    target.esReason = Utils.findRequiredViewAsType(source, R.id.es_reason, "field 'esReason'", MaterialSpinner.class);
    target.editReasonRemark = Utils.findRequiredViewAsType(source, R.id.edit_reason_remark, "field 'editReasonRemark'", MaterialEditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    View view;
    // The view is looked up and cast in two steps because the raw view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    view2131296457 = view;
    // Drops clicks that follow too quickly after an accepted one, so one tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", SuperButton.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsArrived = Utils.findRequiredViewAsType(source, R.id.tv_is_arrived, "field 'tvIsArrived'", SuperTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderEmptyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDistance = null;
    target.esReason = null;
    target.editReasonRemark = null;
    target.rvImage = null;
    target.btnSubmit = null;
    target.btnClear = null;
    target.tvIsArrived = null;
    target.titleBar = null;
    target.tvImage = null;
    target.tvSign = null;
    target.lpvSign = null;
    target.ivSign = null;

    // Removing the listeners stops the buttons from keeping the activity reachable.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
