/*
 * Handles the reply to a diamond upgrade request from DiamandUpgradeRemarkActivity. Status 0
 * toasts a success message naming the tier from getDiamondName and closes the screen. 10033 shows
 * a recharge dialog held in tipDialog, 9999 opens login, and other statuses show the server's
 * error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class DiamandUpgradeResultHandler extends Handler {

	final DiamandUpgradeRemarkActivity activity;

	DiamandUpgradeResultHandler(
			final DiamandUpgradeRemarkActivity activity) {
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
						AppUtils.showToast(activity.activity, "恭喜您，成功升级为"
								+ activity.getDiamondName() + "用户");
						// The screen closes only on success; on any other status the user stays on
						// it.
						activity.finish();
					} else if (10033 == result.status) {
						// The dialog receives the activity as its last argument and replaces
						// whatever tipDialog held before.
						activity.tipDialog = new ActionDialog(activity.activity,
								R.style.MyNoAnimDialog,
								ActionDialog.TYPE_RECHARGE, activity);
						activity.tipDialog.show();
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
