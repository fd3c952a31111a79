/*
 * Connects VoiceChatViewActivity's tvCaller and ivJoin fields to the views R.id.tv_caller and
 * R.id.iv_join inside a root view. unbind nulls both fields and can run only once per binding.
 */
package com.pelvelio.driver.ui.activity.rtc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;

public class VoiceChatViewActivity_ViewBinding implements Unbinder {
    private VoiceChatViewActivity target;

    @UiThread
    public VoiceChatViewActivity_ViewBinding(VoiceChatViewActivity target) {
        // Uses the window's decor view as the root, so both ids are looked up in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceChatViewActivity_ViewBinding(VoiceChatViewActivity target, View source) {
        this.target = target;

        // The lookup fails when a view is missing or has another type, naming the field in the
        // message.
        target.tvCaller = Utils.findRequiredViewAsType(source, R.id.tv_caller, "field 'tvCaller'", TextView.class);
        target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceChatViewActivity target = this.target;
        // A second unbind throws IllegalStateException, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCaller = null;
        target.ivJoin = null;
    }
}
