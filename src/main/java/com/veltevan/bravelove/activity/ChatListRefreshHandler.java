/*
 * Handles a PagedGiftModel reply on the chat list screen. Message code 1 ends the loading state,
 * and a status of 9999 opens login through startActivityClearTask. The list is refreshed after
 * every message, whatever its code or payload.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.PagedGiftModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles a request result and opens the login page when the session expired
 */
class ChatListRefreshHandler extends Handler {
    final ChatListActivity activity;

    ChatListRefreshHandler(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The loading state ends before the payload is checked, so a null obj still
                // finishes loading.
                activity.showLoadState(BaseActivity.LoadState.load_finish);
                if (msg.obj != null) {
                    try {
                        PagedGiftModel summary = (PagedGiftModel) msg.obj;

                        if (summary.status != 0 && 9999 == summary.status) {
                            AppUtils.startActivityClearTask(activity.activity, LoginActivity.class,
                                    null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // This runs outside the switch, so unknown message codes also refresh the list.
        activity.refreshList();
    }
}
