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
		// This assumes position still points at the user whose voice clip was playing.
		activity.users.get(activity.position).playing = false;
		activity.adapter.notifyDataSetChanged();
		activity.mediaPlayer = null;
	}
}
