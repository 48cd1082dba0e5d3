/*
 * Begins playback as soon as a player reports it is prepared; it keeps no state, so one instance
 * can serve any number of players.
 */
package com.veltevan.bravelove.activity;

import android.media.MediaPlayer;

/**
 * Starts a voice clip once its player has prepared it in the background, for the Home, chat and
 * profile screens alike.
 */
class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
