/*
 * Runs the video list's onRefresh when posted, which lets a refresh be delayed through a Handler.
 */
package com.veltevan.bravelove.activity;

class VideoListRefreshRunnable implements Runnable {
    final VideoListActivity activity;

    VideoListRefreshRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.onRefresh();
    }
}
