/*
 * Binds the title bar, stateful layout and QR image view of PayQrcodeActivity to their layout ids
 * and clears them on unbind.
 */
package com.pelvelio.driver.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Each lookup is required, so a missing id or wrong view type fails at bind time naming the field.
 */
public class PayQrcodeActivity_ViewBinding implements Unbinder {
  private PayQrcodeActivity target;

  @UiThread
  public PayQrcodeActivity_ViewBinding(PayQrcodeActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQrcodeActivity_ViewBinding(PayQrcodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
    target.ivPayQrcode = Utils.findRequiredViewAsType(source, R.id.iv_pay_qrcode, "field 'ivPayQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrcodeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llStateful = null;
    target.ivPayQrcode = null;
  }
}
