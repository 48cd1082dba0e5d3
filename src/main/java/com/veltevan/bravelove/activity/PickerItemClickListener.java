/*
 * Turns a choice in MyActivity's option dialog into a gift request. The tapped position selects an
 * action code, and the label at that position is parsed as the amount. sendGift then runs for fuin
 * behind a progress dialog.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyActivity activity;
	
	PickerItemClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		// Position 2, and any position above 8, keeps this default of 1.
		int action = 1;
   
		activity.optionDialog.dismiss();
		
		// 按选项位置确定付费类型
        if (arg2 == 0) {
        	action = 7;
        } else if (arg2 == 1) {
        	action = 8;
        } else if (arg2 == 2) {
        	// 保持默认值
        } else if (arg2 == 3) {
        	action = 2;
        } else if (arg2 == 4) {
        	action = 3;
        } else if (arg2 == 5) {
        	action = 6;
        } else if (arg2 == 6) {
        	action = 9;
        } else if (arg2 == 7) {
        	action = 5;
        } else if (arg2 == 8) {
        	action = 10;
        }

        // The label must be a plain integer string: "20" gives 20, while any other text throws
        // NumberFormatException.
        int themeAmount = Integer.parseInt(activity.optionDialog.labels[arg2]);
        
		activity.showDialog();
		MyActivity.sendGift(activity, activity.fuin, action, themeAmount);
	}

}
