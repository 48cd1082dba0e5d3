/*
 * Application subclass that runs once per process. onCreate stores itself as the shared instance,
 * initializes the Baidu map SDK and Universal Image Loader, and sets audioPath under the storage
 * temp directory. Activities register through addActivity so that finishAllActivities or exitApp
 * can finish them together.
 */
package com.veltevan.bravelove.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.monitor.f;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mapapi.SDKInitializer;
import com.veltevan.bravelove.util.StorageUtils;

import java.util.LinkedList;
import java.util.List;

public class BraveLoveApp extends Application {

	/**
	 * Holds strong references to every activity passed to addActivity; entries leave only when
	 * finishAllActivities clears the whole list.
	 */
	private List<Activity> activities = new LinkedList<Activity>();	
	private static BraveLoveApp instance;
	public static int screenWidth;
	public static int screenHeight;
	public static String audioPath;
	public static String tempAudioName = "temp_audio.amr";

	public synchronized static BraveLoveApp getInstance() {
		if (null == instance) {
			instance = new BraveLoveApp();
		}
		return instance;
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exitApp() {
		finishAllActivities();
		System.exit(0);
	}

	/**
	 * Finishes every registered activity but keeps the process, so the caller can open the next
	 * screen.
	 */
	public void finishAllActivities() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// From here on, getInstance returns this framework-created object.
		instance = this;		

		SDKInitializer.initialize(this);
		
		initImageLoader(getApplicationContext());

		f.a(true); 
		
		// Computed once from tempAudioName, so later changes to that static field do not move
		// audioPath.
		audioPath = StorageUtils.getTempDir() + tempAudioName;
		
	}

	public static void initImageLoader(Context context) {
		// The memory cache is 2 MiB (2097152 bytes) and the disk cache is capped at 50 MiB and 100
		// files named by MD5. LIFO starts the most recently requested image first, on five
		// threads.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(
						new Md5FileNameGenerator())
				.tasksProcessingOrder(
						QueueProcessingType.LIFO)
				.memoryCacheSize(2097152)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.threadPoolSize(5)
				.build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
