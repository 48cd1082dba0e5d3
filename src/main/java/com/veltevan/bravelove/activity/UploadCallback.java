/*
 * Handles upload results for MyActivity. Progress is ignored. A JSON result clears uploading and
 * sends a URL built from its hash through sendVoice. An Exception clears uploading, toasts its
 * message and closes the dialog.
 */
package com.veltevan.bravelove.activity;

import com.c.a.c;
import com.veltevan.bravelove.util.AppUtils;

import org.json.JSONObject;

class UploadCallback extends c {

	final MyActivity activity;
	
	UploadCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(long current, long total) {}

	@Override
	public void a(JSONObject info_arg) {
		activity.uploading = false;
		// The URL is a fixed prefix followed by the hash field.
		final String imageUrl = "http://cdn.example/" + info_arg.optString("hash", "");
		// The static lastOffset is narrowed to int and passed as the type.
		final int type = (int) MyActivity.lastOffset;
		MyActivity.sendVoice(activity, type, imageUrl);
	}

	@Override
	public void a(Exception ex) {
		activity.uploading = false;
		AppUtils.showToast(activity.activity, "错误: "+ex.getMessage());
		activity.dismissDialog();
	}
}
