/*
 * Handles the reply to paying to chat from DateRecordActivity, after dismissing the progress
 * dialog. Status 0 sets talkFlag to 1 and opens ChatActivity for the peer. 10033 shows a recharge
 * dialog, 9999 opens login, and other statuses toast the server's error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class DateRecordPayHandler extends Handler {

	final DateRecordActivity activity;

	DateRecordPayHandler(final DateRecordActivity activity) {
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
						// The paid state is stored on the activity before the chat screen opens.
						activity.talkFlag = 1;

						// ChatActivity is given the peer fields held by DateRecordActivity under
						// the keys uin, logo_url, nick_name and phone_num.
						Bundle bundle = new Bundle();
						bundle.putInt("uin", activity.peerUin);
						bundle.putString("logo_url", activity.logoUrl);
						bundle.putString("nick_name", activity.nickName);
						bundle.putString("phone_num", activity.phoneNum);
						AppUtils.startActivity(activity.activity,
								ChatActivity.class, bundle);
						AppUtils.showToast(activity.activity, "付费成功");
					} else if (10033 == result.status) {
						// The dialog is kept in activity.inviteDialog and receives the activity as
						// its last argument; it opens only for status 10033.
						activity.inviteDialog = new ActionDialog(activity.activity,
								R.style.MyNoAnimDialog,
								ActionDialog.TYPE_RECHARGE, activity);
						activity.inviteDialog.show();
					} else if (9999 == result.status) {
						// Status 9999 opens LoginActivity without closing this screen.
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
