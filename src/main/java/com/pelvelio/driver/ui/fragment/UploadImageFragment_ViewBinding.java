/*
 * Wires an UploadImageFragment to its layout. Two lists, a stateful container and a text view are
 * looked up by id and assigned to the fragment's fields. The submit and check buttons get
 * listeners that forward clicks to its onViewClicked. unbind clears those fields and listeners in
 * one pass, and it can run only once.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class UploadImageFragment_ViewBinding implements Unbinder {
  private UploadImageFragment target;

  /**
   * Held only so unbind can remove the listener, because the fragment's own btnSubmit is nulled
   * before that.
   */
  private View btnSubmitView;

  private View btnCheckView;

  public UploadImageFragment_ViewBinding(final UploadImageFragment target, View source) {
    this.target = target;

    View view;
    // These views get no listener, so they are assigned directly with a type check and nothing is
    // kept for unbind.
    target.rcvImageTempl = Utils.findRequiredViewAsType(source, R.id.rcv_image_templ, "field 'rcvImageTempl'", RecyclerView.class);
    target.rcvImageUploaded = Utils.findRequiredViewAsType(source, R.id.rcv_image_uploaded, "field 'rcvImageUploaded'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutUploadImage = Utils.findRequiredViewAsType(source, R.id.layout_upload_image, "field 'layoutUploadImage'", StatefulLayout.class);
    target.tvImageUploaded = Utils.findRequiredViewAsType(source, R.id.tv_image_uploaded, "field 'tvImageUploaded'", TextView.class);
    // Both buttons route to the same onViewClicked, which must branch on the view id to tell
    // submit from check.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", SuperButton.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadImageFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise reach the nulled btnSubmitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvImageTempl = null;
    target.rcvImageUploaded = null;
    target.btnSubmit = null;
    target.layoutUploadImage = null;
    target.tvImageUploaded = null;
    target.btnCheck = null;

    // Detaching the listeners breaks the link from the views back to the fragment captured in the
    // anonymous classes.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
