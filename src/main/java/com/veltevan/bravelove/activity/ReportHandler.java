/*
 * Shows the outcome of a report request on HomeActivity. A message 1 with a BaseModel closes the
 * progress dialog. Then status 0 shows a sent toast, 9999 opens login, and any other status shows
 * errorMessage when it is not null.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class ReportHandler extends Handler {
    final HomeActivity activity;

    ReportHandler(HomeActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Any other what value leaves the progress dialog showing.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        // A non-BaseModel obj throws ClassCastException here, and the catch only
                        // prints it.
                        BaseModel result = (BaseModel) msg.obj;
                        if (result.status == 0) {
                            AppUtils.showToast(activity.activity, "举报已发送");
                        } else if (9999 == result.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (result.errorMessage != null) {
                            AppUtils.showToast(activity.activity, result.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
