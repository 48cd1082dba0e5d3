/*
 * Applies a loaded ChatListModel to the chat list screen. The shared items list is replaced with
 * the returned chats, and the adapter is created and attached on the first load or notified on
 * later loads. refreshList runs after every message, even when the payload is missing or the cast
 * fails.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.ChatListAdapter;
import com.veltevan.bravelove.app.db.model.ChatListModel;

/**
 * The handler of the load result
 */
class ChatListLoadHandler extends Handler {
    final ChatListActivity activity;

    ChatListLoadHandler(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        ChatListModel summary = (ChatListModel) msg.obj;

                        // Cleared and refilled in place, so the items object given to the adapter
                        // on first load stays the one this handler updates.
                        activity.items.clear();
                        activity.items.addAll(summary.chats);

                        // The adapter is created only while it is null; every later load just
                        // notifies it.
                        if (activity.adapter == null) {
                            activity.adapter = new ChatListAdapter(activity.activity,
                                    activity.items, activity);
                            activity.listView.setAdapter(activity.adapter);
                        } else
                            activity.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        activity.refreshList();
    }
}
