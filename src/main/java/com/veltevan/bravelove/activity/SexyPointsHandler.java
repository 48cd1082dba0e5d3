/*
 * Handles the reply to saving SexyPointsActivity's text. Status 0 broadcasts CHANGE_INFO_ACTION,
 * the same action the album and avatar-save handlers send, and closes the screen. Status 9999
 * opens LoginActivity and other statuses toast a non-null error. The dialog is dismissed for every
 * message.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 保存，返回空间
 */
class SexyPointsHandler extends Handler {
    final SexyPointsActivity activity;

    SexyPointsHandler(SexyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                // A null obj leaves the screen open, and the dismissed dialog is the only
                // feedback.
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            Intent i = new Intent()
                                    .setAction(AppConstants.CHANGE_INFO_ACTION);
                            activity.activity.sendBroadcast(i);
                            activity.finish();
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
