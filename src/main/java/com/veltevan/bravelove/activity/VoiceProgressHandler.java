/*
 * Handles VoiceProgressRunnable's messages on the handler's thread. Code 1 redraws the volume
 * indicator from the last amplitude. Code 0 marks the time limit and ends recording the way a
 * finger lift does in VoiceRecordTouchListener. Recordings shorter than defaultTab are discarded;
 * otherwise the user is asked to save.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;

class VoiceProgressHandler extends Handler {
	final VoiceProgressRunnable runner;
	
	VoiceProgressHandler(VoiceProgressRunnable runner) {
		this.runner = runner;
	}
	
	// 通知进度
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) { 
		case 0:
			// Only the first code 0 acts: switching to TWO_MODE ends the runnable's loop, so
			// queued code 0 messages and a later finger lift are ignored.
			if (MyActivity.zeroCount == MyActivity.ONE_MODE) {
				MyActivity.zeroCount = MyActivity.TWO_MODE;
			    
			    if (runner.activity.recordingDialog.isShowing()) {
			    	runner.activity.recordingDialog.dismiss();
			    }
			                           			
			    try {
			    	runner.activity.recorder.stopRecording();
			    	MyActivity.lastAmount = 0;
			    
			    	if (MyActivity.lastOffset < MyActivity.defaultTab) { 
			    		AppUtils.showRecordTooShortTip(runner.activity.activity);
			    		        	
			    		runner.activity.deleteVoiceFile();
			    			        	
			    		MyActivity.zeroCount = MyActivity.ZERO_MODE;
			    	} else { 
			    		// A missing file at this fixed temp path is reported as a failed
			    		// recording.
			    		String filePath = StorageUtils.getTempDir() + "my/voice.amr";
			    		    
			    		File file = new File(filePath);
			    		    
			    		if (file.exists()) {
			    			runner.activity.askSaveRecording();
			    		} else {
			    			AppUtils.showToast(runner.activity.activity, "语音录制失败");
			    		}
			    	}
			    } catch (Exception e) {
			    	e.printStackTrace();
			    }
			}
			
			break;			
		case 1:
			AppUtils.showVolume(MyActivity.lastAmount, runner.activity.dialogImage);
			
			break;
		}
	}
}
