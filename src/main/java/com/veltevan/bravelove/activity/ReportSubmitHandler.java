/*
 * Reports the result of a report submission from MyActivity. For message code 1 it closes the
 * progress dialog and toasts a confirmation on status 0, opens LoginActivity on 9999, or toasts
 * the server's error text when there is any. No activity state is changed.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class ReportSubmitHandler extends Handler {
	final MyActivity activity;
	
	ReportSubmitHandler(MyActivity activity) {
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
						AppUtils.showToast(activity.activity, "举报已发送");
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
