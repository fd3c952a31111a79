/*
 * Status view that inflates `view_state` into itself in each constructor, binds `tvMsg`, and shows
 * a message through `setMsg`.
 */
package com.pelvelio.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvelio.common.R;
import com.pelvelio.common.kit.KnifeKit;

/**
 * 数据状态视图
 */
public class StateView extends LinearLayout {
    @BindView(0)
    TextView tvMsg;

    public StateView(Context context) {
        super(context);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        inflate(context, R.layout.view_state, this);
        KnifeKit.bind(this);
    }

    public void setMsg(String msg) {
        // A null or empty message is ignored, so the text already shown stays in place.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        tvMsg.setText(msg);
    }
}
