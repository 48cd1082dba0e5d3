// Stand-in for the UnionPay plugin's internal link row,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class LinkItem extends TextView {
	private LinkItem(Context context) {
		super(context);
	}

	public static LinkItem create(Context context, Drawable icon) {
		LinkItem item = new LinkItem(context);
		item.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		return item;
	}

	public void setLabel(String label) {
		setText(label);
	}
}
