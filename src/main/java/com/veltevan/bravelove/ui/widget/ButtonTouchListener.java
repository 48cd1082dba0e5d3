/*
 * Selects one RadioButton of the custom RadioGroup on touch: it checks the button, has the group
 * uncheck the rest, then passes the button id to the group's checked listener if one is set.
 */
package com.veltevan.bravelove.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class ButtonTouchListener implements View.OnTouchListener {
    final RadioGroup group;
    private final RadioButton button;

    ButtonTouchListener(RadioGroup group, RadioButton button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        button.setChecked(true);
        group.uncheckOthers(button);
        if (group.checkedListener != null) {
            group.checkedListener.onCheckedChanged2(group, button.getId());
        }
        // Consuming the event means every later action of the gesture also reaches this method, so
        // the listener can fire more than once per touch.
        return true;
    }
}
