// Stand-in for the UnionPay plugin's internal base of its pay pages,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// A header above a content area. There is no page host here (the UnionPay stand-in's pay screen shows no pages),
// so goToPage goes nowhere and goBack closes the screen.
package com.unionpay.mobile.android.nocard.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.unionpay.mobile.android.data.PayData;
import com.unionpay.mobile.android.net.Network;
import com.unionpay.mobile.android.resources.Drawables;
import com.unionpay.mobile.android.widgets.DialogHelper;

import org.json.JSONObject;

abstract class BasePageView extends LinearLayout {
	protected int pageId;
	protected final PayData payData = new PayData();
	protected final Context context;
	protected final Drawables drawables = new Drawables();
	protected final RelativeLayout headerLayout, contentLayout;
	protected final DialogHelper dialogHelper;
	protected final Network network = new Network();
	protected boolean interactive = true;

	BasePageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.context = context;
		dialogHelper = new DialogHelper(context);
		addView(headerLayout = new RelativeLayout(context));
		addView(contentLayout = new RelativeLayout(context));
	}

	protected void initTitle(String title) {
		if (context instanceof Activity)
			((Activity) context).setTitle(title);
	}

	protected void showErrorCode(int code) {
		showErrorMessage("Error " + code);
	}

	protected void showErrorMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	protected void goToPage(int pageId) {
	}

	/** The card form is used unless a saved card is selected. */
	protected boolean useCardForm() {
		return payData.cards == null || payData.cards.isEmpty() || payData.selectedCard < 0;
	}

	public void goBack() {
		if (context instanceof Activity)
			((Activity) context).finish();
	}

	protected abstract void buildHeader();

	protected abstract void buildContent();

	public abstract void handleResponse(JSONObject response);
}
