/*
 * Binds the submit button to onViewClicked through a debouncing click listener. unbind removes
 * that listener and clears both references.
 */
package com.pelvelio.assess.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;

public class UploadImageFragment_ViewBinding implements Unbinder {
  private UploadImageFragment target;

  private View view7f080277;

  public UploadImageFragment_ViewBinding(final UploadImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080277.setOnClickListener(null);
    view7f080277 = null;
  }
}
