// Stand-in for the file-upload SDK's extra upload parameters, for tests and local runs; not the vendor's code.
package com.qiniu.io;

import java.util.Map;

public class PutExtra {
	/** Extra form fields sent with the file. */
	public Map<String, String> params;
}
