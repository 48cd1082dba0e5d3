/*
 * Applies the server reply to a date-record action. On status 0 the requestCode picks the new
 * applyStatus (apply 1, accept 2, reject 3, cancel 4), the buttons are redrawn and the activity
 * reloads. 9999 opens login, and other statuses toast the error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class DateRecordStatusHandler extends Handler {

	final DateRecordActivity activity;
	/**
	 * Compared with the activity's ACTION_ constants; a code that matches none still reaches
	 * onRefresh but leaves applyStatus unchanged.
	 */
	private final int requestCode;

	DateRecordStatusHandler(final DateRecordActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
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
						if (requestCode == activity.ACTION_APPLY) {
							activity.applyStatus = 1;
							activity.updateButtons();
							AppUtils.showToast(activity.activity, "已报名");
						} else if (requestCode == activity.ACTION_ACCEPT) {
							// Accept changes the status without a toast, unlike the other three
							// actions.
							activity.applyStatus = 2;
							activity.updateButtons();
						} else if (requestCode == activity.ACTION_CANCEL) {
							activity.applyStatus = 4;
							activity.updateButtons();
							AppUtils.showToast(activity.activity, "约会已取消");
						} else if (requestCode == activity.ACTION_REJECT) {
							activity.applyStatus = 3;
							activity.updateButtons();
							AppUtils.showToast(activity.activity, "约会已拒绝");
						}
						// Runs after every successful reply, whichever branch matched, so the
						// screen is reloaded after the local update.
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
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
