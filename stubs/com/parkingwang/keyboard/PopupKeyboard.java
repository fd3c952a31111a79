/** Stand-in for parkingwang keyboard's PopupKeyboard: a plate keyboard shown at the bottom of the activity. */
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

/**
 * Tapping the attached InputView adds the keyboard over the bottom of the activity's content;
 * {@link #dismiss(Activity)} removes it. The first key row set is provinces, then digits and
 * letters.
 */
public class PopupKeyboard {

    private final KeyboardEngine engine = new KeyboardEngine();
    private final KeyboardInputController controller = new KeyboardInputController();
    private final LinearLayout keyboardView;

    public PopupKeyboard(Context context) {
        keyboardView = new LinearLayout(context);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(0xFFD8DCE0);
        keyboardView.setClickable(true);
    }

    public void attach(final InputView inputView, final Activity activity) {
        controller.attach(inputView);
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(activity);
            }
        });
    }

    public void dismiss(Activity activity) {
        ViewGroup parent = (ViewGroup) keyboardView.getParent();
        if (parent != null) {
            parent.removeView(keyboardView);
        }
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public View getKeyboardView() {
        return keyboardView;
    }

    private void show(Activity activity) {
        buildKeys();
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(keyboardView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private void buildKeys() {
        keyboardView.removeAllViews();
        InputView inputView = controller.getInputView();
        int index = inputView == null ? 0 : inputView.getNumber().length();
        // The key rows depend only on whether the next character is the first one, unlike the
        // library's KeyboardEngine, which also picks keys by plate type and position.
        for (String[] row : engine.rowsFor(index)) {
            LinearLayout line = newRow();
            for (final String key : row) {
                addKey(line, key, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.onKey(key);
                        buildKeys();
                    }
                });
            }
        }
        LinearLayout last = newRow();
        addKey(last, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onDelete();
                buildKeys();
            }
        });
        if (!engine.isHideOKKey()) {
            addKey(last, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onOk();
                }
            });
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(keyboardView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        keyboardView.addView(row, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, String label, View.OnClickListener listener) {
        Context context = row.getContext();
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.BLACK);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 42 * dp, 1);
        params.setMargins(2 * dp, 3 * dp, 2 * dp, 3 * dp);
        row.addView(key, params);
    }
}
