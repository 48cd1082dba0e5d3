/*
 * Reacts to the reply after a gift is sent from the chat screen. Only message code 1 closes the
 * dialog and is handled. Status 0 shows a fixed confirmation toast, 9999 opens login, 10033 shows
 * a recharge-type ActionDialog kept in dialogInvite, and other statuses show the server's error
 * text if present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handler of gift sending
 */
class GiftSendResultHandler extends Handler {
    final ChatActivity activity;

    GiftSendResultHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dismiss sits inside case 1, so other message codes leave the dialog open.
                activity.dismissDialog();

                if (msg.obj != null) {
                    try {
                        BaseModel summary = (BaseModel) msg.obj;

                        if (summary.status == 0) {
                            AppUtils.showToast(activity.activity, "礼物已送出");
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (10033 == summary.status) {
                            // The new dialog is stored in dialogInvite, replacing any earlier one,
                            // and receives the activity as its last argument.
                            activity.dialogInvite = new ActionDialog(activity.activity,
                                    R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);
                            activity.dialogInvite.show();
                        } else {
                            if (summary.errorMessage != null)
                                AppUtils.showToast(activity.activity, summary.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
