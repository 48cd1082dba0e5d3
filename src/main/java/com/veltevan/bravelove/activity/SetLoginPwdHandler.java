/*
 * Handles the profile returned after a login password is set in SetLoginPwdActivity. On status 0
 * the profile id goes to the push call and the activity's mobile is saved as the login mobile in
 * PrefsStore. The screen then closes, opening MainActivity first only when both mobile and code
 * are non-null. Status 9999 shows a re-login toast and restarts LoginActivity with the task
 * cleared, and other statuses toast a non-null error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.ProfileModel;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.Set;

/**
 * 设置登录密码时的Handler
 */
class SetLoginPwdHandler extends Handler {
    final SetLoginPwdActivity activity;

    SetLoginPwdHandler(SetLoginPwdActivity activity) {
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
                        ProfileModel data = (ProfileModel) msg.obj;
                        if (data.status == 0) {
                            // 设置push
                            cn.jpush.android.b.f.a(activity.getApplicationContext(), data.profile.id +
                                    "", (Set) null);
                            // This runs even when mobile is null, because only the MainActivity
                            // step below checks for nulls.
                            PrefsStore.setLoginMobile(activity.activity, activity.mobile);
                            // When either value is null, nothing new is started and the screen
                            // just closes.
                            if (activity.mobile != null && activity.code != null) {
                                AppUtils.startActivity(activity.activity, MainActivity.class, null);
                            }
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
