package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {

	// 布局管理;
	private BaseAdapter adapter;
	private android.view.View.OnClickListener itemClickListener = null;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	/**
	 * Rebuilds every row with no view reuse. setAdapter must come first, or adapter is null here.
	 */
	public void refreshViews() {
		this.removeAllViews();// 移走所有子视图

		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// With a null convertView and parent, every row is built fresh; its tag holds its
			// position, and the item click listener takes its taps.
			View view = adapter.getView(i, null, null);
			view.setTag(i);
			if (itemClickListener != null)
				view.setOnClickListener(itemClickListener);
			addView(view, i);
		}
	}

	public BaseAdapter getAdpater() {
		return this.adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		this.refreshViews();
	}

	public OnClickListener getOnclickListner() {
		return itemClickListener;
	}

	public void setOnclickLinstener(OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		if (adapter != null)
			refreshViews();
	}

}
