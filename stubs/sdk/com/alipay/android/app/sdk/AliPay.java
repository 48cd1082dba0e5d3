// Stand-in for the Alipay client SDK's pay class (billing), for tests and local runs; not the vendor's code. It
// takes no payment and answers "user cancelled", unless a test's own setNextResultForTest call chose the answer.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import sdkstub.StubHttp;

/**
 * A paid answer has an empty result={} part here, while Alipay's SDK puts the signed order details
 * in it.
 */
public class AliPay {
	private static volatile String nextStatus;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Tests only: the status the next pay call answers ("9000" = paid, which also credits the order). */
	public static void setNextResultForTest(String status) {
		nextStatus = status;
	}

	/** Blocks like the SDK call (run it off the main thread) and returns the result string. */
	public String pay(String orderInfo) {
		String status = nextStatus == null ? "6001" : nextStatus;
		nextStatus = null;
		if ("9000".equals(status))
			StubHttp.notifyPaid(orderNo(orderInfo));
		return "resultStatus={" + status + "};memo={" + ("6001".equals(status) ? "用户取消" : "") + "};result={}";
	}

	/** The order number: out_trade_no="..." when the order info is a key="value" string, else the whole text. */
	static String orderNo(String orderInfo) {
		int i = orderInfo.indexOf("out_trade_no=\"");
		return i < 0 ? orderInfo : orderInfo.substring(i + 14, orderInfo.indexOf('"', i + 14));
	}
}
