// Stand-in for the UnionPay plugin's pay screen (billing), for tests and local runs; not the vendor's code. It
// takes no payment: it finishes at once with pay_result "cancel", unless a test's own setNextResultForTest call
// chose the answer ("success" also credits the tn at the stand-in server).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdkstub.StubHttp;

public class PayActivity extends Activity {
	private static volatile String nextResult;

	/** Tests only: the pay_result the next pay screen returns ("success", "fail" or "cancel"). */
	public static void setNextResultForTest(String result) {
		nextResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result = nextResult == null ? "cancel" : nextResult;
		nextResult = null;
		if ("success".equals(result))
			StubHttp.notifyPaid(getIntent().getStringExtra("tn"));
		setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
		finish();
	}
}
