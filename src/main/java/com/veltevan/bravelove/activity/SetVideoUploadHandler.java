/*
 * Handles the reply that comes before the upload started from SetVideoActivity. On status 0 with a
 * non-empty list, it shows an upload-progress dialog and passes the reply's jsonArray to
 * uploadPhotos. Status 9999 opens LoginActivity, and other statuses toast a non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 上传视频
 */
class SetVideoUploadHandler extends Handler {
    final SetVideoActivity activity;

    SetVideoUploadHandler(SetVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JsonListModel data = (JsonListModel) msg.obj;
                        if (data.status == 0) {
                            // An empty list ends the flow silently with no dialog, because the
                            // dialog was already dismissed above.
                            if (!AppUtils.isEmpty(data.list)) {
                                activity.showDialogWithMessage(false, activity.getString(R.string.dlg_upload_now));
                                activity.uploadPhotos(data.jsonArray);
                            }
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (data.errorMessage != null) {
                            AppUtils.showToast(activity.activity, data.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
