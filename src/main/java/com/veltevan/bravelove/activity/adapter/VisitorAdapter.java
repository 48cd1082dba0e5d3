/*
 * Binds one visitor per row from a caller-owned list, reusing a holder kept in the view tag. The
 * avatar image carries the row position as its tag, so the shared click listener can find the
 * visitor. Name and avatar come from the visitor's nested profile.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserRef;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * 访客列表适配器：头像、昵称、来访次数和最近来访时间。头像的tag是位置，点击交给visitorClickListener。
 */
public class VisitorAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private List<UserRef> visitors;
	private View.OnClickListener clickListener;

	public VisitorAdapter(Activity activity, List<UserRef> visitors, View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.visitors = visitors;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return visitors.size();
	}

	@Override
	public Object getItem(int position) {
		return visitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitorHolder holder;
		if (convertView == null) {
			holder = new VisitorHolder();
			// The row layout is shared with the gift list; its ids match the holder fields used
			// here.
			convertView = inflater.inflate(R.layout.item_my_gift_list_view, null);
			holder.avatarImg = (ImageView) convertView.findViewById(R.id.avatar_img);
			holder.nickTxt = (TextView) convertView.findViewById(R.id.nick_txt);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			// The listener is attached once per inflated row; the position tag below is what
			// changes.
			holder.avatarImg.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (VisitorHolder) convertView.getTag();
		}
		UserRef visitor = visitors.get(position);
		// Reset on every bind, since recycled rows move to new positions.
		holder.avatarImg.setTag(position);
		// 解析器把logo_url放在nickname，nick_name放在title
		imageLoader.displayImage(visitor.profile.logoUrl, holder.avatarImg, roundedHeadOptions);
		// The profile must be present, as both the avatar and the name are read from it.
		holder.nickTxt.setText(visitor.profile.nickname);
		// For example, a visitCount of 3 shows "来访3次".
		holder.contentTxt.setText("来访" + visitor.visitCount + "次");
		holder.timeTxt.setText(AppUtils.formatMessageTime(visitor.time));
		return convertView;
	}

	private class VisitorHolder {
		ImageView avatarImg;
		TextView nickTxt;
		TextView contentTxt;
		TextView timeTxt;
	}
}
