/*
 * Handles the reply to an invitation sent from HomeActivity. On status 0 it redraws the list
 * adapter and toasts. 9999 opens login, and other statuses show the server error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class HomeInviteSentHandler extends Handler {

	final HomeActivity activity;

	HomeInviteSentHandler(final HomeActivity activity) {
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
					if (result.status == 0) // 成功
					{
						// The adapter only redraws; no list data changes here, so any change to
						// the shown entry must already be in activity.users.
						activity.adapter.notifyDataSetChanged();
						AppUtils.showToast(activity.activity, "已邀约");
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
