/*
 * Lists AreaModel names as text rows, giving checked items a highlighted background and every
 * other item the normal one.
 */
package com.veltevan.bravelove.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class TextItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor's argument, which is kept by reference, so
	 * changes to that list appear after notifyDataSetChanged.
	 */
	private List<AreaModel> items = new ArrayList<AreaModel>();

	public TextItemAdapter(Context context, List<AreaModel> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position, not the AreaModel, so callers read the model from the
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder();
			convertView = inflater.inflate(R.layout.item_txt_view, null);
			holder.text = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		AreaModel model = items.get(position);
		holder.text.setText(model.name);
		// Both branches set the background because recycled rows keep the last row's background.
		if (model.checked) {
			convertView.setBackgroundResource(R.drawable.item_view_bg_s);
		} else {
			convertView.setBackgroundResource(R.drawable.item_bg_drawable);
		}
		return convertView;
	}

	private class TextViewHolder {
		TextView text;
	}

}
