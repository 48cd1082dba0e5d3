package com.veltevan.bravelove.activity;

import android.media.MediaPlayer;

/**
 * When playback ends, clears the playing flag for the selected user and releases the activity's
 * reference to the player.
 */
class HomeMediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final HomeActivity activity;

	HomeMediaCompletionListener(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// This assumes selectedIndex still points at the user whose voice clip was playing.
		activity.userList.get(activity.selectedIndex).voiceIsPlaying = false;
		activity.listAdapter.notifyDataSetChanged();
		activity.mediaPlayer = null;
	}
}
