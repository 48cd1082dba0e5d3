/*
 * Polls a running recording every 200 ms, adding 0.2 to recordTime each time and posting every
 * amplitude sample as message 1. The messages go to a VoiceRecordHandler built in the constructor,
 * so that handler uses the constructing thread's Looper.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;

class VoiceRecordTimer implements Runnable{

	final ChatActivity activity;
	Handler handler;
	
	VoiceRecordTimer(ChatActivity activity){
		this.activity = activity;
		handler = new VoiceRecordHandler(this);
	}
	
	@Override
	public void run() {
		ChatActivity.recordTime = 0;
		while (ChatActivity.recordState == ChatActivity.RECORD_RUNNING) {
			/* Check for record time and stop the recording automatically */
			if (ChatActivity.recordTime >= ChatActivity.MAX_RECORD_TIME && ChatActivity.MAX_RECORD_TIME != 0) {
				handler.sendEmptyMessage(0);
				// continue skips the sleep, so message 0 is posted on each pass until the handler
				// changes recordState.
				continue;
			}
			try {
				Thread.sleep(200);
				ChatActivity.recordTime += 0.2;
				if (ChatActivity.recordState == ChatActivity.RECORD_RUNNING) {
					ChatActivity.voiceValue = activity.serviceClient.getAmplitude();
					handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
