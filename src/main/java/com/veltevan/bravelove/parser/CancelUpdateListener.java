/*
 * Handles the negative button of the progress dialog that UpdateManager builds. In forced mode
 * (updateMode 1) it leaves the download running and opens a confirmation dialog wired to
 * progressClickListener. Otherwise it closes the progress dialog and sets the cancelled flag that
 * the download thread polls.
 */
package com.veltevan.bravelove.parser;

import android.content.DialogInterface;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final UpdateManager manager;

	CancelUpdateListener(UpdateManager manager) {
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (manager.updateMode == 1) {
			manager.updateDialog = new ActionDialog(manager.activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_REMARK_DOUBLE,
					manager.progressClickListener);
			manager.updateDialog.mainText = manager.activity.getResources()
					.getString(R.string.soft_cancel_update_progress);

			if (manager.updateDialog != null && !manager.updateDialog.isShowing())
				
				try
					{
					manager.updateDialog.show();
					}
				catch(Exception e)
				{
					e.printStackTrace();
				}


		} else {
			dialog.dismiss();
			// DownloadThread checks this after writing each chunk, so the download stops at the
			// next check and no install follows.
			manager.cancelled=true;
		}
	}
}
