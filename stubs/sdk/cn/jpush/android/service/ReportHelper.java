// Stand-in for the push SDK's internal action reporter,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// There is no push server to report to: nothing is kept or sent.
package cn.jpush.android.service;

import android.content.Context;

public class ReportHelper {
	public static void reportAction(String messageId, int code, Context context) {
	}
}
