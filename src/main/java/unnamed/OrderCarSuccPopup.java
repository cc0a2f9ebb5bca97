/*
 * Confirms a placed car order in a centred popup that a tap outside can't close, so the user has
 * to press the next button. That button dismisses the popup and opens the car-rental screen. show
 * opens the popup and then fills in the deadline time and the text around it for store pickup or
 * delivery.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.ui.rentcar.RentCarActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class OrderCarSuccPopup extends BasePopupWindow {

    private TextView timeText;
    private Button nextButton;
    private TextView timePrefixText;
    private TextView timeSuffixText;

    public OrderCarSuccPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        this.setBlurBackgroundEnable(true);
        setAllowDismissWhenTouchOutside(false);

        timeText = findViewById(R.id.tv_time);
        nextButton = findViewById(R.id.btn_next);
        timePrefixText = findViewById(R.id.tv_tag_1);
        timeSuffixText = findViewById(R.id.tv_tag_2);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, and the new screen is started from the button's own context.
                OrderCarSuccPopup.this.dismiss();
                v.getContext().startActivity(new Intent(v.getContext(), RentCarActivity.class));
            }
        });
    }

    /**
     * Type 0 sets both texts for self-pickup at the booked store. Any other type changes only the
     * suffix to the delivery wording, so the prefix stays as the layout or an earlier type-0 call
     * left it. The texts are set after showPopupWindow, on the views found in the constructor.
     */
    public void show(String time, int type) {
        super.showPopupWindow();
        timeText.setText(time);
        if (type == 0) {
            timePrefixText.setText("请您在");
            timeSuffixText.setText("前到预约门店自提");
        } else {
            timeSuffixText.setText("前送到收车地");
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_order_car_succ);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0f, 1f, 500);
    }
}
