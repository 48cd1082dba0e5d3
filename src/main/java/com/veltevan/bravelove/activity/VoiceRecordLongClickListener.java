/*
 * Starts a voice recording on long press unless one is already running. It clears the old file,
 * creates a new recorder and sets zeroCount to ONE_MODE. It then shows the recording dialog,
 * starts the recorder and calls the activity's startRecording.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ServiceClient;

class VoiceRecordLongClickListener implements View.OnLongClickListener {
	
	final MyActivity activity;

	VoiceRecordLongClickListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override    
	public boolean onLongClick(View v) {    
		if (MyActivity.zeroCount != MyActivity.ONE_MODE) {    				
			activity.deleteVoiceFile();
			activity.recorder = new ServiceClient("voice");
			// ONE_MODE stays set even if startRecording below throws, so the stop paths still run.
			MyActivity.zeroCount = MyActivity.ONE_MODE;
			activity.showRecordingDialog();
    			
			try {
				activity.recorder.startRecording();
			} catch (Exception e) {
				AppUtils.showToast(activity.activity, "录音设备故障，建议重启");		            		
				e.printStackTrace();
			}
    						
			activity.startRecording();
		}
    			
		return false;    
	}
}
