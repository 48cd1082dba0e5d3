/*
 * Builds a fixed list of profession rows, each with a logo, a title and a remark line. The
 * constructor's type picks the set. Type 1 uses three logos with the auth_profession_mail arrays,
 * and any other value uses six logos with the femail arrays. getView indexes all three arrays by
 * the row position.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;

/**
 * 职业认证列表适配器，按类型显示不同的职业图标和说明
 */
public class ProfessionListAdapter extends BasePhotoAdapter {
	private static final int[] firstTypeLogos = { R.drawable.logo_sys,
			R.drawable.logo_model, R.drawable.logo_bl };
	private static final int[] secondTypeLogos = { R.drawable.logo_bl,
			R.drawable.logo_student, R.drawable.logo_model, R.drawable.logo_kj,
			R.drawable.logo_techer, R.drawable.logo_hs };
	private String[] titles;
	private String[] remarks;
	private LayoutInflater inflater;
	private Activity ownerActivity;
	private int type;
	private int[] logos;

	public ProfessionListAdapter(Activity activity, int type) {
		this.ownerActivity = activity;
		inflater = LayoutInflater.from(activity);
		this.type = type;
		if (type == 1) {
			logos = firstTypeLogos;
			this.titles = activity.getResources().getStringArray(
					R.array.auth_profession_mail);
			this.remarks = activity.getResources().getStringArray(
					R.array.auth_profession_mail_remark);
		} else {
			logos = secondTypeLogos;
			this.titles = activity.getResources().getStringArray(
					R.array.auth_profession_femail);
			this.remarks = activity.getResources().getStringArray(
					R.array.auth_profession_femail_remark);
		}
	}

	@Override
	public int getCount() {
		// The row count comes from the logo array, so the title and remark string arrays need at
		// least as many entries: 3 for type 1, 6 otherwise.
		return type == 1 ? firstTypeLogos.length : secondTypeLogos.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; rows are identified by position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProfessionViewHolder holder;
		// The three child views are looked up once per inflated row and reused from the tag when
		// the row is recycled.
		if (convertView == null) {
			holder = new ProfessionViewHolder();
			convertView = inflater.inflate(R.layout.item_profession_list_view,
					null);

			holder.logo = (ImageView) convertView.findViewById(R.id.logo_img);
			holder.title = (TextView) convertView.findViewById(R.id.title_txt);
			holder.date = (TextView) convertView.findViewById(R.id.date_txt);
			convertView.setTag(holder);
		} else {
			holder = (ProfessionViewHolder) convertView.getTag();
		}

		// For type 1, position 2 shows logo_bl with the third title and remark.
		holder.logo.setImageResource(logos[position]);
		holder.title.setText(titles[position]);
		// The date_txt view carries the remark text for this profession.
		holder.date.setText(remarks[position]);
		return convertView;
	}

	private class ProfessionViewHolder {
		ImageView logo;
		TextView title;
		TextView date;
	}
}
