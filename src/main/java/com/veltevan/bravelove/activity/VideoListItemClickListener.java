/*
 * Handles a tap on a video tile. The clicked index is read from the view's tag and kept in the
 * activity's pendingCount. The video is then played directly or a payment starts. The reply
 * handlers for payment and URL fetching use pendingCount to find the same entry.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

class VideoListItemClickListener implements View.OnClickListener {
    final VideoListActivity activity;

    VideoListItemClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The tag must be an Integer that indexes videoList. Any other tag type throws
        // ClassCastException, and this listener does not catch it.
        this.activity.pendingCount = ((Integer) view.getTag()).intValue();
        // With listType 1, every video plays without checking paid. In other list types, only
        // entries with paid == 1 play directly.
        if (this.activity.listType == 1) {
            String videoUrl = this.activity.videoList.get(this.activity.pendingCount).url;
            AppUtils.playVideo(this.activity.activity, videoUrl);
        } else if (this.activity.videoList.get(this.activity.pendingCount).paid == 1) {
            String videoUrl = this.activity.videoList.get(this.activity.pendingCount).url;
            AppUtils.playVideo(this.activity.activity, videoUrl);
        } else {
            // For unpaid videos, the dialog is shown and payForVideo is called with 6100, the
            // video id and -1. The reply later marks the entry at pendingCount as paid.
            this.activity.showDialog();
            this.activity.payForVideo(6100, this.activity.videoList.get(this.activity.pendingCount).id, -1);
        }
    }
}
