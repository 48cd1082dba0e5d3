/*
 * Handles the reply to clearing all messages in MessagesActivity. On status 0 it shows a toast,
 * switches to the no-data state, empties msgList and redraws msgAdapter. Status 9999 opens
 * LoginActivity, and other failures toast errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class MessagesClearHandler extends Handler {

	final MessagesActivity activity;
	
	MessagesClearHandler(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the what check, so it closes for every message this
		// handler receives.
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			activity.showLoadState(LoadState.load_finish);
			if (msg.obj != null) {
				try {
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						AppUtils.showToast(activity.activity, "消息已清空");
						activity.showLoadState(LoadState.load_no_data);
						activity.msgList.clear();
						activity.msgAdapter.notifyDataSetChanged();
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						AppUtils.showToast(activity.activity, res.errorMessage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
