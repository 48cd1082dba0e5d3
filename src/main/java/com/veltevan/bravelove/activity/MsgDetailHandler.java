/*
 * Handles the reply for MsgDetailActivity. The dialog closes, status 0 sets RESULT_OK so the
 * calling screen gets a success result, and 9999 opens LoginActivity.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class MsgDetailHandler extends Handler {

	final MsgDetailActivity activity;
	
	MsgDetailHandler(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						activity.setResult(Activity.RESULT_OK);
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
