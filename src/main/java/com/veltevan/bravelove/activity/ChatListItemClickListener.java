/*
 * Opens the screen that matches a tapped chat list row and clears the row's unread count. The
 * row's last message type picks the target: -300 opens gifts, -400 opens invites, -200 opens
 * messages, and anything else opens a chat with that row's partner. For those three types, stored
 * records of the current user that are still unread are also marked read one by one.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handler of the chat list item click
 */
class ChatListItemClickListener implements AdapterView.OnItemClickListener {
    final ChatListActivity activity;

    ChatListItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // category of the system messages to mark as read
        int type = -99;

        // Positions are offset by one from items, e.g. position 3 reads items index 2; position 0
        // would index -1 and throw.
        int index = arg2 - 1;

        // Reads the last element of the row's messages; an empty messages list throws
        // IndexOutOfBoundsException.
        int msgType = activity.items.get(index).messages.get(activity.items.get(index).messages.size() - 1).msgType;
        if (msgType == -300) {
            type = -2;

            AppUtils.startActivity(activity.activity, MyGiftListActivity.class, null);
        } else if (msgType == -400) {
            type = -3;

            AppUtils.startActivity(activity.activity, InviteActivity.class, null);
        } else if (msgType == -200) {
            type = -1;

            AppUtils.startActivity(activity.activity, MessagesActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            // The row's pageSize value is what is passed as the chat partner's uin.
            bundle.putInt("uin", activity.items.get(index).pageSize);
            bundle.putString("logo_url", activity.items.get(index).messages.get(activity.items
                    .get(index).messages.size() - 1).logoUrl);
            bundle.putString("nick_name", activity.items.get(index).messages.get(activity
                    .items.get(index).messages.size() - 1).nickName);
            AppUtils.startActivity(activity.activity, ChatActivity.class, bundle);
        }

        // The unread count is cleared in memory and the adapter notified before the stored records
        // are updated.
        activity.items.get(index).unreadCount = 0;
        activity.adapter.notifyDataSetChanged();

        if (msgType == -300
                || msgType == -400
                || msgType == -200) {
            // type holds the category chosen above: -2, -3 or -1 for msgType -300, -400 or -200.
            for (MessageRecord record : activity.dbHelper.queryByUserPair(type, activity.currentUser.id)) {
                if (record.isRead == 0) {
                    record.isRead = 1;
                    activity.dbHelper.markAsRead(record.recordId);
                }
            }
        }
    }
}
