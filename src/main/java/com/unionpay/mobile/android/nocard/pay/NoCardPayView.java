/*
 * Builds and drives payment page 2, where the user either enters a card in an input form or picks
 * one of the saved cards, with optional saved-card, account and register actions below.
 * buildContent picks the layout from useCardForm and wires listeners that set requestType, block
 * interaction, show a loading dialog and send a request. handleResponse then dismisses the dialog
 * and branches on requestType to parse the reply and open another page or show an error code.
 * CardListView reports deletions back through onCardDelete. A notice popup is shown on layout and
 * restored after a detach.
 */
package com.unionpay.mobile.android.nocard.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.config.Dimens;
import com.unionpay.mobile.android.data.PayData;
import com.unionpay.mobile.android.forms.InputForm;
import com.unionpay.mobile.android.nocard.pay.views.CardListView;
import com.unionpay.mobile.android.nocard.utils.ResponseParser;
import com.unionpay.mobile.android.popup.NoticePopup;
import com.unionpay.mobile.android.resources.Strings;
import com.unionpay.mobile.android.utils.JsonUtils;
import com.unionpay.mobile.android.utils.Logger;
import com.unionpay.mobile.android.views.ActionItem;
import com.unionpay.mobile.android.views.LinkItem;
import com.unionpay.mobile.android.widgets.HeaderView;

import org.json.JSONObject;

public final class NoCardPayView extends BasePageView implements InputForm.Listener, CardListView.Callback {
	// 1: login rules, 2: card rules, 3: card deletion, 4: user login
	int requestType = 0;
	/**
	 * Index of the card being deleted, kept by onCardDelete so handleResponse can remove that row
	 * when the reply arrives; -1 means none.
	 */
	private int selectedIndex = -1;
	private Button payButton = null;
	/**
	 * Set only by buildContent, and only when the form layout is used and form rules exist; the
	 * listeners check it for null before using it.
	 */
	InputForm cardForm = null;
	CardListView cardList = null;
	private NoticePopup noticePopup = null;
	/**
	 * True when the notice popup was visible at detach, so the next onLayout shows it again even
	 * if the layout did not change.
	 */
	private boolean needShowAgain = false;

	public NoCardPayView(Context context) {
		super(context);
		this.pageId = 2;
		setBackgroundColor(-66566);
		initTitle(this.payData.titleInfo);
	}

	/**
	 * Appends a heading and up to three action items, one for each of the saved-card, account and
	 * register actions that has a non-empty label. The heading becomes the other-login title when
	 * a form or saved cards already appear above. The saved-card item also needs at least one
	 * saved card.
	 */
	private void addAccountActions(LinearLayout paramLinearLayout) {
		String str1 = JsonUtils.getValue(this.payData.savedCardAction, "label");
		String str2 = JsonUtils.getValue(this.payData.accountAction, "label");
		String str3 = JsonUtils.getValue(this.payData.registerAction, "label");
		if (((str1 != null) && (str1.length() > 0))
				|| ((str2 != null) && (str2.length() > 0))
				|| ((str3 != null) && (str3.length() > 0))) {
			TextView localTextView = new TextView(this.context);
			if ((this.cardForm != null)
					|| ((this.payData.cards != null) && (this.payData.cards.size() > 0))) {
				localTextView.setText(Strings.current.otherLoginTitle);
			} else {
				localTextView.setText(Strings.current.loginTitle);
			}
			localTextView.setTextSize(14.0F);
			localTextView.setTextColor(-6710887);
			LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams.topMargin = Dimens.margin;
			localLayoutParams.leftMargin = Dimens.margin;
			paramLinearLayout.addView(localTextView, localLayoutParams);
		}
		Drawable localDrawable = this.drawables.getDrawable(1013);
		Drawable localDrawable2 = this.drawables.getDrawable(1002);
		if ((this.payData.savedCardAction != null) && (str1.length() > 0)
				&& (this.payData.cards != null) && (this.payData.cards.size() > 0)) {
			ActionItem localItem1 = ActionItem.create(this.context, localDrawable, localDrawable2);
			localItem1.setLabel(str1);
			localItem1.setOnClickListener(new SavedCardClickListener(this));
			localItem1.setLabelSize(20.0F);
			LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams1.topMargin = Dimens.margin;
			paramLinearLayout.addView(localItem1, localLayoutParams1);
		}
		if ((this.payData.accountAction != null) && (str2.length() > 0)) {
			ActionItem localItem2 = ActionItem.create(this.context, localDrawable, localDrawable2);
			localItem2.setLabel(str2);
			localItem2.setLabelSize(20.0F);
			localItem2.setOnClickListener(new AccountClickListener(this));
			LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams2.topMargin = Dimens.margin;
			paramLinearLayout.addView(localItem2, localLayoutParams2);
		}
		if ((this.payData.registerAction != null) && (str3.length() > 0)) {
			ActionItem localItem3 = ActionItem.create(this.context, localDrawable, localDrawable2);
			localItem3.setLabel(str3);
			localItem3.setLabelSize(20.0F);
			localItem3.setOnClickListener(new RegisterClickListener(this));
			LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams3.topMargin = Dimens.margin;
			paramLinearLayout.addView(localItem3, localLayoutParams3);
		}
	}

	/**
	 * Labels the button from the pay action. buildContent stores each new button in payButton so
	 * onBusyChanged can toggle it.
	 */
	private Button createPayButton() {
		Button localButton = new Button(this.context);
		localButton.setText(JsonUtils.getValue(this.payData.payAction, "label"));
		localButton.setTextSize(22.0F);
		localButton.setTextColor(-1);
		localButton.setGravity(17);
		localButton.setShadowLayer(1.0F, 0.0F, -2.0F, 1711276032);
		localButton.setBackgroundDrawable(this.drawables.getDrawable(2009));
		localButton.setOnClickListener(new PayClickListener(this));
		return localButton;
	}

	@Override
	protected final void buildHeader() {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				-1, -2);
		String str = this.payData.headerText;
		HeaderView localHeader = new HeaderView(this.context, str);
		localLayoutParams.addRule(13, -1);
		this.headerLayout.addView(localHeader, localLayoutParams);
	}

	/**
	 * Form callbacks are left empty; the form is validated only when the pay button is tapped.
	 */
	@Override
	public final void onFormResult(InputForm.Result paramResult) {
	}

	@Override
	public final void onFormMessage(String paramString) {
	}

	/**
	 * Each reply first dismisses the loading dialog and is then read according to requestType. For
	 * example, after a pay tap requestType is 2: parseCardRules fills payData, and a non-zero
	 * result is shown as that error code. Otherwise non-empty verify rules open page 6, failing
	 * that non-empty confirm rules open page 5, and with neither the page stays.
	 */
	@Override
	public final void handleResponse(JSONObject paramJSONObject) {
		this.dialogHelper.dismiss();
		switch (this.requestType) {
		case 1: {
			PayData data = this.payData;
			data.loginRules = JsonUtils.getArray(paramJSONObject, "login_rules");
			data.registerUrl = JsonUtils.getString(paramJSONObject, "register_url");
			// An absent or empty login_rules array is shown as error code 2; otherwise page 12
			// opens.
			if ((data.loginRules == null) || (data.loginRules.length() <= 0)) {
				showErrorCode(2);
			} else {
				goToPage(12);
			}
			this.requestType = 0;
			break;
		}
		case 2: {
			int result = ResponseParser.parseCardRules(this.payData, paramJSONObject, false);
			if (result != 0) {
				showErrorCode(result);
			} else if ((this.payData.verifyRules != null) && (this.payData.verifyRules.length() > 0)) {
				goToPage(6);
			} else if ((this.payData.confirmRules != null) && (this.payData.confirmRules.length() > 0)) {
				goToPage(5);
			}
			this.requestType = 0;
			break;
		}
		// Removes the row at selectedIndex. If no saved cards remain, the selection is reset to -1
		// and the content is rebuilt, which hides the pay button when there is no form.
		case 3:
			this.cardList.removeCard(this.selectedIndex);
			if ((this.payData.cards == null) || (this.payData.cards.size() <= 0)) {
				this.payData.selectedCard = -1;
				buildContent();
			}
			this.requestType = 0;
			break;
		// A non-zero parse result is shown as that error code; success opens page 13.
		case 4: {
			int result = ResponseParser.parseUserLogin(this.payData, paramJSONObject);
			if (result != 0) {
				showErrorCode(result);
				break;
			}
			goToPage(13);
			this.requestType = 0;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Disables the pay button while busy and enables it again afterwards; payButton is null until
	 * buildContent has run.
	 */
	@Override
	public final void onBusyChanged(boolean paramBoolean) {
		if ((this.payButton != null) && (this.payButton != null)) {
			this.payButton.setEnabled(!paramBoolean);
		}
	}

	/**
	 * An index of -1 does nothing. Cards whose type is not 0 are removed only from the list. A
	 * type 0 card is deleted on the server first, and handleResponse removes its row when the
	 * request type 3 reply arrives.
	 */
	@Override
	public final void onCardDelete(int index) {
		this.selectedIndex = index;
		if (this.selectedIndex != -1) {
			if (this.payData.cards.get(index).getType() != 0) {
				if (this.cardList != null) {
					this.cardList.removeSelected();
				}
			} else {
				this.requestType = 3;
				this.interactive = false;
				this.dialogHelper.showLoading(Strings.current.loadingText);
				this.network.deleteCard(this.payData.cards.get(index).getId());
			}
		}
	}

	/**
	 * A re-entered page goes back at once and clears the flag. Otherwise an exit alert is shown,
	 * and the confirm and cancel listeners are set before showAlert.
	 */
	@Override
	public final void goBack() {
		if (this.payData.reentered) {
			super.goBack();
			this.payData.reentered = false;
			return;
		}
		ExitConfirmListener localConfirm = new ExitConfirmListener(this);
		ExitCancelListener localCancel = new ExitCancelListener(this);
		this.dialogHelper.setButtonListeners(localConfirm, localCancel);
		this.dialogHelper.showAlert(Strings.current.exitTitle, Strings.current.exitMessage,
				Strings.current.okText, Strings.current.cancelText);
	}

	/**
	 * Clears and rebuilds the whole content area, so it can run again after a deletion. The form
	 * layout holds the form, an optional bank list link, the pay button and, unless the page was
	 * re-entered, the account actions. The saved-card layout holds a title, a tip, the card list,
	 * the pay button and always the account actions.
	 */
	@Override
	protected final void buildContent() {
		this.contentLayout.removeAllViews();
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				-1, -2);
		localLayoutParams.leftMargin = Dimens.pageMargin;
		localLayoutParams.rightMargin = Dimens.pageMargin;
		LinearLayout localLinearLayout;
		if (useCardForm()) {
			boolean flag = this.payData.reentered;
			localLinearLayout = new LinearLayout(this.context);
			localLinearLayout.setOrientation(1);
			localLinearLayout.setBackgroundColor(-1);
			if (this.payData.formRules != null) {
				this.cardForm = new InputForm(this.context, this.payData.formRules,
						this);
				this.cardForm.init();
				localLinearLayout.addView(this.cardForm);
			}
			if ((this.payData.bankListInfo != null) && (this.payData.bankListInfo.length() > 0)) {
				LinkItem localLink = LinkItem.create(this.context, null);
				localLink.setLabel(Strings.current.bankListText);
				localLink.setOnClickListener(new BankListClickListener(this));
				LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
						-1, -2);
				localLayoutParams3.leftMargin = Dimens.margin;
				localLayoutParams3.topMargin = Dimens.margin;
				localLinearLayout.addView(localLink, localLayoutParams3);
			}
			this.payButton = createPayButton();
			Button localButton2 = this.payButton;
			boolean flag1 = true;
			if (this.cardForm != null) {
				// With a form, the pay button starts enabled only if the form is already complete;
				// without one it starts enabled.
				flag1 = this.cardForm.isComplete();
			}
			localButton2.setEnabled(flag1);
			LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
					-1, Dimens.buttonHeight);
			localLayoutParams2.topMargin = Dimens.margin;
			localLinearLayout.addView(this.payButton, localLayoutParams2);
			if (!flag) {
				addAccountActions(localLinearLayout);
			}
		} else {
			localLinearLayout = new LinearLayout(this.context);
			localLinearLayout.setOrientation(1);
			localLinearLayout.setBackgroundColor(-1);
			TextView localTextView = new TextView(this.context);
			localTextView.setText(Strings.current.loginTitle);
			localTextView.setTextSize(17.0F);
			localTextView.setTextColor(-15365480);
			localTextView.getPaint().setFakeBoldText(true);
			LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams1.topMargin = Dimens.titleMargin;
			localLayoutParams1.leftMargin = Dimens.margin;
			localLinearLayout.addView(localTextView, localLayoutParams1);
			TextView localTextView2 = new TextView(this.context);
			localTextView2.setText(Strings.current.savedCardsTip);
			localTextView2.setTextSize(14.0F);
			localTextView2.setTextColor(-6710887);
			localLinearLayout.addView(localTextView2, localLayoutParams1);
			this.cardList = new CardListView(this.context, this.payData, this);
			LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
					-1, -2);
			localLayoutParams4.topMargin = Dimens.margin;
			localLinearLayout.addView(this.cardList, localLayoutParams4);
			this.payButton = createPayButton();
			LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(
					-1, Dimens.buttonHeight);
			localLayoutParams5.topMargin = Dimens.margin;
			localLinearLayout.addView(this.payButton, localLayoutParams5);
			addAccountActions(localLinearLayout);
		}
		localLinearLayout.setBackgroundColor(-66566);
		this.contentLayout.addView(localLinearLayout, localLayoutParams);
		// With neither a form nor saved cards there is nothing to pay with, so the pay button is
		// set to GONE (8).
		if ((this.cardForm == null)
				&& ((this.payData.cards == null) || (this.payData.cards.size() <= 0))) {
			this.payButton.setVisibility(8);
		}
	}

	/**
	 * Clears the form's focus and dismisses the notice popup. If the popup was showing,
	 * needShowAgain lets onLayout restore it.
	 */
	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.cardForm != null) {
			this.cardForm.clearFocus();
		}
		if (this.noticePopup != null) {
			if (this.noticePopup.isShowing()) {
				this.needShowAgain = true;
			}
			this.noticePopup.dismiss();
		}
	}

	/**
	 * Shows the notice popup, anchored to the header layout, when notice text exists and either
	 * the layout changed or the popup was dismissed on detach; it is never shown on a re-entered
	 * page. The popup is created once and reused, and show is skipped while it is visible, so
	 * repeated layouts do not stack it.
	 */
	@Override
	protected final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
		String str = this.payData.noticeText;
		if ((str != null) && (str.length() > 0)) {
			Logger.debug(
					"uppay",
					"[ changed, mNeedShowAgain]  = [" + paramBoolean + ","
							+ this.needShowAgain + "]");
			if ((paramBoolean) || (this.needShowAgain)) {
				if (!this.payData.reentered) {
					this.needShowAgain = false;
					if (this.noticePopup == null) {
						this.noticePopup = new NoticePopup(this.context, str);
					}
					if (!this.noticePopup.isShowing()) {
						this.noticePopup.show(this.headerLayout, str);
					}
				}
			}
		}
	}
}
