/*
 * Shows what the current user can still upgrade, with one layout for gender 1 (fee buttons) and
 * another for any other value (feature buttons). The level arrives as an int extra, and
 * findTitleViews greys out and disables the buttons that level, the vip flag and profile fields
 * already cover. onClick sends enabled buttons on to the album, video list, upgrade-auth or shop
 * screens. The record button instead finishes with RESULT_OK for the caller to act on.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

public class MemberLevelActivity extends BaseActivity {

	/**
	 * Loaded from the member_type string array in setTitleResource.
	 */
	private String[] memberTypes;
	private View levelView;

	private Button recordButton;
	private Button photoButton;
	private Button videoButton;
	private Button identifyButton;
	private Button professionButton;
	private Button vipUpButton;

	/**
	 * Found only in the gender 1 branch of findTitleViews; they stay null for other users.
	 */
	private Button fee268Button;
	private Button fee698Button;
	private Button fee1698Button;
	private Button fee598Button;

	/**
	 * Level from the "member_lever" extra; 0 when no extras arrive, and 0 leaves every button
	 * enabled.
	 */
	private int memberLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			memberLevel = extras.getInt("member_lever");
		}

		// Layout choice and the branch in findTitleViews must use the same test, because each
		// branch looks up button ids that exist only in its own layout.
		if (currentUser.gender == 1) {
			initLayout(R.layout.activity_mail_member_level,
					R.string.title_member_level);
		} else {
			initLayout(R.layout.activity_femail_member_level,
					R.string.title_member_level);
		}

	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		if (currentUser.gender == 1) {
			fee268Button = (Button) findViewById(R.id.fee_268_btn);
			fee268Button.setOnClickListener(this);
			fee698Button = (Button) findViewById(R.id.fee_698_btn);
			fee698Button.setOnClickListener(this);
			fee1698Button = (Button) findViewById(R.id.fee_1698_btn);
			fee1698Button.setOnClickListener(this);
			fee598Button = (Button) findViewById(R.id.fee_598_btn);
			fee598Button.setOnClickListener(this);

			// Levels are checked as exact values, not ranges, so each block lists every fee it
			// covers. Example: level 2 greys 268 and 698 but leaves 1698; fee 598 depends only on
			// vip.
			if (memberLevel == 1) {
				fee268Button.setEnabled(false);
				fee268Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee268Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

			if (memberLevel == 2) {
				fee268Button.setEnabled(false);
				fee698Button.setEnabled(false);
				fee268Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee698Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee268Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				fee698Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

			if (memberLevel == 3) {
				fee268Button.setEnabled(false);
				fee698Button.setEnabled(false);
				fee1698Button.setEnabled(false);

				fee268Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee698Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee1698Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);

				fee268Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				fee698Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				fee1698Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

			// The 598 fee is tied to vip alone, whatever the level.
			if (currentUser.vip == 1) {
				fee598Button.setEnabled(false);
				fee598Button.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				fee598Button.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

		} else {
			recordButton = (Button) findViewById(R.id.record_btn);
			recordButton.setOnClickListener(this);

			photoButton = (Button) findViewById(R.id.photo_btn);
			photoButton.setOnClickListener(this);

			videoButton = (Button) findViewById(R.id.video_btn);
			videoButton.setOnClickListener(this);

			identifyButton = (Button) findViewById(R.id.identify_btn);
			identifyButton.setOnClickListener(this);

			professionButton = (Button) findViewById(R.id.profession_btn);
			professionButton.setOnClickListener(this);

			vipUpButton = (Button) findViewById(R.id.up_btn_vip);
			vipUpButton.setOnClickListener(this);

			// At level 1 a button is greyed only when the matching content exists: record when
			// voice.path is not blank, photo when privateLogoUrl is not blank.
			if (memberLevel == 1) {
				if (!AppUtils.isNullOrBlank(currentUser.voice.path)) {
					recordButton.setEnabled(false);
					recordButton.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
					recordButton.setTextColor(activity.getResources().getColor(
							R.color.gray_txt_02));
				}

				if (!AppUtils.isNullOrBlank(currentUser.privateLogoUrl)) {
					photoButton.setEnabled(false);
					photoButton
							.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
					photoButton.setTextColor(activity.getResources().getColor(
							R.color.gray_txt_02));
				}
			}

			// Level 2 greys record, photo and video without checking content.
			if (memberLevel == 2) {
				recordButton.setEnabled(false);
				photoButton.setEnabled(false);
				videoButton.setEnabled(false);
				recordButton.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				photoButton
						.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				videoButton
						.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				recordButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				photoButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				videoButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

			// Level 3 greys the same three, and also identify when identity is 1 and profession
			// when jobType is non-zero.
			if (memberLevel == 3) {
				recordButton.setEnabled(false);
				photoButton.setEnabled(false);
				videoButton.setEnabled(false);
				recordButton.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				photoButton
						.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				videoButton
						.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				recordButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				photoButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				videoButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
				if (currentUser.identity == 1) {
					identifyButton.setEnabled(false);
					identifyButton
							.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
					identifyButton.setTextColor(activity.getResources()
							.getColor(R.color.gray_txt_02));
				}

				if (currentUser.jobType != 0) {
					professionButton.setEnabled(false);
					professionButton
							.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
					professionButton.setTextColor(activity.getResources()
							.getColor(R.color.gray_txt_02));
				}
			}

			// As in the other layout, the vip upgrade button depends only on the vip flag.
			if (currentUser.vip == 1) {
				vipUpButton.setEnabled(false);
				vipUpButton
						.setBackgroundResource(R.drawable.txt_gray_btn_drawable);
				vipUpButton.setTextColor(activity.getResources().getColor(
						R.color.gray_txt_02));
			}

		}
	}

	@Override
	protected void setTitleResource(int resourceId) {
		super.setTitleResource(resourceId);
		memberTypes = getResources().getStringArray(R.array.member_type);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The bundle declared in the first case stays in scope for the whole switch block, so
		// later cases assign it without redeclaring it. Each case must assign it before use,
		// because the first case's initializer does not run for them.
		switch (v.getId()) {
		case R.id.photo_btn:
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			// Album is opened for the current user's own id with type 1.
			bundle.putInt("fuin", currentUser.id);
			AppUtils.startActivityClearTop(activity, AlbumActivity.class,
					bundle);

			break;
		case R.id.record_btn:
			// Returns to the caller with RESULT_OK rather than opening a screen; the caller
			// decides what follows.
			setResult(RESULT_OK);
			this.finish();
			break;
		case R.id.video_btn:
			AppUtils.startActivityClearTop(activity, VideoListActivity.class,
					null);
			break;
		case R.id.identify_btn:
			bundle = new Bundle();
			bundle.putInt("type", 2);
			AppUtils.startActivityClearTop(activity, UpgradeAuthActivity.class,
					bundle);

			break;
		case R.id.profession_btn:
			bundle = new Bundle();
			bundle.putInt("type", 3);
			AppUtils.startActivityClearTop(activity, UpgradeAuthActivity.class,
					bundle);

			break;
		case R.id.up_btn_vip:
			// The vip and fee buttons all open the shop with child set to false.
			bundle = new Bundle();
			bundle.putBoolean("child", false);
			AppUtils.startActivityClearTop(activity, ShopActivity.class,
					bundle);
			break;
		case R.id.fee_268_btn:
			bundle = new Bundle();
			bundle.putBoolean("child", false);
			AppUtils.startActivityClearTop(activity, ShopActivity.class,
					bundle);
			break;
		case R.id.fee_698_btn:
			bundle = new Bundle();
			bundle.putBoolean("child", false);
			AppUtils.startActivityClearTop(activity, ShopActivity.class,
					bundle);
			break;
		case R.id.fee_598_btn:
			bundle = new Bundle();
			bundle.putBoolean("child", false);
			AppUtils.startActivityClearTop(activity, ShopActivity.class,
					bundle);
			break;
		default:
			break;
		}
	}
}
