// Stand-in for the push SDK's internal logger,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// The fragment's calls without arguments log nothing; the others go to android.util.Log.
package cn.jpush.android.util;

import android.util.Log;

public class Logger {
	public static void debug() {
	}

	public static void error() {
	}

	public static void warn() {
	}

	public static void info() {
	}

	public static void verbose() {
	}

	public static void severe() {
	}

	public static void trace() {
	}

	public static void critical() {
	}

	public static void debug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void warn(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
