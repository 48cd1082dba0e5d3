package com.veltevan.bravelove.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.monitor.f;

import com.b.a.a.a.b.c;
import com.b.a.b.a.g;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.baidu.mapapi.SDKInitializer;
import com.veltevan.bravelove.util.StorageUtils;

import java.util.LinkedList;
import java.util.List;

public class BraveLoveApp extends Application {

	private List<Activity> activities = new LinkedList<Activity>();	
	private static BraveLoveApp instance;
	public static int screenWidth;
	public static int screenHeight;
	public static String audioPath;
	public static String tempAudioName = "temp_audio.amr";

	/**
	 * Before onCreate runs, this builds a bare instance the system did not create, so it has no
	 * context attached.
	 */
	public synchronized static BraveLoveApp getInstance() {
		if (null == instance) {
			instance = new BraveLoveApp();
		}
		return instance;
	}
	
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * System.exit ends the process once every registered activity is finished, so nothing after
	 * this call runs.
	 */
	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
		}
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// From here on, getInstance returns the instance the system created.
		instance = this;		

		SDKInitializer.initialize(this);
		
		initImageLoader(getApplicationContext());

		f.a(true); 
		
		// audioPath stays null until onCreate reaches this line.
		audioPath = StorageUtils.getTempDir() + tempAudioName;
		
	}

	public static void initImageLoader(Context context) {
		e_2 config = new e_2.a_2(
				context)
				.b(3)
				.a()
				.b(
						new c())
				.a(
						g.LIFO)
				.c(2097152)
				.f(50 * 1024 * 1024)
				.h(100)
				.a(5)
				.c();

		d_2.a().a(config);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
