/*
 * Draws a grey dashed separator under every row except the last in a vertical RecyclerView.
 * getItemOffsets reserves a 1-pixel gap below each such row, and onDraw paints into that gap. Both
 * methods use the same last-row test against the item count.
 */
package com.telrilix.rent.pro.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的行间虚线，画在每行（最后一行除外）下方留出的1像素里
 */
public class DashLineDecoration extends RecyclerView.ItemDecoration {
    private static final int LINE_WIDTH = 1;
    /**
     * One Paint and one Path are built once and reused for every line, rather than allocated
     * during each draw.
     */
    private Paint paint;
    private Path path = new Path();

    public DashLineDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(LINE_WIDTH);
        // Dashes of 8 pixels with 4-pixel gaps, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only rows before the last adapter position get the bottom gap, so no line follows the
        // final row.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = LINE_WIDTH;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each line spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last row so that no line is drawn where no gap was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Centers the stroke in the reserved pixel: a 1-pixel stroke at bottom + 0.5 fills
            // exactly that row of pixels, below the child's bottom margin.
            float y = child.getBottom() + params.bottomMargin + LINE_WIDTH / 2f;
            // Drawn as a Path: older hardware-accelerated canvases draw dashed lines solid.
            path.reset();
            path.moveTo(left, y);
            path.lineTo(right, y);
            c.drawPath(path, paint);
        }
    }
}
