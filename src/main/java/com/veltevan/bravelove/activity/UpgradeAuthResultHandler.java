/*
 * Handles the server's reply to an upgrade request on the upgrade screen. The progress dialog is
 * closed first. Then the reply status chooses the outcome: a success toast and closing the screen,
 * a recharge dialog, the login screen, or the server's error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class UpgradeAuthResultHandler extends Handler {
    final UpgradeAuthActivity activity;

    UpgradeAuthResultHandler(UpgradeAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message code 1 carries a reply; every other code is dropped without closing the
        // dialog.
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel baseModel = (BaseModel) msg.obj;
                        // Status 0 builds the toast text from getTypeName, so the toast names the
                        // type the activity currently reports, and then the screen is finished.
                        if (baseModel.status == 0) {
                            AppUtils.showToast(activity.activity, "恭喜您，成功升级为" + activity.getTypeName() + "用户");
                            activity.finish();
                            return;
                        } else if (10033 == baseModel.status) {
                            activity.inviteDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);
                            activity.inviteDialog.show();
                            return;
                        } else if (9999 == baseModel.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                            return;
                        } else if (baseModel.errorMessage != null) {
                            AppUtils.showToast(activity.activity, baseModel.errorMessage);
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
