// Stand-in for a file-upload client (the same upload call under another name), for tests and local runs; not any
// vendor's code. An alias of com.qiniu.io.IO.put with the endpoint given as the 2nd argument and no key.
package com.cloud.upload;

import com.c.a.c;
import com.qiniu.io.IO;

import java.io.File;

public class HttpUploader {
	/** The endpoint the callers pass as url. */
	public static String uploadUrl = "http://upload.example/";

	public static void upload(String token, String url, File file, UploadParams params, c callback) {
		IO.put(url, token, null, file, params == null ? null : params.formFields, callback);
	}
}
