/*
 * Feeds a list with one row per gift record. Each row shows the sending user's avatar, badges and
 * nickname, a gift image, and a sentence naming the gift. getView inflates item_my_gift_list_view
 * only for new rows and keeps the child views in a GiftViewHolder stored as the row's tag. On
 * every bind it reloads all fields from the record at that position. The constructor builds the
 * avatar display options and loads the gift_type strings, which getView indexes by gift code. The
 * record list is kept by reference, so the caller changes it and then notifies the adapter.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserTimeItem;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

public class GiftListAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private OnClickListener clickListener;
	private List<UserTimeItem> giftRecords;
	private String[] giftTypes;
	private Activity activity;
	
	public GiftListAdapter(Activity activity,List<UserTimeItem> giftRecords,OnClickListener clickListener){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.giftRecords = giftRecords;
		// Assigns the inherited headOptions passed to the image loader. default_user_head is shown
		// while loading, for an empty URI and on failure. Images are cached in memory and on disk,
		// downsampled by a power of two, and decoded as RGB_565.
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head)
				.showImageOnFail(R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.displayer(new RoundedBitmapDisplayer(AppConstants.DEFAULT_LIMIT))
				.build();
		// Read once here. getView uses gift codes to index this array up to index 8, so it needs
		// at least nine entries.
		giftTypes = activity.getResources().getStringArray(R.array.gift_type);
	}
	@Override
	public int getCount() {
		return giftRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder viewHolder = null;
		// Inflation and the findViewById lookups happen only when no recycled view is passed in. A
		// recycled convertView already carries its holder in its tag.
		if (convertView == null) {
			viewHolder = new GiftViewHolder();
			convertView = inflater.inflate(R.layout.item_my_gift_list_view, null);
			viewHolder.avatarImg = (ImageView) convertView.findViewById(R.id.avatar_img);
			viewHolder.giftImg = (ImageView) convertView.findViewById(R.id.gift_img);
			viewHolder.nickTxt = (TextView) convertView.findViewById(R.id.nick_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
			viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.ic_vip);
			viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.ic_video);
			viewHolder.identifyIcon = (ImageView) convertView.findViewById(R.id.ic_identify);
			viewHolder.modelIcon = (ImageView) convertView.findViewById(R.id.ic_model);
			viewHolder.diamondIcon = (ImageView) convertView.findViewById(R.id.ic_diamand);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GiftViewHolder) convertView.getTag();
		}
		
		UserTimeItem giftRecord = giftRecords.get(position);
		// Each badge is set both to VISIBLE and to GONE in its branches because the row view may
		// be recycled from another record and would otherwise keep that record's badges.
		if(giftRecord.user.vip == 1){
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.vipIcon.setVisibility(View.GONE);
		}
		if(giftRecord.user.identity == 1){
			viewHolder.identifyIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.identifyIcon.setVisibility(View.GONE);
		}
		if(giftRecord.user.jobType == 0){
			viewHolder.modelIcon.setVisibility(View.GONE);
		}else{
			viewHolder.modelIcon.setVisibility(View.VISIBLE);
			viewHolder.modelIcon.setImageResource(BadgeIcons.getTypeIcon(giftRecord.user.jobType));
		}
		if(giftRecord.user.honorLevel == 0){
			viewHolder.diamondIcon.setVisibility(View.GONE);
		}else{
			viewHolder.diamondIcon.setVisibility(View.VISIBLE);
			// honorLevel counts from 1, so level 1 shows diamondIcons[0]. Any non-zero level must
			// lie within 1..diamondIcons.length.
			viewHolder.diamondIcon.setImageResource(BadgeIcons.diamondIcons[giftRecord.user.honorLevel-1]);
		}
		if(giftRecord.user.videoCount == 0){
			viewHolder.videoIcon.setVisibility(View.GONE);
		}else{
			viewHolder.videoIcon.setVisibility(View.VISIBLE);
		}
		// The avatar view's tag holds the URL last requested for it, so a recycled row already
		// showing this user's avatar is not reloaded. logoUrl must be non-null because equals is
		// called on it.
		if (!giftRecord.user.logoUrl.equals(viewHolder.avatarImg.getTag())) {
			imageLoader.displayImage(giftRecord.user.logoUrl, viewHolder.avatarImg, headOptions);
			viewHolder.avatarImg.setTag(giftRecord.user.logoUrl);
		}
		
		viewHolder.nickTxt.setText(giftRecord.user.nickname);
		// Gender 1 users get colour_blue when fee is 1 and gray_txt_03 otherwise. Other users are
		// gray only when jobType is 0, identity is 0 and videoCount is not positive; otherwise
		// they are orange.
		if(giftRecord.user.gender == 1){
			if(giftRecord.user.fee == 1){
				viewHolder.nickTxt.setTextColor(activity.getResources().getColor(R.color.color_blue));
			}else{
				viewHolder.nickTxt.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			}
		}else{
			if(giftRecord.user.jobType == 0 && giftRecord.user.identity == 0 && giftRecord.user.videoCount<=0){
				viewHolder.nickTxt.setTextColor(activity.getResources().getColor(R.color.gray_txt_03));
			}else{
				viewHolder.nickTxt.setTextColor(activity.getResources().getColor(R.color.orange));
			}
		}
		viewHolder.giftImg.setImageResource(AppUtils.getGiftImage(giftRecord.giftType));
		
		// Gift codes 1 to 10 map to gift_type indices out of order. For example, code 1 takes
		// giftTypes[2], code 5 takes giftTypes[7], and codes 4 and 6 both take index 5. Any other
		// code appends nothing to the sentence.
		String type = "";
		switch (giftRecord.giftType) {
		case 1:
			type = giftTypes[2];
			break;
		case 2:
			type = giftTypes[3];
			break;
		case 3:
			type = giftTypes[4];
			break;
		case 4:
			type = giftTypes[5];
			break;
		case 5:
			type = giftTypes[7];
			break;
		case 6:
			type = giftTypes[5];
			break;
		case 7:
			type = giftTypes[0];
			break;
		case 8:
			type = giftTypes[1];
			break;
		case 9:
			type = giftTypes[6];
			break;
		case 10:
			type = giftTypes[8];
			break;
		default:
			break;
		}
		// The signed-in user is fetched on every bind, and their gender picks the sentence prefix.
		// Gender 1 gets the first wording and every other value gets the second.
		if(AppUtils.getCurrentUser(activity).gender == 1){
			viewHolder.contentTxt.setText("送给她"+type);
		}else{
			viewHolder.contentTxt.setText("赠送您"+type);
		}
		return convertView;
	}

	/**
	 * Holds one row's child views so a recycled row can be rebound without repeating the
	 * findViewById lookups.
	 */
	private class GiftViewHolder {
		ImageView avatarImg,giftImg,vipIcon,videoIcon,identifyIcon,modelIcon,diamondIcon;
		TextView nickTxt,timeTxt,contentTxt;
		View itemView;
	}
}
