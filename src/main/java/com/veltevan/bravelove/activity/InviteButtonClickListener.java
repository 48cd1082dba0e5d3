/*
 * Routes every button click on the invite screen by view id, including clicks on buttons inside
 * its dialogs; for the two row buttons it also routes by the button's shown label. Row buttons
 * first store the row from the view tag in currentIndex. The sure button and the three reason
 * buttons then act on that stored row, so a row button must have been pressed before them. Most
 * branches show the progress dialog and start a request on InviteActivity. The others open a
 * dialog, or open another screen with a Bundle built from that row's user.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class InviteButtonClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteButtonClickListener(InviteActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_btn:
                // The tag must hold an Integer index into inviteList; a null tag makes this
                // unboxing throw before anything else runs.
                activity.currentIndex = (Integer) view.getTag();
                String btnText = ((TextView) view).getText().toString().trim();
                // Branches compare the trimmed label text exactly, so a label that matches no
                // branch does nothing at all.
                if (btnText.equals("拒绝")) {
                    activity.reasonDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REJECT_REASON,
                            activity.itemClickListener);
                    activity.reasonDialog.show();
                } else if (btnText.equals("联系" + AppUtils.getContactLabel(activity.currentUser.gender))) {
                    // talk equal to 1 opens the chat at once; any other value shows the payment
                    // confirmation instead.
                    if (activity.inviteList.get(activity.currentIndex).user.talk == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uin", activity.inviteList.get(activity.currentIndex).user.id);
                        bundle.putString("logo_url", activity.inviteList.get(activity.currentIndex).user.logoUrl);
                        bundle.putString("nick_name", activity.inviteList.get(activity.currentIndex).user.nickname);
                        AppUtils.startActivity(activity.activity, ChatActivity.class, bundle);
                    } else {
                        activity.confirmDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
                                activity.itemClickListener);
                        // stats holds the privacy switches; phoneVisible 1 means the phone may be
                        // shown. The gender value picks the pronoun in the text.
                        if (activity.inviteList.get(activity.currentIndex).user.settings != null && activity.inviteList.get(activity.currentIndex).user.settings.phoneVisible == 1) {
                            // Gender 1 picks the 她 wording and any other value the 他 wording; the
                            // phoneVisible check only decides whether the text promises the phone
                            // number.
                            if (activity.currentUser.gender == 1) {
                                activity.confirmDialog.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可查看对方手机号并互发消息";
                            } else {
                                activity.confirmDialog.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可查看对方手机号并互发消息";
                            }
                        } else {
                            if (activity.currentUser.gender == 1) {
                                activity.confirmDialog.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可发消息";
                            } else {
                                activity.confirmDialog.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可发消息";
                            }
                        }
                        activity.confirmDialog.show();
                    }
                }
                break;

            case R.id.accept_btn:
                activity.currentIndex = (Integer) view.getTag();
                String agreeText = ((TextView) view).getText().toString().trim();
                // Both labels call dateAction with -1 in the last slot, the slot the reason
                // buttons below fill with 1 to 3.
                if (agreeText.equals("取消报名")) {
                    activity.showDialog();
                    activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.cancelType, -1);
                } else if (agreeText.equals("再次报名")) {
                    activity.showDialog();
                    activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.applyType, -1);
                } else if (agreeText.equals("接受") || agreeText.equals("接受邀约")) {
                    // The progress dialog is shown in both branches below, so it is already up
                    // when the confirm dialog appears for a dateWay other than 1.
                    activity.showDialog();
                    if (1 == activity.inviteList.get(activity.currentIndex).dateWay) {
                        activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.acceptType, -1);
                    } else {
                        activity.confirmDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
                                activity.menuClickListener);
                        if (activity.inviteList.get(activity.currentIndex).inviteType == 1) {
                            String dinner = activity.activity.getResources().getString(R.string.dlg_accept_gift);
                            // This is the default text for inviteType 1, which stays when content
                            // is empty or not a number; the amount fills both placeholders.
                            activity.confirmDialog.mainText = String.format(dinner, 49, 49);
                            if (!AppUtils.isEmpty(activity.inviteList.get(activity.currentIndex).content)) {
                                try {
                                    // Integer division scales content by 149/1000, with 49 as the
                                    // floor. For example, "500" gives 74500 / 1000 = 74, while
                                    // "200" gives 29, which is raised to 49. A parse failure keeps
                                    // the default text.
                                    int result = Integer.parseInt(activity.inviteList.get(activity.currentIndex).content) * 149 / 1000;
                                    if (result < 49) {
                                        activity.confirmDialog.mainText = String.format(dinner, 49, 49);
                                    } else {
                                        activity.confirmDialog.mainText = String.format(dinner, result, result);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        } else if (activity.inviteList.get(activity.currentIndex).inviteType == 2) {
                            activity.confirmDialog.mainText = activity.activity.getResources().getString(R.string.dlg_accept_custom);
                        } else if (activity.inviteList.get(activity.currentIndex).inviteType == 3) {
                            activity.confirmDialog.mainText = activity.activity.getResources().getString(R.string.dlg_accept_dinner);
                        }
                        // An inviteType other than 1, 2 or 3 shows the dialog without setting
                        // mainText here.
                        activity.confirmDialog.show();
                    }
                } else if (agreeText.equals("再次邀约")) {
                    // Opens the publish screen with type 100 and this row's user as the target,
                    // going through openPage rather than startActivity.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 100);
                    bundle.putInt("fuin", activity.inviteList.get(activity.currentIndex).user.id);
                    bundle.putString("logo_url", activity.inviteList.get(activity.currentIndex).user.logoUrl);
                    bundle.putString("nick_name", activity.inviteList.get(activity.currentIndex).user.nickname);
                    bundle.putInt("member_lever", activity.inviteList.get(activity.currentIndex).user.memberLevel);
                    AppUtils.openPage(activity.activity, PublishActivity.class, bundle);
                } else if (agreeText.equals("拒绝邀约")) {
                    activity.reasonDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REJECT_REASON,
                            activity.itemClickListener);
                    activity.reasonDialog.show();
                } else if (agreeText.equals("取消邀约")) {
                    activity.showDialog();
                    // Cancelling sends rejectCode through acceptInvite; it does not call
                    // rejectInvite.
                    activity.acceptInvite(activity.inviteList.get(activity.currentIndex).id, activity.rejectCode);
                }
                break;

            case R.id.sure_btn:
                activity.showDialog();
                // The target is the user of the row left in currentIndex by the earlier contact
                // click; 6101 and -1 are passed exactly as given.
                activity.payShop(6101, -1, activity.inviteList.get(activity.currentIndex).user.id);
                break;

            case R.id.invite_btn:
                // This case and recharge_btn both dismiss tipDialog first, so tipDialog must
                // already exist when either button is pressed.
                activity.tipDialog.dismiss();
                AppUtils.startActivity(activity.activity, ShareActivity.class, null);
                break;

            case R.id.recharge_btn:
                activity.tipDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("child", false);
                AppUtils.startActivity(activity.activity, ShopActivity.class, bundle);
                break;

            // The three reason buttons differ only in the number passed, 1, 2 or 3. dateWay 1
            // sends that number through dateAction with rejectType; any other dateWay sends it
            // through rejectInvite.
            case R.id.reason_01_btn:
                activity.reasonDialog.dismiss();
                activity.showDialog();
                if (1 == activity.inviteList.get(activity.currentIndex).dateWay) {
                    activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.rejectType, 1);
                } else {
                    activity.rejectInvite(activity.inviteList.get(activity.currentIndex).id, 1);
                }
                break;

            case R.id.reason_02_btn:
                activity.reasonDialog.dismiss();
                activity.showDialog();
                if (1 == activity.inviteList.get(activity.currentIndex).dateWay) {
                    activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.rejectType, 2);
                } else {
                    activity.rejectInvite(activity.inviteList.get(activity.currentIndex).id, 2);
                }
                break;

            case R.id.reason_03_btn:
                activity.reasonDialog.dismiss();
                activity.showDialog();
                if (1 == activity.inviteList.get(activity.currentIndex).dateWay) {
                    activity.dateAction(activity.inviteList.get(activity.currentIndex).id, activity.inviteList.get(activity.currentIndex).fuin, activity.rejectType, 3);
                } else {
                    activity.rejectInvite(activity.inviteList.get(activity.currentIndex).id, 3);
                }
                break;

            default:
                break;
        }
    }
}
