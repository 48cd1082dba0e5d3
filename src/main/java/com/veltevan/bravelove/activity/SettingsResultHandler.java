/*
 * Handles the reply to a settings save for SettingsActivity. The dialog is dismissed for every
 * message. Status 0 triggers nothing more, 9999 restarts LoginActivity with the task cleared, and
 * other statuses toast a non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 保存配置
 */
class SettingsResultHandler extends Handler {
    final SettingsActivity activity;

    SettingsResultHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                // A failed save does not revert the switches or userSettings here, so they keep
                // the user's choice while the error is shown.
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                        } else if (9999 == data.status) {
                            AppUtils.startActivityAndClearTask(activity.activity, LoginActivity.class, null);
                        } else if (data.errorMessage != null) {
                            AppUtils.showToast(activity.activity, data.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
