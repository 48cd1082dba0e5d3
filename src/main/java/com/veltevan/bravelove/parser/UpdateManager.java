/*
 * Runs the in-app update flow for an APK described by the updateInfo map, whose "url" and "name"
 * entries give the source and the file name. showUpdateDialog opens a prompt, and its listener
 * calls showDownloadProgress, which shows a progress dialog and starts DownloadThread. That thread
 * writes the file to the download folder on external storage and posts progress and completion
 * messages to UpdateHandler, which calls installApk. The listener classes in this package read and
 * write the package-private fields directly, so those fields are the state the whole flow shares.
 * In forced mode (1), declining the prompt or confirming a cancel exits the app.
 */
package com.veltevan.bravelove.parser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class UpdateManager {
	 private static final int MSG_PROGRESS = 1;
	 private static final int MSG_DOWNLOAD_DONE = MSG_PROGRESS + 1;

	 
	private Map<String,String> updateInfo;
	Activity activity;
	ProgressBar progressBar;
	Dialog progressDialog;
	/**
	 * Set by CancelUpdateListener and read by DownloadThread after each chunk; once it is true the
	 * loop stops without sending MSG_DOWNLOAD_DONE.
	 */
	boolean cancelled=false;
	/**
	 * Set only when DownloadThread starts with storage mounted. installApk builds its path from
	 * it, so the value is null until then.
	 */
	private String downloadDir;
	/**
	 * A 0–100 value written by the download thread and read by UpdateHandler.
	 */
	int progressPercent;
	/**
	 * Created during construction, so UpdateManager must be built on a thread that has a Looper.
	 */
	private Handler handler = new UpdateHandler(this);
	/**
	 * Holds the prompt first and later the cancel-confirm dialog; the listeners dismiss whichever
	 * one it currently holds.
	 */
	ActionDialog updateDialog;
	private ActionDialog mustUpdateDialog;
	// 更新的模式 0表示普通更新 1表示强制更新
	int updateMode;

	public UpdateManager(Activity activity, Map updateInfo) {
		this.activity = activity;
		this.updateInfo = updateInfo;

	}

	/**
	 * 显示更新对话框
	 * @param mode 更新模式： 0：非强制更新 1：强制更新
	 */
	public void showUpdateDialog(int mode) {
		// Must be set before showPromptDialog runs, because that method reads it to choose the
		// text and whether the dialog can be cancelled.
		this.updateMode = mode;
		showPromptDialog();
	}

	private int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 0 if the package cannot be found.
		return versionCode;
	}

	View.OnClickListener promptClickListener = new UpdatePromptListener(this);

	
	/**
	 * 提示更新提示框
	 */
	private void showPromptDialog() {

		updateDialog = new ActionDialog(activity, R.style.MyNoAnimDialog,
				ActionDialog.TYPE_REMARK_DOUBLE, promptClickListener);
		updateDialog.mainText = activity.getResources().getString(
				R.string.soft_update_info);
		updateDialog.sureText = activity.getResources().getString(
				R.string.soft_update_updatebtn);
		updateDialog.cancelText = activity.getResources().getString(
				R.string.soft_update_later);

		// Forced mode swaps in a different message and blocks closing the dialog by the back key
		// or an outside touch, so only its buttons close it.
		if (this.updateMode == 1) {
			updateDialog.mainText = activity.getResources().getString(
					R.string.soft_must_update_info);
			((Dialog) updateDialog).setCancelable(false);
			updateDialog.setCanceledOnTouchOutside(false);
		}

		if (updateDialog != null && !updateDialog.isShowing())
		
				try
					{
					updateDialog.show();
					}
				catch(Exception e)
				{
					e.printStackTrace();
				}

	}


	/**
	 * 下载过程中的确认对话框
	 */
	private ActionDialog cancelUpdateConfirmDialog;

	View.OnClickListener progressClickListener = new UpdateProgressListener(this);

	/**
	 * 显示下载进度
	 */
	void showDownloadProgress() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.soft_updating);
		// Not cancelable, so mid-download only the negative button, handled by
		// CancelUpdateListener, closes it.
		builder.setCancelable(false);
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.dlg_softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel,new CancelUpdateListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		// The dialog is shown before the thread starts, so the thread's final dismiss always has a
		// dialog to close.
		startDownload();
	}

	/**
	 * 开始下载apk文件
	 */
	private void startDownload() {

		new DownloadThread().start();

	}

	/**
	 * Opens the package installer with an ACTION_VIEW intent on the downloaded file, and does
	 * nothing if the file does not exist. In forced mode the app exits right after the installer
	 * starts.
	 */
	final void installApk() {
		// 启动

		String name=updateInfo.get("name");

		File updateFile = new File(downloadDir,name);

		if (updateFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(updateFile),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
			if(updateMode==1)
			{
				BraveLoveApp.getInstance().exitApp();
			}

		}

	}

	/**
	 * 下载apk文件的线程
	 */
	class DownloadThread extends Thread {

		/**
		 * Private, so instances come only from startDownload.
		 */
		private DownloadThread() {
		}

		UpdateManager getManager() {
			return UpdateManager.this;
		}

		@Override
		public void run() {

			try
			{
			// Everything runs inside one try block, so any failure, including a missing "url"
			// entry, still reaches the dismiss at the end.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String sdCardDir = Environment.getExternalStorageDirectory()
						+ "/";
				downloadDir = sdCardDir + "download";
				URL url = new URL(updateInfo.get("url"));
				HttpURLConnection con = (HttpURLConnection) url
						.openConnection();
				con.connect();
				// max is the Content-Length and is used below as the denominator for the
				// percentage.
				int max = con.getContentLength();
				InputStream is = con.getInputStream();
				File fileDir = new File(downloadDir);

				if (!fileDir.exists()) {
					// mkdir creates only the last directory level, so the storage root must
					// already exist.
					fileDir.mkdir();
				}
				String name=updateInfo.get("name");
				File apkFile = new File(downloadDir, name);

				FileOutputStream fo = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int total = 0;
				// Each pass reads up to 1024 bytes, updates the percentage and posts MSG_PROGRESS
				// before checking for the end of the stream. For example, with max 4096, two full
				// reads give total 2048 and progressPercent 50.
				while (true) {
					int c = is.read(buffer);
					total += c;
					progressPercent = (int) (((float) total / max) * 100);
					handler.sendEmptyMessage(MSG_PROGRESS);
					// read returns -1 at the end of the stream. This branch is the only one that
					// posts MSG_DOWNLOAD_DONE, which is what triggers installApk.
					if (c <= 0) {
						handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
						break;
					}
					fo.write(buffer, 0, c);
					
					// Checked after the chunk is written, so a cancelled download leaves a partial
					// file behind and is never installed.
					if(cancelled)
					{
						break;
					}
				}
				fo.close();

				is.close();
			} else {

				// Toasts have to be shown on the UI thread, so the toast is posted through
				// runOnUiThread.
				activity.runOnUiThread(new SdCardErrorToast(this));

			}
				
			}
			catch(MalformedURLException e)
			{
				e.printStackTrace();
				
			} 
			catch(IOException e)
			{
				
				e.printStackTrace();
			}
			catch(Exception e)
			{
				
				e.printStackTrace();
			}
			// Runs after every outcome: completion, cancel, storage not mounted or an exception.
			progressDialog.dismiss();
		}

}

}
