/*
 * Finishes a video submission once the server returns an image list. The first item's url and
 * bgUrl are copied onto the activity. Then submitVideo is called with those two values and the
 * activity's videoUrl, which VideoListUploadCallback sets after the video upload. The dialog is
 * not dismissed here, so closing it is left to whatever handles the submit.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListDataHandler extends Handler {
    final VideoListActivity activity;

    VideoListDataHandler(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 1 is handled; other codes are ignored.
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JsonListModel jsonListModel = (JsonListModel) msg.obj;
                        if (jsonListModel.status == 0) {
                            // An empty or missing list stops the chain silently: no submit, no
                            // toast, and the dialog stays up.
                            if (!AppUtils.isListEmpty(jsonListModel.list)) {
                                // Only index 0 is used. Any extra items in the list are ignored,
                                // and picUrl and bgUrl are overwritten on each reply.
                                this.activity.picUrl = jsonListModel.list.get(0).url;
                                this.activity.bgUrl = jsonListModel.list.get(0).bgUrl;
                                // The values just stored on the activity are passed back in
                                // explicitly, so submitVideo receives exactly this reply's URLs.
                                this.activity.submitVideo(this.activity.videoUrl, this.activity.picUrl, this.activity.bgUrl);
                                return;
                            }
                            return;
                        } else if (9999 == jsonListModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else if (jsonListModel.errorMessage != null) {
                            AppUtils.showToast(this.activity.activity, jsonListModel.errorMessage);
                            return;
                        } else {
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
