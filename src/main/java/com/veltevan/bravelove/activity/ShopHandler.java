/*
 * Updates ShopActivity's coin display from a counter reply. Status 0 writes data.count into
 * coinText, 9999 opens LoginActivity, and other statuses toast a non-null error. Only what 1 is
 * processed and dismisses the dialog.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.CounterModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 充值Handler
 */
class ShopHandler extends Handler {
    final ShopActivity activity;

    ShopHandler(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        CounterModel data = (CounterModel) msg.obj;
                        // count is concatenated with "" so setText receives text. A bare int
                        // passed to TextView.setText(int) would be looked up as a string resource
                        // id instead.
                        if (data.status == 0) {
                            // 更新coin显示
                            activity.coinText.setText(data.count + "");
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
