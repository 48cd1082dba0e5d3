/*
 * Applies the reply to a reject request on the invite screen. Status 0 marks the row at
 * currentIndex as status 3, redraws it and shows a toast; 9999 opens login; any other status shows
 * the error text when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class InviteRejectHandler extends Handler {
    final InviteActivity activity;

    InviteRejectHandler(InviteActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel result = (BaseModel) msg.obj;
                        if (result.status == 0) {
                            // The row is looked up through currentIndex when the reply arrives,
                            // not when the request was sent. If inviteAdapter is still null, the
                            // next call throws after the status is already set, and the catch only
                            // prints it.
                            activity.inviteList.get(activity.currentIndex).status = 3;
                            activity.inviteAdapter.notifyDataSetChanged();
                            AppUtils.showToast(activity.activity, "已拒绝该邀约");
                        } else if (9999 == result.status) {
                            AppUtils.startActivity(activity.activity, com.veltevan.bravelove.activity.LoginActivity.class, null);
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
