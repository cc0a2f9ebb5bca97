/*
 * Adds a bottom gap of space pixels under every item except the last by comparing each child's
 * adapter position with the item count in the RecyclerView state. With 5 items, positions 0 to 3
 * get the gap and position 4 gets none.
 */
package com.telrilix.rent.pro.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目之间留出space像素的空白，最后一项下面不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
