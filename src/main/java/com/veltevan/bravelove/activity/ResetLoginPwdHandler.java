/*
 * Handles the server reply to a login-password change in ResetLoginPasswardActivity. Status 0
 * shows a success toast and closes the screen, and 9999 opens LoginActivity. Other statuses toast
 * the server message only when it is non-null. The dialog is dismissed only for what 1.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 修改登录密码时Handler
 */
class ResetLoginPwdHandler extends Handler {
    final ResetLoginPasswardActivity activity;

    ResetLoginPwdHandler(ResetLoginPasswardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                // With a null obj the screen stays open and the dismissed dialog is the only
                // feedback.
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_update_success));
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
