/*
 * Fills the fragment's three view fields from the given layout root in the constructor; unbind
 * clears them and the stored fragment, and works only once.
 */
package com.pelvelio.driver.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelio.driver.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Binds the title bar, the QR code image and the state layout. There are no click listeners, so
 * unbind only clears the fields.
 */
public class EvaluateOrderFragment_ViewBinding implements Unbinder {
    private EvaluateOrderFragment target;

    public EvaluateOrderFragment_ViewBinding(EvaluateOrderFragment target, View source) {
        this.target = target;

        // Each lookup is required: an id absent from the layout, or a view of another class,
        // throws with the quoted field name in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivEvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_ev_qrcode, "field 'ivEvQrcode'", ImageView.class);
        target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", StatefulLayout.class);
    }

    @Override
    public void unbind() {
        EvaluateOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent, so any later unbind call throws.
        this.target = null;

        target.titleBar = null;
        target.ivEvQrcode = null;
        target.layoutState = null;
    }
}
