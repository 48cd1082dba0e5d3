/*
 * Handles the reply to the identity submission on IdentityAuthActivity. A message 1 with a
 * BaseModel of status 0 shows a submitted toast and closes the screen, and status 9999 sends the
 * user to login.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class IdentitySubmitHandler extends Handler {
    final IdentityAuthActivity activity;

    IdentitySubmitHandler(IdentityAuthActivity ctx) {
        activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is dismissed before the what check, so any message closes the progress
        // dialog.
        activity.dismissDialog();

        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel result = (BaseModel) msg.obj;
                        if (result.status == 0) {
                            AppUtils.showToast(activity.activity, "认证信息已提交");
                            activity.finish();
                        } else if (9999 == result.status) {
                            // Any other status falls through silently: errorMessage is unread and
                            // the screen stays open.
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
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
