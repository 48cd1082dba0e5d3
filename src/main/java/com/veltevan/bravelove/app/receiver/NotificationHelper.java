/*
 * Builds and posts legacy Notification objects for pushed messages. show picks the activity to
 * open from the stored login token and fromType, then wraps it in a PendingIntent whose request
 * code is hashId(title). configureAndNotify then adds LED, sound, vibration and auto-cancel, and
 * posts under that same id. Equal titles therefore share one notification slot, and each new post
 * replaces the previous one.
 */
package com.veltevan.bravelove.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.ChatActivity;
import com.veltevan.bravelove.activity.LoginActivity;
import com.veltevan.bravelove.activity.MainActivity;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.zip.Adler32;

public class NotificationHelper {
    public static final boolean LED_ENABLED = true;
    public static final boolean VIBRATE_ENABLED = true;
    public static final String CHATTING_EXTRA = "chatting";
    public static final String CHANNEL_EXTRA = "isChannel";

    /**
     * 显示通知
     *
     * @param context
     * @param title
     * @param message
     * @param fromType
     *            2:邀约信息
     */
    public static void show(Context context, NotificationManager notificationManager, String title, String message, int uin, String logo_url, String name, int fromType) {

        // ChatActivity without extras is the target for any fromType outside 1 to 4, for example
        // 0.
        Intent intent = new Intent(context, ChatActivity.class);
        String lastAccessToken = PrefsStore.getLoginToken(context);
        // A missing login token sends the user to LoginActivity whatever the fromType.
        if (lastAccessToken == null) {
            intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (fromType == 1) {
            // Only fromType 1 carries the chat partner's uin, logo_url and nick_name to
            // ChatActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putInt("uin", uin);
            bundle.putString("logo_url", logo_url);
            bundle.putString("nick_name", name);
            intent.putExtras(bundle);
        } else if (fromType == 2) {
            // fromTypes 2, 3 and 4 all open MainActivity with the same flags.
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (fromType == 3) {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else if (fromType == 4) {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        Notification notification = new Notification(R.drawable.ic_launcher, message, System.currentTimeMillis());

        // Derived from the title only, so MyReceiver's calls, which all use the app name, always
        // reuse one id.
        int id = hashId(title);

        // The request code is the notification id, so each notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras when the same id is posted again.
        notification.setLatestEventInfo(context, title, message, PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        configureAndNotify(context, notificationManager, notification, id);
    }

    private static void configureAndNotify(Context context, NotificationManager notificationManager, Notification notification, int id) {
        if (LED_ENABLED) {
            // Green LED, 300 ms on and 1000 ms off.
            notification.ledARGB = 0xff00ff00;
            notification.ledOnMS = 300;
            notification.ledOffMS = 1000;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Assigning here replaces any earlier defaults; vibration is then ORed in.
        notification.defaults = Notification.DEFAULT_SOUND;

        if (VIBRATE_ENABLED) {
            notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
        }

        notificationManager.notify(id, notification);
    }

    /**
     * ID HASHING LOGIC
     */

    public static int hashId(String key) {
        // Null or empty keys give 0. Otherwise the result is the Adler32 checksum of the key's
        // default-charset bytes, narrowed to int and made non-negative.
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        Adler32 adler32 = new Adler32();
        adler32.update(key.getBytes());

        // getValue is a long from 0 to 2^32-1. The cast keeps the low 32 bits, so checksums of
        // 2^31 or more become negative before Math.abs.
        int id = (int) adler32.getValue();
        if (id < 0) {
            id = Math.abs(id);
        }

        if (id < 0)
            id = Math.abs(id);

        return id;
    }
}
