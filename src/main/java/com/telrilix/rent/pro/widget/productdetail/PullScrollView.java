/*
 * Both entry points funnel into notifyPosition. It needs a listener and a child view, and then
 * reports in order: the scroll delta, then exactly one of bottom or away-from-bottom, then top
 * when the scroll position is 0. Top and bottom can therefore both fire in one call.
 */
package com.telrilix.rent.pro.widget.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells a listener whether it is at its top or bottom, both on scroll changes
 * (flings included) and on finger moves (so content shorter than the view still counts as at the
 * bottom).
 */
public class PullScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A positive dy means the view scrolled further down its content.
        notifyPosition(t - oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A move reports dy 0 since no scroll happened. This covers content too short to
            // scroll, where onScrollChanged never runs.
            notifyPosition(0);
        }
        return super.onTouchEvent(ev);
    }

    private void notifyPosition(int dy) {
        View child = getChildAt(0);
        if (scrollListener == null || child == null) {
            return;
        }
        scrollListener.onScrolled(dy);
        // The scroll offset plus the height inside the padding reaches the child's height at the
        // bottom. An 800-pixel view with a 2000-pixel child counts as at the bottom from scrollY
        // 1200, and with a 600-pixel child already at scrollY 0.
        if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight()) {
            scrollListener.onScrollToBottom();
        } else {
            scrollListener.onScrollAwayFromBottom();
        }
        if (getScrollY() == 0) {
            scrollListener.onScrollToTop();
        }
    }

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrollToTop();

        void onScrollAwayFromBottom();

        void onScrolled(int dy);
    }
}
