/*
 * Works like ProfileLoadHandler but does less. Each message hides the progress bar and ends
 * pull-to-refresh. On status 0 it only replaces profile and posts refreshTask, with no voice
 * merge, no database write and no dialog dismissal. Status 9999 opens LoginActivity with the back
 * stack cleared; other statuses toast any error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

class ProfileRefreshHandler extends Handler {
	
	final MyActivity activity;
	
	ProfileRefreshHandler(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.runOnUiThread(new ProfileRefreshRunnable(this));
		
		switch (message.what) {
		case 1:
			// 已更新档案
			if (message.obj != null) {
				try {
					UserRefModel model = (UserRefModel)message.obj;	
					
					if (model.status == 0) {
						activity.profile = model.user;	
						activity.handler.post(activity.refreshTask);						
					} else if (9999 == model.status) {
		        		AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					} else {
						if (model.errorMessage != null)
							AppUtils.showToast(activity.activity, model.errorMessage);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
