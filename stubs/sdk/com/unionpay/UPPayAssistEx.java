// Stand-in for the UnionPay plugin's launcher (billing), for tests and local runs; not the vendor's code. It starts
// the given pay activity (the stand-in com.unionpay.uppay.PayActivity) for a result, with extras tn and mode.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	public static final int REQUEST_CODE = 10;

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode),
				REQUEST_CODE);
	}
}
