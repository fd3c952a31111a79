/** Stand-in for XUI's MaterialSpinner: shows the selected item; a click opens a drop-down list to pick another. A layout may give fixed items as the app's ms_entries (a string array). */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.Arrays;
import java.util.List;

public class MaterialSpinner extends AppCompatTextView {

    private MaterialSpinnerAdapter<?> mAdapter;
    private int mSelectedIndex;
    private OnItemSelectedListener mOnItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        int entries = context.getResources().getIdentifier("ms_entries", "attr", context.getPackageName());
        if (attrs != null && entries != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{entries});
            int arrayId = a.getResourceId(0, 0);
            a.recycle();
            if (arrayId != 0) {
                setItems(Arrays.asList(context.getResources().getStringArray(arrayId)));
            }
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mAdapter != null && mAdapter.getCount() > 0 && isEnabled()) {
            showPopup();
            return true;
        }
        return handled;
    }

    private void showPopup() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(mAdapter);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(MaterialSpinner.this, position, id, mAdapter.getItem(position));
                }
            }
        });
        popup.show();
    }

    /**
     * Shows the items, each by its toString(), with the first one selected.
     */
    public <T> void setItems(List<T> items) {
        setAdapter(new MaterialSpinnerAdapter<>(getContext(), items));
    }

    public void setAdapter(MaterialSpinnerAdapter<?> adapter) {
        mAdapter = adapter;
        setSelectedIndex(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        return mAdapter == null ? null : (List<T>) mAdapter.getItems();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Selects without calling the listener.
     */
    public void setSelectedIndex(int position) {
        if (mAdapter != null && position >= 0 && position < mAdapter.getCount()) {
            mSelectedIndex = position;
            setText(mAdapter.getItemText(position));
        } else {
            mSelectedIndex = 0;
            setText(null);
        }
    }

    public Object getSelectedItem() {
        if (mAdapter == null || mSelectedIndex >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getItem(mSelectedIndex);
    }

    public <T> void setSelectedItem(T item) {
        if (mAdapter != null) {
            int index = mAdapter.getItems().indexOf(item);
            if (index >= 0) {
                setSelectedIndex(index);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Called when the user picks an item from the list.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}
