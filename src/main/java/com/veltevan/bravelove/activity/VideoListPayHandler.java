/*
 * Handles the reply to a video payment started from a tile tap. On success the entry at the
 * activity's pendingCount is marked paid, a dialog is shown, and the video URL is requested for
 * the stored position. Status 10033 opens a recharge dialog, 9999 opens the login screen, and
 * other statuses show the error text if there is one.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class VideoListPayHandler extends Handler {
    final VideoListActivity activity;
    /**
     * The position passed to getVideoUrl on success. It is fixed when the handler is created,
     * while the paid flag is set through pendingCount.
     */
    private final int position;

    VideoListPayHandler(VideoListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The payment dialog is closed first; a new one is shown below only on success.
                this.activity.dismissDialog();
                if (message.obj != null) {
                    try {
                        BaseModel baseModel = (BaseModel) message.obj;
                        if (baseModel.status == 0) {
                            // Setting paid to 1 means a later tap on the same tile takes the
                            // direct-play branch in VideoListItemClickListener and skips a second
                            // payment.
                            this.activity.videoList.get(this.activity.pendingCount).paid = 1;
                            // The dialog is shown again before getVideoUrl, so it stays up while
                            // the URL is fetched; the success toast then appears on top of it.
                            this.activity.showDialog();
                            this.activity.getVideoUrl(this.position);
                            AppUtils.showToast(this.activity.activity, "付费成功");
                            return;
                        } else if (10033 == baseModel.status) {
                            // The recharge dialog is kept in inviteDialog, with the activity as
                            // its listener, as on the upgrade screen.
                            this.activity.inviteDialog = new ActionDialog(this.activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, this.activity);
                            this.activity.inviteDialog.show();
                            return;
                        } else if (9999 == baseModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else if (baseModel.errorMessage != null) {
                            AppUtils.showToast(this.activity.activity, baseModel.errorMessage);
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
