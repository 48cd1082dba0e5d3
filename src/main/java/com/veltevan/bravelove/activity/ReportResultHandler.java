/*
 * Handles the reply to a report request from the chat screen. For message code 1 it closes the
 * dialog. Status 0 shows a single-title ActionDialog with the report reminder text; 9999 opens
 * login; other statuses show the server's error text if present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handler of report result
 */
class ReportResultHandler extends Handler {
    final ChatActivity activity;

    ReportResultHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Other message codes skip this case entirely, so the dialog stays open for them.
                activity.dismissDialog();

                if (msg.obj != null) {
                    try {
                        BaseModel summary = (BaseModel) msg.obj;

                        if (summary.status == 0) {
                            ActionDialog dialog = new ActionDialog(activity.activity,
                                    R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE,
                                    activity);

                            // The reminder dialog is kept in dialogLocation, replacing any dialog
                            // stored there before.
                            activity.dialogLocation = new ActionDialog(activity.activity,
                                    R.style.MyNoAnimDialog, ActionDialog.TYPE_TITLE_SINGLE,
                                    activity);
                            // mainText takes the dlg_report_remind string and is set before show
                            // is called.
                            activity.dialogLocation.mainText =
                                    activity.getString(R.string.dlg_report_remind);
                            activity.dialogLocation.show();
                        } else if (9999 == summary.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class,
                                    null);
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
