/*
 * Scrolls the selected-thumbnail strip of ChooseAlbumActivity to its right end. offset is content
 * width minus visible width, for example 600 - 400 = 200; when the strip fits, offset is zero or
 * less and nothing scrolls.
 */
package com.veltevan.bravelove.activity;

class ScrollToEndTask implements Runnable {

	final AlbumCheckListener albumCheckListener;

	ScrollToEndTask(AlbumCheckListener albumCheckListener) {
		this.albumCheckListener = albumCheckListener;
	}

	@Override
	public void run() {
		int offset = albumCheckListener.chooseAlbumActivity.selectedImageLayout.getMeasuredWidth()
				- albumCheckListener.chooseAlbumActivity.scrollView.getWidth();
		if (offset > 0) {
			albumCheckListener.chooseAlbumActivity.scrollView.smoothScrollTo(offset, 0);
		}
	}
}
