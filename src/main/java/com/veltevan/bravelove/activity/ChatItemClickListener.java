/*
 * Handles taps in the chat gift dialog. It closes the dialog, maps the tapped position to a gift
 * type, reads the gift id from the dialog's label at that position, and asks ChatActivity to give
 * it to chatActivity.uin.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AdapterView;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

	private final ChatActivity chatActivity;

	ChatItemClickListener(final ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		chatActivity.giftDialog.dismiss();
		int giftType = 1;
		// Positions 0 to 8 map to fixed types; for example, position 3 gives type 2. Any other
		// position keeps the default of 1.
		if (position == 0) {
			giftType = 7;
		} else if (position == 1) {
			giftType = 8;
		} else if (position == 2) {
			giftType = 1;
		} else if (position == 3) {
			giftType = 2;
		} else if (position == 4) {
			giftType = 3;
		} else if (position == 5) {
			giftType = 6;
		} else if (position == 6) {
			giftType = 9;
		} else if (position == 7) {
			giftType = 5;
		} else if (position == 8) {
			giftType = 10;
		}
		// Throws if the label at this position is not a decimal integer.
		int giftId = Integer
				.parseInt(chatActivity.giftDialog.labels[position]);
		chatActivity.showDialog();
		chatActivity.giveGift(chatActivity.uin, giftType, giftId);
	}

}
