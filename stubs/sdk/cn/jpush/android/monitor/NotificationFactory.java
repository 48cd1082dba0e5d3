// Stand-in for the push SDK's internal notification builder type,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.monitor;

import android.app.Notification;

import java.util.Map;

interface NotificationFactory {
	String getIntentUri();

	Notification createNotification(String content, Map<String, String> extras);
}
