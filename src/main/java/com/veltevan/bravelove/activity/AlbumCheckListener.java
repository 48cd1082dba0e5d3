/*
 * Reacts to checkbox changes in the album grid of ChooseAlbumActivity and keeps three things in
 * step: the activity's selectedPaths list, its selectedViews map and the thumbnail strip in
 * selectedImageLayout. Adding a path inflates a thumbnail, loads the image into it and schedules
 * ScrollToEndTask. Removal goes through the activity's removeSelectedPath, and tapping a thumbnail
 * reaches the same removal through SelectedImageClickListener.
 */
package com.veltevan.bravelove.activity;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ImageGridAdapter;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageLoader;

class AlbumCheckListener implements ImageGridAdapter.OnItemCheckListener {

	final ChooseAlbumActivity chooseAlbumActivity;

	AlbumCheckListener(ChooseAlbumActivity chooseAlbumActivity) {
		this.chooseAlbumActivity = chooseAlbumActivity;
	}

	@Override
	public void onCheckChanged(CheckBox compoundButton, int position, String path, boolean isChecked) {
		// Once the count reaches maxNum, every change lands here. The box is forced back off and
		// the path is removed if it was selected, so unchecking still works. When
		// removeSelectedPath returns false the path was a new pick, and the limit toast is shown;
		// for example, maxNum 9 with 9 chosen and a tenth tapped.
		if (chooseAlbumActivity.selectedPaths.size() >= chooseAlbumActivity.maxNum) {
			compoundButton.setChecked(false);
			if (!chooseAlbumActivity.removeSelectedPath(path))
				AppUtils.showToast(chooseAlbumActivity.activity, "只能选择" + chooseAlbumActivity.maxNum + "张图片");
		} else {
			if (isChecked) {
				// The selectedViews key check skips a path that already has a thumbnail, so a
				// repeated checked event adds no duplicate.
				if (!chooseAlbumActivity.selectedViews.containsKey(path)) {
					ImageView imageView = (ImageView) LayoutInflater.from(chooseAlbumActivity)
							.inflate(R.layout.layout_choose_imageview, chooseAlbumActivity.selectedImageLayout, false);
					chooseAlbumActivity.selectedImageLayout.addView(imageView);
					// The 100 ms delay gives the strip time to lay out the new thumbnail before
					// ScrollToEndTask reads its measured width.
					imageView.postDelayed(new ScrollToEndTask(this), 100);
					// put the imageview into selectedViews
					chooseAlbumActivity.selectedViews.put(path, imageView);
					chooseAlbumActivity.selectedPaths.add(path);
					ImageLoader.with(chooseAlbumActivity).load(imageView, path, R.drawable.ic_empty_photo, 100, 100);
					imageView.setOnClickListener(new SelectedImageClickListener(this, compoundButton, path));
					chooseAlbumActivity.refreshCount();
				}
			} else {
				chooseAlbumActivity.removeSelectedPath(path);
			}
		}
	}

}
