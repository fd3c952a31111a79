/*
 * Looks up the required SuperTextView with id tv_audio in an item view and stores it in the
 * holder's tvAudio field. unbind clears that field and nulls target first, so a second unbind
 * throws IllegalStateException.
 */
package com.pelvelio.assess.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.assess.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter.ViewHolder target;

  @UiThread
  public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudio = null;
  }
}
