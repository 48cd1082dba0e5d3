/*
 * Handles a tap on a chat message bubble whose tag holds its index in the activity's message list.
 * Any current playback is stopped first. A voice message is then marked played in memory and in
 * the database and toggled. A picture opens ScanPicActivity with a one-photo list, and a location
 * opens LocActivity with its coordinates.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.util.AppUtils;

import java.util.ArrayList;

/**
 * Click listener for voice, picture and location messages
 */
class ChatItemClickListener2 implements View.OnClickListener {
    final ChatActivity activity;

    ChatItemClickListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlaying();

        // playingIndex is set for every message type, not only voice; the tag must be an Integer
        // index or the cast throws.
        activity.playingIndex = (Integer) v.getTag();
        if (activity.messages.get(activity.playingIndex).msgType == ChatActivity.MSG_TYPE_VOICE) {
            // isPlay 0 means not yet played, so the database write runs only on the first tap of
            // each voice message.
            if (activity.messages.get(activity.playingIndex).isPlay == 0) {
                activity.messages.get(activity.playingIndex).isPlay = 1;
                activity.dbHelper.markAsPlayed(activity.messages.get(activity.playingIndex).recordId);
            }

            activity.toggleVoice(activity.playingIndex);
        } else if (activity.messages.get(activity.playingIndex).msgType == ChatActivity.MSG_TYPE_PICTURE) {
            Bundle bundle = new Bundle();
            ArrayList<PhotoModel> photos = new ArrayList<>();
            // The message content URL fills both PhotoModel arguments.
            photos.add(new PhotoModel(activity.messages.get(activity.playingIndex).content,
                    activity.messages.get(activity.playingIndex).content));
            bundle.putParcelableArrayList("photos", photos);
            AppUtils.startActivity(activity.activity, ScanPicActivity.class, bundle);
        } else if (activity.messages.get(activity.playingIndex).msgType == ChatActivity.MSG_TYPE_LOCATION) {
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", activity.messages.get(activity.playingIndex).lat);
            bundle.putDouble("lon", activity.messages.get(activity.playingIndex).lon);
            AppUtils.startActivity(activity.activity, LocActivity.class, bundle);
        }
    }
}
