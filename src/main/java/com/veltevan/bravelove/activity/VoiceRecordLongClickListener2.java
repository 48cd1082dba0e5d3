/*
 * Starts a voice recording on a long press unless one is already running. It names the file from
 * the current time, builds both the path and the ServiceClient from that name, marks the state
 * running, shows the recording dialog and starts the timer thread.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ServiceClient;

class VoiceRecordLongClickListener2 implements View.OnLongClickListener{

	final ChatActivity activity;
	
	VoiceRecordLongClickListener2(ChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (ChatActivity.recordState != ChatActivity.RECORD_RUNNING) {
			String fileName = "voice_" + System.currentTimeMillis();
			activity.recordPath = ServiceClient.buildFilePath(fileName);
			activity.serviceClient = new ServiceClient(fileName);
			ChatActivity.recordState = ChatActivity.RECORD_RUNNING;	
			activity.showRecordingDialog();
			activity.isRecording = true;
			try {
				activity.serviceClient.startRecording();
			}
			catch (Exception e) {
				activity.isRecording = false;
				AppUtils.showAlertToast(activity.activity, activity.getString(R.string.dlg_record_err));
				e.printStackTrace();
			}
			activity.startRecordThread();
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}

}
