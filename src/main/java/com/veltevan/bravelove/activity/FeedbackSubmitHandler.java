/*
 * Handles the feedback submission reply after dismissing the progress dialog. Status 0 toasts the
 * dlg_sub_success string and closes FeedbackActivity, 9999 opens login, and any other status shows
 * the server's errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class FeedbackSubmitHandler extends Handler {

	final FeedbackActivity activity;

	FeedbackSubmitHandler(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();

			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						AppUtils.showToast(activity.activity,
								activity.getString(R.string.dlg_sub_success));
						// Only success closes the screen, so after a failure the entered feedback
						// stays for another attempt.
						activity.finish();
					} else if (9999 == result.status) {
						AppUtils.startActivity(activity.activity,
								LoginActivity.class, null);
					} else {
						if (result.errorMessage != null) {
							AppUtils.showToast(activity.activity,
									result.errorMessage);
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
