/*
 * Lists money records as rows of a type name, a formatted time and a signed amount. getView binds
 * each TimedItem through a cached MoneyViewHolder. getCostTypeName turns the record's costType
 * code into text from the cost_type array loaded in the constructor.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.TimedItem;
import com.veltevan.bravelove.util.AppUtils;

import java.util.List;

public class MoneyListAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;
	private OnClickListener clickListener;
	private List<TimedItem> moneyRecords;
	private String[] costTypes;
	private Activity activity;
	
	public MoneyListAdapter(Activity activity,List<TimedItem> moneyRecords,OnClickListener clickListener){
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.clickListener = clickListener;
		this.moneyRecords = moneyRecords;
		headOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_user_head)
				.showImageForEmptyUri(R.drawable.default_user_head)
				.showImageOnFail(R.drawable.default_user_head).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		// getCostTypeName reads indices 0 through 13 of this array, so it needs at least fourteen
		// entries.
		costTypes = activity.getResources().getStringArray(R.array.cost_type);
	}
	@Override
	public int getCount() {
		return moneyRecords.size();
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
		MoneyViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new MoneyViewHolder();
			convertView = inflater.inflate(R.layout.item_money_list_view, null);
			viewHolder.titleTxt = (TextView) convertView.findViewById(R.id.title_txt);
			viewHolder.timeTxt = (TextView) convertView.findViewById(R.id.time_txt);
			viewHolder.numTxt = (TextView) convertView.findViewById(R.id.num_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoneyViewHolder) convertView.getTag();
		}
		
		TimedItem moneyRecord = moneyRecords.get(position);

		viewHolder.titleTxt.setText(getCostTypeName(moneyRecord.costType));
		viewHolder.timeTxt.setText(AppUtils.formatRecordTime(moneyRecord.time));
		// direction 1 is shown as an outflow in orange with a minus sign, and any other value as
		// purple with a plus sign. For example, direction 1 with amount 50 prints "-50".
		if(moneyRecord.direction == 1){
			viewHolder.numTxt.setTextColor(activity.getResources().getColor(R.color.orange));
			viewHolder.numTxt.setText("-"+moneyRecord.amount);
		}else{
			viewHolder.numTxt.setTextColor(activity.getResources().getColor(R.color.color_purple));
			viewHolder.numTxt.setText("+"+moneyRecord.amount);
		}
		return convertView;
	}

	private class MoneyViewHolder {
		TextView titleTxt,timeTxt,numTxt;
	}
	/**
	 * Maps a cost type code to its display name from the cost_type array.
	 */
	public String getCostTypeName(int type){
		// Codes 1 to 5 map to indices 0 to 4, and any code from 4000 to 5000 inclusive maps to
		// index 5. The listed 6xxx codes map to indices 6 to 13. For example, 4321 gives
		// costTypes[5] and 6101 gives costTypes[13]. Unmatched codes keep this built-in default
		// name.
		String name = "充值";
		if(type == 1){
			name = costTypes[0];
		}else if(type == 2){
			name = costTypes[1];
		}else if(type == 3){
			name = costTypes[2];
		}else if(type == 4){
			name = costTypes[3];
		}else if(type == 5){
			name = costTypes[4];
		}else if(type >= 4000 && type <= 5000){
			name = costTypes[5];
		}else if(type == 6006){
			name = costTypes[6];
		}else if(type == 6001){
			name = costTypes[7];
		}else if(type == 6002){
			name = costTypes[8];
		}else if(type == 6010){
			name = costTypes[9];
		}else if(type == 6011){
			name = costTypes[10];
		}else if(type == 6012){
			name = costTypes[11];
		}else if(type == 6100){
			name = costTypes[12];
		}else if(type == 6101){
			name = costTypes[13];
		}
		return name;
	}
}
