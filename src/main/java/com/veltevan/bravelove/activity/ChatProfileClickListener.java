/*
 * Opens the other user's profile screen from the chat page, passing myself as false and the chat
 * partner's uin as fuin.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

/**
 * The profile of others on the chat page
 */
class ChatProfileClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatProfileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No profile opens when the chat partner's uin is 6.
        if (activity.uin != 6) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("myself", false);
            bundle.putInt("fuin", activity.uin);
            AppUtils.startActivity(activity.activity, MyActivity.class, bundle);
        }
    }
}
