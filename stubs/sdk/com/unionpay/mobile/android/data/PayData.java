// Stand-in for the UnionPay plugin's internal pay session data,
// for the vendor fragment in src/main/java/com/unionpay/mobile/android/nocard/pay; not the vendor's code.
package com.unionpay.mobile.android.data;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayData {
	public String titleInfo, headerText, noticeText, userId, pan, bindFlag, registerUrl;
	public JSONObject savedCardAction, accountAction, registerAction, payAction;
	public List<Card> cards;
	public JSONArray loginRules, verifyRules, confirmRules, formRules, bankListInfo, userRules;
	/** Index into cards of the card to pay with; below 0 means the card form is used. */
	public int selectedCard;
	public boolean reentered;
}
