// Stand-in for the JPush SDK's interface class (broadcast action/extra names, debug switch), for tests and local
// runs; not the vendor's code. The names are this project's own; cn.jpush.android.b.f sends the message broadcast.
package cn.jpush.android.monitor;

import android.content.Context;

public class f {
	/** Actions. */
	public static final String b = "com.veltevan.bravelove.push.REGISTRATION";
	public static final String f = "com.veltevan.bravelove.push.MESSAGE_RECEIVED";
	public static final String g_3 = "com.veltevan.bravelove.push.NOTIFICATION_RECEIVED";
	public static final String h_3 = "com.veltevan.bravelove.push.NOTIFICATION_OPENED";
	public static final String E = "com.veltevan.bravelove.push.RICH_CALLBACK";
	/** Extras. */
	public static final String m_2 = "com.veltevan.bravelove.push.extra.REGISTRATION_ID";
	public static final String x = "com.veltevan.bravelove.push.extra.NOTIFICATION_ID";
	public static final String r = "com.veltevan.bravelove.push.extra.MSG_ID";
	public static final String t = "com.veltevan.bravelove.push.extra.MESSAGE";
	public static final String w = "com.veltevan.bravelove.push.extra.EXTRA";

	public static boolean debug;

	/** Debug switch. */
	public static void a(boolean on) {
		debug = on;
	}

	/** Report that a notification was opened: nothing to report to. */
	public static void c(Context context, String msgId) {
	}
}
