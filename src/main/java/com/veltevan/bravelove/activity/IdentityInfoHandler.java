/*
 * Handles the reply to sending identity details for IdentityAuthActivity. A message 1 whose
 * BaseModel has status 0 shows a submitted toast and finishes the screen, while status 9999 opens
 * the login screen instead.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class IdentityInfoHandler extends Handler {
    final IdentityAuthActivity activity;

    IdentityInfoHandler(IdentityAuthActivity ctx) {
        activity = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        // This call sits before the switch, so every message closes the progress dialog, whatever
        // its what value.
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
                            // Statuses other than 0 and 9999 show nothing, because errorMessage is
                            // not read here.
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
