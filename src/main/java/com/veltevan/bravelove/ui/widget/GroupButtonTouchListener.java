/*
 * Selects a button on touch like the RadioButton version, but holds a plain View: it checks it,
 * has the group uncheck the others and passes its id to the group's listener.
 */
package com.veltevan.bravelove.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class GroupButtonTouchListener implements View.OnTouchListener {

    final RadioGroup group;
    private final View buttonView;

    GroupButtonTouchListener(RadioGroup group, View buttonView) {
        this.group = group;
        this.buttonView = buttonView;
    }

    /**
     * The view must be a RadioButton, or both casts throw ClassCastException on the first touch;
     * returning true consumes each action of the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((RadioButton) buttonView).setChecked(true);
        group.uncheckOthers((RadioButton) buttonView);
        if (group.checkedListener != null) {
            group.checkedListener.onCheckedChanged2(group, buttonView.getId());
        }
        return true;
    }
}
