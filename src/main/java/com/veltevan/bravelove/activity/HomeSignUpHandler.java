/*
 * Toggles the sign-up state of the first date of the user at activity.position once the server
 * accepts a sign-up or a withdrawal. The adapter then redraws and a toast says which way it went.
 * 10033 shows a recharge dialog, 9999 opens login, and other statuses show the error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class HomeSignUpHandler extends Handler {

	final HomeActivity activity;

	HomeSignUpHandler(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Dismissed before the null check, so the dialog closes on every what == 1 message.
			activity.dismissDialog();

			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0){
						// Status 2 means signed up, so it is set back to 1; any other value
						// becomes 2. The dates list must contain at least one entry.
						if (activity.users.get(activity.position).dates.get(0).status == 2){
							activity.users.get(activity.position).dates.get(0).status = 1;
							// The adapter must be notified after the status change so the row
							// shows the new state.
							activity.adapter.notifyDataSetChanged();
							AppUtils.showToast(activity.activity, "报名已取消");
						}else{
							activity.users.get(activity.position).dates.get(0).status = 2;
							activity.adapter.notifyDataSetChanged();
							AppUtils.showToast(activity.activity, "已报名");
						}
					} else if (9999 == result.status) {
						AppUtils.startActivity(activity.activity,
								LoginActivity.class, null);
					} else if (10033 == result.status) {
						// The dialog is kept in activity.balanceDialog, the same field the pay
						// handler uses, so opening it here replaces any earlier dialog held there.
						activity.balanceDialog = new ActionDialog(
								activity.activity, R.style.MyNoAnimDialog,
								ActionDialog.TYPE_RECHARGE, activity);
						activity.balanceDialog.show();
					} else {
						if (result.errorMessage != null) {
							AppUtils.showToast(activity.activity,
									result.errorMessage);
						}
					}
				} catch (Exception e) {
					// A position outside users, or an empty dates list, throws before any toast
					// and is only printed, so the shown state stays unchanged.
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
