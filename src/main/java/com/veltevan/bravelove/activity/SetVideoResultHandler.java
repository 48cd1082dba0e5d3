/*
 * Processes the save reply for SetVideoActivity. The dialog is dismissed for every message. For
 * what 1 only failures produce feedback: 9999 opens LoginActivity and any other non-zero status
 * shows data.errorMessage. Status 0 leaves the screen as it is.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 处理保存返回值
 */
class SetVideoResultHandler extends Handler {
    final SetVideoActivity activity;

    SetVideoResultHandler(SetVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                // A null obj gives no feedback, and a non-BaseModel obj fails the cast, which is
                // caught and printed.
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else {
                            AppUtils.showToast(activity.activity, data.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
