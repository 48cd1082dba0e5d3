/*
 * An EditText that puts a smile drawable in the right compound-drawable slot and treats a tap on
 * it as a signal to the public listener. Every text change puts the drawable in place, including a
 * change that empties the field. A focus change shows it only while the field is focused and not
 * empty. On release, a hit test over that slot calls onFinish. The left, top and bottom drawables
 * are carried through unchanged each time.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.listener.OnBarsToggleListener;

public class SmileEditText extends EditText {

    /**
     * Optional; while null, taps on the drawable do nothing.
     */
    public OnBarsToggleListener listener;

    public SmileEditText(Context context) {
        super(context);
    }

    public SmileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Index 2 of the left, top, right, bottom array is the right slot, the only one replaced
        // here.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                drawables[1],
                getContext().getResources().getDrawable(R.drawable.ic_smile_btn_drawable),
                drawables[3]);
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Drawable[] drawables = getCompoundDrawables();
        // Empty text or lost focus clears the right slot, which also turns off the tap target
        // below, since the tap test needs a drawable there.
        if (focused && !getText().toString().equals("")) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                    drawables[1],
                    getContext().getResources().getDrawable(R.drawable.ic_smile_btn_drawable),
                    drawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                    drawables[1],
                    null,
                    drawables[3]);
        }
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        // The base handling runs first so the cursor and focus behave normally, and its result is
        // returned whatever the hit test decides.
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawableRight = getCompoundDrawables()[2];
                if (drawableRight != null) {
                    // The hit box is the drawable's width just inside the right padding, strict on
                    // every edge; e.g. width 600, paddingRight 20 and icon 48 give x between 532
                    // and 580, both excluded.
                    int start = getWidth() - getPaddingRight() - drawableRight.getIntrinsicWidth();
                    int end = getWidth() - getPaddingRight();
                    int top = getPaddingTop();
                    int bottom = getHeight() - getPaddingBottom();
                    if (event.getX() < end &&
                            event.getX() > start &&
                            event.getY() > top &&
                            event.getY() < bottom) {
                        if (listener != null)
                            listener.onFinish();
                        this.invalidate();
                    }
                }
                break;
        }
        return result;
    }

}
