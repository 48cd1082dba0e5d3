/*
 * Continues an upload once the server returns a token. On status 0 the stored key and the returned
 * text are passed to the activity's upload method. The dialog stays open, since the upload is
 * still running. For every other status the dialog is closed, and the handler either opens the
 * login screen or shows the error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextValueModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListTitleHandler extends Handler {
    final VideoListActivity activity;
    /**
     * Upload key chosen when the token was requested. It is reused unchanged, so each upload needs
     * its own handler.
     */
    private final String key;

    VideoListTitleHandler(VideoListActivity videoListActivity, String str) {
        this.activity = videoListActivity;
        this.key = str;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    try {
                        TextValueModel textValueModel = (TextValueModel) message.obj;
                        // The token is textValueModel.text. No check for an empty token is made
                        // before the upload starts.
                        if (textValueModel.status == 0) {
                            this.activity.uploadToQiniu(this.key, textValueModel.text);
                            return;
                        } else if (9999 == textValueModel.status) {
                            this.activity.dismissDialog();
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else {
                            // Failures close the dialog before the optional toast, so the dialog
                            // is closed even when errorMessage is null.
                            this.activity.dismissDialog();
                            if (textValueModel.errorMessage != null) {
                                AppUtils.showToast(this.activity.activity, textValueModel.errorMessage);
                                return;
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // A wrong reply type is logged, but the dialog is not dismissed on this
                        // path.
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
