/*
 * Handles the reply to a payment made from the chat screen. For message code 1 it closes the
 * dialog. Status 0 hides bottomView, shows chatView and shows a fixed toast; 10033 opens a
 * recharge-type ActionDialog stored in dialogInvite; 9999 opens login; other statuses show the
 * error text when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * The result of payment
 */
class PaymentResultHandler extends Handler {
    final ChatActivity activity;

    PaymentResultHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dismiss is inside case 1, so any other message code leaves the dialog
                // showing.
                activity.dismissDialog();

                if (msg.obj != null) {
                    try {
                        BaseModel summary = (BaseModel) msg.obj;

                        if (summary.status == 0) {
                            // The two visibility changes run only on success, and every failure
                            // path leaves the layout as it was.
                            activity.bottomView.setVisibility(View.GONE);
                            activity.chatView.setVisibility(View.VISIBLE);

                            AppUtils.showToast(activity.activity, "付费成功");
                        } else if (10033 == summary.status) {
                            activity.dialogInvite = new ActionDialog(activity.activity,
                                    R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE,
                                    activity);
                            activity.dialogInvite.show();
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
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
