// Stand-in for the UnionPay plugin's internal action row,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// A text row on the first drawable (the second, the pressed look, is not used here).
package com.unionpay.mobile.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class ActionItem extends TextView {
	private ActionItem(Context context) {
		super(context);
	}

	public static ActionItem create(Context context, Drawable background, Drawable pressed) {
		ActionItem item = new ActionItem(context);
		item.setBackgroundDrawable(background);
		return item;
	}

	public void setLabel(String label) {
		setText(label);
	}

	public void setLabelSize(float size) {
		setTextSize(size);
	}
}
