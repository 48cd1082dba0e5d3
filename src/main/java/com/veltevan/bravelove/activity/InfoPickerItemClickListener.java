/*
 * Handles a tap in the shared picker dialog of the base-info screen: the dialog's pickType selects
 * which activity field receives the value and which row shows it. Numeric choices are parsed from
 * the dialog's item strings, education and job store 1-based positions, and location and hometown
 * take names from the dialog's left and right lists. The bust, waistline and hips picks chain by
 * creating the next dialog with this same listener, so one flow fills all three measurements.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.dialog.PickerDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Stores the picked item in the base-info field that pickType names and shows it on its row. The
 * bust pick goes on to the waistline picker and that one to the hips picker.
 */
class InfoPickerItemClickListener implements AdapterView.OnItemClickListener {

	final BaseInfoActivity activity;

	InfoPickerItemClickListener(final BaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog is read before and after dismissing; its items and pickType stay usable after
		// dismiss.
		PickerDialog dialog = activity.pickerDialog;
		dialog.dismiss();
		switch (dialog.pickType) {
		case 1:
			// For the numeric types, the item strings must be plain integers, since parseInt
			// throws on anything else.
			activity.age = Integer.parseInt(dialog.items[position]);
			activity.ageTxt.setText(activity.age + "岁");
			break;
		case 2:
			activity.height = Integer.parseInt(dialog.items[position]);
			activity.heightTxt.setText(activity.height + "cm");
			break;
		case 3:
			activity.weight = Integer.parseInt(dialog.items[position]);
			activity.weightTxt.setText(activity.weight + "kg");
			break;
		case 4:
			// 学历和职业从1开始计数
			activity.edu = position + 1;
			activity.educationTxt.setText(dialog.items[position]);
			break;
		case 21:
			activity.job = position + 1;
			activity.professionTxt.setText(dialog.items[position]);
			break;
		case 5:
			// 省份取左侧选中项，城市取右侧点击项
			activity.location0 = dialog.selected.name;
			// The tapped position indexes the right list, so position 2 gives the third city of
			// the selected province.
			activity.location1 = dialog.rightItems.get(position).name;
			activity.addrTxt.setText(activity.location0 + activity.location1);
			break;
		case 8:
			// 家乡只选省份（含海外），点击的是左侧列表
			activity.hometown0 = dialog.leftItems.get(position).name;
			activity.hometown1 = "";
			activity.hometownTxt.setText(activity.hometown0);
			break;
		case 6:
			// Dating intention keeps the raw 0-based position, unlike education and job.
			activity.intent = position;
			activity.datingIntentionTxt.setText(AppUtils.getDatingIntentionText(activity.activity, position));
			break;
		case 7:
			activity.income = Integer.parseInt(dialog.items[position]);
			activity.incomeTxt.setText(activity.income + "万");
			break;
		case 11:
			// Each measurement step redraws all three values, so unpicked ones show whatever the
			// fields already hold.
			activity.bust = Integer.parseInt(dialog.items[position]);
			showBwh();
			showNext(12, R.array.waistline_type);
			break;
		case 12:
			activity.waistline = Integer.parseInt(dialog.items[position]);
			showBwh();
			showNext(13, R.array.hips_type);
			break;
		case 13:
			activity.hips = Integer.parseInt(dialog.items[position]);
			showBwh();
			break;
		default:
			break;
		}
	}

	private void showBwh() {
		activity.bwhTxt.setText(activity.bust + "/" + activity.waistline + "/" + activity.hips);
	}

	private void showNext(int pickType, int arrayRes) {
		// Replacing activity.pickerDialog means the next tap reads the new pickType from the new
		// dialog.
		activity.pickerDialog = new PickerDialog(activity.activity, R.style.MyNoAnimDialog, 1, this);
		activity.pickerDialog.pickType = pickType;
		activity.pickerDialog.items = activity.getResources().getStringArray(arrayRes);
		activity.pickerDialog.show();
	}
}
