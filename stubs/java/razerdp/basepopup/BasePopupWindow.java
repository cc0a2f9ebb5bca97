// Stands in for razerdp BasePopup 2.x BasePopupWindow: a full-window android.widget.PopupWindow holding the content at a gravity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final PopupWindow popupWindow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            popupWindow.dismiss();
        }
    };
    private boolean allowDismissWhenTouchOutside = true;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        // The area around the content stays clear here unless setBlurBackgroundEnable(true) is
        // called, while the library dims it with a default background colour.
        root = new FrameLayout(context);
        contentView = onCreateContentView();
        // Taps on the content stay there; taps on the rest of the window count as outside.
        contentView.setClickable(true);
        root.addView(contentView);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowDismissWhenTouchOutside)
                    dismiss();
            }
        });
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacks(dismissTask);
                if (onDismissListener != null)
                    onDismissListener.onDismiss();
            }
        });
        setPopupGravity(Gravity.CENTER);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        contentView.requestLayout();
    }

    /** The background behind the content is dimmed instead of blurred. */
    public void setBlurBackgroundEnable(boolean enable) {
        root.setBackgroundColor(enable ? 0x80000000 : Color.TRANSPARENT);
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        allowDismissWhenTouchOutside = allow;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void showPopupWindow() {
        handler.removeCallbacks(dismissTask);
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null)
            contentView.startAnimation(animation);
    }

    /** Plays the dismiss animation, then closes the window. */
    public void dismiss() {
        Animation animation = onCreateDismissAnimation();
        if (animation == null || !popupWindow.isShowing()) {
            dismissWithOutAnimate();
            return;
        }
        contentView.startAnimation(animation);
        handler.postDelayed(dismissTask, animation.getDuration());
    }

    public void dismissWithOutAnimate() {
        handler.removeCallbacks(dismissTask);
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
