/*
 * Receives the server reply to an invitation action on DateRecordActivity and dismisses the
 * progress dialog first. On status 0 it stores a new applyStatus, redraws the buttons, toasts and
 * reloads the activity. Status 9999 opens the login screen, and any other status shows the
 * server's error text when there is one.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the reply to accepting or withdrawing an invitation; every requestCode other than
 * INVITE_CANCEL is treated as an accept.
 */
class DateRecordInviteHandler extends Handler {

	final DateRecordActivity activity;
	/**
	 * Fixed when the request is sent; it is compared with activity.INVITE_CANCEL to choose which
	 * status to store.
	 */
	private final int requestCode;

	DateRecordInviteHandler(final DateRecordActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 is handled; any other message is ignored.
		switch (msg.what) {
		case 1:
			activity.dismissDialog();

			// A null reply leaves the screen as it was, apart from the dismissed dialog.
			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {// 邀约成功
						if (requestCode == activity.INVITE_CANCEL) {// 撤销邀约
							// 4 is stored for a withdrawn invitation and 2 for an accepted one;
							// updateButtons must run after the field changes so the buttons match
							// it.
							activity.applyStatus = 4;
							activity.updateButtons();
							AppUtils.showToast(activity.activity, "已取消邀约");
						} else {// 接受邀约
							activity.applyStatus = 2;
							activity.updateButtons();
							AppUtils.showToast(activity.activity, "已接受");
						}
						activity.onRefresh();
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
					// A msg.obj that is not a BaseModel fails the cast and is only printed, so no
					// toast or status change follows.
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
