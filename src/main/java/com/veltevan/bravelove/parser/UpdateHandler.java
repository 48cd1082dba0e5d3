/*
 * Receives messages from the download thread on the looper of the thread that built the
 * UpdateManager. Message 1 refreshes the progress bar and message 2 starts the install, matching
 * MSG_PROGRESS and MSG_DOWNLOAD_DONE.
 */
package com.veltevan.bravelove.parser;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		this.manager = manager;

	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载进度更新
		case 1:
			manager.progressBar.setProgress(manager.progressPercent);
			break;
		// 下载完成
		case 2:
			manager.installApk();
			break;
		default:
			break;
		}
	}

}
