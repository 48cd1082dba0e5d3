/*
 * Tapping a selected thumbnail deselects its image: the grid CheckBox captured at creation is
 * cleared and the path is removed through ChooseAlbumActivity's removeSelectedPath.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.CheckBox;

class SelectedImageClickListener implements View.OnClickListener {

	final AlbumCheckListener albumCheckListener;
	private final CheckBox checkBox;
	private final String imagePath;

	SelectedImageClickListener(AlbumCheckListener albumCheckListener, CheckBox checkBox,
			String imagePath) {
		this.albumCheckListener = albumCheckListener;
		this.checkBox = checkBox;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(false);
		albumCheckListener.chooseAlbumActivity.removeSelectedPath(imagePath);
	}
}
