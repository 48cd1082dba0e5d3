/*
 * Applies a loaded profile to MyActivity. Each message hides the progress bar and ends
 * pull-to-refresh. On status 0 it replaces profile, copies the voice from currentUser when the
 * returned path is empty, saves the user's own profile to the database, and posts refreshTask.
 * Status 9999 shows a re-login toast and opens LoginActivity with the back stack cleared.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.util.AppUtils;

class ProfileLoadHandler extends Handler {
	
	final MyActivity activity;
	
	ProfileLoadHandler(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		// This is done before the message is checked, so a failed or empty reply still ends the
		// refresh.
		activity.runOnUiThread(new DismissLoadingRunnable(this));
		
		switch (message.what) {
		case 1:
			activity.dismissDialog();
			// 已更新档案
			if (message.obj != null) {
				try {
					UserRefModel model = (UserRefModel)message.obj;					
					if (model.status == 0) {
						activity.profile = model.user;	
						
						// 返回的档案没有录音时，沿用本地录音
						if (!AppUtils.isEmpty(activity.profile.voice.path)) {
						} else {
							activity.profile.voice.path = activity.currentUser.voice.path;
							activity.profile.voice.duration = activity.currentUser.voice.duration;
						}
						
						if (activity.isMyself) {
							activity.userDatabase.updateUser(activity.profile.id, activity.profile);
						}				
						
						activity.handler.post(activity.refreshTask);
					} else if (9999 == model.status) {
		                AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_re_login));	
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
