/*
 * Handles the what == 1 reply carrying a LocationDetail, whose order number is stored on
 * ChooseRechargeActivity before payment starts. The mode given at construction picks the payment
 * path: 1 starts AlipayPayThread and 3 calls startUnionPay. Any other mode only stores the order
 * number.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.LocationDetail;
import com.veltevan.bravelove.util.AppUtils;

class RechargeOrderHandler extends Handler {

	private final int mode;
	final ChooseRechargeActivity rechargeActivity;

	RechargeOrderHandler(ChooseRechargeActivity rechargeActivity, int mode) {
		this.rechargeActivity = rechargeActivity;
		this.mode = mode;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog closes for every message before the switch.
		rechargeActivity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					LocationDetail result = (LocationDetail) msg.obj;
					if (result.status == 0) {
						// The order number is carried in the orderId field of LocationDetail.
						rechargeActivity.orderNo = result.orderId;
						// orderNo must already be set here, because AlipayPayThread reads it from
						// the activity when it runs.
						if (mode == 1) {
							try {
								new AlipayPayThread(this).start();
							} catch (Exception e) {
								e.printStackTrace();
								AppUtils.showToast(
										rechargeActivity.activity,
										rechargeActivity
												.getString(R.string.remote_call_failed));
							}
						} else if (mode == 3) {
							rechargeActivity.startUnionPay(
									rechargeActivity.activity,
									rechargeActivity.orderNo,
									rechargeActivity.resultCode);
						}
					} else {
						// Only status 9999 acts here, opening LoginActivity; other failing
						// statuses end the handling.
						if (9999 == result.status) {
							AppUtils.startActivity(rechargeActivity.activity,
									LoginActivity.class, null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

}
