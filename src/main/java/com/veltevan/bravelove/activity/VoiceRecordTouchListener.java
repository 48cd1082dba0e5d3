/*
 * Ends a recording when the finger lifts, using the same steps as VoiceProgressHandler's
 * time-limit path. Only an ACTION_UP while zeroCount is ONE_MODE acts. It switches to TWO_MODE,
 * closes the dialog and stops the recorder, then discards a too-short take or asks to save it.
 */
package com.veltevan.bravelove.activity;

import android.view.MotionEvent;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;

class VoiceRecordTouchListener implements View.OnTouchListener {
	
	final MyActivity activity;

	VoiceRecordTouchListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override    
	public boolean onTouch(View v, MotionEvent event) {    
		switch (event.getAction()) {    	
		case MotionEvent.ACTION_UP:
			if (MyActivity.zeroCount == MyActivity.ONE_MODE) {
				MyActivity.zeroCount = MyActivity.TWO_MODE;
    				
				if (activity.recordingDialog.isShowing()) {
					activity.recordingDialog.dismiss();
				}
    				                   			
				try {
					activity.recorder.stopRecording();
					MyActivity.lastAmount = 0;
    				
					// lastOffset grows in 0.2 steps; with a defaultTab of 1, four ticks (0.8)
					// count as too short.
					if (MyActivity.lastOffset < MyActivity.defaultTab) { 
						AppUtils.showRecordTooShortTip(activity.activity);
						activity.deleteVoiceFile();
						MyActivity.zeroCount = MyActivity.ZERO_MODE;
					} else { 
						String filePath = StorageUtils.getTempDir() + "my/voice.amr";
    					
						File file = new File(filePath);
    					
						if (file.exists()) {
							activity.askSaveRecording();
						} else {
							AppUtils.showToast(activity.activity, "语音录制失败");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}    			
		}
    				
		// Returning false leaves the event unconsumed, so the view's long-click detection still
		// works.
		return false;    
	}
}
