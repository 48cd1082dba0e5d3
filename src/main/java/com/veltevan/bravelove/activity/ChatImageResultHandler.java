/*
 * Handles the reply to a request made before sending a chat voice or picture file. On status 0 the
 * returned text is passed, with the record's file URL, to ChatActivity.uploadFile, and the
 * progress dialog is left open for that upload. Status 9999 closes the dialog and opens login;
 * other statuses close it and show the error text if present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextValueModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

/**
 * The handler of the file upload
 */
class ChatImageResultHandler extends Handler {
    final ChatActivity activity;
    private final MessageRecord record;

    ChatImageResultHandler(ChatActivity activity, MessageRecord record) {
        this.activity = activity;

        this.record = record;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        TextValueModel summary = (TextValueModel) msg.obj;

                        if (summary.status == 0) {
                            // A record with both voiceUrl and picUrl set uploads only the voice
                            // file, because voice is checked first.
                            if (!AppUtils.isEmpty(record.voiceUrl)) {
                                activity.uploadFile(record, record.voiceUrl, summary.text);
                            } else if (!AppUtils.isEmpty(record.picUrl)) {
                                activity.uploadFile(record, record.picUrl, summary.text);
                            }
                        } else if (9999 == summary.status) {
                            activity.dismissDialog();

                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else {
                            activity.dismissDialog();
                            if (summary.errorMessage != null)
                                AppUtils.showToast(activity.activity, summary.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
