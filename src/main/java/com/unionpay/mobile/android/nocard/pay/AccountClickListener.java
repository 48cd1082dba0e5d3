/*
 * Starts a login from the account action on NoCardPayView. It sets the request type, blocks
 * interaction, shows a loading dialog and sends one request: a user login (type 4) when a
 * non-empty user id is stored, otherwise a fetch of the login rules (type 1).
 */
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

import com.unionpay.mobile.android.resources.Strings;

final class AccountClickListener
		implements
			View.OnClickListener{
			
	final NoCardPayView owner;
			
	 AccountClickListener(NoCardPayView nopcardpayview)
	    {
	       this.owner= nopcardpayview;
	    }
	
	@Override
	public final void onClick(View paramView)
    {
		if ((this.owner.payData.userId != null) && (this.owner.payData.userId.length() > 0))
		{
            this.owner.requestType = 4;
            this.owner.interactive = false;
            this.owner.dialogHelper.showLoading(Strings.current.loadingText);
            String str4 = this.owner.payData.userId;
            // Builds a JSON fragment without braces: user id abc gives "user_id":"abc".
            String str1 = String.format("\"user_id\":\"%s\"", new Object[] { str4 });
		   this.owner.network.requestUserLogin(str1);
			return;
            
		}
		  this.owner.requestType = 1;
	      this.owner.interactive = false;
	      this.owner.dialogHelper.showLoading(Strings.current.loadingText);
		  this.owner.network.requestLoginRules();
    }

}
