/*
 * Processes the reply to an album request for AlbumActivity. Status 0 broadcasts
 * CHANGE_INFO_ACTION and posts the activity's refreshRunnable to its handler with a 500 ms delay.
 * Status 9999 opens LoginActivity, and any other status shows data.errorMessage. The dialog is
 * dismissed for every message, including what codes other than 1, which are otherwise ignored.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 刷新Handler
 */
class AlbumHandler extends Handler {
    /**
     * Owning activity. The no-argument Handler constructor binds to the Looper of the creating
     * thread, so the view and dialog calls made here are only valid if that thread is the UI
     * thread.
     */
    final AlbumActivity activity;

    AlbumHandler(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    // An obj that is not a BaseModel throws ClassCastException, which is caught
                    // and printed, so the screen stays as it was.
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            Intent i = new Intent()
                                    .setAction(AppConstants.CHANGE_INFO_ACTION);
                            activity.activity.sendBroadcast(i);
                            activity.handler.postDelayed(activity.refreshRunnable, 500);
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else {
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
