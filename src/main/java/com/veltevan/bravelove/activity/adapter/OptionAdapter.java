/*
 * Shows an array of option strings, one row per value, formatted by a type code fixed at
 * construction. Types 9 and 10 use a gift layout that adds a coin price from the gift_money_type
 * string array and an icon from AppConstants.GIFT_ICON_RES_IDS at the same index. Other types use
 * a plain text row, and age, height, weight and type 7 add a unit suffix to the value.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.AppConstants;

public class OptionAdapter extends BasePhotoAdapter {

	public String[] values;

	public static final int defaultLimit = 25;

	/**
	 * These type codes are passed as selectType. They choose the layout in getView and the suffix
	 * or extra fields bound for each row.
	 */
	public static final int typeAge = 1;

	public static final int typeHeight = 2;

	public static final int typeWeight = 3;
	
	public static final int type4 = 4;

	public static final int type5 = 5;
	
	public static final int type6 = 6;

	public static final int type7 = 7;

	public static final int type8 = 8;

	public static final int type9 = 9;
	
	public static final int type10 = 10;
	
	public static final int type11 = 11;
	
	public static final int type12 = 12;
	
	public static final int type13 = 13;
	
	public static final int type14 = 14;
	
	public static final int type15 = 15;
	
	public static final int type16 = 16;
	
	public static final int type17 = 17;
	
	public static final int type18 = 18;
	
	public static final int type19 = 19;
	
	public static final int type20 = 20;
	
	public static final int type21 = 21;
	
	public static final int type22 = 22;
	
	public static final int type23 = 23;
	
	public static final int type24 = 24;
	
	private LayoutInflater inflater;

	private int type;

	private View.OnClickListener clickListener;

	private Activity activity11;
	
	public String[] moneyTypes;

	public OptionAdapter(Activity activity, int selectType, String[] options, View.OnClickListener listener) {
		activity11 = activity;
		inflater = LayoutInflater.from(activity);
		clickListener = listener;
		values = options;
		type = selectType;
		// moneyTypes is loaded only for the gift types and stays null otherwise; only those cases
		// read it.
		if(selectType == type9 || selectType == type10){
			moneyTypes = activity.getResources().getStringArray(R.array.gift_money_type);
		}
	}

	@Override
	public int getCount() {
		// The row count comes from values alone, so for gift types moneyTypes and
		// GIFT_ICON_RES_IDS must have at least values.length entries.
		return values.length;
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
	public View getView(int position, View view, ViewGroup viewGroup) {

		OptionHolder holder = null;

		// type never changes for this adapter, so every recycled view came from the same layout.
		// Its holder has moneyView and icon set whenever the type reads them.
		if (view == null) {

			holder = new OptionHolder();
			if(type == type9 || type == type10){
				view = inflater.inflate(R.layout.item_gift_view, null);
				holder.textView = (TextView) view.findViewById(R.id.gift_txt);
				holder.moneyView = (TextView) view.findViewById(R.id.money_txt);
				holder.icon = (ImageView) view.findViewById(R.id.img);
			}else{
				view = inflater.inflate(R.layout.item_txt, null);
				holder.textView = (TextView) view.findViewById(R.id.txt);
			}
			view.setTag(holder);
		} else {
			holder = (OptionHolder) view.getTag();
		}

		switch (type) {

		// The value gets a unit suffix: age "25" shows as "25岁", and height "170" shows as
		// "170cm".
		case typeAge:
			// 年龄
			holder.textView.setText(values[position] + "岁");
			break;
		case typeHeight:
			// 身高
			holder.textView.setText(values[position] + "cm");
			break;
		case typeWeight:
			// 体重
			holder.textView.setText(values[position] + "kg");
			break;
		case type7:
			// For example, "10" shows as "10万".
			holder.textView.setText(values[position] + "万");
			break;
		case type4:
			holder.textView.setText(values[position]);
			break;
		case type6:
			holder.textView.setText(values[position]);
			break;
		case type9:
			holder.textView.setText(values[position]);
			// position indexes three parallel arrays. Position 2 shows values[2] as the name,
			// moneyTypes[2] followed by "金币" as the price, and the icon GIFT_ICON_RES_IDS[2].
			holder.moneyView.setText(moneyTypes[position]+"金币");
			holder.icon.setImageResource(AppConstants.GIFT_ICON_RES_IDS[position]);
			break;
		case type10:
			holder.textView.setText(values[position]);
			holder.moneyView.setText(moneyTypes[position]+"金币");
			holder.icon.setImageResource(AppConstants.GIFT_ICON_RES_IDS[position]);
			break;
		// The remaining listed types show the value unchanged.
		case type11:
			holder.textView.setText(values[position]);
			break;
		case type12:
			holder.textView.setText(values[position]);
			break;
		case type13:
			holder.textView.setText(values[position]);
			break;
		case type14:
			holder.textView.setText(values[position]);
			break;
		case type15:
			holder.textView.setText(values[position]);
			break;
		case type16:
			holder.textView.setText(values[position]);
			break;
		case type17:
			holder.textView.setText(values[position]);
			break;
		case type18:
			holder.textView.setText(values[position]);
			break;
		case type19:
			holder.textView.setText(values[position]);
			break;
		case type20:
			holder.textView.setText(values[position]);
			break;
		case type21:
			holder.textView.setText(values[position]);
			break;
		case type22:
			holder.textView.setText(values[position]);
			break;
		case type23:
			holder.textView.setText(values[position]);
			break;
		case type24:
			holder.textView.setText(values[position]);
			break;
		}

		return view;
	}

	private class OptionHolder {

		TextView textView;
		TextView moneyView;
		ImageView icon;

	}

}
