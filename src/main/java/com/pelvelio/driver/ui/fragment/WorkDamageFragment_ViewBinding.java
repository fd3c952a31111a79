/*
 * Wires the damage-report fragment's inflated layout to its fields. It looks up each view by id,
 * checks its type, assigns it, and attaches debounced click listeners that forward to four
 * fragment handlers. Nine position text views share onPositionClick, the clear and next buttons
 * share onClick, and the car-train and full-screen buttons each call their own handler with no
 * arguments. Only views with listeners are also kept in private fields, because unbind needs them
 * to detach those listeners after it clears every fragment field. The constructor must run once
 * per inflated view, and unbind must run at most once afterwards.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.common.view.LinePathView;
import com.pelvelio.driver.R;
import com.parkingwang.keyboard.view.InputView;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class WorkDamageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; unbind relies on that null to reject a
   * repeated call.
   */
  private WorkDamageFragment target;

  /**
   * This and the twelve fields below hold each view that received a listener, solely so unbind can
   * detach it.
   */
  private View tvFlView;

  private View tvFmView;

  private View tvFrView;

  private View tvMlView;

  private View tvMmView;

  private View tvMrView;

  private View tvBlView;

  private View tvBmView;

  private View tvBrView;

  private View btnCarTrainView;

  private View btnSignClearView;

  private View btnNextView;

  private View btnFullScreenView;

  public WorkDamageFragment_ViewBinding(final WorkDamageFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: it holds the lookup result
    // long enough to cast it, store it and attach the listener.
    View view;
    // findRequiredView throws when the id is absent from source, so a layout without this view
    // fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_fl, "field 'tvFl' and method 'onPositionClick'");
    target.tvFl = Utils.castView(view, R.id.tv_fl, "field 'tvFl'", TextView.class);
    tvFlView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a second tap
    // on any bound view is ignored until the flag is reset on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine position views route here with the tapped view, so the fragment has to branch
        // on that view's id to know which position was chosen.
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fm, "field 'tvFm' and method 'onPositionClick'");
    target.tvFm = Utils.castView(view, R.id.tv_fm, "field 'tvFm'", TextView.class);
    tvFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fr, "field 'tvFr' and method 'onPositionClick'");
    target.tvFr = Utils.castView(view, R.id.tv_fr, "field 'tvFr'", TextView.class);
    tvFrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ml, "field 'tvMl' and method 'onPositionClick'");
    target.tvMl = Utils.castView(view, R.id.tv_ml, "field 'tvMl'", TextView.class);
    tvMlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mm, "field 'tvMm' and method 'onPositionClick'");
    target.tvMm = Utils.castView(view, R.id.tv_mm, "field 'tvMm'", TextView.class);
    tvMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mr, "field 'tvMr' and method 'onPositionClick'");
    target.tvMr = Utils.castView(view, R.id.tv_mr, "field 'tvMr'", TextView.class);
    tvMrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bl, "field 'tvBl' and method 'onPositionClick'");
    target.tvBl = Utils.castView(view, R.id.tv_bl, "field 'tvBl'", TextView.class);
    tvBlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm, "field 'tvBm' and method 'onPositionClick'");
    target.tvBm = Utils.castView(view, R.id.tv_bm, "field 'tvBm'", TextView.class);
    tvBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_br, "field 'tvBr' and method 'onPositionClick'");
    target.tvBr = Utils.castView(view, R.id.tv_br, "field 'tvBr'", TextView.class);
    tvBrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClick(p0);
      }
    });
    // The views from here on that have no listener are only looked up and type-checked; the cast
    // fails with an exception if the layout declares a different widget class.
    target.rcvDamageItem = Utils.findRequiredViewAsType(source, R.id.rcv_damage_item, "field 'rcvDamageItem'", RecyclerView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLineEditText.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.lpvSign = Utils.findRequiredViewAsType(source, R.id.lpv_sign, "field 'lpvSign'", LinePathView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    // The plate input is a keyboard-library InputView, not an EditText, so the fragment must read
    // it through that widget's own API.
    target.editCarno = Utils.findRequiredViewAsType(source, R.id.edit_carno, "field 'editCarno'", InputView.class);
    target.llCarNo = Utils.findRequiredViewAsType(source, R.id.ll_car_no, "field 'llCarNo'", LinearLayout.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.editVin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'editVin'", MaterialEditText.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    // Unlike the position views, this button's handler takes no view argument, because only one
    // view calls it.
    view = Utils.findRequiredView(source, R.id.btn_car_train, "field 'btnCarTrain' and method 'onBtnCarTrainClick'");
    target.btnCarTrain = Utils.castView(view, R.id.btn_car_train, "field 'btnCarTrain'", ButtonView.class);
    btnCarTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on; the handler is tied to this single button.
        target.onBtnCarTrainClick();
      }
    });
    target.editWorkDistance = Utils.findRequiredViewAsType(source, R.id.edit_work_distance, "field 'editWorkDistance'", MaterialEditText.class);
    target.editEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.edit_empty_pass_price, "field 'editEmptyPassPrice'", MaterialEditText.class);
    // The clear and next buttons share onClick, so the fragment distinguishes them by the id of
    // the passed view.
    view = Utils.findRequiredView(source, R.id.btn_sign_clear, "field 'btnSignClear' and method 'onClick'");
    target.btnSignClear = Utils.castView(view, R.id.btn_sign_clear, "field 'btnSignClear'", SuperButton.class);
    btnSignClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", SuperButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWade = Utils.findRequiredViewAsType(source, R.id.tv_wade, "field 'tvWade'", TextView.class);
    target.switchWade = Utils.findRequiredViewAsType(source, R.id.switch_wade, "field 'switchWade'", SwitchButton.class);
    target.llWade = Utils.findRequiredViewAsType(source, R.id.ll_wade, "field 'llWade'", LinearLayout.class);
    target.tvReceivablePrice = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tvReceivablePrice'", SuperTextView.class);
    target.tvEmptyPay = Utils.findRequiredViewAsType(source, R.id.tv_empty_pay, "field 'tvEmptyPay'", TextView.class);
    target.llEmptyPassPrice = Utils.findRequiredViewAsType(source, R.id.ll_empty_pass_price, "field 'llEmptyPassPrice'", LinearLayout.class);
    target.spinnerVoltage = Utils.findRequiredViewAsType(source, R.id.spinner_voltage, "field 'spinnerVoltage'", MaterialSpinner.class);
    target.llVoltage = Utils.findRequiredViewAsType(source, R.id.ll_voltage, "field 'llVoltage'", LinearLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    // Bound last, so any missing view above throws before this listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onBtnFullScreenClick'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", SuperButton.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Like onBtnCarTrainClick, this handler gets no view because it serves only this button.
        target.onBtnFullScreenClick();
      }
    });
  }

  @Override
  public void unbind() {
    WorkDamageFragment target = this.target;
    // A second unbind call fails fast here instead of throwing a NullPointerException on the
    // already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referring to the fragment even if
    // a later statement throws.
    this.target = null;

    // Nulling every fragment field keeps the fragment from holding views after its view hierarchy
    // is destroyed; any code that reads these fields after unbind sees null.
    target.tvFl = null;
    target.tvFm = null;
    target.tvFr = null;
    target.tvMl = null;
    target.tvMm = null;
    target.tvMr = null;
    target.tvBl = null;
    target.tvBm = null;
    target.tvBr = null;
    target.rcvDamageItem = null;
    target.rvImage = null;
    target.etRemark = null;
    target.tvSign = null;
    target.lpvSign = null;
    target.tvCarNo = null;
    target.btnSwitch = null;
    target.llSwitch = null;
    target.editCarno = null;
    target.llCarNo = null;
    target.tvVin = null;
    target.editVin = null;
    target.llVin = null;
    target.btnCarTrain = null;
    target.editWorkDistance = null;
    target.editEmptyPassPrice = null;
    target.btnSignClear = null;
    target.btnNext = null;
    target.tvWade = null;
    target.switchWade = null;
    target.llWade = null;
    target.tvReceivablePrice = null;
    target.tvEmptyPay = null;
    target.llEmptyPassPrice = null;
    target.spinnerVoltage = null;
    target.llVoltage = null;
    target.ivSign = null;
    target.btnFullScreen = null;

    // Each anonymous listener captured the constructor's final target, so removing it is what
    // actually breaks the link from the view back to the fragment.
    tvFlView.setOnClickListener(null);
    tvFlView = null;
    tvFmView.setOnClickListener(null);
    tvFmView = null;
    tvFrView.setOnClickListener(null);
    tvFrView = null;
    tvMlView.setOnClickListener(null);
    tvMlView = null;
    tvMmView.setOnClickListener(null);
    tvMmView = null;
    tvMrView.setOnClickListener(null);
    tvMrView = null;
    tvBlView.setOnClickListener(null);
    tvBlView = null;
    tvBmView.setOnClickListener(null);
    tvBmView = null;
    tvBrView.setOnClickListener(null);
    tvBrView = null;
    btnCarTrainView.setOnClickListener(null);
    btnCarTrainView = null;
    btnSignClearView.setOnClickListener(null);
    btnSignClearView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
  }
}
