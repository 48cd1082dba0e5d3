/*
 * Switches the chat input box background as the layout reports keyboard state changes.
 */
package com.veltevan.bravelove.activity;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.KeyboardListenRelativeLayout;

/**
 * Keyboard state listen for the chat activity
 */
class KeyboardBackgroundListener implements KeyboardListenRelativeLayout.KeyboardListener {
    final ChatActivity activity;

    KeyboardBackgroundListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            // State -3 selects input_box_s and -2 selects input_box; any other state leaves the
            // background unchanged.
            case -3:
                activity.inputEditView.setBackgroundResource(R.drawable.input_box_s);
                break;
            case -2:
                activity.inputEditView.setBackgroundResource(R.drawable.input_box);
                break;
        }
    }
}
