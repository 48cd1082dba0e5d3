/*
 * Receives the result of posting the chosen album and acts on the server status it carries. The
 * progress dialog is dismissed for every message, but only message code 1 with a non-null
 * BaseModel is acted on. Status 0 shows a success toast, sets the result to OK, broadcasts
 * CHANGE_INFO_ACTION and closes the screen; 9999 opens login; any other status shows the server's
 * error text.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Post the album
 */
class AlbumPostResultHandler extends Handler {
    final ChooseAlbumActivity activity;

    AlbumPostResultHandler(ChooseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing before the switch closes the dialog even for unknown message codes or a null
        // payload.
        activity.dismissDialog();

        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel summary = (BaseModel) msg.obj;

                        if (summary.status == 0) {
                            AppUtils.showToast(activity.activity, activity.getString(
                                            R.string.dlg_upload_success));

                            // The result is set before finish, so the calling screen receives
                            // RESULT_OK; receivers of CHANGE_INFO_ACTION are told before this
                            // screen closes.
                            activity.setResult(Activity.RESULT_OK);
                            Intent intent = new Intent().setAction(AppConstants.CHANGE_INFO_ACTION);
                            activity.activity.sendBroadcast(intent);
                            activity.finish();
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else
                            AppUtils.showToast(activity.activity, summary.errorMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
