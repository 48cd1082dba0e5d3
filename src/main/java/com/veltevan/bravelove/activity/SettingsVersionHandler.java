/*
 * Shows the outcome of a version check in SettingsActivity: an update dialog when a newer version
 * exists, otherwise an already-latest toast. Status 9999 opens LoginActivity. Other statuses toast
 * data.message rather than the errorMessage used by sibling handlers. Only what 1 is processed and
 * dismisses the dialog.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.SettingsModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 检查版本更新
 */
class SettingsVersionHandler extends Handler {
    final SettingsActivity activity;

    SettingsVersionHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        SettingsModel data = (SettingsModel) msg.obj;
                        if (data.status == 0) {
                            // Here newest false means a newer version exists; updateType and downloadUrl
                            // carry the update details.
                            if (!data.newest) {
                                // updateType and downloadUrl are passed on unchanged, so how each
                                // update type is treated is decided in showUpdateDialog.
                                activity.showUpdateDialog(data.updateType, data.downloadUrl);
                            } else {
                                AppUtils.showToast(activity.activity, activity.getString(R.string.dlg_is_last_version));
                            }
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        } else if (data.message != null) {
                            AppUtils.showToast(activity.activity, data.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
