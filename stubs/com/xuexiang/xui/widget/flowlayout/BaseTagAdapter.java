/** Stand-in for XUI's BaseTagAdapter: the items of a FlowTagLayout, one inflated tag view each, with the selected positions. */
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Stands in for XUI's BaseTagAdapter, which reuses convertView and its holder; this stub inflates
 * a new tag view on every getView call.
 */
public abstract class BaseTagAdapter<T, H> extends BaseAdapter {

    protected final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<Integer> mInitSelectedPositions = new ArrayList<>();
    private final TreeSet<Integer> mSelectedPositions = new TreeSet<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Finds the holder in a freshly inflated tag view.
     */
    protected abstract H newViewHolder(View convertView);

    protected abstract void convert(H holder, T item, int position);

    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        convert(newViewHolder(view), mData.get(position), position);
        return view;
    }

    /**
     * Replaces the items; the selection goes back to the initial positions.
     */
    public void setData(Collection<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelectedPositions.clear();
        mSelectedPositions.addAll(mInitSelectedPositions);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return mData;
    }

    /**
     * Sets the initial (and current) selection; shown on the next data change.
     */
    public void setSelectedPositions(List<Integer> positions) {
        mInitSelectedPositions.clear();
        mSelectedPositions.clear();
        if (positions != null) {
            mInitSelectedPositions.addAll(positions);
            mSelectedPositions.addAll(positions);
        }
    }

    public List<Integer> getInitSelectedPositions() {
        return mInitSelectedPositions;
    }

    /**
     * The selected positions in ascending order.
     */
    public List<Integer> getSelectedIndexs() {
        List<Integer> result = new ArrayList<>();
        for (Integer position : mSelectedPositions) {
            if (position < mData.size()) {
                result.add(position);
            }
        }
        return result;
    }

    boolean isSelected(int position) {
        return mSelectedPositions.contains(position);
    }

    void setSelected(int position, boolean selected) {
        if (selected) {
            mSelectedPositions.add(position);
        } else {
            mSelectedPositions.remove(position);
        }
    }

    void clearSelected() {
        mSelectedPositions.clear();
    }
}
