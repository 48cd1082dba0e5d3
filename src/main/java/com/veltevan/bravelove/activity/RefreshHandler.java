/*
 * Handles a generic action reply for MyActivity. For message code 1 it closes the progress dialog;
 * on status 0 it reloads the profile so the screen shows the change. Status 9999 opens
 * LoginActivity and other statuses toast any server error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class RefreshHandler extends Handler {
	final MyActivity activity;
	
	RefreshHandler(MyActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void handleMessage(Message message) {	
		BaseModel resultModel;
		
		switch (message.what) {
		case 1:
			activity.dismissDialog();
			if (message.obj != null) {
				try {
					resultModel = (BaseModel) message.obj;
					if (resultModel.status == 0) {				
						activity.loadProfile();
					} else if (9999 == resultModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						if (resultModel.errorMessage != null)
							AppUtils.showToast(activity.activity, resultModel.errorMessage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
