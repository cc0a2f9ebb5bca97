/*
 * Edit text that shows a clear icon in its right compound drawable only while it has focus and
 * holds text, and clears the text when a touch is released over that icon. Focus changes and text
 * changes both recompute the icon through updateClearIcon.
 */
package com.telrilix.rent.pro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有焦点且有内容时在末尾显示清除图标，点图标清空内容
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to 1.2 times the text size, so 40px text gives a 48px square.
        // setCompoundDrawables uses the bounds already set on a drawable, so setBounds is
        // required.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon sits inside the right padding area, so a release there clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // setText triggers onTextChanged, which removes the icon. The touch is still passed to
            // super, so focus and cursor handling carry on as usual.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // onTextChanged already runs inside the super constructor, before clearDrawable is set.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot changes.
        Drawable right = hasFocus() && length() > 0 ? clearDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
