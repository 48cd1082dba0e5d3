/*
 * Records the outcome of sending one chat message, given as the record captured at construction.
 * The dialog is dismissed for every message. For message code 1, status 0 marks the record sent
 * (1) and any other status marks it failed (2), in the database row keyed by record.time and on
 * the in-memory record, then redraws the chat list. Status 9999 also opens login.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the result of sending a chat message
 */
class ChatMessageStatusHandler extends Handler {
    final ChatActivity activity;

    private final MessageRecord record;

    ChatMessageStatusHandler(ChatActivity activity, MessageRecord record) {
        this.activity = activity;

        this.record = record;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();

        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel summary = (BaseModel) msg.obj;

                        // send status: 1 sent, 2 failed
                        if (summary.status == 0) {
                            // The database and the in-memory record are updated together, so the
                            // adapter shows the same state that is stored.
                            activity.dbHelper.updateSendState(record.time, 1);
                            record.isSend = 1;
                            activity.chatAdapter.notifyDataSetChanged();
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);

                            // The expired-session case still records the message as failed, even
                            // though login is opened first.
                            activity.dbHelper.updateSendState(record.time, 2);
                            record.isSend = 2;
                            activity.chatAdapter.notifyDataSetChanged();
                        } else {
                            activity.dbHelper.updateSendState(record.time, 2);
                            record.isSend = 2;
                            activity.chatAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
