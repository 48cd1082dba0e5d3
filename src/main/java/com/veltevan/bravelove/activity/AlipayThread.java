/*
 * Runs the Alipay payment for the order string stored on the pay activity on its own thread, not
 * the UI thread. It then hands the raw result string to the activity's payResultHandler as a
 * what=1 message, the case that AlipayResultHandler reads.
 */
package com.veltevan.bravelove.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread
{
	final PayOrderHandler handler;

	AlipayThread(PayOrderHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		AliPay alipay = new AliPay(handler.activity, handler.activity.payResultHandler);
		String result = alipay.pay(handler.activity.rechargeNote);
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		handler.activity.payResultHandler.sendMessage(message);
	}
}
