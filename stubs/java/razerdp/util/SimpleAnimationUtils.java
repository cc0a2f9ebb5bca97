// Stands in for razerdp BasePopup's SimpleAnimationUtils: a vertical slide in parent heights.
package razerdp.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SimpleAnimationUtils {

    /** Slides from fromY to toY, both fractions of the parent's height (1 = one height down). */
    public static Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }
}
