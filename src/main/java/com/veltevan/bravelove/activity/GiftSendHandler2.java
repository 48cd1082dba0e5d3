/*
 * Handles a gift-sending reply from MyActivity on the main thread. For message code 1 it closes
 * the progress dialog, then acts on the status: 0 confirms with a toast, 9999 opens LoginActivity,
 * and 10033 shows a recharge ActionDialog. Other statuses show the server's error text when there
 * is any.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class GiftSendHandler2 extends Handler {
	final MyActivity activity;
	
	GiftSendHandler2(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		BaseModel baseModel;
		
		switch (message.what) {
		case 1:
			activity.dismissDialog();
			if (message.obj != null) {
				try {
					baseModel = (BaseModel) message.obj;
					if (baseModel.status == 0) {
						AppUtils.showToast(activity.activity, "礼物已送出");
					} else if (9999 == baseModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else if (10033 == baseModel.status) {
						activity.inviteDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);           
						activity.inviteDialog.show();
					} else {
						// A null errorMessage shows nothing, so a failure without text gives the
						// user no feedback.
						if (baseModel.errorMessage != null)
							AppUtils.showToast(activity.activity, baseModel.errorMessage);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
