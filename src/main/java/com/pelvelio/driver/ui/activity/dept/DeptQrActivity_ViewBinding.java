/*
 * Binds DeptQrActivity's annotated view fields to views found by id, and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of the wrong class makes
 * binding throw at once instead of leaving a null field.
 */
package com.pelvelio.driver.ui.activity.dept;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class DeptQrActivity_ViewBinding implements Unbinder {
  private DeptQrActivity target;

  @UiThread
  public DeptQrActivity_ViewBinding(DeptQrActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptQrActivity_ViewBinding(DeptQrActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivDeptQrcode = Utils.findRequiredViewAsType(source, R.id.iv_dept_qrcode, "field 'ivDeptQrcode'", ImageView.class);
    target.llStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'llStateful'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptQrActivity target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding the views after unbinding.
    target.titleBar = null;
    target.ivDeptQrcode = null;
    target.llStateful = null;
  }
}
