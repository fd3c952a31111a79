/*
 * Connects an UploadAudioFragment to its inflated layout. The constructor looks up each required
 * view by id in source and stores it in a fragment field. The record, stop and submit buttons each
 * get a listener that forwards the click to the fragment's single onViewClicked. The three button
 * views are also kept here, so unbind can detach their listeners after it clears the fragment's
 * fields. unbind works once per binding, because target also serves as the "still bound" flag.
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

public class UploadAudioFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private UploadAudioFragment target;

  private View btnRecordView;

  private View btnStopView;

  private View btnSubmitView;

  public UploadAudioFragment_ViewBinding(final UploadAudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without btn_record
    // fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", SuperButton.class);
    btnRecordView = view;
    // The debouncing listener drops a click that follows another too quickly. All three buttons
    // share onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", SuperButton.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvVoiceUploaded = Utils.findRequiredViewAsType(source, R.id.rcv_voice_uploaded, "field 'rcvVoiceUploaded'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutUploadVoice = Utils.findRequiredViewAsType(source, R.id.layout_upload_audio, "field 'layoutUploadVoice'", StatefulLayout.class);
  }

  @Override
  public void unbind() {
    UploadAudioFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the button views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRecord = null;
    target.btnStop = null;
    target.rcvVoiceUploaded = null;
    target.btnSubmit = null;
    target.layoutUploadVoice = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
