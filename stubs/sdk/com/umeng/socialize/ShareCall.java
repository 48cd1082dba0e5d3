// Stand-in for the Umeng share SDK's share call, for tests and local runs; not the vendor's code. Nothing is sent:
// it keeps what was shared last and answers success.
package com.umeng.socialize;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareCall {
	public static SHARE_MEDIA platform;
	public static Bitmap image;
	public static String text;

	/** Shares the image and text to the platform; true = shared. */
	public static boolean share(SHARE_MEDIA to, Bitmap img, String txt) {
		platform = to;
		image = img;
		text = txt;
		return true;
	}
}
