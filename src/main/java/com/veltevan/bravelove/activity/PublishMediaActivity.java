/*
 * Shows the publish screen titled for a photo or a video, using the "media_type" extra that
 * onCreate reads before initLayout runs.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;

import com.veltevan.bravelove.R;

public class PublishMediaActivity extends BaseActivity {
	
	public static final int TYPE_PHOTO = 1;
	public static final int TYPE_VIDEO = 2;
	
	private int mediaType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mediaType = bundle.getInt("media_type");
		}
		// It reuses the same activity_publish layout as PublishActivity.
		initLayout(R.layout.activity_publish, R.string.title_publish_media);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
	}

	@Override
	protected void setTitleResource(int id) {
		super.setTitleResource(id);
		// A mediaType of 0 (no extra) or any other unmatched value keeps the title set from the
		// resource.
		switch (mediaType) {
		case TYPE_PHOTO:
			titleText.setText("发布照片");
			break;
		case TYPE_VIDEO:
			titleText.setText("发布视频");
			break;
		default:
			break;
		}
	}
	
}
