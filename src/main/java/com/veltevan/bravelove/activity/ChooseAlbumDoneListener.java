/*
 * Handles the done button of ChooseAlbumActivity. With nothing selected it only shows a prompt; in
 * single-pick mode it returns the chosen path to the caller; otherwise it starts an upload of
 * every selected path.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

class ChooseAlbumDoneListener implements View.OnClickListener {

	final ChooseAlbumActivity chooseAlbumActivity;

	ChooseAlbumDoneListener(ChooseAlbumActivity chooseAlbumActivity) {
		this.chooseAlbumActivity = chooseAlbumActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (AppUtils.isEmpty(chooseAlbumActivity.selectedPaths)) {
			AppUtils.showToast(chooseAlbumActivity.activity, "请选择照片");
			return;
		}
		// With maxNum 1 only index 0 exists, and it is returned under the "path" extra with
		// RESULT_OK.
		if (chooseAlbumActivity.maxNum == 1) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("path", chooseAlbumActivity.selectedPaths.get(0));
			intent.putExtras(bundle);
			chooseAlbumActivity.setResult(Activity.RESULT_OK, intent);
			chooseAlbumActivity.finish();
		} else {
			// The progress dialog is shown before requestUpload so it is already visible when the
			// upload starts.
			chooseAlbumActivity.showDialogWithMessage(false, chooseAlbumActivity.getString(R.string.dlg_upload_now));
			chooseAlbumActivity.requestUpload(chooseAlbumActivity.selectedPaths);
		}
	}
}
