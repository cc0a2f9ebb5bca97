/*
 * Static helpers that take their Context from the application singleton rather than a parameter,
 * so they can be called from anywhere once the application exists. The date-time picker chains a
 * date dialog into a time dialog and writes both results into one Calendar before formatting them
 * for the callback.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.telrilix.rent.pro.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtil {
    private static final String TAG = "rent";
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static SPUtils getSpUtils() {
        // A new SPUtils is created on each call, always over the preferences file named rent.
        return new SPUtils(BaseApplication.getInstance(), "rent");
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            return "";
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 两个日期相隔的天数，不足一天按一天算
     */
    public static int daysBetween(Date start, Date end) {
        // The integer division drops seconds, and the next line rounds up to whole days. 1500
        // minutes gives (1500 + 1439) / 1440 = 2, exactly 1440 gives 1, and 0 gives 0. For a
        // negative span the division truncates toward zero, so -1500 minutes gives 0.
        long minutes = (end.getTime() - start.getTime()) / (60 * 1000);
        long day = 24 * 60;
        return (int) ((minutes + day - 1) / day);
    }

    public static void logInfo(String message) {
        // String.valueOf turns a null message into the text null.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void showDateTimePicker(Activity activity, DateTimeCallback callback) {
        showDateTimePickerWith(Calendar.getInstance(), activity, callback);
    }

    /**
     * 先选日期再选时间，选好的值写回calendar后回调
     */
    public static void showDateTimePickerWith(final Calendar calendar, final Activity activity, final DateTimeCallback callback) {
        new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            // The time dialog opens only after a date is set, and it starts from the calendar's
            // hour and minute in 24-hour mode.
            new TimePickerDialog(activity, (timeView, hourOfDay, minute) -> {
                // Only the fields given here change; seconds and milliseconds keep the calendar's
                // earlier values and so appear in timeMillis.
                calendar.set(year, month, dayOfMonth, hourOfDay, minute);
                Date date = calendar.getTime();
                String day = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                String clock = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm", Locale.getDefault()));
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // WEEK_DAYS starting at 周日.
                callback.onDateTimePicked(day, clock, WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1], calendar.getTimeInMillis());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface DateTimeCallback {
        /**
         * @param day       yyyy-MM-dd
         * @param clock     HH:mm
         * @param weekDay   周几
         * @param timeMillis 选中的时间
         */
        void onDateTimePicked(String day, String clock, String weekDay, long timeMillis);
    }
}
