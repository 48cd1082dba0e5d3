/*
 * Shows the name of each TextItem in a one-TextView row, extending BaseAdapter directly. The row's
 * TextView is cached in a holder kept as the view tag.
 */
package com.veltevan.bravelove.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.TextItem;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<TextItem> texts = new ArrayList<TextItem>();

	@SuppressWarnings("unused")
	private Context context;

	public TextAdapter(Context context, List<TextItem> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, so changes to it appear on the next getCount and
		// getView.
		texts = items;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the TextItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View selectView, ViewGroup parent) {

		View view = selectView;

		TextHolder holder = null;

		// The first use of a row inflates it and looks up the TextView once. Recycled rows read
		// the holder back from the tag instead.
		if (view == null) {
			holder = new TextHolder();

			view = inflater.inflate(R.layout.item_txt_view, null);

			holder.textView = (TextView) view.findViewById(R.id.txt);

			view.setTag(holder);

		} else {
			holder = (TextHolder) view.getTag();

		}

		// The position must be below texts.size(), which getCount reports.
		TextItem item = texts.get(position);

		holder.textView.setText(item.name);

		return view;
	}

	private class TextHolder {

		TextView textView;

	}

}
