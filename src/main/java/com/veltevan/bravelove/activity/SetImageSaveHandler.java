/*
 * Reacts to the result of saving the chosen avatar in SetImageActivity. On status 0 the next step
 * depends on the activity's fromMy flag. When it is set, a CHANGE_INFO_ACTION broadcast is sent
 * and the screen closes. Otherwise the flow continues to BaseInfoActivity. Status 9999 opens
 * LoginActivity, and any other status shows data.errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 处理头像保存返回值
 */
class SetImageSaveHandler extends Handler {
    final SetImageActivity activity;

    SetImageSaveHandler(SetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            if (activity.fromMy) {
                                Intent i = new Intent()
                                        .setAction(AppConstants.CHANGE_INFO_ACTION);
                                activity.activity.sendBroadcast(i);
                                activity.finish();
                            } else {
                                // BaseInfoActivity receives the activity's gender and
                                // is_complete_info set to true, so these keys must match what that
                                // activity reads.
                                Bundle bundle = new Bundle();
                                bundle.putInt("gender", activity.gender);
                                bundle.putBoolean("is_complete_info", true);
                                AppUtils.startActivity(activity.activity, BaseInfoActivity.class, bundle);
                                // finish runs in both success branches, so this screen does not
                                // stay open after a successful save.
                                activity.finish();
                            }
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
