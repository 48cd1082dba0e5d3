// Stand-in for the push SDK's internal report store,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// JSON objects are kept in SharedPreferences; there is no push server, so send keeps nothing.
package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportStore {
	public static void send(Context context, JSONArray reports) {
	}

	/** Keeps json under name; null removes it. */
	public static void saveJson(Context context, String name, JSONObject json) {
		context.getSharedPreferences("push_reports", Context.MODE_PRIVATE).edit()
				.putString(name, json == null ? null : json.toString()).apply();
	}

	public static JSONObject loadJson(Context context, String name) {
		String text = context.getSharedPreferences("push_reports", Context.MODE_PRIVATE).getString(name, null);
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static void recordReportSize(Context context, int size) {
	}
}
