/*
 * Handles the first login reply for LoginActivity, using the phone and password the handler was
 * built with. On status 0 it stores them with the returned token through saveUserPrefs, then calls
 * loadMyself. Status 9999 shows the re-login message and relaunches LoginActivity; other failures
 * close the dialog and toast errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.ProfileModel;
import com.veltevan.bravelove.util.AppUtils;

class LoginHandler extends Handler {

	private final String phone;
	private final String password;
	final LoginActivity activity;

	LoginHandler(LoginActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void handleMessage(Message msg) {
		int statusCode = 0;
		switch (msg.what) {
		case 1:
			// The progress dialog is closed only on an ordinary failure. On success it stays open
			// for loadMyself to handle.
			if (msg.obj != null) {
				try {
					ProfileModel res = (ProfileModel) msg.obj;
					statusCode = res.status;
					if (statusCode == 0) {
						// Preferences are saved before loadMyself is called, so the token is
						// already stored by the time it runs.
						LoginActivity.saveUserPrefs(activity.activity, phone, password, res.token);
						activity.loadMyself();
					} else if (9999 == statusCode) {
						AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_re_login));
						AppUtils.launchActivity(activity.activity, LoginActivity.class, null);
					} else {
						activity.dismissDialog();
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
