/*
 * One static call replaces the activity window's background with a transparent one and stretches
 * the window to match the screen in both directions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹框式界面：窗口铺满屏幕、背景透明，半透明遮罩由布局自己画
 */
public class ActivityStyle {

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
