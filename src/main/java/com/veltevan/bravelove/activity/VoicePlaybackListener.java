/*
 * When voice playback ends, clears isPlaying on the message at playingIndex and refreshes the chat
 * list; playingIndex must still be a valid index into messages.
 */
package com.veltevan.bravelove.activity;

import android.media.MediaPlayer;


class VoicePlaybackListener implements MediaPlayer.OnCompletionListener{

	final ChatActivity activity;
	
	VoicePlaybackListener(ChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.messages.get(activity.playingIndex).isPlaying = false;
		activity.chatAdapter.notifyDataSetChanged();
	}
	
}
