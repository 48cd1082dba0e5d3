/*
 * Handles the reply after a new login password is submitted from SetLoginPwdActivity. Status 0
 * shows a reset-success toast and opens LoginActivity, and 9999 opens LoginActivity without a
 * toast. Other statuses toast a non-null error message. Only what 1 is processed, and only then is
 * the dialog dismissed.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 提交新密码
 */
class SetLoginPwdResultHandler extends Handler {
    final SetLoginPwdActivity activity;

    SetLoginPwdResultHandler(SetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_reset_pwd_success));
                            // SetLoginPwdActivity itself is not finished anywhere in this handler.
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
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
