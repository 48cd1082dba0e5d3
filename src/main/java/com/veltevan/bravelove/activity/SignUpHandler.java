/*
 * Applies the reply to joining or leaving a date in MyActivity's list. The enroll value, fixed at
 * construction, chooses the direction. On status 0, enroll 1 sets the date at applyIndex to status
 * 2 and any other value sets it to 1; then the list is refreshed and a toast confirms. Status 9999
 * opens LoginActivity, 10033 opens a recharge dialog, and other statuses toast any error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class SignUpHandler extends Handler {
	final MyActivity activity;
	private final int enroll;
	
	SignUpHandler(MyActivity activity, int enroll) {
		this.activity = activity;
		this.enroll = enroll;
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
						if (enroll == 1) {
							// applyIndex must still point at the date the request was made for, or
							// a different entry is changed.
							activity.profile.dates.get(activity.applyIndex).status = 2;
							activity.inviteAdapter.notifyDataSetChanged();
							AppUtils.showToast(activity.activity, "已报名");
						} else {
							activity.profile.dates.get(activity.applyIndex).status = 1;
							activity.inviteAdapter.notifyDataSetChanged();
							AppUtils.showToast(activity.activity, "报名已取消");
						}
						
						 activity.inviteListView.setAdapter(activity.inviteAdapter);						
					} else if (9999 == baseModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null); 
					} else if (10033 == baseModel.status) {
						activity.inviteDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);           
						activity.inviteDialog.show();
					} else {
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
