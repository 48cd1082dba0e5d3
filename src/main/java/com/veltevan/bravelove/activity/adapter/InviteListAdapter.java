/*
 * Renders a list of date invitations. Each row has the other user's avatar and badges, a coloured
 * sentence describing the offer, a time, and either action buttons or a status text. The sentence,
 * the button labels and their visibility depend on three inputs: whether the invite's uin equals
 * the id of the user captured in the constructor, the invite's dateWay, and its status code. Both
 * buttons share the caller's click listener and carry their row position as a tag, so the listener
 * can find the invite in the same list. Child views are cached per recycled row in an
 * InviteViewHolder kept as the row tag.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

public class InviteListAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private OnClickListener clickListener;
	private List<ExtendedScoreItem> invites;
	private String[] reasonTypes;
	/**
	 * Captured once at construction. The owner test, the verb choice and the pronoun in contact
	 * labels all use this snapshot rather than a fresh lookup per row.
	 */
	private UserProfile currentUser;
	private Activity activity;
	
	public InviteListAdapter(Activity activity,List<ExtendedScoreItem> invites,OnClickListener clickListener){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.invites = invites;
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head)
				.showImageOnFail(R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).displayer(new RoundedBitmapDisplayer(AppConstants.DEFAULT_LIMIT))
				.build();
		// A rejected invite that is not the user's own shows this array's entry at its reason code
		// minus one.
		reasonTypes = activity.getResources().getStringArray(R.array.reason_type);
		currentUser = AppUtils.getCurrentUser(activity);
	}
	@Override
	public int getCount() {
		return invites.size();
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
		InviteViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new InviteViewHolder();
			convertView = inflater.inflate(R.layout.item_invite_list_view, null);
			viewHolder.headImg = (ImageView) convertView.findViewById(R.id.head_logo_img);
			viewHolder.centerBtn = (TextView) convertView.findViewById(R.id.center_btn);
			viewHolder.acceptBtn = (TextView) convertView.findViewById(R.id.accept_btn);
			viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			viewHolder.nickTxt = (TextView) convertView.findViewById(R.id.nick_txt);
			viewHolder.statusTxt = (TextView) convertView.findViewById(R.id.status_txt);
			// Listeners are attached only when the row is first inflated, and recycled rows keep
			// them. The position tags set on every bind tell the shared listener which row was
			// clicked.
			viewHolder.centerBtn.setOnClickListener(clickListener);
			viewHolder.acceptBtn.setOnClickListener(clickListener);
			viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.ic_vip);
			viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.ic_video);
			viewHolder.identifyIcon = (ImageView) convertView.findViewById(R.id.ic_identify);
			viewHolder.modelIcon = (ImageView) convertView.findViewById(R.id.ic_model);
			viewHolder.diamondIcon = (ImageView) convertView.findViewById(R.id.ic_diamand);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InviteViewHolder) convertView.getTag();
		}
		// These tags must be reset on every bind: a recycled row's buttons otherwise still hold
		// the position of the invite they showed before.
		viewHolder.centerBtn.setTag(position);
		viewHolder.acceptBtn.setTag(position);
		
		ExtendedScoreItem invite = invites.get(position);
		viewHolder.timeTxt.setText(AppUtils.formatInviteTime(invite.createTime));
		viewHolder.nickTxt.setText(invite.user.nickname);
		String mcontent = invite.content;
		// The leading verb starts with the default wording. It switches to the giving wording when
		// the current user is gender 1 and owns the invite (uin equals id), or is gender 2 and
		// does not. In either branch, inviteType 3 replaces it with its own treat wording instead.
		String name = "想要";
		if(invite.uin == currentUser.id){
			if(currentUser.gender == 1){
				name = "愿赠";
				if(invite.inviteType == 3){
					name = "愿意请客";
				}
			}else{
				if(invite.inviteType == 3){
					name = "想要男方请客";
				}
			}
		}else{
			if(currentUser.gender == 2){
				name = "愿赠";
				if(invite.inviteType == 3){
					name = "愿意请客";
				}
			}else{
				if(invite.inviteType == 3){
					name = "想要男方请客";
				}
			}
		}
		String type;
		// inviteType 2 picks the first phrase and every other type picks the second. Type 3
		// rebuilds the whole text below anyway.
		if(invite.inviteType == 2){
			type = "找人约会";
		}else{
			type = "礼金找人约会";
		}
		String address = "("+AppUtils.getDateTypeName(activity, invite.dateType)+")";
		// Span offsets come from the piece lengths. With a two-character name and content "100",
		// purple covers indices 2 to 5. Gray covers the trailing address, whose length includes
		// both brackets. mcontent+"" measures the text exactly as it was concatenated.
		SpannableString msp = new SpannableString(name+mcontent+type+address);
        msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_purple)), name.length(), name.length()+(mcontent+"").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), msp.length()-address.length(), msp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(invite.inviteType == 3){
        	// Type 3 replaces the spanned text with name, bracketed date type and a fixed phrase,
        	// and grays only the bracketed part.
        	msp = new SpannableString(name+address+"找人约会");
        	msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), name.length(), name.length()+address.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
		viewHolder.contentTxt.setText(msp);

		// dateWay 1 uses the sign-up flow and every other value the invitation flow. Within each
		// flow, ownership of the invite and then the status code choose the button labels and
		// whether the two buttons or the status text are visible.
		if(invite.dateWay == 1){
			if(invite.uin == currentUser.id){
				// For the owner, status 1 offers the two decision buttons. Statuses 2 to 4 hide
				// both buttons and show only a fixed status text.
				if(invite.status == 1){
					viewHolder.centerBtn.setText("拒绝");
					viewHolder.acceptBtn.setText("接受");
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
				}else if(invite.status == 2){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已同意报名");
				}else if(invite.status == 3){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已拒绝报名");
				}else if(invite.status == 4){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已取消报名");
				}
			}else{
				if(invite.status == 1){
					// The contact label appends AppUtils.getPartnerPronoun for the current user's
					// gender. The same label is built in every branch that shows contact.
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("取消报名");
					
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					
				}else if(invite.status == 2){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已同意");
				}else if(invite.status == 3){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已拒绝报名");
				}else if(invite.status == 4){
					// For the viewer who signed up, status 4 brings both buttons back: contact,
					// plus signing up again.
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("再次报名");
				}
			}
		}else{
			if(invite.uin == currentUser.id){
				// For the owner of an invitation-flow entry, every status shows the contact
				// button. Statuses 1 and 5 pair it with cancel, 3 and 4 with invite again, and 6
				// with reject. Status 2 hides the second button and shows a fixed status text.
				if(invite.status == 1){
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("取消邀约");
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					
				}else if(invite.status == 2){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已接受");
				}else if(invite.status == 3){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("再次邀约");
				}else if(invite.status == 4){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("再次邀约");
				}else if(invite.status == 5){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("取消邀约");
				}else if(invite.status == 6){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					viewHolder.acceptBtn.setText("拒绝邀约");
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
				}
			}else{
				// For the invited user, statuses 1 and 5 offer reject and accept, 2 shows contact
				// plus a status text, and 6 shows contact plus cancel. Statuses 3 and 4 hide both
				// buttons.
				if(invite.status == 1){
					viewHolder.centerBtn.setText("拒绝");
					viewHolder.acceptBtn.setText("接受");
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
				}else if(invite.status == 2){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已接受");
				}else if(invite.status == 3){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("已拒绝");
					// reason codes start at 1
					viewHolder.contentTxt.setText(reasonTypes[invite.reason-1]);
				}else if(invite.status == 4){
					viewHolder.centerBtn.setVisibility(View.GONE);
					viewHolder.acceptBtn.setVisibility(View.GONE);
					viewHolder.statusTxt.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setText("对方已取消");
				}else if(invite.status == 5){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					
					viewHolder.centerBtn.setText("拒绝");
					viewHolder.acceptBtn.setText("接受");
				}else if(invite.status == 6){
					viewHolder.centerBtn.setVisibility(View.VISIBLE);
					viewHolder.acceptBtn.setVisibility(View.VISIBLE);
					viewHolder.statusTxt.setVisibility(View.GONE);
					viewHolder.centerBtn.setText("联系"+AppUtils.getPartnerPronoun(currentUser.gender));
					viewHolder.acceptBtn.setText("取消邀约");
				}
			}
		}

		// As in the other adapters, the image view's tag remembers the last requested URL, so a
		// recycled row showing the same avatar is not reloaded. logoUrl must be non-null for
		// equals.
		if (!invite.user.logoUrl.equals(viewHolder.headImg.getTag())) {
			imageLoader.displayImage(invite.user.logoUrl, viewHolder.headImg, headOptions);
			viewHolder.headImg.setTag(invite.user.logoUrl);
		}
		// Each badge is set in both directions because rows are recycled and would otherwise keep
		// another invite's badges.
		if(invite.user.vip == 1){
			viewHolder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.vipIcon.setVisibility(View.GONE);
		}
		if(invite.user.identity == 1){
			viewHolder.identifyIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.identifyIcon.setVisibility(View.GONE);
		}
		if(invite.user.jobType == 0){
			viewHolder.modelIcon.setVisibility(View.GONE);
		}else{
			viewHolder.modelIcon.setVisibility(View.VISIBLE);
			viewHolder.modelIcon.setImageResource(BadgeIcons.getTypeIcon(invite.user.jobType));
		}
		if(invite.user.honorLevel == 0){
			viewHolder.diamondIcon.setVisibility(View.GONE);
		}else{
			viewHolder.diamondIcon.setVisibility(View.VISIBLE);
			// Level 1 maps to diamondIcons[0]. Any non-zero honorLevel must stay within
			// 1..diamondIcons.length.
			viewHolder.diamondIcon.setImageResource(BadgeIcons.diamondIcons[invite.user.honorLevel-1]);
		}
		if(invite.user.videoCount == 0){
			viewHolder.videoIcon.setVisibility(View.GONE);
		}else{
			viewHolder.videoIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Caches one row's child views. Both action buttons are TextViews that the shared click
	 * listener receives.
	 */
	private class InviteViewHolder {
		ImageView vipIcon,videoIcon,identifyIcon,modelIcon,diamondIcon,headImg;
		TextView centerBtn,acceptBtn,contentTxt,timeTxt,nickTxt,statusTxt;
	}
}
