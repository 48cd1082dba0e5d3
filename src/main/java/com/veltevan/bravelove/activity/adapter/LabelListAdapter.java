/*
 * Shows selectable labels as rows of a name and a check mark, one row per LabelModel in the list
 * given to the constructor. getView reuses recycled rows through a LabelViewHolder tag. The check
 * image is visible only while the label's checked flag is true, so toggling a selection means
 * changing that flag and then notifying the adapter.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.LabelModel;

import java.util.List;

public class LabelListAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private OnClickListener clickListener;
	private List<LabelModel> labels;
	private Activity activity;

	
	public LabelListAdapter(Activity activity,List<LabelModel> labels,OnClickListener clickListener){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.labels = labels;
	}
	@Override
	public int getCount() {
		return labels.size();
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
		LabelViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new LabelViewHolder();
			convertView = inflater.inflate(R.layout.item_choose_label, null);
			viewHolder.labelTxt = (TextView) convertView.findViewById(R.id.label_txt);
			viewHolder.checkImg = (ImageView) convertView.findViewById(R.id.check_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LabelViewHolder) convertView.getTag();
		}
		
		LabelModel label = labels.get(position);
		viewHolder.labelTxt.setText(label.name);
		// Both branches set visibility because a recycled row may still show the previous label's
		// check mark.
		if(label.checked){
			viewHolder.checkImg.setVisibility(View.VISIBLE);
		}else{
			viewHolder.checkImg.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class LabelViewHolder {
		TextView labelTxt;
		ImageView checkImg;
	}
}
