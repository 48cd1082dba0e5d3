/*
 * Lists gifts on a profile page, one row per gift, inflating a row only when no recycled view is
 * given and looking its views up on every bind. Each row gets the gift_parent_view id and the
 * shared click listener. Text reads as sent or received according to the public gender field,
 * which the caller sets before drawing.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.LabelItem;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * 档案页的礼物列表：男士的档案列出送出的礼物，女士的列出收到的礼物。Each row is a
 * gift_parent_view whose tag is its position (set by LinearLayoutForListView), so a click opens
 * the other user's profile.
 */
public class GiftAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private List<LabelItem> gifts;
	private View.OnClickListener clickListener;
	private String[] giftTypes;
	/**
	 * Gender of the profile's owner: 1 means the gifts were sent by the owner, otherwise received.
	 */
	public int gender;

	public GiftAdapter(Activity activity, List<LabelItem> gifts, View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.gifts = gifts;
		this.clickListener = clickListener;
		giftTypes = activity.getResources().getStringArray(R.array.gift_type);
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gift_view, null);
		}
		// The fixed id lets the shared click listener tell gift rows apart from its other views.
		convertView.setId(R.id.gift_parent_view);
		convertView.setOnClickListener(clickListener);
		ImageView giftImage = (ImageView) convertView.findViewById(R.id.img);
		TextView giftText = (TextView) convertView.findViewById(R.id.gift_txt);
		TextView moneyText = (TextView) convertView.findViewById(R.id.money_txt);

		LabelItem gift = gifts.get(position);
		giftImage.setImageResource(AppUtils.getGiftImage(gift.type));
		String giftName = "";
		// Gift codes 1..10 map onto gift_type in the same order as their icons.
		if (gift.type > 0 && gift.type < AppUtils.GIFT_ICON_INDEX.length) {
			giftName = giftTypes[AppUtils.GIFT_ICON_INDEX[gift.type]];
		}
		// For example, gender 1 shows "送给" plus the nick plus the gift name; any other value shows
		// the nick plus "赠送" plus the gift name.
		if (gender == 1) {
			giftText.setText("送给" + gift.nickName + giftName);
		} else {
			giftText.setText(gift.nickName + "赠送" + giftName);
		}
		// Clearing the money text keeps a recycled row from showing a stale value.
		moneyText.setText("");
		return convertView;
	}
}
