/*
 * Loops while zeroCount is ONE_MODE, ticking every 200 ms. Each tick adds 0.2 to lastOffset,
 * samples the recorder's amplitude and sends code 1. Once the limit is reached it sends code 0 so
 * that VoiceProgressHandler stops recording.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;

class VoiceProgressRunnable implements Runnable {
	final MyActivity activity;
	Handler progressHandler;

	VoiceProgressRunnable(MyActivity activity) {
		this.activity = activity;
		this.progressHandler = new VoiceProgressHandler(this);
	}
	
	@Override
	public void run() {
		MyActivity.lastOffset = 0;
		
		while (MyActivity.zeroCount == MyActivity.ONE_MODE) {
			// A refreshSeconds of 0 means no limit; with 60, about 300 ticks pass before code 0 is
			// sent.
			if (MyActivity.lastOffset < MyActivity.refreshSeconds || MyActivity.refreshSeconds == 0) {
				try {					
					Thread.sleep(200);
					
					MyActivity.lastOffset += 0.2;
					
					if (MyActivity.zeroCount == MyActivity.ONE_MODE) {
						MyActivity.lastAmount = activity.recorder.getAmplitude();
						progressHandler.sendEmptyMessage(1);
					} 
				} catch (InterruptedException e) {
					e.printStackTrace();
				}	
			} else {
				progressHandler.sendEmptyMessage(0);
			}
		}
	}
}
