/*
 * Stores an EntryHolderModel reply, posted as message 1, in the activity's userInfo after closing
 * its dialog. A null obj leaves userInfo as it was, and a wrong type is caught and printed.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.EntryHolderModel;

class ProfileHandler extends Handler{

	final BaseInfoActivity activity;
	
	ProfileHandler(BaseInfoActivity activity){
		super();
		this.activity =activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					activity.userInfo = (EntryHolderModel) msg.obj;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
	
}
