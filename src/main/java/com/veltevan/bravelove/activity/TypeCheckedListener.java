/*
 * Stores the chosen date option as a number in PublishActivity.selectedOption whenever a radio in
 * the custom RadioGroup is checked.
 */
package com.veltevan.bravelove.activity;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.RadioGroup;

class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final PublishActivity activity;

	TypeCheckedListener(PublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged2(RadioGroup group, int checkedId)
	{
		// The numbers do not follow the radio order. Radios 1 to 11 map to 1 to 11, radios 12 to
		// 14 to 17 to 19, radios 15 to 19 to 12 to 16, and radio 20 to 0. An id not listed leaves
		// the previous value.
		switch (checkedId)
		{
		case R.id.date_1_radio:
			activity.selectedOption = 1;
			break;
		case R.id.date_2_radio:
			activity.selectedOption = 2;
			break;
		case R.id.date_3_radio:
			activity.selectedOption = 3;
			break;
		case R.id.date_4_radio:
			activity.selectedOption = 4;
			break;
		case R.id.date_5_radio:
			activity.selectedOption = 5;
			break;
		case R.id.date_6_radio:
			activity.selectedOption = 6;
			break;
		case R.id.date_7_radio:
			activity.selectedOption = 7;
			break;
		case R.id.date_8_radio:
			activity.selectedOption = 8;
			break;
		case R.id.date_9_radio:
			activity.selectedOption = 9;
			break;
		case R.id.date_10_radio:
			activity.selectedOption = 10;
			break;
		case R.id.date_11_radio:
			activity.selectedOption = 11;
			break;
		case R.id.date_12_radio:
			activity.selectedOption = 17;
			break;
		case R.id.date_13_radio:
			activity.selectedOption = 18;
			break;
		case R.id.date_14_radio:
			activity.selectedOption = 19;
			break;
		case R.id.date_15_radio:
			activity.selectedOption = 12;
			break;
		case R.id.date_16_radio:
			activity.selectedOption = 13;
			break;
		case R.id.date_17_radio:
			activity.selectedOption = 14;
			break;
		case R.id.date_18_radio:
			activity.selectedOption = 15;
			break;
		case R.id.date_19_radio:
			activity.selectedOption = 16;
			break;
		case R.id.date_20_radio:
			activity.selectedOption = 0;
			break;
		}
	}
}
