/*
 * Draws 28 index labels in equal vertical cells and maps the height of a touch to one label.
 * touchIndex is the state shared by drawing, touch handling and setTouchIndex. Touches change it
 * and report the label to the listener. setTouchIndex lets the caller move the highlight, for
 * example to follow a list, without any callback. It starts at 0, so ★ is highlighted before any
 * touch.
 */
package com.telrilix.rent.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引条：★、A-Z、#。按住或滑过某个字母时回调该字母，当前字母高亮
 */
public class WordsNavigation extends View {
    private static final String[] WORDS = {"★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = 0;
    private OnWordsChangeListener listener;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 12 scaled pixels, so it follows the user's font-size setting as well as
        // the screen density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnWordsChangeListener(OnWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 高亮指定字母，不在索引里的字母不改变高亮
     */
    public void setTouchIndex(String word) {
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                if (touchIndex != i) {
                    touchIndex = i;
                    invalidate();
                }
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 28 labels gets an equal share of the view height; a 560-pixel view gives
        // 20-pixel cells.
        float cellHeight = (float) getHeight() / WORDS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline that centres the glyphs vertically in their cell.
        float offset = cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == touchIndex);
            // Centred text alignment makes this x coordinate the horizontal middle of each label.
            canvas.drawText(WORDS[i], getWidth() / 2f, cellHeight * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the touch height to a cell: in a 560-pixel view, y = 45 gives 45 / 560 * 28
                // = 2.25, which truncates to 2, the label B.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // Clamping keeps drags above or below the view on ★ or #.
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                // A press always reports its letter; a move reports only a change of letter.
                if (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onWordChanged(WORDS[index]);
                    }
                }
                // Consuming DOWN is what lets the view receive the following MOVE events. Other
                // actions, such as UP, go to the default handling and leave the highlight as it
                // is.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnWordsChangeListener {
        void onWordChanged(String words);
    }
}
