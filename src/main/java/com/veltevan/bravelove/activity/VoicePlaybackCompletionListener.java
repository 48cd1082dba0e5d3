/*
 * Resets MyActivity's voice play button when playback ends: it clears playing and shows the
 * recording length with the play icon.
 */
package com.veltevan.bravelove.activity;

import android.media.MediaPlayer;

import com.veltevan.bravelove.R;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final MyActivity activity;

	VoicePlaybackCompletionListener(MyActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onCompletion(MediaPlayer player) {
		activity.playing = false;
		// The profile's duration is written first; on the user's own profile it is replaced below.
		activity.playVoiceText.setText(activity.profile.voice.duration + "''");
		
		// 自己的档案，显示本地录音时长
		if (activity.isMyself) {
			activity.playVoiceText.setText(activity.currentUser.voice.duration + "''");
		}
		
		// 重置为播放icon
		activity.playVoiceText.setBackgroundResource(R.drawable.play_drawable);
	}
}
