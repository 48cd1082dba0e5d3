// Stand-in for the push SDK's internal settings,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// The values live in SharedPreferences.
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
	private static final SettingsStore instance = new SettingsStore();

	public static SettingsStore getInstance() {
		return instance;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("push_settings", Context.MODE_PRIVATE);
	}

	public static int getInt(Context context, String key, int fallback) {
		return prefs(context).getInt(key, fallback);
	}

	public void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public long getLong(Context context, String key, long fallback) {
		return prefs(context).getLong(key, fallback);
	}

	public String getString(Context context, String key, String fallback) {
		return prefs(context).getString(key, fallback);
	}
}
