package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the play URL fetched for the video at videoIndex (getUrlbyId, after paying for it). The
 * URL is stored locally, the video is played, and then the profile is reloaded.
 */
class FieldEditHandler extends Handler {
	final MyActivity activity;
	
	FieldEditHandler(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		TextModel textModel;
		activity.dismissDialog();
		
		switch (message.what) {
		case 1:
			if (message.obj != null) {
				try {
					textModel = (TextModel) message.obj;
					if (textModel.status == 0) {
						activity.profile.videos.get(activity.videoIndex).url = textModel.text;
						AppUtils.playVideo(activity.activity, textModel.text);
				        // The reload runs after the local update, so the server copy replaces the
				        // local one when it arrives.
				        activity.loadProfile();						
					} else if (9999 == textModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						AppUtils.showToast(activity.activity, textModel.errorMessage);						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
