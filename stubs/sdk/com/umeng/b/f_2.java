// Stand-in for the Umeng analytics SDK's page-session class (resume/pause), for tests and local runs; not the
// vendor's code. Nothing is recorded or sent.
package com.umeng.b;

import android.content.Context;

public class f_2 {
	/** Page paused. */
	public static void a(Context context) {
	}

	/** Page resumed. */
	public static void b(Context context) {
	}
}
