/*
 * Binds a list of ScoreItem invitations to rows that show a wording line, a creation time and
 * controls that depend on the row's status. The public deleteMode flag switches each row between
 * apply controls and a delete icon. It also reverses which of two wording sets is used, together
 * with the viewer's gender from AppUtils.loadDetailInfo. Clickable children carry their row
 * position as a tag for the shared click listener. A change to deleteMode shows only as rows are
 * bound again.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.ScoreItem;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

public class PhotoAdapter extends BasePhotoAdapter {

	private Activity activity;

	private LayoutInflater inflater;

	private View.OnClickListener clickListener;

	private List<ScoreItem> invites;
	/**
	 * Set by the caller; each row reads it only when getView next binds that row.
	 */
	public boolean deleteMode = false;

	public PhotoAdapter(Activity activity, List<ScoreItem> invites,
			View.OnClickListener clickListener) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.invites = invites;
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
		// Returns the position itself, so ids follow the current order of the list.
		return position;
	}

	/**
	 * A single field reused across calls and reassigned on each getView, so it refers to the right
	 * row only during one call.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_info_invite_list_view, null);
            holder = new ViewHolder();

            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.del_btn);
            holder.deleteIcon.setOnClickListener(clickListener);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.content_txt);
            holder.applyStatusText = (TextView) convertView
                    .findViewById(R.id.apply_status_txt);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.time_txt);
            holder.applyButton = (TextView) convertView
                    .findViewById(R.id.apply_btn);
            holder.applyButton.setOnClickListener(clickListener);
            holder.topButton = (TextView) convertView
                    .findViewById(R.id.top_btn);
            holder.topButton.setOnClickListener(clickListener);
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			// The top button ends up visible only for rows after the first, and only in delete
			// mode.
			if (position == 0) {
	            holder.topButton.setVisibility(View.GONE);
			}else {
	            holder.topButton.setVisibility(View.VISIBLE);
			}
			if (!deleteMode) {
	            holder.topButton.setVisibility(View.GONE);
			}
            holder.topButton.setTag(position);
            holder.deleteIcon.setTag(position);
            holder.applyButton.setTag(position);
			ScoreItem item = invites.get(position);
			// A status other than 1, 2 or 4 leaves the button text and the status text as the
			// recycled row last had them.
			if (item.status == 1) {
				holder.applyButton.setText("报名约会");
	            holder.applyButton.setVisibility(View.VISIBLE);
	            holder.applyStatusText.setVisibility(View.GONE);
			} else if (item.status == 2) {
	            holder.applyButton.setText("取消报名");
	            holder.applyButton.setVisibility(View.VISIBLE);
	            holder.applyStatusText.setVisibility(View.GONE);
			} else if (item.status == 4) {
	            holder.applyButton.setVisibility(View.GONE);
	            holder.applyStatusText.setText("报名成功");
	            holder.applyStatusText.setVisibility(View.VISIBLE);
			}
			String resourceName = item.content;
			String interviewText = "礼金找人约会";
			String siteText = "";
			// The first wording set is chosen when (gender == 1) equals deleteMode, e.g. gender 1
			// outside delete mode gets the second set, as does any other gender in delete mode.
			if (AppUtils.loadDetailInfo(activity).gender == 1) {
				if (deleteMode) {
					siteText = "愿赠";
					if (item.inviteType == 3) {
						siteText = "愿意请客";
					}
				}else {
					siteText = "想要";
					if (item.inviteType == 3) {
						siteText = "想要男方请客";
					}
				}
			}else {
				if (deleteMode) {
					siteText = "想要";
					if (item.inviteType == 3) {
						siteText = "想要男方请客";
					}
				}else {
					siteText = "愿赠";
					if (item.inviteType == 3) {
						siteText = "愿意请客";
					}
				}
			}
			if (item.inviteType == 2) {
				interviewText = "找人约会";
			}
			String labelText = "(" + AppUtils.getDateTypeName(activity, item.dateType) + ")";
			SpannableString ss =  new SpannableString(siteText+resourceName+interviewText+labelText);
			// The fixed start 2 matches only the two-character siteText; inviteType 3 text is rebuilt
			// below, so the longer wordings never keep this span.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.orange)), 2, 2+String.valueOf(resourceName).length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The span is measured from the end, so with a labelText of length 5 it always covers
			// the last 5 characters.
			ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), 
					ss.length()-labelText.length(), ss.length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (item.inviteType == 3) {
				ss =  new SpannableString(siteText+labelText+"找人约会");
				ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gray_txt_01)), siteText.length(), siteText.length()+labelText.length(), 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			holder.contentText.setText(ss);
			// Time is formatted from the item's createTime, as the home list does from lastOnline.
			holder.timeText.setText(AppUtils.formatMessageTime(item.createTime));
			// Decided last, so it overrides the applyButton visibility set by the level branch,
			// except that a status 4 row keeps it hidden.
			if (deleteMode) {
				holder.applyButton.setVisibility(View.GONE);
				holder.deleteIcon.setVisibility(View.VISIBLE);
			} else {
				holder.applyButton.setVisibility(item.status == 4 ? View.GONE : View.VISIBLE);
				holder.deleteIcon.setVisibility(View.GONE);
			}
		return convertView;
	}

	private class ViewHolder {
		TextView contentText, timeText, applyButton, applyStatusText, topButton;
		ImageView deleteIcon;

	}

}
