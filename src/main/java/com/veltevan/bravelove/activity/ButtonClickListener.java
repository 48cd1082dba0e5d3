/*
 * Handles both buttons of the dialog held in PublishActivity.dialog. Each button closes the dialog
 * and opens either the upgrade screen with type 1 or the member level screen with the user's
 * level.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

class ButtonClickListener implements View.OnClickListener
{
	final PublishActivity activity;

	ButtonClickListener(PublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.dialog.dismiss();
		switch (v.getId())
		{
		case R.id.sure_btn:
			activity.dialog.dismiss();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			AppUtils.startActivityClearTop(activity.activity, UpgradeAuthActivity.class, bundle);
			break;

		case R.id.cancel_btn:
			activity.dialog.dismiss();
			Bundle mLevel = new Bundle();
			// The key is spelled "member_lever", so the receiving screen has to read it under that
			// spelling.
			mLevel.putInt("member_lever", activity.currentUser.memberLevel);
			AppUtils.startActivityClearTop(activity.activity, MemberLevelActivity.class, mLevel);
			break;
		}
	}

}
