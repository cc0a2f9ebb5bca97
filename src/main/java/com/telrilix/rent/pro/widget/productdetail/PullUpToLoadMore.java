/*
 * Stacks a PullScrollView above a DetailWebView and slides the whole group between them: scrollY 0
 * with panelState 0 shows the first child, and scrollY scrollViewBottom with panelState 1 shows
 * the second. The children's listeners maintain scrollViewAtBottom and webViewAtTop.
 * onInterceptTouchEvent reads those flags to take over a vertical drag once it passes touchSlop.
 * onTouchEvent then moves the group with the finger and, on release, picks the resting position
 * from the fling velocity. Scroller and computeScroll animate that settle.
 */
package com.telrilix.rent.pro.widget.productdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.AppUtil;

public class PullUpToLoadMore extends ViewGroup {
    public static String TAG = PullUpToLoadMore.class.getCanonicalName();
    PullScrollView scrollView;
    DetailWebView webView;
    /**
     * Assigned only once, in the posted runnable, and it is the scrollY that brings the web view
     * into view; later layout changes do not update it.
     */
    int scrollViewBottom;
    /**
     * Deltas are computed as lastTouchY minus the new y, so a positive value means the finger
     * moved up.
     */
    int lastTouchY;
    public int touchSlop;
    boolean isDragging;
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());
    int panelState = 0; //0正常状态，1往上移动，完全展现下方网页
    /**
     * Measured in pixels per second, matching computeCurrentVelocity(1000) below.
     */
    int minFlingVelocity = 50;
    public boolean webViewAtTop = false;
    public boolean scrollViewAtBottom = false;


    public PullUpToLoadMore(Context context) {
        super(context);
        setupListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        setupListeners();
    }


    /**
     * Posted so it runs after the children exist. Child 0 must be a PullScrollView and child 1 a
     * DetailWebView, or the casts throw. touchSlop stays 0 until this runs.
     */
    private void setupListeners() {
        post(new Runnable() {
            @Override
            public void run() {
                scrollView = (PullScrollView) getChildAt(0);
                webView = (DetailWebView) getChildAt(1);

                scrollView.setScrollListener(new PullScrollView.ScrollListener() {
                    @Override
                    public void onScrollToBottom() {
                        scrollViewAtBottom = true;
                    }

                    @Override
                    public void onScrollToTop() {
                    }

                    @Override
                    public void onScrollAwayFromBottom() {
                        scrollViewAtBottom = false;
                    }


                    @Override
                    public void onScrolled(int dy) {

                    }
                });

                webView.setScrollListener(new DetailWebView.ScrollListener() {
                    @Override
                    public void onNearBottom() { }

                    @Override
                    public void onNotNearBottom() { }

                    @Override
                    public void onScrolled(int scrollY) {
                        if (scrollY == 0) {
                            webViewAtTop = true;
                        } else {
                            webViewAtTop = false;
                        }
                    }

                    @Override
                    public void onReachTop() {

                    }
                });

                scrollViewBottom = scrollView.getBottom();
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Clears the disallow-intercept flag before every event, so a request made by a child
        // during an earlier event cannot stop onInterceptTouchEvent from running.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = eventY;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // lastTouchY is not updated until the slop is passed, so movement accumulates from
                // ACTION_DOWN. For example, with touchSlop 8, moves from 500 to 495 and then to
                // 490 intercept on the second move.
                if (scrollViewAtBottom) {
                    int deltaScroll = lastTouchY - eventY;
                    if (deltaScroll > 0
                            && panelState == 0//向上滑动且处于状态0
                            && deltaScroll >= touchSlop) {
                        isDragging = true;
                        // Restarting the delta here keeps the slop distance from being applied as
                        // a jump on the first move handled by onTouchEvent.
                        lastTouchY = eventY;
                    }
                }
                // From state 1, interception takes over only when the web view is at scrollY 0 and
                // the downward move reaches touchSlop. isDragging then stays true until ACTION_UP
                // or ACTION_CANCEL in onTouchEvent.
                if (webViewAtTop) {
                    //向下滑动的距离需达到touchSlop
                    int deltaScroll = lastTouchY - eventY;
                    if (deltaScroll < 0
                            && panelState == 1
                            && Math.abs(deltaScroll) >= touchSlop) {
                        isDragging = true;
                    }
                }
            }
            break;
        }

        // Once this returns true, the rest of the gesture goes to onTouchEvent and the child
        // receives ACTION_CANCEL.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventY = (int) event.getY();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dy = lastTouchY - eventY;
                // Here dy is replaced by |s+dy| plus (s+dy), which is 0, so a move past the top is
                // dropped. For example, scrollY 10 and dy -30 give 20 + (-20) = 0.
                if (getScrollY() + dy < 0) {
                    int overScroll = getScrollY() + dy;
                    dy = Math.abs(getScrollY() + dy) + overScroll;
                }

                //超出下方网页底部时，将dy限制到底部

                if (getScrollY() + dy + getHeight() > webView.getBottom()) {

                    // Trims dy so the view's bottom edge lands exactly on the web view's bottom.
                    // For example, with bottom 2000, height 800, scrollY 1100 and dy 200, the
                    // overshoot is 100, dy becomes 100 and scrollY ends at 1200.
                    dy -= (getScrollY() + dy - webView.getBottom() + getHeight());

                }
                // Scrolling the group moves both children together, because they are laid out one
                // under the other.
                scrollBy(0, dy);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // A negative velocity means the finger was moving up.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                AppUtil.logInfo("cssc:==" + yVelocity);
                if (panelState == 0) {
                    // From the top panel, an upward fling faster than 50 px/s opens the web view,
                    // and anything slower snaps back to 0.
                    if (yVelocity < 0 && yVelocity < -minFlingVelocity) {
                        smoothScrollTo(scrollViewBottom);
                        panelState = 1;
                    } else {
                        smoothScrollTo(0);
                    }
                } else {
                    // From the web view panel, a downward fling faster than 50 px/s returns to the
                    // top panel, and anything slower stays at scrollViewBottom.
                    if (yVelocity > 0 && yVelocity > minFlingVelocity) {
                        smoothScrollTo(0);
                        panelState = 0;
                    } else {
                        smoothScrollTo(scrollViewBottom);
                    }
                }
                break;
        }
        // Updated for every event, including ACTION_DOWN, which the switch ignores. Returning true
        // keeps the rest of the gesture coming to this method.
        lastTouchY = eventY;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured against this group's own specs, so the children together can be
        // taller than the group, and that extra height is the range the group scrolls through.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /*高度偏移*/
        int top = 0;
        // Each child starts where the previous one ends and spans the full width. For example, a
        // scroll view measured at 1200 places the web view's top at 1200.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, child.getMeasuredHeight() + top);
            top += child.getMeasuredHeight();
        }
    }

    /**
     * Starts from the current scroll offset, so it also works part-way through a drag or an
     * earlier animation. invalidate leads to computeScroll on the next draw.
     */
    private void smoothScrollTo(int destY) {
        int dy = destY - getScrollY();
        scroller.startScroll(getScrollX(), getScrollY(), 0, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }


}
