/*
 * Loads the user's settings from the server into SettingsActivity. On status 0 the returned
 * user.settings replaces activity.userSettings, and refreshSwitches is called afterwards. Status
 * 9999 shows a re-login toast and restarts LoginActivity with the task cleared, and other statuses
 * toast a non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 获取用户信息
 */
class SettingsUserInfoHandler extends Handler {
    final SettingsActivity activity;

    SettingsUserInfoHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is dismissed only for what 1.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        UserRefModel data = (UserRefModel) msg.obj;
                        if (data.status == 0) {
                            // The server copy replaces the local object outright, so any value
                            // held only in the old userSettings is lost.
                            activity.userSettings = data.user.settings;
                            activity.refreshSwitches();
                        } else if (9999 == data.status) {
                            AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_re_login));
                            AppUtils.startActivityAndClearTask(activity.activity, LoginActivity.class, null);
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
