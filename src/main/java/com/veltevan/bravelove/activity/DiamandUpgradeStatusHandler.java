/*
 * Shows whether the user already holds a diamond tier. The reply is a CountModel: when status is 0
 * and count is 1, the upgrade button is disabled and relabelled according to requestCode. 9999
 * opens login, and other statuses show the error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.CountModel;
import com.veltevan.bravelove.util.AppUtils;

class DiamandUpgradeStatusHandler extends Handler {

	final DiamandUpgradeRemarkActivity activity;
	/**
	 * Selects the label. 6010, 6011 and 6012 each map to one tier's text, and any other code
	 * disables the button but leaves its text unchanged.
	 */
	private final int requestCode;

	DiamandUpgradeStatusHandler(
			final DiamandUpgradeRemarkActivity activity,
			int requestCode) {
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
					CountModel result = (CountModel) msg.obj;
					if (result.status == 0) {
						// Any count other than 1, including 0, leaves the button enabled and
						// untouched.
						if (result.count == 1) {
							activity.upgradeButton.setEnabled(false);
							switch (requestCode) {
							case 6010:
								activity.upgradeButton.setText("已成为黄钻用户");
								break;
							case 6011:
								activity.upgradeButton.setText("已成为红钻用户");
								break;
							case 6012:
								activity.upgradeButton.setText("已成为紫钻用户");
								break;
							default:
								break;
							}
						}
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
