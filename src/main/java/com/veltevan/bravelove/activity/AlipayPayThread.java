/*
 * Runs the AliPay pay call for the order number stored on ChooseRechargeActivity on this worker
 * thread rather than the UI thread, then posts the returned result string as a what == 1 message
 * to the activity's orderHandler.
 */
package com.veltevan.bravelove.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayPayThread extends Thread {

	final RechargeOrderHandler rechargeOrderHandler;

	AlipayPayThread(RechargeOrderHandler rechargeOrderHandler) {
		this.rechargeOrderHandler = rechargeOrderHandler;
	}

	@Override
	public void run() {
		AliPay alipay = new AliPay(rechargeOrderHandler.rechargeActivity, rechargeOrderHandler.rechargeActivity.orderHandler);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(rechargeOrderHandler.rechargeActivity.orderNo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		rechargeOrderHandler.rechargeActivity.orderHandler.sendMessage(msg);
	}

}
