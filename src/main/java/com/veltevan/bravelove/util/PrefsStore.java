/*
 * Keeps account and settings values in one private SharedPreferences file that getPreferences
 * opens on every call. Each setter writes a single key and commits it at once; each getter reads
 * that key with a fixed default, so reads before any write give null, false, 0 or true depending
 * on the key. The class caches nothing itself, so every caller using the same file and key names
 * shares the same values.
 */
package com.veltevan.bravelove.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences stores
 * 
 */
public class PrefsStore {
	
	/** 账户或设置信息 */
	public static final String PREFS_NAME = "infos_sp";

	/** 是否读取过 */
	private static final String READ_FLAG = "read_flag";
	
	/** 登陆手机 */
	public static final String LOGIN_MOBILE = "login_mobile";

	/** 登陆密码 */
	public static final String LOGIN_PWD = "login_pwd";
	
	/** 登陆URL */
	public static final String LOGIN_URL = "login_url";
	
	/** 登陆token */
	public static final String LOGIN_TOKEN = "login_token";

	/** 设置信息-皮肤 */
	public static final String SKIN_INFO = "skin_info";

	/** 是否接收新消息 */
	public static final String RECEIVE_MSG_INFO = "receive_msg_info";

	/** 是否启用声音 */
	public static final String VOICE_INFO = "voice_info";

	/** 收藏图标 */
	private static final String FAV_LOGO = "fav_logo";

	/** 导航标记 */
	private static final String NAVIGATE = "navigate";
	
	/** 设备信息 */
	private static final String DEVICE_INFO = "device_info";
	
	/** Email信息 */
	private static final String EMAIL_INFO = "email_info";

	/**
	 * 获取存储器.
	 * 
	 * @param cxt
	 *            上下文环境
	 * @return SharedPreferences
	 */
	public static SharedPreferences getPreferences(Context cxt) {
		// Android keeps one SharedPreferences instance per name, so calling this on every access
		// does not reread the file each time; MODE_PRIVATE limits the file to this app.
		return cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Set read flag to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param readFlag
	 *            read flag
	 */
	public static void setReadFlag(Context context, boolean readFlag) {
		// Every setter follows this pattern: open an editor, put one value, commit; a put that is
		// never committed is discarded.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(READ_FLAG, readFlag);
		// commit writes to disk before returning and reports success as a boolean, which is not
		// passed back to the caller.
		editor.commit();
	}

	/**
	 * Get read flag from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return read flag
	 */
	public static boolean getReadFlag(Context context) {
		// Defaults to false, so a fresh install reads as not yet read until setReadFlag(context,
		// true) runs.
		return getPreferences(context).getBoolean(READ_FLAG, false);
	}

	/**
	 * Set mobile number to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param loginMobile
	 *            mobile number
	 */
	public static void setLoginMobile(Context context, String loginMobile) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// Passing null as a string value removes the key, after which getLoginMobile returns its
		// null default again.
		editor.putString(LOGIN_MOBILE, loginMobile);
		editor.commit();
	}

	/**
	 * Get mobile number from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return mobile number
	 */
	public static String getLoginMobile(Context context) {
		// Returns null until a mobile number has been stored, so callers must handle that case.
		return getPreferences(context).getString(LOGIN_MOBILE, null);
	}

	/**
	 * Set login password to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param loginPwd
	 *            login password
	 */
	public static void setLoginPwd(Context context, String loginPwd) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(LOGIN_PWD, loginPwd);
		editor.commit();
	}

	/**
	 * Get login password from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return loginPwd 登陆密码
	 */
	public static String getLoginPwd(Context context) {
		// Gives back the value exactly as setLoginPwd stored it, or null when none was stored.
		return getPreferences(context).getString(LOGIN_PWD, null);
	}

	/**
	 * Set login url to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param loginUrl
	 *            login url
	 */
	public static void setLoginUrl(Context context, String loginUrl) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(LOGIN_URL, loginUrl);
		editor.commit();
	}
	
	/**
	 * Get login url from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return loginUrl login url
	 */
	public static String getLoginUrl(Context context) {
		// Null until setLoginUrl stores a URL; the string is neither checked nor parsed here.
		return getPreferences(context).getString(LOGIN_URL, null);
	}
	
	/**
	 * Set login token to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param loginToken
	 *            login token
	 */
	public static void setLoginToken(Context context, String loginToken) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(LOGIN_TOKEN, loginToken);
		editor.commit();
	}
	
	/**
	 * Get login token from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return loginToken login token
	 */
	public static String getLoginToken(Context context) {
		// Returns null when no token was saved or after setLoginToken stored null.
		return getPreferences(context).getString(LOGIN_TOKEN, null);
	}

	/**
	 * Set skin info to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param skinInfo
	 *            皮肤编号
	 */
	public static void setSkinInfo(Context context, int skinInfo) {
		// This key must always be written with putInt, because getInt throws ClassCastException
		// when a value of another type sits under the same key.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt(SKIN_INFO, skinInfo);
		editor.commit();
	}

	/**
	 * Get skin info from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return 皮肤编号
	 */
	public static int getSkinInfo(Context context) {
		// Skin number 0 is reported before any choice has been saved.
		return getPreferences(context).getInt(SKIN_INFO, 0);
	}

	/**
	 * Set receive msg to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param receiveMsgInfo
	 *            接收消息或停接收
	 */
	public static void setReceiveMsgInfo(Context context, boolean receiveMsgInfo) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(RECEIVE_MSG_INFO, receiveMsgInfo);
		editor.commit();
	}

	/**
	 * Get receive msg from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return true接收 false停接收
	 */
	public static boolean getReceiveMsgInfo(Context context) {
		// Defaults to true, so receiving new messages stays on until it is switched off.
		return getPreferences(context).getBoolean(RECEIVE_MSG_INFO, Boolean.TRUE);
	}

	/**
	 * Set voice info to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param voiceInfo
	 *            声音启用或禁用
	 */
	public static void setVoiceInfo(Context context, boolean voiceInfo) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(VOICE_INFO, voiceInfo);
		editor.commit();
	}

	/**
	 * Get voice info from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return true声音启用 false声音禁用
	 */
	public static boolean getVoiceInfo(Context context) {
		// Like the message flag, sound defaults to enabled.
		return getPreferences(context).getBoolean(VOICE_INFO, Boolean.TRUE);
	}

	/**
	 * Set fav logo to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param favLogo
	 *            逗号分隔的收藏图标信息
	 */
	public static void setFavLogo(Context context, String favLogo) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(FAV_LOGO, favLogo);
		editor.commit();
	}

	/**
	 * Get fav logo from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return favLogo
	 */
	public static String getFavLogo(Context context) {
		// With nothing stored this returns a comma-separated run of zeros instead of null, so a
		// caller splitting on commas always gets entries; whatever setFavLogo is given replaces
		// the whole list, not a single entry.
		return getPreferences(context).getString(FAV_LOGO, "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
	}

	/**
	 * Set navigate to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param navigate
	 *            导航标记
	 */
	public static void setNavigate(Context context, boolean navigate) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean(NAVIGATE, navigate);
		editor.commit();
	}

	/**
	 * Get navigate from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return 导航标记
	 */
	public static boolean getNavigate(Context context) {
		// Defaults to false until setNavigate(context, true) has been called.
		return getPreferences(context).getBoolean(NAVIGATE, Boolean.FALSE);
	}
	
	/**
	 * Set device info to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param deviceInfo
	 *            设备信息
	 */
	public static void setDeviceInfo(Context context, String deviceInfo) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(DEVICE_INFO, deviceInfo);
		editor.commit();
	}

	/**
	 * Get device info from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return deviceInfo 设备信息
	 */
	public static String getDeviceInfo(Context context) {
		// Null until setDeviceInfo stores a value, which is kept exactly as given.
		return getPreferences(context).getString(DEVICE_INFO, null);
	}
	
	/**
	 * Set Email info to Preferences
	 * 
	 * @param context
	 *            Context
	 * @param emailInfo
	 *            Email信息
	 */
	public static void setEmailInfo(Context context, String emailInfo) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString(EMAIL_INFO, emailInfo);
		editor.commit();
	}

	/**
	 * Get Email info from Preferences
	 * 
	 * @param context
	 *            Context
	 * @return emailInfo Email信息
	 */
	public static String getEmailInfo(Context context) {
		// Null until setEmailInfo stores a value.
		return getPreferences(context).getString(EMAIL_INFO, null);
	}
}
