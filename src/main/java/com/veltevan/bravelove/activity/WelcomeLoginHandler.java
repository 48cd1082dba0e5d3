/*
 * Handles the welcome screen's automatic login. On success the account, password and returned
 * token are saved, and fetchMyself loads the user. On any non-zero status the welcome screen is
 * finished, an error toast is shown if there is one, and the user is sent to ChooseGenderActivity.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.ProfileModel;
import com.veltevan.bravelove.util.AppUtils;

class WelcomeLoginHandler extends Handler {
    final WelcomeActivity activity;
    /**
     * Credentials from the login request, kept so they can be saved only after the server accepts
     * them.
     */
    private final String account;
    private final String password;

    WelcomeLoginHandler(WelcomeActivity activity, String str, String str2) {
        this.activity = activity;
        this.account = str;
        this.password = str2;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.dismissDialog();
                if (message.obj != null) {
                    try {
                        ProfileModel profileModel = (ProfileModel) message.obj;
                        if (profileModel.status == 0) {
                            // The saved preferences must be in place before fetchMyself runs, as
                            // that is the next request in the welcome chain.
                            LoginActivity.saveUserPrefs(this.activity.activity, this.account, this.password, profileModel.token);
                            this.activity.fetchMyself();
                            return;
                        }
                        // finish comes before the toast and the screen switch, so the welcome
                        // screen does not stay in the back stack.
                        this.activity.finish();
                        if (profileModel.errorMessage != null) {
                            AppUtils.showToast(this.activity.activity, profileModel.errorMessage);
                        }
                        AppUtils.switchToActivity(this.activity.activity, ChooseGenderActivity.class, null);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
