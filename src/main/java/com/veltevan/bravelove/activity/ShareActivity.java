/*
 * Offers six share targets. Any click stores an image and an invitation link built from the
 * current user's id, and a click on a target button then shares that content to the matching
 * platform.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;
import com.umeng.socialize.ShareCall;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends BaseActivity {
	private TextView wxBtn, wxCircleBtn, sinaBtn, tencentBtn, qqZoneBtn, qqBtn;
	/** 分享的图片和文字（邀请链接） */
	Bitmap shareImage;
	String shareText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_share, R.string.title_share);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		wxBtn = (TextView) findViewById(R.id.wx_img);
		wxBtn.setOnClickListener(this);
		wxCircleBtn = (TextView) findViewById(R.id.wxcircle_img);
		wxCircleBtn.setOnClickListener(this);
		sinaBtn = (TextView) findViewById(R.id.sina_img);
		sinaBtn.setOnClickListener(this);
		tencentBtn = (TextView) findViewById(R.id.tencentwb_img);
		tencentBtn.setOnClickListener(this);
		qqZoneBtn = (TextView) findViewById(R.id.qqkj_img);
		qqZoneBtn.setOnClickListener(this);
		qqBtn = (TextView) findViewById(R.id.qq_img);
		qqBtn.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View view) {
		
		// Runs before the id check on every click, so the bitmap is decoded and the link rebuilt
		// even for clicks that match no share button. shareToPlatform depends on these fields
		// being set first.
		shareImageWithText(BitmapFactory.decodeResource(getResources(), R.drawable.ic_share), "http://www.share.example/?fuin=" + currentUser.id);
		
		super.onClick(view);
		switch (view.getId()) {
			case R.id.wx_img:
				shareToPlatform(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.wxcircle_img:
				shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.sina_img:
				shareToPlatform(SHARE_MEDIA.SINA);
				break;
			case R.id.tencentwb_img:
				shareToPlatform(SHARE_MEDIA.TENCENT);
				break;
			case R.id.qqkj_img:
				shareToPlatform(SHARE_MEDIA.QZONE);
				break;
			case R.id.qq_img:
				shareToPlatform(SHARE_MEDIA.QQ);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置分享内容：图片和文字
	 */
	void shareImageWithText(Bitmap image, String text) {
		shareImage = image;
		shareText = text;
	}

	/**
	 * 分享到指定平台，完成后提示
	 */
	void shareToPlatform(SHARE_MEDIA platform) {
		// Shows the success toast only when the share call returns true; a false result shows no
		// message.
		if (ShareCall.share(platform, shareImage, shareText))
			AppUtils.showToast(activity, "分享成功");
	}
}
