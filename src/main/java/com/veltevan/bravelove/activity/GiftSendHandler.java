/*
 * Turns the reply to a gift send, delivered as message 1 carrying a BaseModel, into feedback on
 * HomeActivity. It closes the progress dialog and then branches on status: 0 shows a sent toast,
 * 9999 opens the login screen, 10033 opens a recharge dialog, and any other status shows the
 * server's error text if one came back.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class GiftSendHandler extends Handler {
    final HomeActivity activity;

    GiftSendHandler(HomeActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The progress dialog is closed only for message 1, so any other what value leaves
                // it on screen.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel result = (BaseModel) msg.obj;
                        if (result.status == 0) {
                            AppUtils.showToast(activity.activity, "礼物已送出");
                        } else if (9999 == result.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (10033 == result.status) {
                            // The new dialog is stored in balanceDialog, replacing any earlier
                            // one, and HomeActivity itself is passed as the listener for its
                            // buttons.
                            activity.balanceDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);
                            activity.balanceDialog.show();
                        } else if (result.errorMessage != null) {
                            AppUtils.showToast(activity.activity, result.errorMessage);
                        }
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
