/*
 * Static helpers shared by the app's screens: starting activities, toasts, the soft keyboard,
 * map-to-JSON, empty and phone checks, formatting of times, distances and labels, device and app
 * info, and the logged-in user. Many public methods are aliases that forward to a single
 * implementation, so changing that implementation changes every alias. Nothing here holds mutable
 * state of its own. getDateTypeName and getCurrentUser read user.db on each call, and
 * getDeviceIdentifier may write a generated id to PrefsStore.
 */
package com.veltevan.bravelove.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.ProtocolActivity;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.app.db.UserDao;
import com.veltevan.bravelove.app.db.model.detail.LabelPair;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;

/**
 * 公共工具方法：页面跳转、提示、键盘、JSON、校验、格式化、设备信息和当前用户
 */
public class AppUtils {

	/** Recording-dialog volume frames, quietest first. */
	private static final int[] VOLUME_ICONS = { R.drawable.record_animate_01,
			R.drawable.record_animate_02, R.drawable.record_animate_03,
			R.drawable.record_animate_04, R.drawable.record_animate_05,
			R.drawable.record_animate_06, R.drawable.record_animate_07,
			R.drawable.record_animate_08, R.drawable.record_animate_09,
			R.drawable.record_animate_10, R.drawable.record_animate_11,
			R.drawable.record_animate_12, R.drawable.record_animate_13,
			R.drawable.record_animate_14 };

	/** Gift code 1..10 → index into AppConstants.GIFT_ICON_RES_IDS and gift_type (the order GiftListAdapter uses). */
	public static final int[] GIFT_ICON_INDEX = { -1, 2, 3, 4, 5, 7, 5, 0, 1, 6, 8 };

	// ---------------------------------------------------------------- 页面跳转

	public static void startActivity(Context context, Class<?> target, Bundle extras) {
		// Flags of 0 add nothing, so the activity starts with its manifest launch mode.
		startActivity(context, target, extras, 0);
	}

	private static void startActivity(Context context, Class<?> target, Bundle extras, int flags) {
		// On Android, a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, and only
		// startActivityClearTask adds it here.
		Intent intent = new Intent(context, target);
		// null extras add nothing, so the target receives no extras.
		if (extras != null)
			intent.putExtras(extras);
		intent.addFlags(flags);
		context.startActivity(intent);
	}

	public static void openActivity(Context context, Class<?> target, Bundle extras) {
		startActivity(context, target, extras);
	}

	public static void launchActivity(Context context, Class<?> target, Bundle extras) {
		startActivity(context, target, extras);
	}

	public static void openPage(Context context, Class<?> target, Bundle extras) {
		startActivity(context, target, extras);
	}

	public static void switchToActivity(Context context, Class<?> target, Bundle extras) {
		startActivity(context, target, extras);
	}

	public static void startActivityClearTop(Context context, Class<?> target, Bundle extras) {
		// If the target is already in the task, the screens above it close and it comes to the
		// top.
		startActivity(context, target, extras, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/** Starts the target as the root of a new task, dropping every screen below it. */
	public static void startActivityClearTask(Context context, Class<?> target, Bundle extras) {
		startActivity(context, target, extras, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	public static void startActivityAndClearTask(Context context, Class<?> target, Bundle extras) {
		startActivityClearTask(context, target, extras);
	}

	public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
		Intent intent = new Intent(activity, target);
		if (extras != null)
			intent.putExtras(extras);
		// requestCode comes back in the activity's onActivityResult, which is how callers tell
		// results apart.
		activity.startActivityForResult(intent, requestCode);
	}

	/** Request code 0. */
	public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras) {
		startActivityForResult(activity, target, extras, 0);
	}

	public static void openActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
		startActivityForResult(activity, target, extras, requestCode);
	}

	public static void startActivityWithCode(Activity activity, Class<?> target, Bundle extras, int requestCode) {
		startActivityForResult(activity, target, extras, requestCode);
	}

	public static void launchActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
		startActivityForResult(activity, target, extras, requestCode);
	}

	public static void launchActivityForResult(Activity activity, Class<?> target, Bundle extras) {
		startActivityForResult(activity, target, extras);
	}

	/** Shows url in ProtocolActivity, with title in its title bar. */
	public static void openWebPage(Context context, String url, String title) {
		// ProtocolActivity receives the page under the keys "url" and "title_str"; renaming them
		// changes what it gets.
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putString("title_str", title);
		startActivity(context, ProtocolActivity.class, extras);
	}

	public static void openProtocolPage(Context context, String url, String title) {
		openWebPage(context, url, title);
	}

	/** Plays a local file path or a URL in the system video player. */
	public static void playVideo(Context context, String path) {
		// A leading "/" marks an absolute local path, which becomes a file URI; anything else,
		// such as an http or content address, is parsed as it stands. path must not be null.
		Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "video/*");
		// If no installed app can play video, the platform throws ActivityNotFoundException, and
		// it reaches the caller.
		context.startActivity(intent);
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either provider being on is enough, so a network-only location setting returns true.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static void openLocationSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	public static boolean canUseCamera(Context context) {
		// FEATURE_CAMERA reports a back-facing camera.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	// ---------------------------------------------------------------- 提示

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	/** A toast in the middle of the screen, for results the user must notice. */
	public static void showAlertToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showRecordShortToast(Context context) {
		showAlertToast(context, "录音时间太短");
	}

	public static void showRecordTooShortTip(Context context) {
		showRecordShortToast(context);
	}

	/** An empty message shows the default cancel text. */
	public static void showRecordCancelToast(Context context, String message) {
		// isEmpty treats whitespace as empty, so a message of "  " also shows the default text.
		showAlertToast(context, isEmpty(message) ? "录音已取消" : message);
	}

	/** Shows the recording-dialog frame for a MediaRecorder amplitude (0..32767). */
	public static void setVolumeIcon(double amplitude, ImageView imageView) {
		// Scales the amplitude onto 14 frames. For example, 16384 gives 16384*14/32768 = 7, the
		// eighth frame, and 32767 gives 13, the last frame.
		int level = (int) (amplitude * VOLUME_ICONS.length / 32768);
		// The clamp keeps negative or out-of-range amplitudes on the first or last frame.
		imageView.setImageResource(VOLUME_ICONS[Math.max(0, Math.min(level, VOLUME_ICONS.length - 1))]);
	}

	public static void showVolume(double amplitude, ImageView imageView) {
		setVolumeIcon(amplitude, imageView);
	}

	// ---------------------------------------------------------------- 键盘

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With nothing focused, the decor view's token still names this window, so the keyboard is
		// hidden in either case.
		imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
				: activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(Context context, EditText editText) {
		// The field takes focus first so that the input method attaches to it.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks without forcing, so the system may decline to show the keyboard.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * ChatActivity posts this 200 ms after showKeyboard, once the emoji or more panel has closed,
	 * so it brings the keyboard up again rather than flipping it.
	 */
	public static void toggleKeyboard(Context context, EditText editText) {
		// This never hides the keyboard; calling it while the keyboard is up leaves it up.
		showKeyboard(context, editText);
	}

	public static void moveCursorToEnd(EditText editText) {
		// Selecting at the text length places the cursor after the last character.
		editText.setSelection(editText.getText().length());
	}

	// ---------------------------------------------------------------- JSON

	/** Values may be JSONArray or JSONObject; they are nested as they are. */
	public static String toJson(Map<String, ?> map) {
		return new JSONObject(map).toString();
	}

	public static String mapToJson(Map<String, ?> map) {
		return toJson(map);
	}

	public static String toJsonString(Map<String, ?> map) {
		return toJson(map);
	}

	// ---------------------------------------------------------------- 校验

	/** null, "" and whitespace only are empty. */
	public static boolean isEmpty(CharSequence text) {
		// Trimming first means " \t" counts as empty, while a single visible character does not.
		return text == null || text.toString().trim().length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		// A null collection counts as empty, so callers need no separate null check.
		return list == null || list.isEmpty();
	}

	public static boolean isBlank(String text) {
		return isEmpty(text);
	}

	public static boolean isNullOrBlank(String text) {
		return isEmpty(text);
	}

	public static boolean isTextEmpty(String text) {
		return isEmpty(text);
	}

	public static boolean isEmptyString(String text) {
		return isEmpty(text);
	}

	public static boolean isListEmpty(Collection<?> list) {
		return isEmpty(list);
	}

	public static boolean isEmptyList(Collection<?> list) {
		return isEmpty(list);
	}

	/** True when the image server returned no URL, so there is nothing to register. */
	public static boolean isAllUploaded(List<LabelPair> urls) {
		// True for a null list or an empty one.
		return isEmpty(urls);
	}

	/** 11-digit mainland mobile number starting with 1. */
	public static boolean isValidPhone(String phone) {
		// matches must cover the whole string, so spaces, a leading "+" or a country code make the
		// check fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	// ---------------------------------------------------------------- 文本

	/** Drops the paragraph tags Html.toHtml wraps around chat text; img tags of emoji stay. */
	public static String removePatternMatches(String html) {
		// The pattern matches any tag whose name begins with p: <p>, </p> and <p dir=...> are
		// removed, and so would <pre> be. trim then drops the whitespace left at the ends.
		return html.replaceAll("</?p[^>]*>", "").trim();
	}

	public static String stripHtml(String html) {
		return removePatternMatches(html);
	}

	/** Epoch seconds: today "HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd HH:mm". */
	public static String formatMessageTime(long seconds) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		// The input is in seconds, while Calendar works in milliseconds.
		then.setTimeInMillis(seconds * 1000L);
		String pattern = "yyyy-MM-dd HH:mm";
		// The year is compared before the day of year, because DAY_OF_YEAR alone would also match
		// the same date in another year. A time from this date last year still gets the full
		// pattern.
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		// Both calendars use the default time zone, so "today" means the device's local day. A new
		// formatter is made on each call, so nothing is shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
	}

	public static String formatMsgTime(long seconds) {
		return formatMessageTime(seconds);
	}

	public static String formatRecordTime(long seconds) {
		return formatMessageTime(seconds);
	}

	public static String formatInviteTime(long seconds) {
		return formatMessageTime(seconds);
	}

	/** Epoch seconds as "yyyy-MM-dd". */
	public static String formatDateOnly(long seconds) {
		// This also uses the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
	}

	/** A distance in metres: "800m", "1.2km". */
	public static String formatDistance(int meters) {
		// Below 1000 the value prints as whole metres, e.g. 999 gives "999m"; otherwise it prints
		// with one decimal, so 1000 gives "1.0km" and 1234 gives "1.2km".
		if (meters < 1000)
			return meters + "m";
		return String.format(Locale.CHINA, "%.1fkm", meters / 1000f);
	}

	/** Tag ids are 1000+index into label_mail for gender 1, 2001+index into label_femail otherwise. */
	public static String getLabelText(Context context, int tagId, int gender) {
		String[] labels = context.getResources().getStringArray(gender == 1 ? R.array.label_mail : R.array.label_femail);
		// For gender 1, tagId 1003 gives index 3 in label_mail; for other genders, 2001 gives
		// index 0 in label_femail.
		int index = tagId - (gender == 1 ? 1000 : 2001);
		// Ids outside the array, such as 999 for gender 1, give "" instead of throwing.
		return index >= 0 && index < labels.length ? labels[index] : "";
	}

	/**
	 * Date kind (date_type 0-19, and the profile's dating intention) named from date_mail_type or
	 * date_femail_type, chosen by the logged-in user's gender as the BaseInfoActivity picker does.
	 */
	public static String getDateTypeName(Context context, int code) {
		// user.db is read on every call; when no user is stored, the date_femail_type array is
		// used.
		UserProfile user = getCurrentUser(context);
		String[] names = context.getResources().getStringArray(
				user != null && user.gender == 1 ? R.array.date_mail_type : R.array.date_femail_type);
		// Codes outside the array give "".
		return code >= 0 && code < names.length ? names[code] : "";
	}

	public static String getDatingIntentionText(Context context, int code) {
		return getDateTypeName(context, code);
	}

	/** Name of the value badge: strength for men (gender 1), charm for women. */
	public static String getGenderLabel(int gender) {
		return gender == 1 ? "实力值" : "魅力值";
	}

	public static String getPayLabel(int gender) {
		return getGenderLabel(gender);
	}

	/** The other side, as seen by a user of this gender: "她" for men (1), "他" otherwise. */
	public static String getGenderPronoun(int gender) {
		return gender == 1 ? "她" : "他";
	}

	public static String getPartnerPronoun(int gender) {
		return getGenderPronoun(gender);
	}

	public static String getContactLabel(int gender) {
		return getGenderPronoun(gender);
	}

	/** Membership level name: 0 is "非正式会员", others index member_type at level-1. */
	public static String getRoleLabel(int memberLevel) {
		// Zero and negative levels both give the fixed name.
		if (memberLevel <= 0)
			return "非正式会员";
		String[] names = BraveLoveApp.getInstance().getResources().getStringArray(R.array.member_type);
		// Level 1 reads names[0] and level 3 reads names[2]; levels past the end of the array give
		// "".
		return memberLevel <= names.length ? names[memberLevel - 1] : "";
	}

	/** How many dates a membership level may publish (VIP may publish 10). */
	public static int mapLevelCode(int memberLevel) {
		// Negative levels count as 0, so -1 and 0 both give 1, and level 3 gives 4.
		return Math.max(memberLevel, 0) + 1;
	}

	/** Drawable of a gift code, 0 for an unknown code. */
	public static int getGiftImage(int giftType) {
		// Slot 0 of GIFT_ICON_INDEX holds -1 and is never read, because codes below 1 return here
		// first.
		if (giftType < 1 || giftType >= GIFT_ICON_INDEX.length)
			return 0;
		// For example, code 1 reads GIFT_ICON_INDEX[1] = 2 and returns GIFT_ICON_RES_IDS[2].
		return AppConstants.GIFT_ICON_RES_IDS[GIFT_ICON_INDEX[giftType]];
	}

	// ---------------------------------------------------------------- 设备和应用

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found gives "" rather than an exception.
			return "";
		}
	}

	/** ANDROID_ID; without one, a random id kept in the preferences. */
	public static String getDeviceIdentifier(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// isEmpty also treats a blank ANDROID_ID as missing.
		if (isEmpty(id)) {
			id = PrefsStore.getDeviceInfo(context);
			if (isEmpty(id)) {
				// A new id is made only when neither source has one. It is stored, so later calls
				// return the same id for as long as the preferences keep it.
				id = UUID.randomUUID().toString();
				PrefsStore.setDeviceInfo(context, id);
			}
		}
		return id;
	}

	public static int getScreenWidth(Context context) {
		// Width in pixels, for the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getDisplayWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is treated as not being in the foreground.
		if (processes == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// equals matches only the process named exactly as the package, so a secondary
			// "package:suffix" process is never the one checked. The first match decides the
			// result.
			if (process.processName.equals(context.getPackageName()))
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		}
		return false;
	}

	// ---------------------------------------------------------------- 当前用户

	/** The logged-in user stored in user.db, or null. */
	public static UserProfile getCurrentUser(Context context) {
		UserDao dao = new UserDao(context);
		// The first row of user.db is taken to be the logged-in user.
		UserProfile user = dao.getFirstUser();
		// The DAO is opened and closed on every call, so each call costs one database read.
		dao.close();
		return user;
	}

	public static UserProfile getUserInfo(Context context) {
		return getCurrentUser(context);
	}

	public static UserProfile loadDetailInfo(Context context) {
		return getCurrentUser(context);
	}
}
