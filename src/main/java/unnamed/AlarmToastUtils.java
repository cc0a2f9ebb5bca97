/*
 * Shows a message in a newly built alarm toast on each call, keeping only the latest in a static
 * field.
 */
package unnamed;

import android.content.Context;

public class AlarmToastUtils {

	private static AlarmToast alarmToast;

	public static void show(Context context, String message) {
		if (alarmToast != null) {
			alarmToast = null;
		}
		alarmToast = new AlarmToast(context);
		alarmToast.setMessage(message);
		alarmToast.show();
	}
}
