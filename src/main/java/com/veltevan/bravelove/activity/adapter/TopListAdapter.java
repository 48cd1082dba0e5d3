/*
 * Binds a ranking list of UserProfile rows. Each row shows its rank from the position, a nickname
 * colored by gender, fee, job, identity and userLevel, a pay count, a place name or a distance,
 * and badge icons. headOptions and imageLoader come from BasePhotoAdapter; the options set here
 * load avatars with a default head for loading, empty and failed images, cached in memory and on
 * disk. Rows are recycled through TopListViewHolder, so each text and badge is set again on every
 * bind.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * 排行适配
 *
 */
public class TopListAdapter extends BasePhotoAdapter {
	private Activity activity;
	/**
	 * The list is kept by reference, and getCount and getView read it directly.
	 */
	private List<UserProfile>users;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;

	/**
	 * The avatar display options are built once here and shared by all rows.
	 */
	public TopListAdapter(Activity context,List<UserProfile>list,View.OnClickListener listener) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		this.clickListener = listener;
		this.users = list;
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves avatar
		// bitmap memory.
		this.headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head)
				.showImageOnFail(R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.displayer(new RoundedBitmapDisplayer(AppConstants.DEFAULT_LIMIT))
				.build();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null, so callers must read users by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopListViewHolder holder;
		if (convertView == null) {
			holder = new TopListViewHolder();
			// Inflating with a null parent drops the layout params from the row's root.
			convertView = inflater.inflate(R.layout.item_top_list_view, null);
			holder.valueView = convertView.findViewById(R.id.value_view);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_img);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.lock_img);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.ic_vip);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.ic_video);
			holder.identifyIcon = (ImageView) convertView.findViewById(R.id.ic_identify);
			holder.modelIcon = (ImageView) convertView.findViewById(R.id.ic_model);
			holder.diamondIcon = (ImageView) convertView.findViewById(R.id.ic_diamand);
			holder.rankText = (TextView) convertView.findViewById(R.id.top_num_txt);
			holder.nickText = (TextView) convertView.findViewById(R.id.nick_txt);
			holder.addrText = (TextView)convertView.findViewById(R.id.addr_txt);
			holder.locText = (TextView) convertView.findViewById(R.id.loc_txt);
			holder.payNumText = (TextView) convertView.findViewById(R.id.pay_num_txt);
			// The holder caches every lookup, so findViewById runs only when a row is first
			// inflated.
			convertView.setTag(holder);
		} else {
			holder = (TopListViewHolder) convertView.getTag();
		}
		
		UserProfile user = users.get(position);
		
		// Rank counts from 1; for example, position 0 shows "1".
		holder.rankText.setText(""+(position+1));
		holder.nickText.setText(user.nickname);
		// The userLevel (user_level) check below sets the nick color again in both branches, so that check
		// decides the final color.
		if (user.gender == 1) {
			// For gender 1, fee 1 picks blue and any other fee picks gray.
			if (user.fee == 1) {
				holder.nickText.setTextColor(activity.getResources().getColor(R.color.color_blue));
			} else {
				holder.nickText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			} 
		} else {
			// Otherwise the nick is gray only when jobType and identity are both 0 and videoCount
			// is 0 or less; any one of them set gives orange.
			if (user.jobType == 0 && user.identity == 0 && user.videoCount <= 0) {
				holder.nickText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			} else {
				holder.nickText.setTextColor(activity.getResources().getColor(R.color.orange));
			}
		}
		// userLevel (user_level) 0 shows the lock icon with purple text; any other value hides it and uses
		// gray.
		if (user.userLevel == 0) {
			holder.lockIcon.setVisibility(View.VISIBLE);
			holder.nickText.setTextColor(activity.getResources().getColor(R.color.color_purple));
		} else {
			holder.lockIcon.setVisibility(View.GONE);
			holder.nickText.setTextColor(activity.getResources().getColor(R.color.gray_txt_02));
		}
		
		// payCount is shown as plain text with no formatting.
		holder.payNumText.setText(""+user.payCount);
		// The top three rows, ranks 1 to 3, get purple rank and pay text. Both branches set colors
		// because a recycled row keeps the last ones.
		if (position==0 || position == 1 || position==2) {
			holder.payNumText.setTextColor(activity.getResources().getColor(R.color.color_purple));
			holder.rankText.setTextColor(activity.getResources().getColor(R.color.color_purple));
		}else{
			holder.payNumText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			holder.rankText.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
		}
		// Without geo, both location texts are hidden.
		if(user.geo!=null){
			// distanceMeters -1 shows province and city joined with no separator. Any other value shows
			// the formatted count instead.
			if(user.distanceMeters==-1){
				holder.addrText.setText(user.geo.location0+""+user.geo.location1);
				holder.addrText.setVisibility(View.VISIBLE);
				holder.locText.setVisibility(View.GONE);
			}else{
				holder.locText.setText(AppUtils.formatDistance(user.distanceMeters));
				holder.locText.setVisibility(View.VISIBLE);
				holder.addrText.setVisibility(View.GONE);
			}
		}else{
			holder.addrText.setVisibility(View.GONE);
			holder.locText.setVisibility(View.GONE);
		}
		// Each badge sets both visibility states, so a reused row never keeps the previous user's
		// icon; only vip 1 shows the VIP icon.
		if (user.vip == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			holder.vipIcon.setVisibility(View.GONE);
		}
		// Only identity 1 shows the identity badge.
		if (user.identity == 1) {
			holder.identifyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.identifyIcon.setVisibility(View.GONE);
		}
		// A nonzero jobType picks its badge through BadgeIcons.getTypeIcon.
		if (user.jobType == 0) {
			holder.modelIcon.setVisibility(View.GONE);
		} else {
			holder.modelIcon.setVisibility(View.VISIBLE);
			holder.modelIcon
					.setImageResource(BadgeIcons.getTypeIcon(user.jobType));
		}
		// honorLevel indexes diamondIcons from 1, e.g. honorLevel 1 uses diamondIcons[0]. Level 0
		// hides the badge.
		if (user.honorLevel == 0) {
			holder.diamondIcon.setVisibility(View.GONE);
		} else {
			holder.diamondIcon.setVisibility(View.VISIBLE);
			// honorLevel must lie between 1 and diamondIcons.length, or the array index throws.
			holder.diamondIcon
					.setImageResource(BadgeIcons.diamondIcons[user.honorLevel - 1]);
		}
		// Any nonzero videoCount, negative values included, shows the video icon.
		if (user.videoCount == 0) {
			holder.videoIcon.setVisibility(View.GONE);
		} else {
			holder.videoIcon.setVisibility(View.VISIBLE);
		}
		// The avatar tag holds the logoUrl value last passed to the loader, so rebinding the same
		// user skips a reload. logoUrl must be non-null.
		if (!user.logoUrl .equals(holder.avatar.getTag())) {
			imageLoader.displayImage(user.logoUrl, holder.avatar,
					headOptions);
			holder.avatar.setTag(user.logoUrl);
		}
		return convertView;
	}

	/**
	 * There is one holder per inflated row, stored in the row's tag.
	 */
	private class TopListViewHolder {
		ImageView avatar;
		ImageView vipIcon;
		ImageView videoIcon;
		ImageView modelIcon;
		ImageView diamondIcon;
		TextView rankText;
		TextView nickText;
		TextView addrText;
		TextView locText;
		TextView payNumText;
		View valueView;
		ImageView lockIcon;
		ImageView identifyIcon;
	}

}
