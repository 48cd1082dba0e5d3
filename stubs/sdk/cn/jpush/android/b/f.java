// Stand-in for the JPush SDK's interface class (init, alias) and its push service, for tests and local runs; not
// the vendor's code. Messages are fetched from the stand-in server (POST pullUrl, form field alias; reply
// {"messages":[{"message":"..","extras":"<json text>"}]}) and each is sent as the broadcast MyReceiver handles.
package cn.jpush.android.b;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import sdkstub.StubHttp;

public class f {
	public static Context context;
	public static String alias;
	public static String pullUrl = "http://api.example/push/pull";
	/** Poll interval in ms, read at each turn; 0 or less stops the poll. Tests may instead call pull directly. */
	public static long pollMillis = 5000;
	private static int round;

	/** Init: keeps the context. */
	public static void a(Context c) {
		context = c.getApplicationContext();
	}

	/** Sets the alias (tags are ignored) and (re)starts the background poll. */
	public static void a(Context c, String alias, Set<String> tags) {
		context = c.getApplicationContext();
		f.alias = alias;
		schedule(++round);
	}

	private static void schedule(final int r) {
		if (pollMillis > 0)
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (r != round || pollMillis <= 0)
						return;
					new Thread() {
						@Override
						public void run() {
							try {
								pull(context);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
					schedule(r);
				}
			}, pollMillis);
	}

	/**
	 * Fetches the messages waiting for the alias and broadcasts each one: directly when called on the main thread,
	 * else posted to it. Returns how many came.
	 */
	public static int pull(final Context c) throws Exception {
		if (alias == null)
			return 0;
		JSONArray list = new JSONObject(StubHttp.post(pullUrl, "alias", alias)).getJSONArray("messages");
		String pkg = c.getPackageName();
		for (int i = 0; i < list.length(); i++) {
			JSONObject m = list.getJSONObject(i);
			final Intent intent = new Intent(cn.jpush.android.monitor.f.f).addCategory(pkg).setPackage(pkg)
					.putExtra(cn.jpush.android.monitor.f.t, m.optString("message"))
					.putExtra(cn.jpush.android.monitor.f.w, m.optString("extras"));
			if (Looper.myLooper() == Looper.getMainLooper())
				c.sendBroadcast(intent);
			else
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						c.sendBroadcast(intent);
					}
				});
		}
		return list.length();
	}
}
