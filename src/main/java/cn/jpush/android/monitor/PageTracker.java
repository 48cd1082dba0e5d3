/*
 * Measures how long pages stay in the foreground and groups those visits into sessions. Sessions
 * are persisted and sent through SettingsStore and ReportStore. The resume calls record a start
 * time and queue a ReportTask, which runs startSession on a single-thread executor to decide
 * whether a new session begins. The pause calls and flush add a PageRecord with the duration in
 * seconds and queue a PauseTask. saveSession merges those records into a cached report that is
 * persisted between runs. Resume and pause must alternate, as pageActive tracks. report and
 * pageRecords are shared with the executor thread and are guarded by lock inside startSession and
 * saveSession.
 */
package cn.jpush.android.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.util.DeviceUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.ReportStore;
import cn.jpush.android.util.SettingsStore;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.util.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTracker {
	/**
	 * Set to true by onResume once the checks pass; onPause sets disabled in the same way.
	 */
	public static boolean enabled = false;
	public static boolean disabled = false;
	
	/**
	 * A single thread runs the session tasks one at a time, in the order they were queued.
	 */
	private ExecutorService executor;

    /**
     * The page opened by the last resume. A pause for a different page is ignored.
     */
    private String pageName = null;

    String sessionId = null;
	/**
	 * Durations of visited pages that have not yet been sent. startSession replaces this list when
	 * it sends a cached report.
	 */
	ArrayList<PageRecord> pageRecords;
	
	/**
	 * The largest gap between pause and resume that keeps the same session. With 30, resuming
	 * 30001 ms or more after the last pause starts a new session.
	 */
	long timeoutSeconds = 30;

    long startTime = 0;

    long endTime = 0;

    /**
     * The last decision made by startSession. saveSession reloads saved pages only when it is
     * false.
     */
    boolean needsReport = false;

    /**
     * The first startSession compares against the end time persisted by saveSession. Later calls
     * compare against endTime in memory.
     */
    boolean firstRun = true;

    /**
     * Saved pages are merged into pageRecords at most once for each tracker.
     */
    boolean loadPending = true;

    /**
     * True between a resume and the matching pause. A second resume or a second pause is logged
     * and ignored.
     */
    private boolean pageActive = false;
    
    private boolean checksEnabled = true;

    private WeakReference<JSONObject> cachedReportRef = null;

	/**
	 * In-memory copy of the persisted report, loaded on demand by getCachedReport.
	 */
	JSONObject report = null;
	
	Object lock = new Object();
	
	private static PageTracker instance = null;
	
	private PageTracker(){
		executor = Executors.newSingleThreadExecutor();
	    pageRecords = new ArrayList<PageRecord>();
	}
	
	/**
	 * Returns the shared tracker and creates it on the first call.
	 */
	public static PageTracker getInstance(){
		if (instance == null) {
			synchronized (PageTracker.class) {
				instance = new PageTracker();
			}
		}
		return instance;
	}
	
	/**
	 * Persists this.startTime (the field, not the parameter) as the session start that saveSession
	 * later reads. The id is the hash of IMEI, Android id and start time, with empty parts
	 * skipped. With no IMEI, Android id "abc" and start 1000, the hash input is "abc1000". The id
	 * is saved even if building the JSON fails and null is returned.
	 */
	private JSONObject buildSessionInfo(Context context, long startTime) {
		
		SettingsStore.getInstance().putLong(context, strings[9], this.startTime);
        StringBuilder sb = new StringBuilder();
        String imei = DeviceUtils.getImei(context);
        if (!StringUtils.isEmpty(imei)) {
        	sb.append(imei);
        }
        String androidId = DeviceUtils.getAndroidId(context);
        if (!StringUtils.isEmpty(androidId)) {
        	sb.append(androidId);
        }
        sb.append(startTime);
        this.sessionId = DeviceUtils.hash(sb.toString());
        SettingsStore.getInstance().putString(context, strings[10], this.sessionId);
        
        JSONObject sessionInfo;
        try {
            sessionInfo = new JSONObject();
            putVersionInfo(sessionInfo);
            // Times in reports are whole seconds.
            sessionInfo.put(strings[12], startTime / 1000);
            sessionInfo.put(strings[10], this.sessionId);
            sessionInfo.put(strings[18], strings[17]);
        } catch (JSONException e) {
            sessionInfo = null;
        }
        return sessionInfo;
	}

	// Decides whether a new session begins; if so, reports it together with the cached page report.
	static void startSession(PageTracker tracker, Context context) {
		boolean needsReport = false;
		// If no end time was ever stored, the default of -1 forces a new session. Example with
		// timeout 30: last end 10000 ms and start 45000 ms give a gap of 35000 > 30000, so a new
		// session begins.
		if (tracker.firstRun) {
			tracker.firstRun = false;
			Logger.trace();
			long lastSession = SettingsStore.getInstance().getLong(context, strings[13], -1L);
			if (lastSession == -1L || tracker.startTime - lastSession > tracker.timeoutSeconds * 1000L) {
				needsReport = true;
			}
		} else if (tracker.startTime - tracker.endTime > tracker.timeoutSeconds * 1000L) {
			needsReport = true;
		}
		tracker.needsReport = needsReport;
		if (tracker.needsReport) {
			Logger.trace();
			JSONArray sessionLog = new JSONArray();
			JSONObject sessionInfo = tracker.buildSessionInfo(context, tracker.startTime);
			if (sessionInfo != null) {
				sessionLog.put(sessionInfo);
			}
			JSONObject cachedReport;
			// Locked because saveSession reads and replaces the same report and pageRecords.
			synchronized (tracker.lock) {
				cachedReport = tracker.getCachedReport(context);
				// A non-empty cached report is stamped, then cleared both from storage and from
				// memory, and the page list is reset. Its pages are therefore sent once, together
				// with the new session.
				if (cachedReport != null && cachedReport.length() > 0) {
					try {
						cachedReport.put(strings[18], strings[20]);
						cachedReport.put(strings[12], System.currentTimeMillis() / 1000L);
					} catch (Exception ignored) {
					}
					ReportStore.saveJson(context, strings[6], null);
					tracker.report = null;
					tracker.pageRecords = new ArrayList<PageRecord>();
				}
			}
			if (cachedReport != null && cachedReport.length() > 0) {
				sessionLog.put(cachedReport);
			}
			// Sends the new session info and the previous report in one batch. The batch can be
			// empty if both are missing.
			ReportStore.send(context, sessionLog);
		} else {
			// A continuing session reuses the id persisted when it began.
			tracker.sessionId = SettingsStore.getInstance().getString(context, strings[10], null);
		}
	}
	
	/**
	 * Puts the first two elements of the split version string under two table keys. JSONException
	 * from put is passed to the caller.
	 */
	private static void putVersionInfo(JSONObject obj) throws JSONException {
		    String version = VersionUtils.getVersion();
		    String sdkVersion = version.split("")[0];
		    String build = version.split("")[1];
		    obj.put(strings[16], sdkVersion);
		    obj.put(strings[15], build);
    }
	
	// True if a stack frame named str belongs to a subclass of Activity.
	private static boolean isCalledFromActivity(String str) {
		// Uses the stack of the current call to find who invoked the public method.
		StackTraceElement[] elements = new Throwable().getStackTrace();
		// Fewer than two frames always gives false.
		if (elements.length < 2) {
			return false;
		}
		boolean activity = false;
		try {
			for (int i = 0; i < elements.length; i++) {
				StackTraceElement ste = elements[i];
				// Checks every frame whose method name matches. The frame's class counts if
				// Activity appears anywhere in its chain of superclasses. An exception from
				// Class.forName ends the search with the result found so far.
				if (ste.getMethodName().equals(str)) {
					Class<?> clazz = Class.forName(ste.getClassName());
					while (clazz.getSuperclass() != null) {
						Class<?> superClass = clazz.getSuperclass();
						if (superClass == Activity.class) {
							activity = true;
							break;
						}
						clazz = superClass;
					}
				}
			}
		} catch (Exception ignored) {
		}
		return activity;
	}

	// Stores the end time and merges the page records into the cached report.
	static void saveSession(PageTracker tracker, Context context) {
		// A null context does nothing.
		if (context != null) {
			synchronized (tracker.lock) {
				// The end time is stored under two keys. Key 13 is the last session end that the
				// first startSession compares against.
				SettingsStore.getInstance().putLong(context, strings[13], tracker.endTime);
				SettingsStore.getInstance().putLong(context, strings[14], tracker.endTime);
				if (tracker.loadPending) {
					tracker.loadPending = false;
					// Only a continuing session with a stored report gets its saved pages placed
					// before the current records. Saved [A:5] and current [B:3] give [A:5, B:3].
					if (!tracker.needsReport && tracker.getCachedReport(context) != null) {
						JSONArray savedPages = tracker.getCachedReport(context).optJSONArray(strings[11]);
						if (savedPages != null) {
							ArrayList<PageRecord> records = new ArrayList<PageRecord>();
							for (int i = 0; i < savedPages.length(); i++) {
								try {
									JSONObject page = savedPages.optJSONObject(i);
									if (page != null) {
										// Each saved page object holds one entry, name to seconds,
										// and only its first key is read.
										Iterator<String> keys = page.keys();
										if (keys.hasNext()) {
											String name = keys.next();
											long duration = page.getLong(name);
											records.add(new PageRecord(name, duration));
										}
									}
								} catch (Exception e) {
									Logger.error();
								}
							}
							records.addAll(tracker.pageRecords);
							tracker.pageRecords = new ArrayList<PageRecord>();
							tracker.pageRecords.addAll(records);
						}
					}
				}
				JSONObject report = tracker.getCachedReport(context);
				if (report == null) {
					report = new JSONObject();
				}
				// This array replaces the stored page list completely, because pageRecords already
				// holds any saved pages merged above.
				JSONArray pages = new JSONArray();
				for (int i = 0; i < tracker.pageRecords.size(); i++) {
					PageRecord record = tracker.pageRecords.get(i);
					JSONObject page = new JSONObject();
					try {
						page.put(record.pageName, record.duration);
						pages.put(page);
					} catch (JSONException ignored) {
					}
				}
				// An empty record list leaves any existing page list in the report unchanged.
				if (pages.length() > 0) {
					try {
						report.put(strings[11], pages);
					} catch (JSONException ignored) {
					}
				}
				if (report.length() > 0) {
					try {
						// Session length in seconds runs from the start saved by buildSessionInfo,
						// or from 0 if none was saved. A start of 10000 ms and an end of 70000 ms
						// give 60.
						long sessionStart = SettingsStore.getInstance().getLong(context, strings[9], 0L);
						long sessionSeconds = (tracker.endTime - sessionStart) / 1000L;
						report.put(strings[8], sessionSeconds);
						report.put(strings[12], System.currentTimeMillis() / 1000L);
						report.put(strings[10], tracker.sessionId);
						putVersionInfo(report);
					} catch (Exception ignored) {
					}
					tracker.report = report;
					if (tracker.report != null) {
						try {
							// Records the size in bytes of the report, encoded with the charset
							// named in the table.
							ReportStore.recordReportSize(context, tracker.report.toString().getBytes(strings[7]).length);
						} catch (UnsupportedEncodingException ignored) {
						}
					}
					ReportStore.saveJson(context, strings[6], report);
				}
			}
		}
	}
	
	/**
	 * Returns false quietly when checks are disabled or the context is null. It throws
	 * IllegalArgumentException for an Application context, and SecurityException when no stack
	 * frame with methodName belongs to an Activity subclass.
	 */
	private boolean checkPreconditions(Context context, String methodName) {
		if (!this.checksEnabled) {
			Logger.debug();
			return false;
		}
		if (context == null) {
			Logger.debug();
			return false;
		}
		if ((context instanceof Application)) {
			Logger.warn(TAG, strings[2]);
			throw new IllegalArgumentException(strings[1]);
		}
		if (!isCalledFromActivity(methodName)) {
			throw new SecurityException(strings[0]);
		}
		return true;
	}

	/**
	 * Loads the report from ReportStore only while the field is null. A missing stored report
	 * means every call tries again.
	 */
	final JSONObject getCachedReport(Context context) {
		if (this.report == null) {
			this.report = ReportStore.loadJson(context, strings[6]);
		}
		return this.report;
	}

	/**
	 * The timeout is in seconds; startSession multiplies it by 1000.
	 */
	public final void setTimeoutSeconds(long timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	/**
	 * The Activity's class name becomes the page name, and onPause must see the same class to
	 * record a duration.
	 */
	public final void onResume(Context context) {
		if (!checkPreconditions(context, strings[21])) return;
		enabled = true;
		if (this.pageActive) {
			Logger.error(TAG, strings[5]);
			return;
		}
		this.pageActive = true;
		this.startTime = System.currentTimeMillis();
		this.pageName = context.getClass().getName();
		// Failures to queue the task are ignored, so the session check can be skipped while the
		// page still counts as active.
		try {
            executor.execute(new ReportTask(this, context));
        } catch (Exception ignored) {
        }
	}

	/**
	 * Unlike onResume, this skips checkPreconditions and does not set enabled, so any caller and
	 * any page name are accepted.
	 */
	public final void resumePage(Context context, String pageName) {
		if (this.pageActive) {
			Logger.error(TAG, strings[5]);
			return;
		}
		this.pageActive = true;
		this.pageName = pageName;
		this.startTime = System.currentTimeMillis();
		try {
            executor.execute(new ReportTask(this, context));
        } catch (Exception ignored) {
        }
	}

	public final void setChecksEnabled(boolean checksEnabled) {
		this.checksEnabled = checksEnabled;
	}

	/**
	 * pageActive is cleared before the name check, so a mismatched pause drops the record but
	 * still allows the next resume.
	 */
	public final void onPause(Context context) {
		if (!checkPreconditions(context, strings[3])) return;
		PageTracker.disabled = true;
		if (!this.pageActive) {
			Logger.error(TAG, strings[4]);
			return;
		}
		this.pageActive = false;
		if((pageName == null) || (!pageName.equals(context.getClass().getName()))){
			Logger.debug();
			return;
		}
		this.endTime = System.currentTimeMillis();
		// Whole seconds, truncated: 2999 ms becomes 2.
		long duration = (this.endTime - this.startTime) / 1000;
		PageRecord pr = new PageRecord(pageName, duration);
		
		pageRecords.add(pr);
		
		try {
           executor.execute(new PauseTask(this, context));
        } catch (Exception ignored) {
        }
	}

	/**
	 * Same flow as onPause, but the caller supplies the page name and no caller checks are made.
	 */
	public final void pausePage(Context context, String pageName) {
		if (!this.pageActive) {
			Logger.error(TAG, strings[4]);
			return;
		}
		this.pageActive = false;
		if ((this.pageName == null) || (!this.pageName.equals(pageName))) {
			Logger.error(TAG, strings[19]);
			return;
		}
		this.endTime = System.currentTimeMillis();
		long duration = (this.endTime - this.startTime) / 1000;
		PageRecord pr = new PageRecord(this.pageName, duration);
		pageRecords.add(pr);
		try {
           executor.execute(new PauseTask(this, context));
        } catch (Exception ignored) {
        }
	}

	/**
	 * Records the open page's duration so far without clearing pageActive, so the page stays open
	 * afterwards.
	 */
	public final void flush(Context context) {
		try {
			if ((this.pageName == null) || (!this.pageActive)) {
				return;
			}
			this.endTime = System.currentTimeMillis();
			long duration = (this.endTime - this.startTime) / 1000;
			PageRecord pr = new PageRecord(this.pageName, duration);
			pageRecords.add(pr);
			executor.execute(new PauseTask(this, context));
		} catch (Exception ignored) {
			return;
		}
	}

	/**
	 * Keys, messages and fixed values used above, filled once in the static block.
	 */
	static final String[] strings;
	static final String TAG;

	// Decodes the string table and sets the static state.
	static {
		// Slots 0 to 21 are filled in order, one per pass. The last case publishes the table, sets
		// TAG and resets the static fields.
		String[] decoded = new String[22];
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
							key = 46;
							break;
						case 1:
							key = 120;
							break;
						case 2:
							key = 46;
							break;
						case 3:
							key = 61;
							break;
						default:
							key = 35;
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
						slot = 13;
						encoded = "";
						state = 12;
						continue decode;
					case 12:
						decoded[slot] = value;
						slot = 14;
						encoded = "";
						state = 13;
						continue decode;
					case 13:
						decoded[slot] = value;
						slot = 15;
						encoded = "";
						state = 14;
						continue decode;
					case 14:
						decoded[slot] = value;
						slot = 16;
						encoded = "";
						state = 15;
						continue decode;
					case 15:
						decoded[slot] = value;
						slot = 17;
						encoded = "";
						state = 16;
						continue decode;
					case 16:
						decoded[slot] = value;
						slot = 18;
						encoded = "";
						state = 17;
						continue decode;
					case 17:
						decoded[slot] = value;
						slot = 19;
						encoded = "";
						state = 18;
						continue decode;
					case 18:
						decoded[slot] = value;
						slot = 20;
						encoded = "";
						state = 19;
						continue decode;
					case 19:
						decoded[slot] = value;
						slot = 21;
						encoded = "";
						state = 20;
						continue decode;
					case 20:
						decoded[slot] = value;
						strings = decoded;
						TAG = PageTracker.class.getSimpleName();
						instance = null;
						enabled = false;
						disabled = false;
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
