/*
 * Confirms an accept: it closes confirmDialog, shows progress, and calls acceptInvite with
 * acceptCode for the row stored in currentIndex.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

class InviteCancelClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteCancelClickListener(InviteActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.dismiss();
        activity.showDialog();
        activity.acceptInvite(activity.inviteList.get(activity.currentIndex).id, activity.acceptCode);
    }
}
