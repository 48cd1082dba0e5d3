/*
 * Status 0 with the accept code sets the row at currentIndex to status 2, redraws it and opens a
 * chat with that row's user. Status 9999 opens login instead, and other failures show errorMessage
 * when it is not null.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles accept or cancel replies. requestCode, fixed when the handler is made, chooses the
 * branch. The row is the current selectedPosition, so a later selection before the reply arrives
 * would update the wrong row.
 */
class InviteResponseHandler extends Handler {
    final InviteActivity activity;
    private final int requestCode;

    InviteResponseHandler(InviteActivity act, int code) {
        activity = act;
        // The code is fixed for the life of the handler, so one instance serves only one kind of
        // request.
        requestCode = code;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The progress dialog is closed only for message 1.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel result = (BaseModel) msg.obj;
                        if (result.status == 0) {
                            if (requestCode == activity.acceptCode) {
                                activity.inviteList.get(activity.currentIndex).status = 2;
                                // This needs inviteAdapter, which InviteListHandler creates on the
                                // first successful page. If it is null, the throw is caught after
                                // status 2 was already set.
                                activity.inviteAdapter.notifyDataSetChanged();
                                AppUtils.showToast(activity.activity, "已接受");
                                // The chat opens with the uin, logo_url and nick_name keys, the
                                // same ones the contact button on the invite screen uses.
                                Bundle bundle = new Bundle();
                                bundle.putInt("uin", activity.inviteList.get(activity.currentIndex).user.id);
                                bundle.putString("logo_url", activity.inviteList.get(activity.currentIndex).user.logoUrl);
                                bundle.putString("nick_name", activity.inviteList.get(activity.currentIndex).user.nickname);
                                AppUtils.startActivity(activity.activity, ChatActivity.class, bundle);
                            } else {
                                // Any code other than requestAccept is the cancel the inviter
                                // sent, which sets applyStatus to 4.
                                activity.inviteList.get(activity.currentIndex).status = 4;
                                activity.inviteAdapter.notifyDataSetChanged();
                                AppUtils.showToast(activity.activity, "已取消邀约");
                            }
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
