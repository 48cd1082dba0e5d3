/*
 * Restarts a video upload for the compress task's activity. A non-cancelable-looking upload dialog
 * is shown with the dlg_upload_now text, then a token is requested for the same selectedVideoPath.
 */
package com.veltevan.bravelove.activity;

import com.veltevan.bravelove.R;

class VideoListRetryRunnable implements Runnable {
    final VideoListActivity.VideoCompressTask owner;

    VideoListRetryRunnable(VideoListActivity.VideoCompressTask videoCompressTask) {
        this.owner = videoCompressTask;
    }

    public void run() {
        // The dialog is shown before the token request so that it is on screen before any reply
        // can arrive and dismiss it.
        this.owner.activity.showDialogWithMessage(false, this.owner.activity.getString(R.string.dlg_upload_now));
        this.owner.activity.requestQiniuToken(this.owner.activity.selectedVideoPath);
    }
}
