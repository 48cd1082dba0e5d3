// Stand-in for the UnionPay plugin's launcher under its second name, for tests and local runs; not the vendor's
// code. Same call as UPPayAssistEx.startPayByJAR.
package com.unionpay;

import android.app.Activity;

public class a_2 {
	public static void a(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn,
			String mode) {
		UPPayAssistEx.startPayByJAR(activity, payActivity, spId, sysProvider, tn, mode);
	}
}
