/*
 * Builds a one-row preview of a profile's photos, private photos or videos as plain ImageViews
 * sized in code. items and videoItems are public and filled by the caller, and mediaType picks
 * which list is counted and shown. The count is capped, with the last position always the more
 * cell. Thumbnails prefer the small URL and fall back to the full one when it is empty.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案页的照片、私密照片和视频一行预览。mediaType 1 照片、2 私密照片、3 视频。
 * At most three thumbnails are shown, followed by a trailing "more" cell, so the last position
 * (getCount() - 1) always opens the full album or video list. Cells are clicked through the
 * grid's item click listener; the constructor's click listener is not used.
 */
public class MediaGridAdapter extends BasePhotoAdapter {

	/**
	 * With this cap, the grid holds at most four cells, three thumbnails and the more cell.
	 */
	private static final int MAX_SHOWN = 3;

	private int mediaType;
	private int cellHeight;
	public List<PhotoModel> items = new ArrayList<PhotoModel>();
	public List<UserVideoModel> videoItems = new ArrayList<UserVideoModel>();

	public MediaGridAdapter(Activity activity, int mediaType, View.OnClickListener clickListener) {
		this.activity = activity;
		this.mediaType = mediaType;
		// Cells are 100dp tall: on a density 2 screen that is 200 pixels.
		cellHeight = (int) (100 * activity.getResources().getDisplayMetrics().density);
		// headOptions is replaced with the empty-photo placeholder for this grid only.
		headOptions = imageOptions(R.drawable.ic_empty_photo).build();
	}

	private int mediaCount() {
		return mediaType == 3 ? videoItems.size() : items.size();
	}

	@Override
	public int getCount() {
		// Five photos give 4 cells, one photo gives 2, and no media gives just the more cell.
		return Math.min(mediaCount(), MAX_SHOWN) + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 4, 4, 4);
		} else {
			imageView = (ImageView) convertView;
		}

		if (position == getCount() - 1) {
			// The trailing cell is the "more" / "add" entry.
			imageLoader.cancelDisplayTask(imageView);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setImageResource(R.drawable.more_btn_drawable);
			return imageView;
		}

		String url;
		if (mediaType == 3) {
			UserVideoModel video = videoItems.get(position);
			// smallPhotoUrl must be non-null, as its length is read.
			url = video.smallPhotoUrl.length() > 0 ? video.smallPhotoUrl : video.imageUrl;
		} else {
			// smallPhotoUrl holds the small photo URL (s_photo_url).
			PhotoModel photo = items.get(position);
			url = photo.smallPhotoUrl.length() > 0 ? photo.smallPhotoUrl : photo.url;
		}
		// The scale type is reset because a recycled view may have been the more cell with CENTER.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.displayImage(url, imageView, headOptions);
		return imageView;
	}
}
