/*
 * Handles a delete reply for MyActivity. On message code 1 with status 0 it reloads the list
 * through loadDates and confirms with a toast; 9999 opens LoginActivity and other statuses toast
 * the server's error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class DeleteResultHandler extends Handler {
	final MyActivity activity;
	
	DeleteResultHandler(MyActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void handleMessage(Message message) {	
		BaseModel resultModel;
		// This runs before the switch, so any message code, or a null payload, still closes the
		// progress dialog.
		activity.dismissDialog();
		
		switch (message.what) {
		case 1:
			if (message.obj != null) {
				try {
					resultModel = (BaseModel) message.obj;
					if (resultModel.status == 0) {
						activity.loadDates();
						AppUtils.showToast(activity.activity, "已删除");
					} else if (9999 == resultModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						AppUtils.showToast(activity.activity, resultModel.errorMessage);						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
