package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the login reply. Unlike the other handlers, it dismisses the dialog only for what == 1.
 */
class LoginResultHandler2 extends Handler{

	final BaseInfoActivity activity;
	
	LoginResultHandler2(BaseInfoActivity activity){
		super();
		this.activity =activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					UserRefModel user = (UserRefModel) msg.obj;
					// Status 0 binds the user into the activity's user database and starts MainActivity
					// with the stack cleared. Status 9999 shows a re-login toast and opens
					// LoginActivity for a result.
					if (user.status == 0) {
						LoginActivity.bindUser(activity.activity, user.user.id, 
								activity.userDatabase, user.user);
						AppUtils.startActivityClearTop(activity.activity, MainActivity.class, null);
						activity.finish();
					} else if (9999 == user.status) {
						AppUtils.showAlertToast(activity.activity, activity.getString(R.string.dlg_re_login));
						AppUtils.launchActivityForResult(activity.activity, LoginActivity.class, null);
					} else if (user.errorMessage != null) {
						AppUtils.showAlertToast(activity.activity, user.errorMessage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
}
