/*
 * Handles a reply on the video list screen by scheduling a list refresh on success. The activity's
 * dialog is dismissed for every message code before the switch. Status 0 posts refreshRunnable to
 * the activity's handler with a 500 ms delay. Status 9999 opens the login screen, and any other
 * status shows errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListDelayHandler extends Handler {
    final VideoListActivity activity;

    VideoListDelayHandler(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel baseModel = (BaseModel) msg.obj;
                        if (baseModel.status == 0) {
                            // The refresh is delayed by 500 ms rather than run now. If this reply
                            // comes back twice, refreshRunnable is posted twice and the refresh
                            // runs twice.
                            this.activity.handler.postDelayed(this.activity.refreshRunnable, 500);
                            return;
                        } else if (9999 == baseModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else {
                            // When the list is still empty, the screen switches to its no-data
                            // state before the error toast, so a failure on an empty screen does
                            // not leave a spinner or a blank list.
                            if (AppUtils.isListEmpty(this.activity.videoList)) {
                                this.activity.showLoadState(BaseActivity.LoadState.load_no_data);
                            }
                            // This toast is shown even when errorMessage is null. Unlike the
                            // sibling handlers, there is no null check here.
                            AppUtils.showToast(this.activity.activity, baseModel.errorMessage);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
