/*
 * Keeps a static list of activity references fed by add and remove. isActivityRunning scans it for
 * an exact class match, so subclasses of cls do not count. An activity that is finishing is
 * ignored even while it is still listed.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有存活的界面：BaseActivity在onCreate时加入，onDestroy时移除
 */
public class ActivityUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 该类的界面已创建且没有在关闭中
     */
    public static boolean isActivityRunning(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
