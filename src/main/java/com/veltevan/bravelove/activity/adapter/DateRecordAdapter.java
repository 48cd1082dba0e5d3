/*
 * Lists a date's history as one header row built from the public first* fields, followed by one
 * row per status record. Positions are offset by one, so record i sits at position i + 1 and
 * getItem(0) returns null. The caller must set currentUser, logoUrl, flag and the first* values
 * before the list draws. Record rows pick the avatar and name by comparing the record's uin with
 * currentUser.id.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

/**
 * 约会记录适配器：第一行是约会本身（first* 字段），其后每行是一次报名/邀约状态变化。
 * The head image of a row goes to the click listener under R.id.head_img.
 */
public class DateRecordAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private List<ExtendedScoreItem> records;
	private View.OnClickListener clickListener;
	private String[] reasonTypes;

	/** The date itself, shown in the first row. */
	public String firstAvatar = "", firstNickname = "", firstContent = "";
	public long firstTime;
	public int firstState;
	/** The peer's head image; flag 1 when the date's owner is a man. */
	public String logoUrl;
	/**
	 * flag is read only in the header row, where it chooses the verb before firstContent.
	 */
	public int flag;
	/**
	 * Must be set before any record row binds, because both its id and gender are read there.
	 */
	public UserProfile currentUser;

	public DateRecordAdapter(Activity activity, List<ExtendedScoreItem> records, View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.records = records;
		this.clickListener = clickListener;
		reasonTypes = activity.getResources().getStringArray(R.array.reason_type);
	}

	@Override
	public int getCount() {
		// The extra row is the header, so an empty record list still shows one row.
		return records.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : records.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_date_record_view, null);
			holder = new RecordHolder();
			holder.headImg = (ImageView) convertView.findViewById(R.id.head_img);
			holder.nickTxt = (TextView) convertView.findViewById(R.id.nick_txt);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
			holder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			// The listener is attached once per inflated row and goes with the row when it is
			// recycled.
			holder.headImg.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}

		// The header returns early, so none of the record-row bindings below run for it.
		if (position == 0) {
			imageLoader.displayImage(firstAvatar, holder.headImg, roundedHeadOptions);
			holder.nickTxt.setText(firstNickname);
			// 男方发布为"愿赠"，女方发布为"想要"
			holder.contentTxt.setText((flag == 1 ? "愿赠" : "想要") + firstContent);
			holder.timeTxt.setText(AppUtils.formatInviteTime(firstTime));
			return convertView;
		}

		ExtendedScoreItem record = records.get(position - 1);
		// A record of the current user shows their own avatar and "我"; any other shows logoUrl and
		// a pronoun.
		boolean mine = record.uin == currentUser.id;
		imageLoader.displayImage(mine ? currentUser.logoUrl : logoUrl, holder.headImg, roundedHeadOptions);
		// The pronoun comes from the current user's gender, not from the other person's.
		holder.nickTxt.setText(mine ? "我" : AppUtils.getGenderPronoun(currentUser.gender));
		// apply_status 1 报名 2 同意 3 拒绝（附原因） 4 取消 5 邀约 6 发出邀约
		String text = "";
		// An unknown status leaves the text empty; for status 3, reason 2 appends the second
		// reason_type entry, and reason 0 appends nothing.
		if (record.status == 1)
			text = "报名了约会";
		else if (record.status == 2)
			text = "同意了约会";
		else if (record.status == 3)
			text = "拒绝了约会" + (record.reason > 0 ? "：" + reasonTypes[record.reason - 1] : "");
		else if (record.status == 4)
			text = "取消了约会";
		else if (record.status == 5)
			text = "邀约";
		else if (record.status == 6)
			text = "发出邀约";
		holder.contentTxt.setText(text);
		holder.timeTxt.setText(AppUtils.formatInviteTime(record.createTime));
		return convertView;
	}

	private class RecordHolder {
		ImageView headImg;
		TextView nickTxt, contentTxt, timeTxt;
	}
}
