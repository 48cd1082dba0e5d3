/*
 * Processes the what == 1 reply to a request made from ChooseLabelsActivity by closing the dialog
 * and reading the BaseModel in msg.obj. Status 0 broadcasts CHANGE_INFO_ACTION and 9999 opens
 * LoginActivity. Other statuses toast errorMessage when it is non-null.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class ChooseLabelsHandler extends Handler {

	final ChooseLabelsActivity chooseLabelsActivity;

	ChooseLabelsHandler(ChooseLabelsActivity chooseLabelsActivity) {
		this.chooseLabelsActivity = chooseLabelsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The dialog closes before msg.obj is checked, so even a null reply leaves no spinner
			// behind.
			chooseLabelsActivity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						Intent intent = new Intent()
								.setAction(AppConstants.CHANGE_INFO_ACTION);
						chooseLabelsActivity.activity.sendBroadcast(intent);
					} else {
						if (9999 == result.status) {
							AppUtils.startActivity(
									chooseLabelsActivity.activity,
									LoginActivity.class, null);
						} else {
							if (result.errorMessage != null) {
								AppUtils.showToast(
										chooseLabelsActivity.activity,
										result.errorMessage);
							}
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
