/*
 * Finishes a voice upload for MyActivity using the duration and path fixed when the handler was
 * created. On status 0 these are written into both profile and currentUser and the profile is
 * saved to the database. The play button then shows the duration with the play icon. Status 9999
 * opens LoginActivity; other statuses toast the error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class UploadVoiceHandler extends Handler {
	
	final MyActivity activity;
	private final int duration;
	 private final String voicePath;
	
	UploadVoiceHandler(MyActivity activity, int duration, String voicePath) {
		this.activity = activity;
		this.duration = duration;
		this.voicePath = voicePath;
	}
	
	@Override
	public void handleMessage(Message message) {
		activity.dismissDialog();
		BaseModel resultModel;
		
		switch (message.what) {
		case 1:
			if (message.obj != null) {
				try {
					resultModel = (BaseModel) message.obj;
					if (resultModel.status == 0) {
						// Both copies are updated because ProfileLoadHandler and
						// VoicePlaybackCompletionListener read currentUser's voice.
						activity.profile.voice.duration = duration;
						activity.profile.voice.path = voicePath;	
						activity.currentUser.voice.path = voicePath;	
						activity.currentUser.voice.duration = duration;	
						activity.userDatabase.updateUser(activity.profile.id, activity.profile);
						// Example: a duration of 12 shows as 12''.
						activity.playVoiceText.setText(duration + "''");
						activity.playVoiceText.setBackgroundResource(R.drawable.play_drawable);
						AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_upload_success));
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
