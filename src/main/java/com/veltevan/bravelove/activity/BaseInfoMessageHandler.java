/*
 * Turns a BaseModel reply posted as message 1 into the next step for BaseInfoActivity, and closes
 * the activity's dialog first on every message. Status 0 either reopens the dialog and calls
 * fetchMyself when isComplete is set, or broadcasts CHANGE_INFO_ACTION and finishes the screen.
 * Status 9999 opens LoginActivity with the stack cleared, and any other status toasts errorMessage
 * when it is present.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class BaseInfoMessageHandler extends Handler{

	final BaseInfoActivity activity;
	
	BaseInfoMessageHandler(BaseInfoActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					BaseModel base = (BaseModel) msg.obj;
					if (base.status == 0) {
						if (activity.isComplete) {
							activity.showDialog();
							activity.fetchMyself();
						} else {
							Intent i = new Intent().setAction(AppConstants.CHANGE_INFO_ACTION);
							activity.activity.sendBroadcast(i);
							activity.finish();
						}
					} else if (9999 == base.status) {
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class,
								null);
					} else if (base.errorMessage != null) {
						AppUtils.showAlertToast(activity.activity, base.errorMessage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
