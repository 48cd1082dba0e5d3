/*
 * Handles the what == 1 reply to rejecting a date invitation from DateRecordActivity, where the
 * BaseModel status decides the outcome. On status 0 it records the rejected state, updates the
 * buttons, confirms with a toast and reloads the list. Status 9999 opens LoginActivity and other
 * statuses toast errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class DateInviteRejectHandler extends Handler {

	final DateRecordActivity dateRecordActivity;

	DateInviteRejectHandler(DateRecordActivity dateRecordActivity) {
		this.dateRecordActivity = dateRecordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			dateRecordActivity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						// 3: reject
						dateRecordActivity.applyStatus = 3;
						// updateButtons runs only after applyStatus changes, so the buttons are
						// redrawn for the new state.
						dateRecordActivity.updateButtons();
						AppUtils.showToast(dateRecordActivity.activity, "已拒绝该邀约");
						dateRecordActivity.onRefresh();
					} else if (9999 == result.status) {
						// Go to login
						AppUtils.startActivity(dateRecordActivity.activity,
								LoginActivity.class, null);
					} else {
						if (result.errorMessage != null) {
							AppUtils.showToast(dateRecordActivity.activity,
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
