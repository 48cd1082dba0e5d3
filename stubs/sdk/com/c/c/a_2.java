// Stand-in for the file-upload SDK's upload class under its obfuscated name, for tests and local runs; not the
// vendor's code. An alias of com.qiniu.io.IO (endpoint IO.upHost).
package com.c.c;

import com.c.a.c;
import com.qiniu.io.IO;

import java.io.File;

public class a_2 {
	/** No key: the upload service names the file. */
	public static final String a = null;

	public static void a(String token, String key, File file, d extra, c callback) {
		IO.put(IO.upHost, token, key, file, extra == null ? null : extra.d, callback);
	}
}
