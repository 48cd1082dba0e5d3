/*
 * Records uncaught exceptions in a JSON array kept in a private app file, and later wraps that
 * array in a report object. Repeats of the same stack trace are merged into one entry with a
 * count. init must run first: it stores the Context, keeps the previous default handler and
 * installs this one. On a crash, uncaughtException reads the stored array, updates it, deletes the
 * file and writes it again, then hands the throwable to the saved handler. Keys and the file name
 * come from a string table that the static block builds, and that block also creates the
 * singleton.
 */
package cn.jpush.android.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.util.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Set by init. recordCrash and writeLog use this field rather than their parameter for package
	 * info and file output, so init must run before any crash is handled.
	 */
	private Context context;
	/**
	 * Captured only on the first init call, so calling init again does not make this handler its
	 * own predecessor.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	private static CrashHandler instance;

	/**
	 * Set by init; buildReport returns null until this is true.
	 */
	public boolean installed = false;

	/**
	 * The instance is created in the static block, so this never returns a fresh object and never
	 * creates one.
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	private CrashHandler() {
	}

	/**
	 * Matches e against stored entries by the full printed stack trace. A stored entry with the
	 * same trace and count 2 gets count 3 and a new timestamp, and is moved to the end. Otherwise
	 * a new entry with count 1, device info and app version is appended.
	 */
	private JSONArray recordCrash(Context context, Throwable e) {
		JSONArray originalArray = CrashHandler.readLog(context);
		String trace;
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		trace = writer.toString();

		// readLog gives null for a missing, empty or unparsable file, so the list starts empty in
		// those cases.
		if (originalArray == null) {
			originalArray = new JSONArray();
		}

		JSONObject crashObject = null;
		// Declared outside the loop so that after the break it still holds the index of the
		// matched entry for removeEntry.
		int i = 0;
		try {
			for (; i < originalArray.length(); i++) {
				JSONObject obj = originalArray.optJSONObject(i);
				// Elements that are not JSON objects are skipped and left in place.
				if (obj == null) {
					continue;
				}
				// getString and getInt throw when a key is missing, which ends the whole update
				// through the catch below.
				if (trace.equals(obj.getString(strings[1]))) {
					int count = obj.getInt(strings[3]);
					count = count + 1;
					obj.put(strings[3], count);
					obj.put(strings[0], System.currentTimeMillis());
					crashObject = obj;
					break;
				}
			}

			// Removing the entry and appending it again keeps the most recently repeated crash at
			// the end of the array.
			if (crashObject != null) {
				originalArray = removeEntry(originalArray, i);
				originalArray.put(crashObject);
			} else {
				crashObject = new JSONObject();
				long createTime = System.currentTimeMillis();
				crashObject.put(strings[0], createTime);
				crashObject.put(strings[1], trace);
				crashObject.put(strings[7], e.toString());
				crashObject.put(strings[3], 1);
				
				crashObject.put(strings[5], DeviceUtils.getDeviceInfo(context));
				
				// Version details come from this.context, not from the context parameter.
				PackageInfo packageInfo = this.context.getPackageManager()
						.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (packageInfo != null) {
					String versionName = packageInfo.versionName;
					// A null versionName is replaced with a fixed table value, so the key is
					// always written when package info is found.
					if (versionName == null) {
						versionName = strings[4];
					}
					// versionCode is stored as a string, not as a number.
					String versionCode = packageInfo.versionCode + "";
					crashObject.put(strings[6], versionName);
					crashObject.put(strings[2], versionCode);
				}
				originalArray.put(crashObject);
			}
		} catch (JSONException ignored) {
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		// After either exception the array is returned with whatever changes were made before the
		// failure.
		return originalArray;
	}

	/**
	 * Builds a copy that leaves out the element at index. An index outside the array gives a full
	 * copy, and null input gives null.
	 */
	private static JSONArray removeEntry(JSONArray jsonArray, int index) {
		if (jsonArray == null)
			return null;
		JSONArray newJsonArray = new JSONArray();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				if (i != index) {
					newJsonArray.put(jsonArray.get(i));
				}
			} catch (JSONException ignored) {
			}
		}
		return newJsonArray;
	}

	/**
	 * Replaces the file contents with the whole array encoded in the platform default charset. I/O
	 * errors are ignored, so the crash can go unrecorded.
	 */
	private void writeLog(JSONArray logs) {
		String logString = logs.toString();
		if (logString != null && logString.length() > 0) {
			try {
				FileOutputStream outStream = this.context.openFileOutput(strings[12], Context.MODE_PRIVATE);
				outStream.write(logString.getBytes());
				outStream.flush();
				outStream.close();
			} catch (FileNotFoundException ignored) {
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Removes the crash file if it exists; uncaughtException calls this between reading the old
	 * list and writing the new one.
	 */
	public static void deleteLog(Context context) {
		File log = new File(context.getFilesDir(), strings[12]);
		if (log.exists())
			log.delete();
	}

	/**
	 * Reads the file in 1024-byte chunks into one string and parses it as a JSON array. Any
	 * failure, including bad JSON, gives null.
	 */
	private static JSONArray readLog(Context context) {
		JSONArray jsonArray = null;
		File log = new File(context.getFilesDir(), strings[12]);
		if (log.exists()) {
			try {
				FileInputStream inStream = context.openFileInput(strings[12]);
				byte[] temp = new byte[1024];
				StringBuffer sb = new StringBuffer();
				int len = 0;
				while ((len = inStream.read(temp)) != -1) {
					sb.append(new String(temp, 0, len));
				}
				if (sb.toString().length() > 0) {
					jsonArray = new JSONArray(sb.toString());
				}
			} catch (Exception ignored) {

			}
		}
		return jsonArray;
	}

	/**
	 * The Context is stored before the handler is installed, so a crash right after installation
	 * can already reach the file methods.
	 */
	public final void init(Context context) {
		this.context = context;
		if (defaultHandler == null) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.installed = true;
	}

	/**
	 * Returns null when init has not run or no crash log can be read. Otherwise the stored array
	 * goes under one key, with the current time in seconds and a fixed type value beside it.
	 */
	public final JSONObject buildReport(Context context) {
		JSONArray crashArray;
		if (!this.installed) {
			return null;
		}
		crashArray = readLog(context);
		
		if (crashArray == null) {
			return null;
		}
		JSONObject report = new JSONObject();
		try {
			report.put(strings[11], crashArray);
			report.put(strings[8], System.currentTimeMillis() / 1000);
			report.put(strings[10], strings[9]);
		} catch (JSONException ignored) {
		}

		return report;

	}

	/**
	 * The order matters: recordCrash must read the old file before deleteLog removes it, and
	 * writeLog then stores the merged list.
	 */
	@Override
	public final void uncaughtException(Thread thread, Throwable e) {
		
		JSONArray updatedLog = recordCrash(this.context, e);
		
		deleteLog(this.context);
		
		writeLog(updatedLog);
		
		// This check stops the handler from calling itself when it was already the default handler
		// at init time.
		if (defaultHandler != this) {
			defaultHandler.uncaughtException(thread, e);
		}
		
		// Rethrows the throwable wrapped, so the crashing thread still ends with an exception even
		// if the earlier handler returns.
		throw new RuntimeException(e);
	}

	/**
	 * Keys, fixed values and the file name (slot 12) used by every method above. It is filled once
	 * in the static block.
	 */
	private static final String[] strings;

	// Decodes the string table and creates the singleton.
	static {
		// Each pass fills one slot. Starting from state -1, the slots are filled in order 0 to 12,
		// and the last case publishes the table and creates the singleton.
		String[] decoded = new String[13];
		int slot = 0;
		String encoded = "";
		int state = -1;
		decode: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int ready;
			if (length <= 1) {
				ready = 0;
			} else {
				ready = 1;
			}
			while (true) {
				if (ready == 0) {
					int keyIndex = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// Each character is XORed with one of five key values chosen by its
						// position modulo 5.
						switch (keyIndex % 5) {
						case 0:
							key = 97;
							break;
						case 1:
							key = 65;
							break;
						case 2:
							key = 38;
							break;
						case 3:
							key = 20;
							break;
						default:
							key = 113;
							break;
						}
						buffer[pos] = (char) (key ^ ch);
						pos = keyIndex + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyIndex = pos;
						pos = length;
					}
					ready = 1;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (state) {
					case 0:
						decoded[slot] = value;
						slot = 2;
						encoded = "";
						state = 1;
						continue decode;
					case 1:
						decoded[slot] = value;
						slot = 3;
						encoded = "";
						state = 2;
						continue decode;
					case 2:
						decoded[slot] = value;
						slot = 4;
						encoded = "";
						state = 3;
						continue decode;
					case 3:
						decoded[slot] = value;
						slot = 5;
						encoded = "";
						state = 4;
						continue decode;
					case 4:
						decoded[slot] = value;
						slot = 6;
						encoded = "";
						state = 5;
						continue decode;
					case 5:
						decoded[slot] = value;
						slot = 7;
						encoded = "";
						state = 6;
						continue decode;
					case 6:
						decoded[slot] = value;
						slot = 8;
						encoded = "";
						state = 7;
						continue decode;
					case 7:
						decoded[slot] = value;
						slot = 9;
						encoded = "";
						state = 8;
						continue decode;
					case 8:
						decoded[slot] = value;
						slot = 10;
						encoded = "";
						state = 9;
						continue decode;
					case 9:
						decoded[slot] = value;
						slot = 11;
						encoded = "";
						state = 10;
						continue decode;
					case 10:
						decoded[slot] = value;
						slot = 12;
						encoded = "";
						state = 11;
						continue decode;
					case 11:
						decoded[slot] = value;
						strings = decoded;
						instance = new CrashHandler();
						break decode;
					default:
						decoded[slot] = value;
						slot = 1;
						encoded = "";
						state = 0;
						continue decode;
					}
				}
				ready = 0;
			}
		}
	}
}
