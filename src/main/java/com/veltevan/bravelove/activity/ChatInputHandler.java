/*
 * Applies chat input panel changes on the handler's thread, chosen by message code. Codes 1 and 3
 * toggle the soft keyboard for the input field. Code 2 shows the emoji panel and hides the more
 * panel, and code 4 does the reverse. Other codes change nothing.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

/**
 * Handle input request
 */
class ChatInputHandler extends Handler {
    final ChatActivity activity;

    ChatInputHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AppUtils.toggleKeyboard(activity.activity, activity.inputEdit);
                break;
            case 2:
                activity.smileView.setVisibility(View.VISIBLE);
                activity.moreView.setVisibility(View.GONE);
                break;
            case 3:
                AppUtils.toggleKeyboard(activity.activity, activity.inputEdit);
                break;
            case 4:
                activity.smileView.setVisibility(View.GONE);
                activity.moreView.setVisibility(View.VISIBLE);
                break;
        }
        // The base Handler's handleMessage does nothing, and it is called after the switch for
        // every code.
        super.handleMessage(msg);
    }
}
