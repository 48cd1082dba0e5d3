package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles the reply that returns the upload URL for an identity photo. The isFront flag picks
 * which photo, front or group, shows the uploaded image.
 */
class AuthInfoHandler extends Handler {
    final IdentityAuthActivity activity;

    AuthInfoHandler(IdentityAuthActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before the switch, so every message closes the dialog, whatever its what
        // value.
        activity.dismissDialog();

        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        JsonListModel result = (JsonListModel) msg.obj;
                        if (result.status == 0) {
                            if (activity.isFront) {
                                // An empty list keeps the earlier frontUrl, and the image load still
                                // starts with that value, which may be unset.
                                if (!AppUtils.isEmpty(result.list)) {
                                    activity.frontUrl = result.list.get(0).url;
                                }
                                activity.imageLoader.displayImage(activity.frontUrl, activity.frontPhoto, activity.displayOptions);
                            } else {
                                // The same rule applies to groupUrl. Only the first list entry's
                                // url is used.
                                if (!AppUtils.isEmpty(result.list)) {
                                    activity.groupUrl = result.list.get(0).url;
                                }
                                activity.imageLoader.displayImage(activity.groupUrl, activity.groupPhoto, activity.displayOptions);
                            }
                        } else if (9999 == result.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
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
