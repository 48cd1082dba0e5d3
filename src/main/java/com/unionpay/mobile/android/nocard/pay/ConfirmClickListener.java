/*
 * Checks a NoCardPanel's input before it is submitted. Taps are ignored while the panel is busy.
 * Otherwise the input form is checked first, then the optional code input, then the optional pan
 * input; the first error found is shown and the tap stops there. Only when every check passes does
 * it show a loading dialog. It then calls verifyWithUser when user rules exist, or verify
 * otherwise.
 */
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

import com.unionpay.mobile.android.forms.InputForm;
import com.unionpay.mobile.android.resources.Strings;

final class ConfirmClickListener
		implements
			View.OnClickListener{

	final NoCardPanel owner;
	
	ConfirmClickListener(NoCardPanel nopcardpanel)
	    {
	       this.owner= nopcardpanel;
	    }
	
	@Override
	public final void onClick(View paramView)
	{
		if (this.owner.isBusy())
			return;		
		    this.owner.inputView.finishInput();			
		    InputForm.Result result = this.owner.inputView.validate();
			if (!result.isValid())
			{	
				this.owner.showErrorMessage(result.value);
				return;
			}
			if ((this.owner.codeInput != null) && (!this.owner.codeInput.isComplete()))
			{
				this.owner.showErrorMessage(this.owner.codeInput.getErrorMessage());
				return;
			}
			if ((this.owner.panInput != null) && (!this.owner.panInput.isComplete()))
			{
				this.owner.showErrorMessage(this.owner.panInput.getErrorMessage());
				return;
			}
			// On a valid result, value carries the form data to submit; on an invalid one it
			// carried the error text shown above.
			String str = result.value;
			this.owner.dialogHelper.showLoading(Strings.current.loadingText);
			if ((this.owner.payData.userRules != null) && (this.owner.payData.userRules.length() > 0))
			{
				this.owner.verifyWithUser(this.owner.userId, str);
				return;
			}
			this.owner.verify(str);
	}

}
