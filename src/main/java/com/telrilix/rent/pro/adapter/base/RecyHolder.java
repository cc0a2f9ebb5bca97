/*
 * Base view holder that binds its annotated fields with ButterKnife on construction and forwards
 * clicks to an ItemClickListener with the holder's adapter position. Subclasses must still
 * register the holder as a view's click listener.
 */
package com.telrilix.rent.pro.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import unnamed.ItemClickListener;

public abstract class RecyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ItemClickListener listener;

    public RecyHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
