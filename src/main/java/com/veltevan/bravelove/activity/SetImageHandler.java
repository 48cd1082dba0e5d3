/*
 * Handles the server reply that comes before a cover upload in SetImageActivity. On status 0 with
 * a non-empty list, it shows an upload-progress dialog and passes the reply's jsonArray to
 * uploadCover. Status 9999 opens LoginActivity, and other statuses toast a non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 上传头像
 */
class SetImageHandler extends Handler {
    final SetImageActivity activity;

    SetImageHandler(SetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed first for every message and shown again only in the upload
        // branch. An empty list or any failure therefore leaves no dialog on screen.
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JsonListModel data = (JsonListModel) msg.obj;
                        if (data.status == 0) {
                            // Emptiness is tested on list, but the value handed to uploadCover is
                            // jsonArray.
                            if (!AppUtils.isEmpty(data.list)) {
                                activity.showDialogWithMessage(false, activity.getString(R.string.dlg_upload_now));
                                activity.uploadCover(data.jsonArray);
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
