/*
 * Turns the result string posted as msg.obj into a PayResult and reacts to its resultStatus.
 * "9000" confirms and finishes ChooseRechargeActivity, "4000" shows a system error toast, and any
 * other value toasts the memo.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PayResult;

class RechargeResultHandler extends Handler {

	final ChooseRechargeActivity rechargeActivity;

	RechargeResultHandler(ChooseRechargeActivity rechargeActivity) {
		this.rechargeActivity = rechargeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The PayResult is built before the switch, so msg.obj is cast to String for every
		// message, whatever its what.
		PayResult payResult = new PayResult((String) msg.obj);
		switch (msg.what) {
		case 1:
			if (payResult.getResultStatus().equals("9000")) {
				AppUtils.showToast(rechargeActivity.activity, "操作成功");
				rechargeActivity.finish();
			} else if (payResult.getResultStatus().equals("4000")) {
				AppUtils.showToast(rechargeActivity.activity, "系统异常");
			} else {
				// 判断resultStatus 为非"9000"则代表可能支付失败
				AppUtils.showToast(rechargeActivity.activity, payResult.getMemo());
			}
			break;
		default:
			break;
		}
	}
}
