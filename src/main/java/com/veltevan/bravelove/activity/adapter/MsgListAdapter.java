/*
 * Binds message entries to rows showing a title and a formatted time, with read messages drawn in
 * a different gray. Rows are recycled through a MsgViewHolder tag. Both colours are set on every
 * bind so a reused row never keeps the previous message's colour. getItem returns the position
 * itself rather than the message.
 */
package com.veltevan.bravelove.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.MsgModel;
import com.veltevan.bravelove.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * The constructor replaces this initial empty list with the caller's list. The adapter then
	 * reads that shared list on each count and bind.
	 */
	private List<MsgModel> messages = new ArrayList<MsgModel>();
	public boolean editable = false;
	
	public MsgListAdapter(Context context,List<MsgModel> messages){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.messages = messages;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MsgViewHolder();
			convertView = inflater.inflate(R.layout.item_msg_list_view, null);
			viewHolder.titleTxt = (TextView) convertView.findViewById(R.id.title_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgViewHolder) convertView.getTag();
		}

		MsgModel review = messages.get(position);

		viewHolder.titleTxt.setText(review.title);
		viewHolder.timeTxt.setText(AppUtils.formatMsgTime(review.time));

		// readState 1 draws both texts in gray_txt_01, and any other value draws them in
		// gray_txt_03.
		if(review.readState == 1){
			viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.gray_txt_01));
			viewHolder.timeTxt.setTextColor(context.getResources().getColor(R.color.gray_txt_01));
		}else{
			viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.gray_txt_03));
			viewHolder.timeTxt.setTextColor(context.getResources().getColor(R.color.gray_txt_03));
		}
		return convertView;
	}

	private class MsgViewHolder {
		TextView titleTxt,timeTxt;
	}
}
