package com.veltevan.bravelove.activity;

import com.c.a.c;

import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

import org.json.JSONObject;

/**
 * Callback of the chat file upload
 */
class ChatImageUploadCallback extends c {
    final ChatActivity activity;
    private final MessageRecord record;

    ChatImageUploadCallback(ChatActivity activity, MessageRecord record) {
        this.activity = activity;

        this.record = record;
    }

    // upload progress is not shown
    @Override
    public void a(long current, long total) {
    }

    @Override
    public void a(JSONObject data) {
        // The uploading flag is cleared on both success and failure; each message uploads on its own.
        activity.uploading = false;

        // The content URL is built from the returned hash; a missing hash yields the bare prefix.
        String url = "http://files.example/" + data.optString("hash", "");
        record.content = url;
        activity.dbHelper.updateContent(record.time, url);
        // The URL is stored before sending so the message record holds it when uploaded.
        activity.uploadMessage(record);
    }

    @Override
    public void a(Exception e) {
        activity.uploading = false;

        // A failed upload marks the message failed (2) in the database and in memory and closes
        // the dialog.
        activity.dbHelper.updateSendState(record.time, 2);
        record.isSend = 2;
        activity.chatAdapter.notifyDataSetChanged();

        AppUtils.showToast(activity.activity, "错误: " + e.getMessage());
        activity.dismissDialog();
    }
}
