/*
 * Toast subclass whose only override hands the view straight to Toast.setView.
 */
package com.veltevan.bravelove.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CustomToast extends Toast {

	public CustomToast(Context context) {
		super(context);
	}

	@Override
	public void setView(View view) {
		super.setView(view);
	}
}
