/*
 * Lists ContactInfo entries as one-line rows that show each entry's name. Recycled rows are reused
 * through a holder kept in the row's tag.
 */
package com.veltevan.bravelove.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BasePhotoAdapter {

	private LayoutInflater inflater;

	private List<ContactInfo> areas = new ArrayList<ContactInfo>();

	@SuppressWarnings("unused")
	private Context context;

	public AreaAdapter(Context context, List<ContactInfo> models) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference and replaces the initial empty list, so later
		// changes to it show up in getCount and getView.
		areas = models;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the ContactInfo at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View selectView, ViewGroup parent) {

		View view = selectView;

		AreaHolder holder = null;

		// A new row is inflated and its TextView is looked up once. A recycled row skips
		// findViewById and reads the holder back from its tag.
		if (view == null) {
			holder = new AreaHolder();

			view = inflater.inflate(R.layout.item_area_list_view, null);

			holder.textView = (TextView) view.findViewById(R.id.txt);

			view.setTag(holder);

		} else {
			holder = (AreaHolder) view.getTag();

		}

		// The position must be below areas.size(), which getCount reports to the list.
		ContactInfo model = areas.get(position);

		holder.textView.setText(model.name);

		return view;
	}

	private class AreaHolder {

		TextView textView;

	}

}
