// Stand-in for the push SDK's internal registry of notification builders,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// No custom builder is registered here: every id gets the default one, a plain notification with the content.
package cn.jpush.android.monitor;

import android.app.Notification;

import java.util.Map;

final class FactoryRegistry {
	private static final NotificationFactory DEFAULT = new NotificationFactory() {
		@Override
		public String getIntentUri() {
			return null;
		}

		@Override
		public Notification createNotification(String content, Map<String, String> extras) {
			Notification n = new Notification();
			n.when = System.currentTimeMillis();
			n.icon = android.R.drawable.sym_action_email;
			n.tickerText = content;
			return n;
		}
	};

	static NotificationFactory getFactory(int builderId) {
		return DEFAULT;
	}

	static boolean isCustomFactory(int builderId) {
		return false;
	}
}
