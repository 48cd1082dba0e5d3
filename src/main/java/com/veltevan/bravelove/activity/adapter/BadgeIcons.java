/*
 * Binds a list of UserProfile records to rows of a home list. It recycles each row through a
 * ViewHolder and fills every field from the profile in getView. Each clickable child is tagged
 * with its row position, so the one shared click listener can tell which row was hit. Some wording
 * and colors depend on the signed-in viewer's own gender, read through AppUtils.loadDetailInfo on
 * each bind, rather than on the listed user. Badges come from diamondIcons and getTypeIcon. The
 * avatar is loaded through the inherited imageLoader with the headOptions built in the
 * constructor.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * Holds the caller's list by reference, so rows reflect whatever the list contains when getCount
 * and getView next run.
 */
public class BadgeIcons extends BasePhotoAdapter {

	/**
	 * Indexed by user.honorLevel - 1, so levels 1 to 3 pick an icon, level 0 hides it, and any other
	 * level throws.
	 */
	public static int[] diamondIcons = new int[] {R.drawable.ic_orange_diamond, R.drawable.ic_red_diamond, R.drawable.ic_zi_diamond};

	private Activity activity;

	private LayoutInflater inflater;

	private View.OnClickListener clickListener;

	private List<UserProfile> items;

	/**
	 * Indexed by the first tag id minus 1000, so tag 1003 picks maleLabels[3]; filled once from
	 * resources in the constructor.
	 */
	private String[] maleLabels;

	/**
	 * Indexed by the first tag id minus 2001, so tag 2001 picks femaleLabels[0] and 2004 picks
	 * femaleLabels[3].
	 */
	private String[] femaleLabels;

	private int mode;

	public BadgeIcons(Activity activity, List<UserProfile> items,
			View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.items = items;
		// Shows the same placeholder while loading, for an empty URI and on failure, caches in
		// memory and on disk, fades in over 200 ms, and decodes as RGB_565 at two bytes per pixel.
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.tran).showImageForEmptyUri(R.drawable.tran)
				.showImageOnFail(R.drawable.tran).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(200)).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		maleLabels = activity.getResources().getStringArray(R.array.label_mail);
		femaleLabels = activity.getResources().getStringArray(R.array.label_femail);
	}

	@Override
	public int getCount() {
		// Reads the list size on every call, since the list is stored by reference rather than
		// copied.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so click handlers must take the row from the position tag set in getView
		// rather than from getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh inflation looks up the child views and attaches the shared listener; a
		// recycled row gets its holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_list_view, null);
			holder.valueView = convertView.findViewById(R.id.value_view);
			holder.dateView = convertView.findViewById(R.id.date_view);
			holder.topView = convertView.findViewById(R.id.top_view);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.logo_img);
			holder.moreText = (TextView) convertView.findViewById(R.id.more_txt);
			holder.playText = (TextView) convertView.findViewById(R.id.play_img);
			holder.lockText = (TextView) convertView.findViewById(R.id.lock_img);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.ic_vip);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.ic_video);
			holder.identifyIcon = (ImageView) convertView
					.findViewById(R.id.ic_identify);
			holder.modelIcon = (ImageView) convertView.findViewById(R.id.ic_model);
			holder.diamondIcon = (ImageView) convertView
					.findViewById(R.id.ic_diamand);
			holder.locationIcon = (ImageView) convertView
					.findViewById(R.id.loc_img);
			holder.noPhotoText = (TextView) convertView
					.findViewById(R.id.no_phos_txt);
			holder.applyText = (TextView) convertView
					.findViewById(R.id.apply_txt);
			holder.contactText = (TextView) convertView
					.findViewById(R.id.contact_txt);
			holder.giftText = (TextView) convertView.findViewById(R.id.gift_txt);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.value_txt);
			holder.dateContentText = (TextView) convertView
					.findViewById(R.id.date_content_txt);
			holder.nickNameText = (TextView) convertView
					.findViewById(R.id.nick_name_txt);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_txt);
			holder.ageText = (TextView) convertView.findViewById(R.id.age_txt);
			holder.labelText = (TextView) convertView
					.findViewById(R.id.label_txt);
			holder.locationText = (TextView) convertView
					.findViewById(R.id.loc_txt);
			holder.phosNumText = (TextView) convertView
					.findViewById(R.id.phos_num_txt);
			holder.payNameText = (TextView) convertView
					.findViewById(R.id.pay_name_txt);
			// Seven children share one listener; lockText is not wired to it.
			holder.moreText.setOnClickListener(this.clickListener);
			holder.playText.setOnClickListener(this.clickListener);
			holder.applyText.setOnClickListener(this.clickListener);
			holder.contactText.setOnClickListener(this.clickListener);
			holder.giftText.setOnClickListener(this.clickListener);
			holder.valueText.setOnClickListener(this.clickListener);
			holder.topView.setOnClickListener(this.clickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions are re-tagged on every bind because a recycled row still carries the position
		// of the row it last showed.
		holder.topView.setTag(position);
		holder.moreText.setTag(position);
		holder.playText.setTag(position);
		holder.applyText.setTag(position);
		holder.contactText.setTag(position);
		holder.valueText.setTag(position);
		holder.giftText.setTag(position);
		UserProfile user = items.get(position);
		// The viewer's own gender, not the listed user's, picks the button wording; in that
		// branch user.videoCount > 0 decides whether the video button is enabled.
		if (AppUtils.loadDetailInfo(activity).gender == 1) {
			holder.contactText.setText("联系她");
			holder.giftText.setText("送礼物");
			holder.moreText.setText("看视频");
			if (user.videoCount > 0) {
				holder.moreText.setClickable(true);
				holder.moreText.setTextColor(activity.getResources().getColor(R.drawable.txt_btn_selector));
				holder.moreText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_video_play_drawable), null, null, null);
			} else {
				holder.moreText.setClickable(false);
				holder.moreText.setTextColor(activity.getResources().getColor(R.color.gray_txt));
				holder.moreText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_video_play_enable), null, null, null);
			}
		} else {
			holder.contactText.setText("约我吧");
			holder.giftText.setText("求礼物");
			holder.moreText.setText("戳一下");
			holder.moreText.setTextColor(activity.getResources().getColor(R.drawable.txt_btn_selector));
			holder.moreText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_do_drawable), null, null, null);
		}
		holder.nickNameText.setText(user.nickname);
		// For gender 1 users, fee 1 gives blue; other users are grey only when jobType
		// and identity are 0 and videoCount is not positive.
		if (user.gender == 1) {
			if (user.fee == 1) {
				holder.nickNameText.setTextColor(activity.getResources().getColor(R.color.color_blue));
			} else {
				holder.nickNameText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			}
		} else {
			if (user.jobType == 0 && user.identity == 0 && user.videoCount <= 0) {
				holder.nickNameText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			} else {
				holder.nickNameText.setTextColor(activity.getResources().getColor(R.color.orange));
			}
		}
		holder.timeText.setText(AppUtils.formatMessageTime(user.lastOnline));
		// With a null geo, the age, label and location views are not touched, so they keep
		// whatever the recycled row last showed.
		if (user.geo != null) {
			if (user.geo.age != 0) {
				holder.ageText.setText(user.geo.age + "岁");
				holder.ageText.setVisibility(View.VISIBLE);
			}else {
				holder.ageText.setVisibility(View.GONE);
			}
			if (!AppUtils.isListEmpty(user.tagIds)) {
				// If the computed index falls outside the array, the empty catch leaves the text
				// and background from the earlier binding, and the label is still made visible
				// below.
				try {
				if (user.gender == 1) {
						holder.labelText.setText(maleLabels[user.tagIds.get(0) - 1000]);
						holder.labelText.setBackgroundResource(R.drawable.ic_label_mail_bg);
					} else {
						holder.labelText.setText(femaleLabels[user.tagIds.get(0) - 2001]);
						holder.labelText.setBackgroundResource(R.drawable.ic_label_femail_bg);
					}
				} catch (Exception e) {
				}
				holder.labelText.setVisibility(View.VISIBLE);
			}else {
				holder.labelText.setVisibility(View.GONE);
			}
			// distanceMeters -1 shows the province and city; any other value goes through formatDistance
			// and shows the location icon.
			if (user.distanceMeters == -1) {
				// The two location parts are joined with no separator between them.
				holder.locationText.setText(user.geo.location0 + user.geo.location1);
				holder.locationIcon.setVisibility(View.GONE);
			} else {
				holder.locationText.setText(AppUtils.formatDistance(user.distanceMeters));
				holder.locationIcon.setVisibility(View.VISIBLE);
			}
		}
		holder.phosNumText.setText(user.photoCount + "");
		// Level 0 shows the lock text and hides the voice button; the lock text colour is white at
		// alpha 150 of 255.
		if (user.userLevel == 0) {
			holder.playText.setVisibility(View.GONE);
			holder.lockText.setVisibility(View.VISIBLE);
			holder.lockText.setTextColor(Color.argb(150, 255, 255, 255));
		} else {
			// voice.path must be non-null whenever voice is, since equals is called on it.
			if (user.voice != null && !user.voice.path.equals("")) {
				holder.playText.setVisibility(View.VISIBLE);
				// While the row's voice clip is playing, the button shows a pause background with
				// no text.
				if (user.playing) {
					holder.playText.setText("");
					holder.playText.setBackgroundResource(R.drawable.pause_drawable);
				} else {
					// Example: duration 15 displays as 15''.
					holder.playText.setText(user.voice.duration + "''");
					holder.playText.setBackgroundResource(R.drawable.play_drawable);
				}
			} else {
				holder.playText.setVisibility(View.GONE);
			}
			holder.lockText.setVisibility(View.GONE);
		}
		

		holder.payNameText.setText(AppUtils.getPayLabel(user.gender));
		// The value badge appears only for a positive payCount, with a background chosen by the
		// listed user's gender.
		if (user.payCount > 0) {
			holder.valueView.setVisibility(View.VISIBLE);
			holder.valueText.setText(String.valueOf(user.payCount));
			if (user.gender == 1) {
				holder.valueView.setBackgroundResource(R.drawable.ic_shili_bg);
			} else {
				holder.valueView.setBackgroundResource(R.drawable.ic_meili_bg);
			}
		} else {
			holder.valueView.setVisibility(View.GONE);
		}
		// With no dates, the row offers an invitation and fills the bracketed date type from the
		// user's intent.
		if (AppUtils.isListEmpty(user.dates)) {
			holder.applyText.setText("邀请约会");
			holder.applyText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_apply_drawable), null, null, null);
			String siteText = "愿意付出";
			if (AppUtils.loadDetailInfo(activity).gender == 1) {
				siteText = "愿意一起";
			}
			// A user without infos (geo null) reads as intent 0, as infos without an intent do.
			String typeName = "(" + AppUtils.getDateTypeName(activity, user.geo == null ? 0 : user.geo.intent) + ")";
			SpannableString ss =  new SpannableString(siteText+typeName+"找人约会");
			// The gray span covers exactly the bracketed type: with a four-character siteText and
			// a typeName of length n, it spans characters 4 to 4+n.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), siteText.length(), siteText.length()+typeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.dateContentText.setText(ss);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
			// Only the first date in the list is shown.
			String resourceName = user.dates.get(0).content;
			String interviewText = "礼金找人约会";
			String siteText = "";
			// This checks viewer gender 2, while the branch above checks 1; any other value
			// gets the second wording.
			if (AppUtils.loadDetailInfo(activity).gender == 2) {
				siteText = "愿赠";
				if (user.dates.get(0).inviteType == 3) {
					siteText = "愿意请客";
				}
			} else {
				siteText = "想要";
				if (user.dates.get(0).inviteType == 3) {
					siteText = "想要男方请客";
				}
			}
			// inviteType 2 swaps in a shorter closing phrase.
			if (user.dates.get(0).inviteType == 2) {
				interviewText = "找人约会";
			}
			String labelText = "(" + AppUtils.getDateTypeName(activity, user.dates.get(0).dateType) + ")";
			SpannableString ss =  new SpannableString(siteText+resourceName+interviewText+labelText);
			// Start 2 equals siteText's length only for the two-character wordings. The longer
			// ones occur only with inviteType 3, where ss is rebuilt below. A null content becomes "null"
			// in both the text and String.valueOf, so the end still lines up.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_purple)), 2, 2+String.valueOf(resourceName).length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The gray span always ends at the text's end and spans labelText's length, so it fits
			// whatever siteText was chosen.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), 
					ss.length()-labelText.length(), ss.length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (user.dates.get(0).inviteType == 3) {
				ss =  new SpannableString(siteText+labelText+"找人约会");
				ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), siteText.length(), siteText.length()+labelText.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.dateContentText.setText(ss);
			// Statuses other than 1, 2 and 4 leave applyText as the recycled view last had it.
			if (user.dates.get(0).status == 1) {
				holder.applyText.setText("报名约会");
				holder.applyText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_apply_drawable), null, null, null);
			} else if (user.dates.get(0).status == 2) {
				holder.applyText.setText("取消约会");
				holder.applyText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_apply), null, null, null);
			} else if (user.dates.get(0).status == 4) {
				holder.applyText.setText("报名成功");
				holder.applyText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_apply), null, null, null);
			}
		}
		if (user.vip == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		} else {
			holder.vipIcon.setVisibility(View.GONE);
		}

		if (user.identity == 1) {
			holder.identifyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.identifyIcon.setVisibility(View.GONE);
		}
		// A non-zero jobType shows a badge from getTypeIcon; a code it does not list gets the
		// video icon.
		if (user.jobType == 0) {
			holder.modelIcon.setVisibility(View.GONE);
		} else {
			holder.modelIcon.setVisibility(View.VISIBLE);
			holder.modelIcon.setImageResource(getTypeIcon(user.jobType));
		}
		if (user.honorLevel == 0) {
			holder.diamondIcon.setVisibility(View.GONE);
		} else {
			holder.diamondIcon.setVisibility(View.VISIBLE);
			holder.diamondIcon.setImageResource(diamondIcons[user.honorLevel - 1]);
		}
		// This tests for exactly 0, while the video button above needs a positive count, so a
		// negative count still shows this icon.
		if (user.videoCount == 0) {
			holder.videoIcon.setVisibility(View.GONE);
		} else {
			holder.videoIcon.setVisibility(View.VISIBLE);
		}
		// The logo tag holds the last requested URL, so rebinding the same user skips a reload;
		// user.logoUrl must be non-null here.
		if (!user.logoUrl.equals(holder.logoImage.getTag())) {
			imageLoader
					.displayImage(user.logoUrl, holder.logoImage, headOptions);
			holder.logoImage.setTag(user.logoUrl);
		}
		// An empty URL still goes to the loader, which shows the empty-URI placeholder from
		// headOptions; the colour set here sits behind that placeholder.
		if (AppUtils.isNullOrBlank(user.logoUrl)) {
			holder.noPhotoText.setVisibility(View.VISIBLE);
			holder.logoImage.setBackgroundColor(activity.getResources().getColor(R.color.color_empty_pic));
			holder.noPhotoText.setTextColor(Color.argb(150, 255, 255, 255));
		} else {
			holder.noPhotoText.setVisibility(View.GONE);
			holder.logoImage
					.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		}
		return convertView;
	}

	/**
	 * Keeps the child-view lookups of one inflated row, so findViewById runs only once per
	 * inflation.
	 */
	private class ViewHolder {
		ImageView logoImage, vipIcon, videoIcon, identifyIcon,
				modelIcon, diamondIcon, locationIcon;
		TextView applyText, contactText, giftText, timeText, noPhotoText,
				nickNameText, valueText, locationText, labelText, payNameText,
				phosNumText, dateContentText, ageText, moreText, playText, lockText;
		View dateView, valueView, topView;
	}

    // maps a user type code to its badge icon
    public static int getTypeIcon(int  type){
        // Starts at the video icon, which every unlisted code keeps, such as 1001 or 2007; codes
        // 1002 and 2003 both map to the model icon.
        int icon = R.drawable.ic_video;
        switch (type) {
            case 1002:
                icon = R.drawable.ic_model;
                break;
            case 2001:
                 icon = R.drawable.ic_bl;
                break;
            case 2002:
                 icon = R.drawable.ic_student;
                break;
            case 2003:
                 icon= R.drawable.ic_model;
                 break;
            case 2004:
                icon = R.drawable.ic_stewardess;
                break;
            case 2005:
                 icon= R.drawable.ic_teacher;
                 break;
            case 2006:
                 icon = R.drawable.ic_nurse;
                 break;
            default:
                break;
        }
        return icon;
    }
}
