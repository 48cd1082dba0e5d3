/*
 * Binds one contact per row from a caller-owned list, reusing a holder kept in the view tag. It
 * loads a rounded avatar, sets the nick name and shows the VIP, verified and honor icons from the
 * profile's flags.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;

import java.util.List;

/**
 * 联系人适配器：头像、昵称和VIP、认证、钻石标识；行点击由页面的onItemClick处理
 *
 */
public class ContactAdapter extends BasePhotoAdapter {
	private List<UserProfile> contacts;
	private LayoutInflater inflater;

	public ContactAdapter(Activity context, List<UserProfile> list, View.OnClickListener listener) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		this.contacts = list;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// The holder is built only when a new row is inflated and is reused through the tag
		// afterwards.
		if (convertView == null) {
			holder = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.item_contact_list_view, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_img);
			holder.nickText = (TextView) convertView.findViewById(R.id.nick_txt);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.ic_vip);
			holder.identifyIcon = (ImageView) convertView.findViewById(R.id.ic_identify);
			holder.diamondIcon = (ImageView) convertView.findViewById(R.id.ic_diamand);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		UserProfile user = contacts.get(position);
		// logoUrl holds logo_url (the avatar) and nickname the nick name, as the parser fills them.
		imageLoader.displayImage(user.logoUrl, holder.avatar, roundedHeadOptions);
		holder.nickText.setText(user.nickname);
		// Only the value 1 shows either badge; any other value hides it.
		holder.vipIcon.setVisibility(user.vip == 1 ? View.VISIBLE : View.GONE);
		holder.identifyIcon.setVisibility(user.identity == 1 ? View.VISIBLE : View.GONE);
		// Honor level n picks icon n - 1, so level 1 shows diamondIcons[0] and level 3 shows
		// diamondIcons[2].
		if (user.honorLevel == 0) {
			holder.diamondIcon.setVisibility(View.GONE);
		} else {
			holder.diamondIcon.setVisibility(View.VISIBLE);
			holder.diamondIcon.setImageResource(BadgeIcons.diamondIcons[user.honorLevel - 1]);
		}
		return convertView;
	}

	private class ContactViewHolder {
		ImageView avatar;
		TextView nickText;
		ImageView vipIcon;
		ImageView identifyIcon;
		ImageView diamondIcon;
	}
}
