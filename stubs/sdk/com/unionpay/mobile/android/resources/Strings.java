// Stand-in for the UnionPay plugin's internal display texts,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
// The texts are this stand-in's own.
package com.unionpay.mobile.android.resources;

public class Strings {
	public static Strings current = new Strings();

	public String otherLoginTitle = "Other ways to pay", loginTitle = "Pay with your account",
			loadingText = "Loading", exitTitle = "Exit", exitMessage = "Leave the payment?", okText = "OK",
			cancelText = "Cancel", bankListText = "Banks", savedCardsTip = "Saved cards";
}
