/*
 * Binds TruckFuelFormActivity's fields to the views with matching ids and sends clicks on the
 * submit and cancel buttons to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the activity's decor view.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class TruckFuelFormActivity_ViewBinding implements Unbinder {
  private TruckFuelFormActivity target;

  /**
   * Kept so that unbind can detach the submit button's listener; view7f0900b7 does the same for
   * the cancel button.
   */
  private View view7f0900c9;

  private View view7f0900b7;

  @UiThread
  public TruckFuelFormActivity_ViewBinding(TruckFuelFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TruckFuelFormActivity_ViewBinding(final TruckFuelFormActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view that is missing from the layout or has the wrong type makes
    // construction fail.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.esTruck = Utils.findRequiredViewAsType(source, R.id.es_truck, "field 'esTruck'", MaterialSpinner.class);
    target.editMonthMileage = Utils.findRequiredViewAsType(source, R.id.edit_month_mileage, "field 'editMonthMileage'", MaterialEditText.class);
    target.editBoard = Utils.findRequiredViewAsType(source, R.id.edit_board, "field 'editBoard'", MaterialEditText.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    view7f0900c9 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, in addition
    // to the SingleClick annotation on onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", SuperButton.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckFuelFormActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvMonth = null;
    target.esTruck = null;
    target.editMonthMileage = null;
    target.editBoard = null;
    target.tvImage = null;
    target.rvImage = null;
    target.btnSubmit = null;
    target.btnCancel = null;

    // Removing the listeners means the buttons no longer hold references back to the activity.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
