package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles a pay-to-chat reply for the profile at position on the home list.
 */
class HomePaySuccessHandler extends Handler {

	final HomeActivity activity;

	HomePaySuccessHandler(final HomeActivity activity) {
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
					if (result.status == 0){
						// position must still point at the paid-for user; if the list
						// reloaded in between, a different entry gets changed, or an exception is
						// thrown and only printed.
						activity.users.get(activity.position).talk = 1;
						Bundle bundle = new Bundle();
						// The bundle takes its contact fields from the list entry: id, smallLogoUrl,
						// nickname and mobile.
						bundle.putInt("uin", activity.users.get(activity.position).id);
						bundle.putString("logo_url", activity.users.get(activity.position).smallLogoUrl);
						bundle.putString("nick_name", activity.users.get(activity.position).nickname);
						bundle.putString("phone_num", activity.users.get(activity.position).mobile);
						AppUtils.startActivity(activity.activity, ChatActivity.class, bundle);
						AppUtils.showToast(activity.activity, "付费成功");
					} else if (10033 == result.status) {
						activity.balanceDialog = new ActionDialog(
								activity.activity, R.style.MyNoAnimDialog,
								ActionDialog.TYPE_RECHARGE, activity);
						activity.balanceDialog.show();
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
