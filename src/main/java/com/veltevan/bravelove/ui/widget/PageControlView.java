/*
 * Draws a row of page-indicator dots that are rebuilt for each page change.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltevan.bravelove.R;

public class PageControlView extends LinearLayout {

	private Context context;
	public int pageCount;
	public int[] pointDrawables = { R.drawable.point_u, R.drawable.point_s };

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PageControlView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Reads pageCount, which must be set first. The dot at index gets the second drawable and
	 * every other dot the first, so an index outside 0 to pageCount-1 marks none.
	 */
	public void setCurrentPage(int index) {
		this.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView view = new ImageView(context);
			if (i == index) {
				view.setImageResource(pointDrawables[1]);
			} else
				view.setImageResource(pointDrawables[0]);

			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 10, 0);
			view.setLayoutParams(params);
			addView(view);
		}
	}
}
