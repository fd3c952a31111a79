/*
 * Connects an AudioAdapter row holder's tvAudio to the SuperTextView with id tv_audio inside the
 * row view. unbind() nulls that field and refuses to run twice.
 */
package com.pelvelio.driver.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter.ViewHolder target;

  public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    AudioAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudio = null;
  }
}
