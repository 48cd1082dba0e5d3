/*
 * Finishes sign-up once the server returns the user record. The user is bound locally through
 * LoginActivity.bindUser, then MainActivity opens and this screen closes. Status 9999 shows a
 * re-login toast and restarts LoginActivity with the task cleared, and other statuses toast a
 * non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 注册完成后，进入主界面
 */
class SetImageUserHandler extends Handler {
    final SetImageActivity activity;

    SetImageUserHandler(SetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is dismissed only for what 1, so any other what code leaves it
                // showing.
                activity.dismissDialog();

                if (msg.obj != null) {
                    try {
                        UserRefModel data = (UserRefModel) msg.obj;
                        if (data.status == 0) {
                            // Binding happens before MainActivity starts. It uses the returned
                            // user's id together with the activity's userDatabase and the full
                            // user object.
                            LoginActivity.bindUser(activity.activity, data.user.id, activity.userDatabase, data.user);
                            AppUtils.startActivity(activity.activity, MainActivity.class, null);
                            activity.finish();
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
