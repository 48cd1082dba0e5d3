/*
 * Item click listener for FilterActivity that only dismisses loadingDialog2; it ignores the
 * clicked position and id.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final FilterActivity activity;

	FilterItemClickListener(final FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.loadingDialog2.dismiss();
	}
}
