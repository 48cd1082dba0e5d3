/*
 * Finishes login once the user record arrives. The dialog closes, and on status 0
 * LoginActivity.bindUser stores res.user under its id in activity.userDatabase, MainActivity
 * starts and the login screen finishes. Status 9999 shows the re-login message and relaunches
 * LoginActivity; other failures toast errorMessage if present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

class LoginSuccessHandler extends Handler {

	final LoginActivity activity;

	LoginSuccessHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					UserRefModel res = (UserRefModel) msg.obj;
					if (res.status == 0) {
						LoginActivity.bindUser(activity.activity, res.user.id, activity.userDatabase, res.user);
						AppUtils.startActivity(activity.activity, MainActivity.class, null);
						// finish is called after startActivity, so the login screen leaves the
						// back stack once MainActivity has been launched.
						activity.finish();
					} else if (9999 == res.status) {
						AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_re_login));
						AppUtils.launchActivity(activity.activity, LoginActivity.class, null);
					} else {
						if (res.errorMessage != null) {
							AppUtils.showToast(activity.activity, res.errorMessage);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
