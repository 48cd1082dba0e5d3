/*
 * Builds each video row in code, with a square thumbnail, a title and duration block, and a play
 * button, keeping the views in a holder in the row tag. Thumbnails load through the app's own
 * ImageLoader from the path in city. The play button's shared listener finds the video through the
 * position tag set on each bind.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.AddressInfo;
import com.veltevan.bravelove.util.ImageLoader;

import java.util.ArrayList;

/**
 * 手机里的视频列表。AddressInfo fields are reused: city is the thumbnail path, country the file
 * path, district the title, street the duration in ms, zip the size in bytes. The play button's
 * tag is the item position, for the click listener.
 */
public class VideoListAdapter extends BasePhotoAdapter {

	private ArrayList<AddressInfo> videos;
	private View.OnClickListener playListener;
	/**
	 * Thumbnails are 72dp square: on a density 2 screen that is 144 pixels.
	 */
	private int thumbSize;

	public VideoListAdapter(Activity activity, ArrayList<AddressInfo> videos,
			View.OnClickListener playListener) {
		this.activity = activity;
		this.videos = videos;
		this.playListener = playListener;
		thumbSize = (int) (72 * activity.getResources().getDisplayMetrics().density);
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		ImageView thumbImage, playImage;
		TextView titleText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Row padding is an eighth of the thumbnail, 9dp, so it scales with the thumbnail.
			row.setPadding(thumbSize / 8, thumbSize / 8, thumbSize / 8, thumbSize / 8);
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			holder.thumbImage = new ImageView(activity);
			holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(holder.thumbImage, new LinearLayout.LayoutParams(thumbSize, thumbSize));
			holder.titleText = new TextView(activity);
			holder.titleText.setPadding(thumbSize / 8, 0, thumbSize / 8, 0);
			// Width 0 with weight 1 lets the title take all the width left between thumbnail and
			// play button.
			row.addView(holder.titleText, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			holder.playImage = new ImageView(activity);
			holder.playImage.setImageResource(R.drawable.ic_video_play_drawable);
			// The listener is set once per inflated row; only its tag changes between binds.
			holder.playImage.setOnClickListener(playListener);
			row.addView(holder.playImage, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			convertView = row;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AddressInfo video = videos.get(position);
		// The tag is reset on every bind because recycled rows move to new positions.
		holder.playImage.setTag(position);
		// Both size arguments are thumbSize, and ic_empty_photo is passed as the placeholder
		// drawable.
		ImageLoader.getInstance(activity).loadImage(holder.thumbImage, video.city,
				R.drawable.ic_empty_photo, thumbSize, thumbSize);
		// Duration is in ms: 9500 shows as 9''.
		holder.titleText.setText(video.district + "\n" + Long.parseLong(video.street) / 1000 + "''");
		return convertView;
	}
}
