/*
 * Handles the confirm dialog shown when a forced update's download is cancelled. The confirm
 * button closes it and, in forced mode, exits the app. The cancel button closes it and shows the
 * progress dialog again; the download thread keeps running throughout because cancelled is never
 * set here.
 */
package com.veltevan.bravelove.parser;

import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.BraveLoveApp;

class UpdateProgressListener implements View.OnClickListener{
	final UpdateManager manager;

	UpdateProgressListener(UpdateManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure_btn:
			manager.updateDialog.dismiss();
			if (manager.updateMode == 1) {
				BraveLoveApp.getInstance().exitApp();
			}
			break;
		case R.id.cancel_btn:
			manager.updateDialog.dismiss();
			manager.progressDialog.show();
			break;
		}
	}
}
