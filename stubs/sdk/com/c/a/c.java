// Stand-in for the file-upload SDK's JSON reply callback, for tests and local runs; not the vendor's code.
// com.qiniu.io.IO calls exactly one of a(JSONObject) / a(Exception), on the main thread.
package com.c.a;

import org.json.JSONObject;

public abstract class c {
	/** Progress: not reported by the stand-in. */
	public void a(long current, long total) {
	}

	/** Success: the upload service's JSON reply. */
	public abstract void a(JSONObject reply);

	/** Failure. */
	public abstract void a(Exception e);
}
