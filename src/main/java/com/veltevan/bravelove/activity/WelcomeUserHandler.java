/*
 * Handles the user-profile reply on the welcome screen. The reply is stored on the activity, and
 * on success the user is bound locally. If the user has no privateLogoUrl, a cover fetch is
 * started and the screen stays open; otherwise the user goes to MainActivity. Any non-zero status
 * opens the login screen.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

class WelcomeUserHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeUserHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        // The model is kept on the activity because WelcomeCompleteHandler later
                        // reads user.geo from it.
                        this.activity.userRefModel = (UserRefModel) msg.obj;
                        if (this.activity.userRefModel.status == 0) {
                            // bindUser receives the user id, the activity's userDatabase and the
                            // user object, and it runs before either the cover fetch or the main
                            // screen.
                            LoginActivity.bindUser(this.activity.activity, this.activity.userRefModel.user.id, this.activity.userDatabase, this.activity.userRefModel.user);
                            if (AppUtils.isTextEmpty(this.activity.userRefModel.user.privateLogoUrl)) {
                                // The screen is not finished here, since the cover reply's handler
                                // decides the next screen.
                                this.activity.fetchCoverUrl();
                                return;
                            }
                            AppUtils.startActivity(this.activity.activity, MainActivity.class, null);
                            this.activity.finish();
                            return;
                        }
                        // This branch also covers any non-zero status, including ones with an
                        // errorMessage. No toast is shown, and the welcome screen is not finished.
                        AppUtils.switchToActivity(this.activity.activity, LoginActivity.class, null);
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
