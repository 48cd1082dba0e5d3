/*
 * Sends the card-rules request (type 2) when the pay button is tapped; nothing happens if there is
 * neither a form nor a saved card. In form mode it validates the form, stores the pan and sends
 * the form data with bind flag 0. In saved-card mode it reads the selected card and sends its id
 * with bind flag 1 for a type 0 card, or its pan with bind flag 0 for any other type. The request
 * goes to the action built from the pay action.
 */
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

import com.unionpay.mobile.android.forms.InputForm;
import com.unionpay.mobile.android.resources.Strings;

final class PayClickListener
		implements
			View.OnClickListener {

	final NoCardPayView owner;

	PayClickListener(NoCardPayView nopcardpayview) {
		this.owner = nopcardpayview;
	}

	@Override
	public final void onClick(View paramView) {
		if ((this.owner.cardForm != null)
				|| ((this.owner.payData.cards != null) && (this.owner.payData.cards
						.size() > 0))) {
			String str;
			if (this.owner.useCardForm()) {
				InputForm.Result result = this.owner.cardForm
						.validate();
				if (!result.isValid()) {
					this.owner.showErrorMessage(result.value);
					return;
				}
				this.owner.interactive = false;
				this.owner.requestType = 2;
				this.owner.payData.pan = this.owner.cardForm.getValue("pan");
				this.owner.dialogHelper.showLoading(Strings.current.loadingText);
				this.owner.payData.bindFlag = "0";
				str = RequestBuilder.buildCardParams(this.owner.payData.bindFlag, result.value, "1", "1");
			} else {
				this.owner.interactive = false;
				this.owner.requestType = 2;
				this.owner.dialogHelper.showLoading(Strings.current.loadingText);
				if (this.owner.payData.cards.get(this.owner.payData.selectedCard).getType() == 0) {
					String str1 = this.owner.payData.cards.get(
							this.owner.payData.selectedCard).getId();
					this.owner.payData.bindFlag = "1";
					str = RequestBuilder.buildBindParams(this.owner.payData.bindFlag, str1, "1",
							"1");
				} else {
					this.owner.payData.bindFlag = "0";
					String str1 = this.owner.payData.cards.get(
							this.owner.payData.selectedCard).getPan();
					// Wraps the pan as a JSON fragment: pan abc gives "pan":"abc".
					String str2 = "\"pan\":\"" + str1 + "\"";
					str = RequestBuilder.buildCardParams(this.owner.payData.bindFlag, str2, "2", "1");
				}
			}
			this.owner.network.sendRequest(RequestBuilder.buildAction(this.owner.payData.payAction),
					str);
		}
	}

}
