/*
 * Finds the record button, submit button, stateful layout and video list in the fragment's
 * inflated view, stores them on the fragment's fields, and sends taps on both buttons to the
 * fragment's onViewClicked. The constructor needs a fully inflated view, because every lookup is
 * required. unbind reverses the work after the view is gone, so the two calls bracket the view's
 * lifetime.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class UploadVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected and rejected.
   */
  private UploadVideoFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener again.
   */
  private View btnRecordView;

  private View btnSubmitView;

  public UploadVideoFragment_ViewBinding(final UploadVideoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", SuperButton.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call this same handler, so the fragment must tell them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutUploadVideo = Utils.findRequiredViewAsType(source, R.id.layout_upload_video, "field 'layoutUploadVideo'", StatefulLayout.class);
    target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcv_video, "field 'rcvVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRecord = null;
    target.btnSubmit = null;
    target.layoutUploadVideo = null;
    target.rcvVideo = null;

    // Each listener captured the final constructor parameter rather than this.target, so it must
    // be removed here; otherwise a later tap would still reach the fragment.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
