/*
 * Custom alarm toast: the constructor builds a separate inner Toast, centered and short, around an
 * inflated layout; setMessage writes into that layout's text view, and show displays the inner
 * toast rather than this one.
 */
package unnamed;

import com.telrilix.rent.pro.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class AlarmToast extends Toast {

	private Toast innerToast;
	private TextView noticeText;
	private Context context;

	public AlarmToast(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);

		View layout = inflater.inflate(R.layout.dialog_alarm_ui, null);

		this.noticeText = layout.findViewById(R.id.noticeText);
		this.innerToast = new Toast(context);
		this.innerToast.setGravity(Gravity.CENTER, 0, 0);
		this.innerToast.setDuration(LENGTH_SHORT);
		this.innerToast.setView(layout);

	}

	public void setMessage(String message) {
		this.noticeText.setText(message);
	}

	/**
	 * Call setMessage first, since the text view is already filled when the inner toast is shown.
	 */
	@Override
	public void show() {
		this.innerToast.show();
	}

}
