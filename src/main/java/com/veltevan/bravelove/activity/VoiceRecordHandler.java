/*
 * Receives the recording timer's messages on this handler's thread. Message 0 stops a recording
 * that reached the time limit and then sends or discards it, and message 1 redraws the volume icon
 * from the last sampled amplitude.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.util.AppUtils;

import java.io.File;

class VoiceRecordHandler extends Handler{

	final VoiceRecordTimer timer;
	
	VoiceRecordHandler(VoiceRecordTimer timer){
		this.timer = timer;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (ChatActivity.recordState == ChatActivity.RECORD_RUNNING) {
				// Marking the state done first makes a later finger release, or a repeated message
				// 0, skip this block.
				ChatActivity.recordState = ChatActivity.RECORD_DONE;
				if (timer.activity.recordingDialog.isShowing()) {
					timer.activity.recordingDialog.dismiss();
				}
				try {
					timer.activity.serviceClient.stopRecording();
					ChatActivity.voiceValue = 0;
					if (ChatActivity.recordTime < ChatActivity.MIN_RECORD_TIME) {
						AppUtils.showRecordShortToast(timer.activity.activity);
						timer.activity.deleteRecordFile();
						ChatActivity.recordState = ChatActivity.RECORD_IDLE;
					} else {
						File recordFile = new File(timer.activity.recordPath);
						if (recordFile.exists()) {
							// The duration sent here is MAX_RECORD_TIME, not the measured
							// recordTime.
							timer.activity.sendMessage(ChatActivity.MSG_TYPE_VOICE,
									timer.activity.recordPath, ChatActivity.MAX_RECORD_TIME);
						} else {
							AppUtils.showAlertToast(timer.activity.activity, "语音录制失败");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
		case 1:
		 	AppUtils.setVolumeIcon(ChatActivity.voiceValue, timer.activity.dialogImage);
		 	break;
			
		default:
			break;
		}
	}
	
}
