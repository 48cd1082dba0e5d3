// Stand-in for the UnionPay plugin's internal notice popup,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class NoticePopup extends PopupWindow {
	public NoticePopup(Context context, String text) {
		super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView) getContentView()).setText(text);
	}

	/** Shows text below the anchor. */
	public void show(View anchor, String text) {
		((TextView) getContentView()).setText(text);
		showAsDropDown(anchor);
	}
}
