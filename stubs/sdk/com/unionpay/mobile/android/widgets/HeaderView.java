// Stand-in for the UnionPay plugin's internal page header,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.TextView;

public class HeaderView extends TextView {
	public HeaderView(Context context, String text) {
		super(context);
		setText(text);
	}
}
