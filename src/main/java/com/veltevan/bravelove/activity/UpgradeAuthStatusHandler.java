/*
 * Reflects the user's current state for one pay type on the upgrade screen's action button. The
 * mode is fixed per handler, so each query needs its own instance. A status of 9999 opens the
 * login screen, and any other non-zero status shows the server's message if there is one.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.CountModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the count reply on the upgrade screen; mode is the pay type queried, and PAY_VIP with a
 * count of 1 means the user is already a VIP and the button is disabled.
 */
class UpgradeAuthStatusHandler extends Handler {
    final UpgradeAuthActivity activity;
    /**
     * The pay type this handler was created for. It is compared with UpgradeAuthActivity.PAY_VIP
     * to pick the button wording.
     */
    private final int mode;

    UpgradeAuthStatusHandler(UpgradeAuthActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is dismissed for code 1 before msg.obj is checked, so a null reply
                // still closes it.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        CountModel countModel = (CountModel) msg.obj;
                        if (countModel.status == 0) {
                            // Only a count of exactly 1 changes the button. With count 0 or 2 the
                            // button keeps whatever text and enabled state it already had.
                            if (countModel.count == 1) {
                                // In VIP mode the method returns at this point, so the shared
                                // setEnabled(true) below is skipped and the button stays disabled.
                                if (this.mode == UpgradeAuthActivity.PAY_VIP) {
                                    activity.actionButton.setText("已成为VIP");
                                    activity.actionButton.setEnabled(false);
                                    return;
                                } else if (countModel.count == 1) {
                                    activity.actionButton.setText("已支付，请上传认证资料");
                                } else {
                                    activity.actionButton.setText("立即认证");
                                }
                                activity.actionButton.setEnabled(true);
                                return;
                            }
                            return;
                        } else if (9999 == countModel.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                            return;
                        } else if (countModel.errorMessage != null) {
                            AppUtils.showToast(activity.activity, countModel.errorMessage);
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
