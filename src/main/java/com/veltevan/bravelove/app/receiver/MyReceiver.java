/*
 * Turns incoming push broadcasts into stored chat records and user-facing alerts. onReceive first
 * resets the shared fields (context, the first local user, a fresh Database) and then dispatches
 * on the intent action against constants of f. Only the f.f action reaches handleMessage, which
 * parses the extras JSON into a MessageRecord, rewrites its content by message and extras type,
 * inserts it, and then sends refresh broadcasts and NotificationHelper notifications.
 * buildDateMessage reads userInfo and context, so it only works after onReceive has set them.
 */
package com.veltevan.bravelove.app.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import cn.jpush.android.monitor.f;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.ChatActivity;
import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.UserDao;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Cached on the receiver instance and looked up only while still null, so later broadcasts to
     * the same instance reuse it.
     */
    private NotificationManager notificationManager;
    /**
     * Kept so buildDateMessage can resolve date type names without a Context parameter.
     */
    private Context context;
    private UserDao dbHelper;
    /**
     * Reloaded on every broadcast; system, gift and date records take their userId and the gender
     * checks from this row.
     */
    private UserProfile userInfo;

    /**
     * A new Database is opened for each broadcast, and handleMessage closes it after the insert
     * and broadcasts.
     */
    protected Database messageDao;

    @Override
    public void onReceive(Context context, Intent intent) {
        // These fields must be assigned before the action dispatch below, because handleMessage
        // and buildDateMessage read them.
        this.context = context;
        dbHelper = new UserDao(context);
        userInfo = dbHelper.getFirstUser();

        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        messageDao = new Database(context);
        Bundle bundle = intent.getExtras();

        // Each action constant of f is compared in turn. Only the f.f branch stores a message, and
        // the f.h_3 branch passes its string id to f.c.
        if (f.b.equals(intent.getAction())) {
            String regId = bundle.getString(f.m_2);
        } else if (f.f.equals(intent.getAction())) {
            handleMessage(context, bundle);
        } else if (f.g_3.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(f.x);
        } else if (f.h_3.equals(intent.getAction())) {
            String notifactionId = bundle.getString(f.r);
            f.c(context, notifactionId);
        } else if (f.E.equals(intent.getAction())) {

        }
    }

    /**
     * Reads f.x with getInt and every other key with getString, adding one line per key, each
     * starting with a newline; an empty bundle yields "".
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(f.x)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Message text comes from the f.t extra and a JSON string from f.w. Blank extras skip straight
     * to the foreground broadcast and notification steps at the end.
     */
    private void handleMessage(Context context, Bundle data) {
        String message = data.getString(f.t);
        String extras = data.getString(f.w);

        MessageRecord record = new MessageRecord();

        // Stays -1 unless the inner msg JSON has "uin"; this value travels in the broadcast extra
        // and the notification.
        int uid = -1;

        record.content = message;
        Intent intent = new Intent("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION");

        // The extras "type" field, or 0 when it is absent, selects the special record forms below
        // and which alert path is taken.
        int type = 0;
        if (!AppUtils.isNullOrBlank(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson != null && extraJson.length() > 0) {
                    // Marks every record built from push extras with fromType 2.
                    record.fromType = 2;

                    if (extraJson.has("type")) {
                        // Numbers are read with getString and then parsed, so both "3" and 3 work.
                        // A non-numeric value raises NumberFormatException, which the
                        // JSONException handler does not catch.
                        type = Integer.parseInt(extraJson.getString("type"));
                    }

                    if (extraJson.has("msg")) {
                        String msg_str = extraJson.getString("msg");
                        // "msg" holds a JSON object serialized as a string, so it is parsed a
                        // second time.
                        JSONObject msgJson = new JSONObject(msg_str);
                        if (msgJson.has("type")) {
                            record.msgType = Integer.parseInt(msgJson.getString("type"));
                            // Types 100, 101 and 102 replace the pushed text with fixed greetings:
                            // an invitation to date, a request for a gift, and a poke.
                            if (record.msgType == 100) {
                                record.content = "您好，快来约我吧";
                            }else if(record.msgType == 101){
                                record.content = "您好，快来送我礼物吧";
                            }else if(record.msgType == 102){
                                record.content = "戳你一下";
                            }
                        }
                        if (msgJson.has("uin")) {
                            uid = Integer.parseInt(msgJson.getString("uin"));
                            record.friendId = uid;
                        }
                        if (msgJson.has("fuin")) {
                            record.userId = Integer.parseInt(msgJson.getString("fuin"));
                        }

                        if (msgJson.has("t")) {
                            record.time = Long.parseLong(msgJson.getString("t"));
                        }

                        if (msgJson.has("voice_time")) {
                            record.voiceTime = Integer.parseInt(msgJson.getString("voice_time"));
                        }
                        if (msgJson.has("logo_url")) {
                            record.logoUrl = msgJson.getString("logo_url");
                        }
                        if (msgJson.has("nick_name")) {
                            record.nickName = msgJson.getString("nick_name");
                        }
                        record.isRead = 0;

                        // Location content is "lat,lon". For example, "31.2,121.5" gives lat 31.2
                        // and lon 121.5.
                        if (record.msgType == ChatActivity.MSG_TYPE_LOCATION) {
                            record.lat = Double.parseDouble(record.content.split(",")[0]);
                            record.lon = Double.parseDouble(record.content.split(",")[1]);
                        }

                        // Types 3, 4 and 2 file the record under the local user with fixed
                        // negative ids: friendId -1/-2/-3 and msgType -200/-300/-400. Any other
                        // type keeps the uin and fuin from msg.
                        if (type == 3) {
                            record.msgType = -200;
                            record.friendId = -1;
                            record.userId = userInfo.id;
                            record.content = "系统消息";

                        } else if (type == 4) {
                            record.friendId = -2;
                            record.userId = userInfo.id;
                            record.msgType = -300;

                            // gender 1 selects the sent-gift text; any other value selects
                            // the received-gift text.
                            if (userInfo.gender == 1)
                                record.content = "送出礼物信息";
                            else
                                record.content = "收到礼物信息";

                        } else if (type == 2) {
                            record.friendId = -3;
                            record.userId = userInfo.id;
                            record.msgType = -400;
                            // These use getInt, so a missing date field throws JSONException. That
                            // skips the insert and everything else in the try block.
                            int sourceUin = msgJson.getInt("uin");
                            int dateWay = msgJson.getInt("date_way");
                            int dateTypeId = msgJson.getInt("date_type");
                            String ttl = msgJson.getString("content");
                            int datetype = msgJson.getInt("i_type");
                            int apply_status = msgJson.getInt("apply_status");
                            record.content = buildDateMessage(record.nickName, sourceUin, dateWay, dateTypeId, ttl, datetype, apply_status);
                        }

                        // A record is inserted only when the extras contain "msg".
                        messageDao.insert(record);
                    }

                    // These extras go on the intent that is sent only while ChatActivity is in the
                    // foreground.
                    intent.putExtra("msg_uid", uid);
                    intent.putExtra("msg_time", record.time);

                    context.sendBroadcast(new Intent("com.veltevan.bravelove.datemsg"));
                    Intent chatBroadcast = new Intent(AppConstants.CHANGE_CHAT_INFO_ACTION);
                    context.sendBroadcast(chatBroadcast);

                    // Type 1 re-sends the refresh broadcasts when the chat screen is not in front.
                    // Every other type posts a notification when the whole app is in the
                    // background.
                    if (type == 1) {
                        if (!ChatActivity.isForeground) {
                            context.sendBroadcast(new Intent("com.veltevan.bravelove.MESSAGE_RECEIVED_ACTION"));
                            context.sendBroadcast(chatBroadcast);
                        }
                    } else {
                        if (!AppUtils.isAppInForeground(context))
                            NotificationHelper.show(context, notificationManager, context.getString(R.string.app_name), "收到一条信息", uid, record.logoUrl, record.nickName, type);
                    }

                }

            } catch (JSONException e) {
                e.getStackTrace();
            }

        }

        // Runs whether or not the extras were present or parsed.
        if (ChatActivity.isForeground) {
            context.sendBroadcast(intent);
        }

        // Both show calls pass the app name as title, so they share one notification id and a
        // second post replaces the first.
        if (!AppUtils.isAppInForeground(context))
            NotificationHelper.show(context, notificationManager, context.getString(R.string.app_name), "收到一条信息", uid, record.logoUrl, record.nickName, type);

	/* Close 下数据库 */
        messageDao.close();
    }

    /**
     * Builds "nickname + action + 【...】". The prefix depends on whether the local user sent the
     * date (sourceUin matches) and on gender: 1 for own dates and 2 for others' dates choose
     * the offer wording. dateType 3 uses the treat form without ttl, and dateType 2 drops the
     * gift-money word.
     */
    private String buildDateMessage(String nick_name, int sourceUin, int dateway, int datetypeId, String ttl, int dateType, int apply_status) {
        // Default prefix, kept when neither the sender-and-gender rules nor dateType 3 pick
        // another.
        String date1 = "【想要";

        // Example: own date, gender 1, dateType 1, ttl "500", apply_status 1 gives nick +
        // "报名了【愿赠500礼金找人约会(name)】".
        if (sourceUin == userInfo.id) {
            if (userInfo.gender == 1) {
                date1 = "【愿赠";
                if (dateType == 3)
                    date1 = "【愿意请客";
            } else {
                if (dateType == 3)
                    date1 = "【想要男方请客";
            }
        } else {
            if (userInfo.gender == 2) {
                date1 = "【愿赠";
                if (dateType == 3)
                    date1 = "【愿意请客";
            } else {
                if (dateType == 3)
                    date1 = "【想要男方请客";
            }
        }

        String content = "礼金找人约会";
        if (dateType == 2)
            content = "找人约会";

        // Closes the bracket opened by the prefix; the name is resolved with the context field
        // stored in onReceive.
        String datetype = "(" + AppUtils.getDateTypeName(context, datetypeId) + ")】";
        SpannableString sss1 = new SpannableString(date1 + ttl + content + datetype);
        if (dateType == 3)
            sss1 = new SpannableString(date1 + datetype + "找人约会");

        // An apply_status outside 1 to 6 leaves text empty, so the result is just the nickname
        // ("null" if it is null).
        String text = "";
        if (apply_status == 1)
            text = "报名了" + sss1;
        else if (apply_status == 2)
            text = "同意了" + sss1;
        else if (apply_status == 3)
            text = "拒绝了" + sss1;
        else if (apply_status == 4)
            text = "取消了" + sss1;
        else if (apply_status == 5)
            text = "邀约" + sss1;
        else if (apply_status == 6)
            text = "发出邀约" + sss1;

        return nick_name + text;
    }

}
