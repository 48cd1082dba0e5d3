/*
 * Tracks a press on the record button: down and move store the finger's y position. Release stops
 * a running recording and then drops it if it is too short, cancels it if the finger slid up, or
 * sends it as a voice message.
 */
package com.veltevan.bravelove.activity;

import android.view.MotionEvent;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

import java.io.File;

class VoiceTouchListener implements View.OnTouchListener{

	final ChatActivity activity;
	
	VoiceTouchListener(ChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchDownY = (int) event.getY();
			activity.touchY = activity.touchDownY;
			break;
		case MotionEvent.ACTION_UP:
			if (ChatActivity.recordState == ChatActivity.RECORD_RUNNING) {
				// Setting RECORD_DONE first means that only one of this release and the timer's
				// message 0 handles a given recording.
				ChatActivity.recordState = ChatActivity.RECORD_DONE;
				if (activity.recordingDialog.isShowing()) {
					activity.recordingDialog.dismiss();
				}
				try {
					activity.serviceClient.stopRecording();
					ChatActivity.voiceValue = 0;
					if (ChatActivity.recordTime < ChatActivity.MIN_RECORD_TIME) {
						AppUtils.showRecordShortToast(activity.activity);
						activity.deleteRecordFile();
						ChatActivity.recordState = ChatActivity.RECORD_IDLE;
					} else {
						// A slide up of more than 100 pixels cancels; for example, down at 500 and
						// release at 380 gives 120.
						if (activity.touchDownY - activity.touchY > 100) {
							/* Cancel the recording */
							activity.deleteRecordFile();
							AppUtils.showRecordCancelToast(activity.activity, "");
						} else {
							// The cast drops the fraction, so 3.8 becomes 3.
							int fileLength = (int) ChatActivity.recordTime;
							File recordFile = new File(activity.recordPath);
							if (recordFile.exists()) {
								activity.sendMessage(ChatActivity.MSG_TYPE_VOICE,
										activity.recordPath, fileLength);
							} else {
								AppUtils.showAlertToast(activity.activity, "语音录制失败");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			activity.touchY = (int) event.getY();
			break;
		default:
			break;
		}
		return false;
	}
	
}
