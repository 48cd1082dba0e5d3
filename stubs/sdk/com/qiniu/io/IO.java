// Stand-in for the file-upload SDK's upload class, for tests and local runs; not the vendor's code. A small working
// client: a multipart POST (fields token, key when set, the extra params; file part "file") to the endpoint, the
// reply parsed as JSON. The HTTP runs on a background thread; the callback gets exactly one of success or failure,
// on the main thread. com.c.c.a_2 calls put too.
package com.qiniu.io;

import android.os.Handler;
import android.os.Looper;

import com.c.a.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import sdkstub.StubHttp;

public class IO {
	public static final String UNDEFINED_KEY = null;
	/** Endpoint for putFile and com.c.c.a_2.a. */
	public static String upHost = "http://upload.example/";

	public static void putFile(String token, String key, File file, PutExtra extra, c callback) {
		put(upHost, token, key, file, extra == null ? null : extra.params, callback);
	}

	public static void put(final String url, final String token, final String key, final File file,
			final Map<String, String> params, final c callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Runnable result;
				try {
					final JSONObject reply = new JSONObject(post(url, token, key, file, params));
					result = new Runnable() {
						@Override
						public void run() {
							callback.a(reply);
						}
					};
				} catch (final Exception e) {
					result = new Runnable() {
						@Override
						public void run() {
							callback.a(e);
						}
					};
				}
				main.post(result);
			}
		}.start();
	}

	private static String post(String url, String token, String key, File file, Map<String, String> params)
			throws Exception {
		String boundary = "----upload" + System.nanoTime();
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("token", token);
		if (key != null)
			fields.put("key", key);
		if (params != null)
			fields.putAll(params);
		StringBuilder head = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet())
			head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
					.append(field.getKey()).append("\"\r\n\r\n").append(field.getValue()).append("\r\n");
		head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
				.append(file.getName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
		byte[] start = head.toString().getBytes("UTF-8");
		byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
		InputStream in = new FileInputStream(file);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setFixedLengthStreamingMode(start.length + file.length() + end.length);
			OutputStream out = conn.getOutputStream();
			out.write(start);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			out.write(end);
			out.close();
			return StubHttp.read(conn);
		} finally {
			in.close();
		}
	}
}
