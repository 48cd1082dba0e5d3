/*
 * Updates ChooseVideoActivity when its callbacks fire. The JSONObject and Exception overloads both
 * clear the activity's uploading flag, and the Exception one also toasts the error message and
 * closes the dialog; the two-long overload does nothing.
 */
package com.veltevan.bravelove.activity;

import com.c.a.c;
import com.veltevan.bravelove.util.AppUtils;

import org.json.JSONObject;

class VideoUploadCallback extends c {

	final ChooseVideoActivity chooseVideoActivity;

	VideoUploadCallback(ChooseVideoActivity chooseVideoActivity) {
		this.chooseVideoActivity = chooseVideoActivity;
	}

	@Override
	public void a(long uploaded, long total) {

	}

	@Override
	public void a(JSONObject arg0) {
		chooseVideoActivity.uploading = false;
		arg0.optString("hash", "");
	}

	@Override
	public void a(Exception arg0) {
		chooseVideoActivity.uploading = false;
		AppUtils.showToast(chooseVideoActivity.activity, "错误: " + arg0.getMessage());
		chooseVideoActivity.dismissDialog();
	}

}
