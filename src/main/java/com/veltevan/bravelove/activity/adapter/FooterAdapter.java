/*
 * Inflates the footer layout for each row and shows its horizontal scroll view only at position 0.
 * The adapter also serves as the scroll listener of a HeaderListview, which it tells to lay out or
 * show its title depending on the first visible row.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.HeaderListview;

public class FooterAdapter extends BaseAdapter implements AbsListView.OnScrollListener{

	private Activity activity;
	
	public FooterAdapter(Activity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return 0;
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
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_my_foot_view, null);
		View horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
		if (position == 0) {
			horizontalScrollView.setVisibility(View.VISIBLE);
		} else {
			horizontalScrollView.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int x = view.getScrollX();
			int y = view.getScrollY();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Once the first visible row is past 0, the list lays out its title; at the top it calls
		// showTitle(null). The casts require this listener to be set on a HeaderListview, or each
		// scroll throws ClassCastException.
		if (firstVisibleItem > 0) {
			((HeaderListview) view).layoutTitle();
		} else {
			((HeaderListview) view).showTitle(null);
		}
	}

}
