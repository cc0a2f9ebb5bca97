/*
 * Reports the scroll position of a WebView to a ScrollListener while a finger drags it. On each
 * ACTION_MOVE with a listener set, it passes scrollY, says whether content still lies below the
 * visible area, and flags scrollY 0. The event then gets normal WebView handling.
 */
package com.telrilix.rent.pro.widget.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class DetailWebView extends WebView {
    private static String TAG = DetailWebView.class.getCanonicalName();
    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public DetailWebView(Context context) {
        super(context);
    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DetailWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE && scrollListener != null) {
            int contentHeight = getContentHeight();
            int scrollHeight = getHeight();
            Log.d(TAG, "scrollY:" + getScrollY() + "contentHeight:" + contentHeight + " scrollHeight" + scrollHeight +
                    "object:" + this);
            // Read before super.onTouchEvent processes this event, so the values reflect the
            // position left by earlier events.
            final int scrollY = getScrollY();
            scrollListener.onScrolled(scrollY);
            // Example: contentHeight 3000, height 800, scrollY 1000 gives 1800 < 3000, so
            // onNearBottom fires. At scrollY 2200 the sum is 3000, which is not < 3000, so
            // onNotNearBottom fires. Content shorter than the view always gives onNotNearBottom.
            if (scrollY + scrollHeight < contentHeight && contentHeight > scrollHeight) {

                scrollListener.onNearBottom();
            } else {
                scrollListener.onNotNearBottom();
            }
            if (scrollY == 0) {
                scrollListener.onReachTop();
            }

        }
        boolean handle = super.onTouchEvent(event);
        //允许父容器继续拦截触摸事件
        requestDisallowInterceptTouchEvent(false);
        return handle;
    }

    public interface ScrollListener {
        void onNotNearBottom();

        void onScrolled(int scrollY);

        void onReachTop();

        void onNearBottom();

    }
}
