/*
 * Completes logout for SettingsActivity once the server confirms it. Status 0 wipes local caches
 * and stored data, opens ChooseGenderActivity and asks BraveLoveApp to finish all activities.
 * Status 9999 opens LoginActivity and other statuses toast a non-null error. Nothing local is
 * cleared unless the status is 0.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 注销事件处理
 */
class SettingsLogoutHandler extends Handler {
    final SettingsActivity activity;

    SettingsLogoutHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The dialog is dismissed only for what 1.
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        BaseModel data = (BaseModel) msg.obj;
                        if (data.status == 0) {
                            // 清除图片缓存
                            AppConstants.resetCaches(activity.activity);
                            // Two stores are cleared: dbHelper loses its data and its reminder
                            // table, and userDatabase loses its records and the saved auto-login.
                            activity.dbHelper.deleteAll();
                            // 清空提醒表
                            activity.dbHelper.clearReminders();

                            // 删除记录
                            activity.userDatabase.deleteAll();
                            // 清除自动登录信息
                            activity.userDatabase.clearAutoLogin();

                            // The new screen is launched only after all local data is gone, and
                            // finishAllActivities is called last.
                            AppUtils.startActivity(activity.activity, ChooseGenderActivity.class, null);
                            BraveLoveApp.getInstance().finishAllActivities();
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (data.errorMessage != null) {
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
