/*
 * Builds, posts and cancels Android status-bar notifications for pushed messages.
 * handleNotification is the entry point: dispatchNotification downloads a message's inner
 * resources and its banner or big picture, then either broadcasts the banner message or calls
 * postNotification. postNotification has two paths: a factory-built notification for rich
 * entities, whose id is tracked in the shared notificationIds queue and capped by a stored
 * setting, or a notification from buildNotification, posted at once or after a large icon
 * download. Intent keys, actions and resource names are read from STRINGS, which the static block
 * fills when the class loads.
 */
package cn.jpush.android.monitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.SdkGlobals;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.data.RichPushEntity;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ReportHelper;
import cn.jpush.android.util.AndroidUtils;
import cn.jpush.android.util.DirectoryUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.HttpUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.SettingsStore;
import cn.jpush.android.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.zip.Adler32;

public final class NotificationHelper {

	/**
	 * FIFO of ids posted on the factory path, oldest first, with no duplicates. postNotification
	 * trims it to the stored maximum and cancelPendingNotifications drains it.
	 */
	private static Queue<Integer> notificationIds = new LinkedList<Integer>();

	/**
	 * Maps an icon type to a drawable id. -1 reads a field from the app's generated resource class
	 * through getResourceIds and falls back to star_big_on when that field is missing or not
	 * positive. 0, 2 and 3 map to platform drawables, and 1 or any other value keeps the
	 * ic_menu_share default.
	 */
	public static int getIconRes(int file_name) {
		int r = android.R.drawable.ic_menu_share; // default icon
		switch (file_name) {
		case -1:
			HashMap<String, Integer> drawables = getResourceIds(STRINGS[9],
					new String[] { STRINGS[10] });
			try {
				// A missing key gives null, and unboxing it throws; the catch then sets 0, so the
				// star fallback below is used.
				r = drawables.get(STRINGS[10]);
			} catch (Exception e) {
				Logger.error();
				r = 0;
			}
			if (r <= 0) {
				r = android.R.drawable.star_big_on;
			}
			break;
		case 0:
			r = android.R.drawable.sym_action_email;
			break;
		case 2:
			r = android.R.drawable.star_big_on;
			break;
		case 3:
			r = android.R.drawable.ic_menu_gallery;
			break;
		}
		return r;
	}

	/**
	 * A non-empty override id wins over the message id, so a later message with the same override
	 * id maps to the same notification id and replaces the earlier notification.
	 */
	public static int getNotificationId(PushEntity message,
			int builderId) {
		String notificationId = "";
		if (!StringUtils.isEmpty(message.overrideId)) {
			notificationId = message.overrideId;
		} else {
			notificationId = message.messageId;
		}
		return parseNotificationId(notificationId, builderId);
	}

	/**
	 * An empty id gives 0. A numeric string is used as it is and builderId is ignored, so "123"
	 * gives 123. Any other string is hashed with Adler32 over its default-charset bytes, then
	 * offset by 13889152 per builderId, so builderId 0 gives the bare checksum and builderId 1
	 * gives the checksum plus 13889152.
	 */
	private static int parseNotificationId(String notificationId, int builderId) {
		int id = 0;
		if (TextUtils.isEmpty(notificationId)) {
			Logger.debug();
			id = 0;
		} else {
			try {
				id = Integer.valueOf(notificationId);
			} catch (Exception e) {
				Logger.error();
				// non-numeric ids are hashed into an int
				Adler32 adler = new Adler32();
				adler.update(notificationId.getBytes());
				// getValue returns an unsigned 32-bit value as a long. The cast keeps the low 32
				// bits, so checksums of 2^31 or more turn negative, which is why abs is applied.
				int adlerValue = (int) adler.getValue();
				if (adlerValue < 0) {
					adlerValue = Math.abs(adlerValue);
				}
				// The offset is added in int arithmetic and can wrap past Integer.MAX_VALUE, hence
				// the second sign check.
				id = adlerValue + 13889152 * builderId;
				if (id < 0) {
					id = Math.abs(id);
				}
			}
		}
		return id;
	}

	/**
	 * Assembles a notification for the path that does not use a factory. The icon comes from the
	 * app's package info in bulk mode; otherwise it comes from getIconRes. Returns null when a big
	 * picture path is set but the bitmap or its layout ids cannot be obtained.
	 */
	public static Notification buildNotification(Context context,
			final int builderId, final Intent intent,
			PushEntity message, boolean isBulkPushMode, boolean isRich) {
		// icon
		int icon = -1;
		if (isBulkPushMode) {
			Logger.debug();
			try {
				icon = context.getPackageManager()
						.getPackageInfo(context.getPackageName(),
								PackageManager.GET_GIDS).applicationInfo.icon;
			} catch (PackageManager.NameNotFoundException e) {
				icon = -1;
				Logger.severe();
			}
		}
		// if you are not in bulk push mode, or you have not set icon in
		// AndroidManifest.xml for BULK_PUSH_MODE
		if (icon < 0) {
			icon = getIconRes(message.iconType);
		}
		// creating Notification
		Notification n = new Notification();
		n.when = System.currentTimeMillis();
		n.icon = icon;
		n.tickerText = message.content;
		n.flags = getNotificationFlags(message.flagType);
		// sound, vibration and light defaults
		int defaults;
		switch (message.alertType) {
		case 0:
			defaults = Notification.DEFAULT_ALL;
			break;
		case 1:
			defaults = Notification.DEFAULT_SOUND;
			break;
		case 2:
			defaults = Notification.DEFAULT_VIBRATE;
			break;
		case 3:
			defaults = Notification.DEFAULT_LIGHTS;
			break;
		default:
			defaults = Notification.DEFAULT_LIGHTS;
			break;
		}
		n.defaults = defaults;
		// alertEnabled replaces whatever alertType chose with vibrate plus sound, and silent time
		// then clears even that.
		if (message.alertEnabled) {
			n.defaults = Notification.DEFAULT_VIBRATE
					| Notification.DEFAULT_SOUND;
			if (AndroidUtils.isInSilentTime(context)) {
				// do not make sound or vibration, just a status icon
				n.defaults = 0;
			}
		}
		// pending intent
		PendingIntent contentIntent = null;
		// The caller passes the notification id as builderId, so each id gets its own
		// PendingIntent. FLAG_UPDATE_CURRENT swaps in the new extras when the same id is posted
		// again.
		if (isRich) {
			contentIntent = PendingIntent.getBroadcast(context, builderId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			contentIntent = PendingIntent.getActivity(context, builderId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		if (!StringUtils.isEmpty(message.bigPicturePath)) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(message.bigPicturePath);

				if (bitmap != null) {
					HashMap<String, Integer> rs = NotificationHelper
							.getResourceIds(STRINGS[33],
									new String[] { STRINGS[32] });
					Integer pictureId = rs.get(STRINGS[32]);
					HashMap<String, Integer> rsl = NotificationHelper
							.getResourceIds(STRINGS[34],
									new String[] { STRINGS[35] });
					final Integer layoutId = rsl.get(STRINGS[35]);
					// Both lookups may return null or a non-positive value, and either case makes
					// the whole notification null.
					if (pictureId != null && layoutId != null && pictureId > 0
							&& layoutId > 0) {
						RemoteViews views = new RemoteViews(
								context.getPackageName(), layoutId);
						views.setImageViewBitmap(pictureId, bitmap);

						// On this path the custom view replaces the title and text, so
						// setLatestEventInfo is not called.
						n.contentView = views;
						n.contentIntent = contentIntent;
					} else {
						Logger.warn();
						n = null;
					}
				} else {
					Logger.warn();
					n = null;
				}
			} catch (Exception e) {
				Logger.critical();
				n = null;
			}
		} else {
			n.setLatestEventInfo(context, message.title, message.content,
					contentIntent);
		}
		return n;
	}

	/**
	 * Loads the class named by the app package name plus a fixed suffix. Takes the first declared
	 * inner class whose name contains resourceContainerName and reads each requested int field
	 * from it. A blank container name or an empty field list throws. A reflection failure is
	 * logged, and whatever entries were read before it are returned.
	 */
	public static HashMap<String, Integer> getResourceIds(
			String resourceContainerName, String[] fields) {
		if (StringUtils.isEmpty(resourceContainerName)
				|| fields == null || 0 == fields.length) {
			throw new NullPointerException(STRINGS[26]);
		} else {
			HashMap<String, Integer> rs = new HashMap<String, Integer>();
			try {
				Class<?> clazz = Class.forName(SdkGlobals.appContext
						.getPackageName() + STRINGS[27]);
				for (Class innerClazz : clazz.getDeclaredClasses()) {
					String className = innerClazz.getName();
					if (className.contains(resourceContainerName)) {
						for (String i : fields) {
							String fieldNames = i;
							rs.put(
									fieldNames,
									innerClazz
											.getDeclaredField(fieldNames)
											.getInt(fieldNames));
						}
						break;
					}
				}
				return rs;
			} catch (Exception e) {
				Logger.critical();
			}
			return rs;
		}
	}

	/**
	 * Empties the queue, cancelling each id in the order it was posted. Ids posted on the
	 * buildNotification path were never queued, so this leaves them alone.
	 */
	public static void cancelPendingNotifications(Context context) {
		Integer notificationId;
		while (true) {
			notificationId = notificationIds.poll();
			if (notificationId == null) {
				break;
			} else {
				cancelNotificationById(context, notificationId);
			}
		}
	}

	public static void cancelNotificationById(Context context,
			int notificationId) {
		new StringBuilder(STRINGS[38]).append(notificationId).toString();
		Logger.debug();
		// A null context falls back to the global application context.
		if (context == null) {
			context = SdkGlobals.appContext;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(STRINGS[15]);
		nm.cancel(notificationId);
	}

	/**
	 * Recomputes the id through getNotificationId, so builderId must match the one used at posting
	 * time; postNotification always uses 0.
	 */
	public static void cancelNotificationForMessage(Context context,
			PushEntity message, int builderId) {
		new StringBuilder(STRINGS[39]).append(message.messageId).toString();
		Logger.debug();
		if (context == null) {
			context = SdkGlobals.appContext;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(STRINGS[15]);
		nm.cancel(getNotificationId(message, builderId));
	}

	public static void handleNotification(Context context, PushEntity message) {
		// on the service's own thread the work is moved to a new thread
		if (Thread.currentThread().getId() == PushService.serviceThreadId) {
			Logger.info();
			new Thread(new NotificationTask(context, message)).start();
		} else {
			// Off the service thread the work, including network downloads, runs synchronously on
			// the caller's thread.
			dispatchNotification(context, message);
		}
	}

	public static void postNotification(Context context,
			PushEntity message, boolean isBulkPushMode,
			boolean isContainESS) {

		Logger.verbose();
		// Every notification posted here uses builderId 0 for its id.
		int id = getNotificationId(message, 0);
		if (message.alertEnabled && message.builderEnabled) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(STRINGS[15]);
			// With alert and builder both enabled, a message that is not a RichPushEntity posts
			// nothing at all.
			if (message instanceof RichPushEntity) {
				RichPushEntity notificaton = (RichPushEntity) message;
				String wi = notificaton.content;
				String z_2 = notificaton.title;
				String es = notificaton.extras;
				// The target package, or the app's own package when none is set, becomes the
				// broadcast category and permission prefix.
				String packageName = StringUtils.isEmpty(notificaton.targetPackage) ? context
						.getPackageName() : notificaton.targetPackage;
				// The message id goes in under two keys. Content is always added, while title and
				// extras are added only when non-empty.
				Map<String, String> extrasMap = new HashMap<String, String>();
				extrasMap.put(STRINGS[17],
						notificaton.messageId);
				extrasMap.put(STRINGS[16], notificaton.messageId);
				extrasMap.put(STRINGS[23], wi);
				if (!TextUtils.isEmpty(z_2)) {
					extrasMap.put(STRINGS[20], z_2);
				}
				if (!StringUtils.isEmpty(es)) {
					extrasMap.put(STRINGS[25], es);
				}
				if (!StringUtils.isEmpty(es)) {
					extrasMap.put(STRINGS[25], es);
				}
				if (StringUtils.isEmpty(wi)) {
					// 如果没有wi，首先发一个空的给广播
					sendNotificationBroadcast(context, extrasMap, 0, "",
							packageName, notificaton);
				} else {
					// The factory is chosen by the message's builderId, and its intent URI travels
					// with the click intent and the broadcast.
					NotificationFactory notifFactory = FactoryRegistry.getFactory(message.builderId);
					String intentUri = notifFactory.getIntentUri();
					Notification n = notifFactory.createNotification(wi, extrasMap);
					// A null notification is only logged; nothing is posted, queued, reported or
					// broadcast.
					if (n == null || StringUtils.isEmpty(wi)) {
						Logger.warn(STRINGS[3], STRINGS[22]);
					} else {
						int notificationFlags = 0;
						PendingIntent contentIntent = null;
						if (message.isRichAction()) {
							contentIntent = PendingIntent.getActivity(context,
									id,
									AndroidUtils.getNotificationIntent(context, message, false),
									PendingIntent.FLAG_UPDATE_CURRENT);
						} else {
							Intent intent;
							if (AndroidUtils.hasReceiver(context,
									PushReceiver.class.getCanonicalName())) {
								// A random suffix on the action gives each notification its own
								// PendingIntent, because request code 0 alone would match the
								// earlier one-shot intent and reuse it.
								intent = new Intent(STRINGS[11]
										+ UUID.randomUUID().toString());
								intent.setClass(context, PushReceiver.class);
							} else {
								Logger.info();
								// Without the receiver declared, an implicit broadcast carries the
								// target package as its category.
								intent = new Intent(STRINGS[24]);
								intent.addCategory(packageName);
							}
							// make extras
							putExtras(intent, extrasMap, id);
							intent.putExtra(STRINGS[23], wi);
							intent.putExtra(STRINGS[13], packageName);
							if (!StringUtils.isEmpty(intentUri)) {
								intent.putExtra(STRINGS[4], intentUri);
							}
							PendingIntent intentSnapshot = PendingIntent
									.getBroadcast(context, 0, intent,
											PendingIntent.FLAG_ONE_SHOT);
							contentIntent = intentSnapshot;
						}
						n.contentIntent = contentIntent;
						// Only built-in factories get flags from flagType and a vibrate-plus-sound
						// default. Notifications from custom factories keep their own flags and
						// defaults.
						if (!FactoryRegistry.isCustomFactory(message.builderId)) {
							notificationFlags = getNotificationFlags(message.flagType);
							n.flags = notificationFlags;
							if (n.defaults == 0) {
								n.defaults = Notification.DEFAULT_VIBRATE
										| Notification.DEFAULT_SOUND;
							}
						}
						// Silent time is applied last, so it overrides any defaults set above.
						if (AndroidUtils.isInSilentTime(context)) {
							// do not make sound or vibration, just a status
							// icon
							n.defaults = 0;
						}
						nm.notify(id, n);
						// Re-posting an id that is already queued keeps its original place in the
						// order.
						if (!notificationIds.contains(id)) {
							notificationIds.offer(id);
						}
						// The default of Integer.MAX_VALUE means no trimming until a limit is
						// stored. With a limit of 3, a fourth distinct id makes the size 4, so the
						// oldest id is polled and cancelled. Only one id is removed per post.
						int maxNotificationNumber = SettingsStore.getInt(
								context, STRINGS[12],
								Integer.MAX_VALUE);

						// drop the oldest notification once the limit is exceeded
						if (notificationIds.size() > maxNotificationNumber) {
							try {
								int pid = notificationIds.poll();
								// An id of 0 is dropped from the queue but not cancelled.
								if (pid != 0) {
									nm.cancel(pid);
								}
							} catch (Exception e) {
								Logger.error();
							}
						}
						ReportHelper.reportAction(
								message.messageId, 1018, context);
						// The broadcast goes out after notify, carrying the real id so putExtras
						// adds it.
						sendNotificationBroadcast(context, extrasMap, id,
								intentUri, packageName, notificaton);
					}
				}
			}
		} else {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(STRINGS[15]);
			Notification notification = null;
			// With buttons, the click goes out as a broadcast carrying the whole message (isRich
			// true). Without buttons, the click opens an activity intent.
			if (message.buttons != null && message.buttons.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra(STRINGS[18], message);
				intent.setAction(STRINGS[19]);
				intent.addCategory(STRINGS[21]);
				notification = buildNotification(context, id, intent, message,
						isBulkPushMode, true);
			} else {
				notification = buildNotification(context, id,
						AndroidUtils.getNotificationIntent(context, message, isContainESS), message,
						isBulkPushMode, false);
			}
			if (message instanceof RichPushEntity) {
				((RichPushEntity) message).richContent.length();
			}
			// A null result from buildNotification is only logged, and nothing is shown.
			if (notification == null) {
				Logger.warn();
			} else if (!isBulkPushMode && !TextUtils.isEmpty(message.largeIconUrl)) {
				// the notification is shown by the handler once the icon is downloaded
				final NotificationHandler handler1 = new NotificationHandler(
						context.getMainLooper(), notification, nm);
				// Every message writes its icon to this single path under the app files directory.
				String cachedPicFilePath = context.getFilesDir()
						.getAbsolutePath()
						+ STRINGS[14];
				// This method neither posts nor reports on this path; it hands the handler, id and
				// message to IconDownloadListener.
				HttpUtils.downloadToFile(
						message.largeIconUrl,
						cachedPicFilePath,
						new IconDownloadListener(handler1, id,
								message));
			} else {
				// Bulk mode and messages without a large icon are reported with the same action
				// code and shown right away.
				ReportHelper.reportAction(message.messageId, 1018, context);
				nm.notify(id, notification);
			}
		}

	}

	/**
	 * Cancels both ids a key could map to, using builderId 0 and 1. A numeric key gives the same
	 * id twice. A non-numeric key gives its checksum and the checksum plus 13889152.
	 */
	public static void cancelNotificationByKey(Context context,
			String notificationKey) {
		new StringBuilder(STRINGS[37]).append(notificationKey).toString();
		Logger.debug();
		if (context == null) {
			context = SdkGlobals.appContext;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(STRINGS[15]);
		nm.cancel(NotificationHelper.parseNotificationId(notificationKey, 0));
		nm.cancel(NotificationHelper.parseNotificationId(notificationKey, 1));
	}

	/**
	 * builderId receives the notification id from postNotification; 0 leaves the id extra out.
	 * Only receivers holding the package-derived permission get this broadcast.
	 */
	private static void sendNotificationBroadcast(Context context,
			Map<String, String> extrasMap, int builderId, String intentUrl,
			String appKey, PushEntity message) {
		Logger.debug(STRINGS[3], STRINGS[8]);
		Intent intent = new Intent(STRINGS[5]);
		// make extras
		putExtras(intent, extrasMap, builderId);
		if (!StringUtils.isEmpty(intentUrl)) {
			intent.putExtra(STRINGS[4], intentUrl);
		}

		if (message.isRichAction() && message instanceof RichPushEntity) {
			// 处理Action
			RichPushEntity action = (RichPushEntity) message;
			if (action.actionUrl.startsWith(STRINGS[6])) {
				// replaceFirst treats its first argument as a regex. It also rewrites actionUrl on
				// the entity itself, so later readers see the stripped URL.
				action.actionUrl = action.actionUrl.replaceFirst(STRINGS[6],
						"");
			}
			intent.putExtra(STRINGS[7], action.actionUrl);
			if (action.resourceUrls != null && action.resourceUrls.size() > 0) {
				StringBuilder sb = new StringBuilder();
				String tempAppKey = DirectoryUtils.getResourceDir(context, message.messageId);
				// Each resource URL is prefixed with the message's resource directory. URLs with
				// the matched prefix are converted with FileUtils first.
				for (String v : action.resourceUrls) {
					if (v.startsWith(STRINGS[2])) {
						v = FileUtils.convertPath(v);
					}
					if (StringUtils.isEmpty(sb.toString())) {
						sb.append(tempAppKey).append(v);
					} else {
						sb.append("").append(tempAppKey).append(v);
					}
				}
				intent.putExtra(STRINGS[1], sb.toString());
			}
		}

		intent.addCategory(appKey);
		context.sendBroadcast(intent, appKey + STRINGS[0]);
	}

	/**
	 * Copies every map entry as a string extra, then adds the id extra only when it is non-zero.
	 */
	private static void putExtras(Intent intent,
			Map<String, String> extrasMap, int bulderId) {
		Set<String> keys = extrasMap.keySet();
		String[] keySet = new String[0];
		keySet = keys.toArray(keySet);
		for (String k : keySet) {
			intent.putExtra(k, extrasMap.get(k));
		}
		if (0 != bulderId) {
			intent.putExtra(STRINGS[36], bulderId);
		}
	}

	/**
	 * 1 gives auto-cancel, 2 gives no-clear, and any other value gives show-lights. Both posting
	 * paths use this mapping.
	 */
	private static int getNotificationFlags(int rawFlags) {
		int r;
		switch (rawFlags) {
		case 1:
			r = Notification.FLAG_AUTO_CANCEL;
			break;
		case 2:
			r = Notification.FLAG_NO_CLEAR;
			break;
		default:
			r = Notification.FLAG_SHOW_LIGHTS;
			break;
		}
		return r;
	}

	public static void dispatchNotification(Context context,
			PushEntity message) {
		PushEntity msg = null;
		// Resources are fetched only when a URL exists and they were not already marked ready. The
		// downloaded copy is then flagged, so a repeat call skips the download.
		if (StringUtils.isEmpty(message.innerResourceUrl) || message.innerResourcesReady) {
			msg = message;
		} else {
			// fetch the message's inner resources first
			msg = PushEntity.downloadInnerResources(context, message);
			if (msg != null) {
				msg.innerResourcesReady = true;
			}
		}
		if (msg == null) {
			Logger.error();
		} else {
			if (message.bannerStyle >= 0) {
				// downloadBanner returns the message unchanged when there is no banner URL, so the
				// broadcast still goes out in that case. Only a failed download or save stops it.
				if (downloadBanner(context, message) != null) {
					Intent rapidNotifIntent = new Intent();
					rapidNotifIntent
							.setAction(STRINGS[30]);
					rapidNotifIntent.putExtra(STRINGS[18], message);
					context.sendBroadcast(rapidNotifIntent);
				}
			} else {
				// A failed big picture download or save returns null, and nothing is posted.
				if (downloadBigPicture(context, message) != null) {
					NotificationHelper.postNotification(context, message, false,
							false);
				}
			}
		}
	}

	/**
	 * Skips the work when there is no URL or the picture was already saved. On success it records
	 * the path and sets bigPictureSaved. A failed download, failed save or any exception returns
	 * null.
	 */
	private static PushEntity downloadBigPicture(Context context,
			PushEntity message) {
		if (!StringUtils.isEmpty(message.bigPictureUrl) && !message.bigPictureSaved) {
			// 如果有大图，就下载大图
			Logger.info();
			byte[] bigPicture = HttpUtils.download(message.bigPictureUrl, 5,
					5 * 1000, 4);
			if (bigPicture != null) {
				String fileName;
				try {
					int dot = message.bigPictureUrl.lastIndexOf("");
					fileName = message.bigPictureUrl.substring(dot + 1);
					fileName = DirectoryUtils
							.getPictureDir(context, message.messageId)
							+ fileName;
					boolean storeSuccess = FileUtils.saveFile(fileName, bigPicture,
							context);
					if (storeSuccess) {
						message.bigPicturePath = fileName;
						message.bigPictureSaved = true;
						new StringBuilder(STRINGS[29]).append(fileName).toString();
						Logger.verbose();
					} else {
						Logger.error();
						message = null;
					}
				} catch (Exception e) {
					Logger.severe();
					message = null;
				}
			} else {
				new StringBuilder(STRINGS[28]).append(message.bigPictureUrl).toString();
				Logger.warn();
				message = null;
			}
		}
		return message;
	}

	/**
	 * Works like downloadBigPicture but sets no saved flag, so each call downloads again. Only
	 * bannerPath is recorded.
	 */
	private static PushEntity downloadBanner(Context context,
			PushEntity message) {
		if (!StringUtils.isEmpty(message.bannerUrl)) {
			// download the banner image
			Logger.info();
			byte[] bnPimg = HttpUtils.download(message.bannerUrl, 5,
					5 * 1000, 4);
			if (bnPimg != null) {
				String fileName;
				try {
					int dot = message.bannerUrl.lastIndexOf("");
					fileName = message.bannerUrl.substring(dot + 1);
					fileName = DirectoryUtils
							.getPictureDir(context, message.messageId)
							+ fileName;
					boolean storeSuccess = FileUtils.saveFile(fileName, bnPimg,
							context);
					if (storeSuccess) {
						message.bannerPath = fileName;
						new StringBuilder(STRINGS[29]).append(fileName).toString();
						Logger.verbose();
					} else {
						Logger.error();
						message = null;
					}
				} catch (Exception e) {
					Logger.severe();
					message = null;
				}
			} else {
				new StringBuilder(STRINGS[31]).append(message.bannerPath).toString();
				Logger.warn();
				message = null;
			}
		}
		return message;
	}

	/**
	 * Holds 40 entries, filled once by the static block during class initialization, before any
	 * method here can read them.
	 */
	private static final String[] STRINGS = new String[40];

	static {
		// Each pass takes the chars of step, XORs each one with a mask, interns the result and
		// stores it in the slot that index selects. index starts at -1, so the first pass fills
		// slot 0, and the pass with index 38 fills slot 39 and ends the loop.
		char[] chars;
		int curr;
		int pos;
		String step = "";
		int index = -1;
		decode: do {
			chars = step.toCharArray();
			pos = 0;
			// curr alternates between the end check and masking one char, so every position is
			// masked once. A one-char string skips the end check before its only char is masked.
			if (chars.length <= 1) {
				curr = 0;
			} else {
				curr = 1;
			}
			while (true) {
				if (curr == 0) {
					int mask;
					// The mask cycles with period 5 over positions; position 7 gives 7 % 5 = 2, so
					// mask 22.
					switch (pos % 5) {
					case 0:
						mask = 125;
						break;
					case 1:
						mask = 73;
						break;
					case 2:
						mask = 22;
						break;
					case 3:
						mask = 76;
						break;
					default:
						mask = 127;
						break;
					}
					chars[pos] = (char) (mask ^ chars[pos]);
					pos++;
					curr = 1;
					continue;
				}
				if (chars.length <= pos) {
					break;
				}
				curr = 0;
			}
			String logIt = new String(chars).intern();
			// index holds the previous slot number, so each case stores into the next slot and
			// advances index.
			switch (index) {
			case 0:
				STRINGS[1] = logIt;
				index = 1;
				step = "";
				continue decode;
			case 1:
				STRINGS[2] = logIt;
				index = 2;
				step = "";
				continue decode;
			case 2:
				STRINGS[3] = logIt;
				index = 3;
				step = "";
				continue decode;
			case 3:
				STRINGS[4] = logIt;
				index = 4;
				step = "";
				continue decode;
			case 4:
				STRINGS[5] = logIt;
				index = 5;
				step = "";
				continue decode;
			case 5:
				STRINGS[6] = logIt;
				index = 6;
				step = "";
				continue decode;
			case 6:
				STRINGS[7] = logIt;
				index = 7;
				step = "";
				continue decode;
			case 7:
				STRINGS[8] = logIt;
				index = 8;
				step = "";
				continue decode;
			case 8:
				STRINGS[9] = logIt;
				index = 9;
				step = "";
				continue decode;
			case 9:
				STRINGS[10] = logIt;
				index = 10;
				step = "";
				continue decode;
			case 10:
				STRINGS[11] = logIt;
				index = 11;
				step = "";
				continue decode;
			case 11:
				STRINGS[12] = logIt;
				index = 12;
				step = "";
				continue decode;
			case 12:
				STRINGS[13] = logIt;
				index = 13;
				step = "";
				continue decode;
			case 13:
				STRINGS[14] = logIt;
				index = 14;
				step = "";
				continue decode;
			case 14:
				STRINGS[15] = logIt;
				index = 15;
				step = "";
				continue decode;
			case 15:
				STRINGS[16] = logIt;
				index = 16;
				step = "";
				continue decode;
			case 16:
				STRINGS[17] = logIt;
				index = 17;
				step = "";
				continue decode;
			case 17:
				STRINGS[18] = logIt;
				index = 18;
				step = "";
				continue decode;
			case 18:
				STRINGS[19] = logIt;
				index = 19;
				step = "";
				continue decode;
			case 19:
				STRINGS[20] = logIt;
				index = 20;
				step = "";
				continue decode;
			case 20:
				STRINGS[21] = logIt;
				index = 21;
				step = "";
				continue decode;
			case 21:
				STRINGS[22] = logIt;
				index = 22;
				step = "";
				continue decode;
			case 22:
				STRINGS[23] = logIt;
				index = 23;
				step = "";
				continue decode;
			case 23:
				STRINGS[24] = logIt;
				index = 24;
				step = "";
				continue decode;
			case 24:
				STRINGS[25] = logIt;
				index = 25;
				step = "";
				continue decode;
			case 25:
				STRINGS[26] = logIt;
				index = 26;
				step = "";
				continue decode;
			case 26:
				STRINGS[27] = logIt;
				index = 27;
				step = "";
				continue decode;
			case 27:
				STRINGS[28] = logIt;
				index = 28;
				step = "";
				continue decode;
			case 28:
				STRINGS[29] = logIt;
				index = 29;
				step = "";
				continue decode;
			case 29:
				STRINGS[30] = logIt;
				index = 30;
				step = "";
				continue decode;
			case 30:
				STRINGS[31] = logIt;
				index = 31;
				step = "";
				continue decode;
			case 31:
				STRINGS[32] = logIt;
				index = 32;
				step = "";
				continue decode;
			case 32:
				STRINGS[33] = logIt;
				index = 33;
				step = "";
				continue decode;
			case 33:
				STRINGS[34] = logIt;
				index = 34;
				step = "";
				continue decode;
			case 34:
				STRINGS[35] = logIt;
				index = 35;
				step = "";
				continue decode;
			case 35:
				STRINGS[36] = logIt;
				index = 36;
				step = "";
				continue decode;
			case 36:
				STRINGS[37] = logIt;
				index = 37;
				step = "";
				continue decode;
			case 37:
				STRINGS[38] = logIt;
				index = 38;
				step = "";
				continue decode;
			case 38:
				STRINGS[39] = logIt;
				break decode;
			default:
				// Reached only on the first pass, while index is still -1.
				STRINGS[0] = logIt;
				index = 0;
				step = "";
				continue decode;
			}
		} while (true);

	}
}
