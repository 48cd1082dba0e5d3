/*
 * Plays the video of a tapped list item. The view's tag must hold its Integer position, and the
 * matching videoItems entry gives the path in its country field, which is passed to
 * AppUtils.playVideo.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

/** video item click listener **/
class VideoClickListener implements View.OnClickListener {

	final ChooseVideoActivity chooseVideoActivity;

	VideoClickListener(ChooseVideoActivity chooseVideoActivity) {
		this.chooseVideoActivity = chooseVideoActivity;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		String videoPath = chooseVideoActivity.videoItems.get(position).country;
		AppUtils.playVideo(chooseVideoActivity.activity, videoPath);
	}
}
