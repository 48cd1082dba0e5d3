// Stand-in for the UnionPay plugin's internal images,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// The plugin's images are not had: there is none for any id.
package com.unionpay.mobile.android.resources;

import android.graphics.drawable.Drawable;

public class Drawables {
	public Drawable getDrawable(int id) {
		return null;
	}
}
