/*
 * Closes the gift dialog, shows the progress dialog, then calls payShopItem with the fixed values
 * 6101 and -1 and the chat partner's uin.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

/**
 * Handle the button event
 */
class ChatReportDialogClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatReportDialogClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogGift.dismiss();
        activity.showDialog();

        activity.payShopItem(6101, -1, activity.uin);
    }
}
