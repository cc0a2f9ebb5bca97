/*
 * Shows a fixed layout in a popup anchored at the bottom centre over a blurred background. It
 * slides up into place over 500 ms and back down on dismiss. The class attaches no listeners and
 * holds no state of its own, so it only controls where and how that layout appears.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.telrilix.rent.pro.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

public class NavSelectPopup extends BasePopupWindow {

    public NavSelectPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.setBlurBackgroundEnable(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_daohang_select);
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
