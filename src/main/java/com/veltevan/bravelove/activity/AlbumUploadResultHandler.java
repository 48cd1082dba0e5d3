/*
 * Handles the server reply that comes before the chosen photos are uploaded. With status 0 it
 * checks the returned list; unless every entry is already uploaded, it shows a progress dialog
 * with the upload message and hands the returned JSON array to uploadPhotos. Status 9999 opens
 * login, and other statuses show the error text when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the result that starts the photo upload
 */
class AlbumUploadResultHandler extends Handler {
    final ChooseAlbumActivity activity;

    AlbumUploadResultHandler(ChooseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is closed for every message; a new one is opened only when uploads remain.
        activity.dismissDialog();

        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JsonListModel summary = (JsonListModel) msg.obj;

                        if (summary.status == 0) {
                            // When the list is already fully uploaded, nothing further happens: no
                            // toast, no upload, and the screen stays open.
                            if (!AppUtils.isAllUploaded(summary.list)) {
                                activity.showDialogWithMessage(false, activity.getString(
                                        R.string.dlg_upload_now));
                                activity.uploadPhotos(summary.jsonArray);
                            }
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else {
                            if (summary.errorMessage != null)
                                AppUtils.showToast(activity.activity, summary.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
