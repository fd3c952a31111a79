package com.pelvelio.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that knows the adapter it is bound by, so a row can refresh the whole list.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * The adapter set by setRecyclerBaseAdapter when the row was bound; null before that.
     */
    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
