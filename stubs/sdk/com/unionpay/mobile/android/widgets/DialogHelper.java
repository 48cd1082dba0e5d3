// Stand-in for the UnionPay plugin's internal dialogs (loading and alert),
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
	private final Context context;
	private Dialog dialog;
	private DialogInterface.OnClickListener okListener, cancelListener;

	public DialogHelper(Context context) {
		this.context = context;
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}

	public void showLoading(String text) {
		dismiss();
		dialog = ProgressDialog.show(context, null, text);
	}

	/** The button listeners of the next alert. */
	public void setButtonListeners(DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		okListener = ok;
		cancelListener = cancel;
	}

	public void showAlert(String title, String message, String okText, String cancelText) {
		dismiss();
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
	}
}
