/*
 * Handles a choice in HomeActivity's gift picker. It closes the picker, maps the row to a gift
 * category and reads the quantity from the picker's label at that row. It then shows the progress
 * dialog and sends the gift to the user at activity.position.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomeActivity activity;

	HomeItemClickListener(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.giftPicker.dismiss();
		// 列表位置对应礼物类别
		int category = 2;
		// Rows 0 to 8 map to categories 7, 8, 1, 2, 3, 6, 9, 5 and 10; for example, row 4 gives 3.
		// Any other row gives 1, so the starting value of 2 is always overwritten.
		if (position == 0) {
			category = 7;
		} else if (position == 1) {
			category = 8;
		} else if (position == 2) {
			category = 1;
		} else if (position == 3) {
			category = 2;
		} else if (position == 4) {
			category = 3;
		} else if (position == 5) {
			category = 6;
		} else if (position == 6) {
			category = 9;
		} else if (position == 7) {
			category = 5;
		} else if (position == 8) {
			category = 10;
		} else {
			category = 1;
		}
		// The label must be a plain integer: "10" gives 10, and anything else throws
		// NumberFormatException out of the click.
		int num = Integer.parseInt(activity.giftPicker.labels[position]);
		activity.showDialog();
		HomeActivity.callGiveGift(activity, activity.users.get(activity.position).id, category,
				num);
	}
}
