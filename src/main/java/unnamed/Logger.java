/*
 * Sends exceptions to Logcat at error level under one fixed tag, with the stack trace.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static final String TAG = "rent";

    public static void logException(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
