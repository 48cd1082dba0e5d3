/*
 * DownloadThread posts this through runOnUiThread when external storage is not mounted, so the
 * toast is shown on the UI thread; the 0 is Toast.LENGTH_SHORT.
 */
package com.veltevan.bravelove.parser;

import android.widget.Toast;

import com.veltevan.bravelove.R;

class SdCardErrorToast implements Runnable {

	final UpdateManager.DownloadThread downloadThread;

	SdCardErrorToast(UpdateManager.DownloadThread downloadThread) {
		this.downloadThread = downloadThread;
	}

	public void run() {
		Toast
				.makeText(downloadThread.getManager().activity, R.string.dlg_sdcard_load_err,
						0).show();
	}
}
