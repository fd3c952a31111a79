/** Stand-in for parkingwang keyboard's InputView: shows a licence-plate number in one box per character. */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds up to 8 characters. The eighth box is shown for new-energy plates (8 characters); ordinary
 * plates have 7. The plate keyboard types into it.
 */
public class InputView extends LinearLayout {

    private static final int MAX_CELLS = 8;

    private final TextView[] cells = new TextView[MAX_CELLS];
    private final StringBuilder number = new StringBuilder();
    private boolean newEnergy;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < MAX_CELLS; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cell.setTextColor(Color.BLACK);
            LayoutParams params = new LayoutParams(0, 40 * dp, 1);
            params.leftMargin = params.rightMargin = dp;
            addView(cell, params);
            cells[i] = cell;
        }
        refresh();
    }

    /** Shows the given plate number; null clears it. */
    public void updateNumber(String value) {
        number.setLength(0);
        if (value != null) {
            number.append(value.length() > MAX_CELLS ? value.substring(0, MAX_CELLS) : value);
        }
        refresh();
    }

    public String getNumber() {
        return number.toString();
    }

    /** A plate is complete with 7 (ordinary) or 8 (new-energy) characters. */
    public boolean isCompleted() {
        return number.length() == 7 || number.length() == 8;
    }

    /** Number of characters the plate may have for the current number type. */
    public int getMaxLength() {
        return newEnergy || number.length() == MAX_CELLS ? MAX_CELLS : 7;
    }

    public void setNewEnergy(boolean newEnergy) {
        this.newEnergy = newEnergy;
        if (!newEnergy && number.length() > 7) {
            number.setLength(7);
        }
        refresh();
    }

    /**
     * Characters are only added at the end, and removeLast only takes from the end; tapping a box
     * does not select it for editing, unlike the library's InputView, where a tapped box becomes
     * the one typed into.
     */
    public void append(String character) {
        if (number.length() < getMaxLength()) {
            number.append(character);
            refresh();
        }
    }

    public void removeLast() {
        if (number.length() > 0) {
            number.setLength(number.length() - 1);
            refresh();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refresh();
    }

    private void refresh() {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < MAX_CELLS; i++) {
            TextView cell = cells[i];
            cell.setText(i < number.length() ? String.valueOf(number.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(isEnabled() ? Color.WHITE : 0xFFEEEEEE);
            border.setCornerRadius(3 * dp);
            border.setStroke(dp, i == number.length() && isEnabled() ? 0xFF299EE3 : 0xFFCCCCCC);
            cell.setBackground(border);
        }
        cells[MAX_CELLS - 1].setVisibility(getMaxLength() == MAX_CELLS ? VISIBLE : GONE);
    }
}
