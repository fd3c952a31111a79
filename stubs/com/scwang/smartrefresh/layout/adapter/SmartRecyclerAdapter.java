/** Stand-in for SmartRefreshLayout 1.x's SmartRecyclerAdapter: a list adapter inflating one row layout per item. */
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int layoutId;
    private final List<T> list = new ArrayList<>();

    public SmartRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Replaces the items shown. */
    public SmartRecyclerAdapter<T> refresh(Collection<T> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        onBindViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
