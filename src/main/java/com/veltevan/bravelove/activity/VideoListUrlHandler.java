/*
 * Plays a video once its URL is fetched. The dialog is dismissed for every message code. On
 * success the URL is stored on the video entry at pendingCount and then played; 9999 opens the
 * login screen, and other statuses show errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListUrlHandler extends Handler {
    final VideoListActivity activity;

    VideoListUrlHandler(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        TextModel textModel = (TextModel) msg.obj;
                        if (textModel.status == 0) {
                            // The stored URL lets a later tap on a paid entry play from
                            // videoList[pendingCount].url directly, without another fetch.
                            this.activity.videoList.get(this.activity.pendingCount).url = textModel.text;
                            AppUtils.playVideo(this.activity.activity, textModel.text);
                            return;
                        } else if (9999 == textModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else {
                            // The toast is shown without a null check on errorMessage.
                            AppUtils.showToast(this.activity.activity, textModel.errorMessage);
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
