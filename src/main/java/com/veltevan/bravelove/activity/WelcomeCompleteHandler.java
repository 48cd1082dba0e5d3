/*
 * Decides where the user goes after the welcome screen checks their photo. A missing or status-3
 * photo goes to image setup. A zero age or empty location0 on the stored user goes to
 * BaseInfoActivity. Otherwise the user reaches MainActivity, and in each of these cases the
 * welcome screen is finished. A non-zero status sends the user to login without finishing.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.NamedValueModel;
import com.veltevan.bravelove.util.AppUtils;

class WelcomeCompleteHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeCompleteHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.dismissDialog();
                if (msg.obj != null) {
                    try {
                        NamedValueModel namedValueModel = (NamedValueModel) msg.obj;
                        if (namedValueModel.status == 0) {
                            // An empty photoUrl or photoStatus 3 means image setup comes first.
                            if (AppUtils.isTextEmpty(namedValueModel.photoUrl) || namedValueModel.photoStatus == 3) {
                                AppUtils.startActivity(this.activity.activity, SetImageActivity.class, null);
                                this.activity.finish();
                            } else if (this.activity.userRefModel.user.geo.age == 0 || AppUtils.isTextEmpty(this.activity.userRefModel.user.geo.location0)) {
                                Bundle bundle = new Bundle();
                                // "is_complete_info" and the stored gender are passed so the next
                                // screen can open in its completion mode for that gender.
                                bundle.putBoolean("is_complete_info", true);
                                bundle.putInt("gender", this.activity.userRefModel.user.gender);
                                AppUtils.startActivity(this.activity.activity, BaseInfoActivity.class, bundle);
                                this.activity.finish();
                            } else {
                                AppUtils.startActivity(this.activity.activity, MainActivity.class, null);
                                this.activity.finish();
                            }
                        } else {
                            // Unlike the success paths, this branch does not call finish here.
                            AppUtils.switchToActivity(this.activity.activity, LoginActivity.class, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
