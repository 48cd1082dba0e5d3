/*
 * Opens page 15 when the register action is tapped, with no validation and no network request.
 */
package com.unionpay.mobile.android.nocard.pay;

import android.view.View;

final class RegisterClickListener
		implements
			View.OnClickListener{
			
	final NoCardPayView owner;
			
	RegisterClickListener(NoCardPayView nopcardpayview)
	    {
	       this.owner= nopcardpayview;
	    }


	@Override
	public final void onClick(View paramView)
    {
       this.owner.goToPage(15);
    }
	
	

}
