/*
 * Handles the reply to a chat list request. For message code 1 it ends the loading state and, if
 * the MessageListModel status is 9999, opens login. The list is refreshed after every message,
 * whatever its code or payload.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.MessageListModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles a request result and opens the login page when the session expired
 */
class ChatListDeleteHandler extends Handler {
    final ChatListActivity activity;

    ChatListDeleteHandler(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The load state is finished before the null check, so an empty payload still
                // stops the loading state.
                activity.showLoadState(BaseActivity.LoadState.load_finish);
                if (msg.obj != null) {
                    try {
                        MessageListModel summary = (MessageListModel) msg.obj;

                        if (summary.status != 0 && 9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        activity.refreshList();
    }
}
