/*
 * Handles a PagedAlbumModel reply on the chat list screen. Message code 1 ends the loading state,
 * and a status of 9999 opens login through startActivityClearTask. The list is refreshed after
 * every message, whatever its code or payload.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.PagedAlbumModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles a request result and opens the login page when the session expired
 */
class ChatListLoginHandler extends Handler {
    final ChatListActivity activity;

    ChatListLoginHandler(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showLoadState(BaseActivity.LoadState.load_finish);
                if (msg.obj != null) {
                    try {
                        PagedAlbumModel summary = (PagedAlbumModel) msg.obj;

                        if (summary.status != 0 && 9999 == summary.status) {
                            // This uses startActivityClearTask, where ChatListDeleteHandler uses
                            // plain startActivity for the same status.
                            AppUtils.startActivityClearTask(activity.activity, LoginActivity.class,
                                    null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // This runs even when what is not 1, so any message triggers a list refresh.
        activity.refreshList();
    }
}
