/*
 * Shows the history of one date application or invitation and lets the viewer act on it. onCreate
 * copies the launch extras into fields, and findTitleViews wires the list, two action buttons and
 * a status label. updateButtons then sets their labels from dateWay, from whether uin is the
 * current user, and from applyStatus. setTitleResource builds the adapter over the shared items
 * list and asks for the first page. onClick mostly dispatches on the visible button text, so the
 * labels act as state, and each action posts a signed request through dataManager to a handler
 * that is given this activity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.DateRecordAdapter;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The class passes itself to setOnClickListener and setXListViewListener, so it serves as both the
 * click listener and the list listener for its own views and dialogs.
 */
public class DateRecordActivity extends BaseActivity {
    private TextView acceptBtn;
    private TextView centerBtn;
    /**
     * Rebuilt on every chat or accept tap that needs a prompt. The chat payment prompt gets this
     * activity as its listener, while the invitation accept prompt gets dialogClickListener.
     */
    ActionDialog confirmDialog;
    private String content;
    DateRecordAdapter adapter;
    /**
     * Chooses the accept prompt text when dateWay is not 1. Values 1, 2 and 3 each have a branch,
     * and any other value sets no mainText.
     */
    private int dateType;
    /**
     * A value of 1 routes actions to the UserDatesService calls and to the application button
     * table. Any other value uses the UserInviteService calls and the invitation table.
     */
    private int dateWay;
    private int applyId;
    int dateId;
    /**
     * Compared with currentUser.id to decide which side of the record the viewer is on. This picks
     * one of the two button tables in each branch of updateButtons.
     */
    private int uin;
    /**
     * The chat partner passed to ChatActivity and the fuin sent when paying for a chat in
     * payShopItem.
     */
    int peerUin;
    /**
     * Sent as fuin with accept requests and passed on when re-inviting or opening the profile
     * page.
     */
    private int friendUin;
    /**
     * When it is 1, chat opens at once. Any other value shows the 98-coin payment prompt first.
     */
    int talkFlag;
    private int memberLevel;
    /**
     * Copied into the adapter in setTitleResource. It stays 0 when the activity starts without
     * extras.
     */
    int flag = 0;
    /**
     * Drives updateButtons. The application branch handles 1 to 4 and the invitation branch
     * handles 1 to 6; an unmatched value leaves the views as the layout defines them.
     */
    int applyStatus;
    /**
     * Codes for respondInvite. Any value other than INVITE_ACCEPT results in a cancel request.
     */
    int INVITE_ACCEPT = 1;
    int INVITE_CANCEL = 2;
    /**
     * Codes for sendDateAction, also handed to DateRecordStatusHandler so the reply handler knows
     * which action it answers.
     */
    int ACTION_APPLY = 1;
    int ACTION_ACCEPT = 2;
    int ACTION_CANCEL = 3;
    int ACTION_REJECT = 4;
    /**
     * Paging offset for loadApplyHistory. onRefresh resets it to 0, and onLoadMore sends whatever
     * value it currently holds.
     */
    int start;
    /**
     * The same list instance is given to DateRecordAdapter, so the adapter and anything that fills
     * this list share one list.
     */
    List<ExtendedScoreItem> items = new ArrayList<ExtendedScoreItem>();
    String logoUrl;
    String nickName;
    private TextView statusText;
    ActionDialog inviteDialog;
    private ActionDialog rejectDialog;
    String phoneNum;
    /**
     * Created during field initialization with a reference to this activity. It serves only as the
     * listener of the invitation accept prompt.
     */
    View.OnClickListener dialogClickListener = new DateRecordDialogListener(this);

    /**
     * Extras are copied first because updateButtons, setTitleResource and every request builder
     * read these fields. Without a bundle, the ints stay 0 and the strings stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getInt("flag");
            dateId = bundle.getInt("id");
            applyId = bundle.getInt("apply_id");
            dateWay = bundle.getInt("date_way");
            uin = bundle.getInt("uin");
            peerUin = bundle.getInt("u_uin");
            friendUin = bundle.getInt("fuin");
            talkFlag = bundle.getInt("talk");
            dateType = bundle.getInt("i_type");
            applyStatus = bundle.getInt("apply_status");
            logoUrl = bundle.getString("logo_url");
            content = bundle.getString("content");
            nickName = bundle.getString("nick_name");
            // The key spelling must match what callers and PublishActivity use; changing it on one
            // side makes getInt return 0.
            memberLevel = bundle.getInt("member_lever");
            phoneNum = bundle.getString("phone_num");
        }
        // This passes the layout and title; the view lookups and the first load happen in the
        // overridden findTitleViews and setTitleResource.
        initLayout(R.layout.activity_date_record, R.string.title_date_record);

    }

    /**
     * Looks up the views and registers listeners. It calls updateButtons last, because that method
     * writes to centerBtn, acceptBtn and statusText and needs them assigned.
     */
    @Override
    protected void findTitleViews() {
        super.findTitleViews();
        rightText.setVisibility(View.GONE);
        listView = (XListView) findViewById(R.id.xlistview);
        // Both pull gestures are turned off, so onRefresh and onLoadMore are not user-triggered
        // from the list here. reload still calls onRefresh directly.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);

        centerBtn = (TextView) findViewById(R.id.center_btn);
        acceptBtn = (TextView) findViewById(R.id.accept_btn);
        centerBtn.setOnClickListener(this);
        acceptBtn.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.status_txt);
        statusText.setOnClickListener(this);

        findStateViews();
        updateButtons();
    }

    /**
     * Sets the labels and visibility of the two buttons and the status text. onClick later matches
     * these exact strings, so any label changed here must be changed in onClick too. Example:
     * dateWay 1, a viewer who is not uin, and applyStatus 4 show the chat button plus an "apply
     * again" button, while statusText is hidden.
     */
    final void updateButtons() {
        // This is the application branch; the else branch below handles invitations and has the
        // extra statuses 5 and 6.
        if (dateWay == 1) {
            if (uin == currentUser.id) {
                if (applyStatus == 1) {
                    centerBtn.setText("拒绝");
                    acceptBtn.setText("接受");
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                } else if (applyStatus == 2) {
                    // Both buttons are hidden first and centerBtn is then shown again with the
                    // chat label, so the final state is the status text plus the chat button.
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已同意报名");
                    statusText.setOnClickListener(this);
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                } else if (applyStatus == 3) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已拒绝报名");
                } else if (applyStatus == 4) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已取消报名");
                }
            } else {
                if (applyStatus == 1) {
                    // The label includes a gender pronoun from AppUtils. onClick rebuilds the same
                    // string to recognize this button, so both must use currentUser.gender.
                    centerBtn.setText("联系" + AppUtils.getGenderPronoun(currentUser.gender));
                    acceptBtn.setText("取消报名");
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                } else if (applyStatus == 2) {
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已同意");
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                } else if (applyStatus == 3) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已拒绝报名");
                } else if (applyStatus == 4) {
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                    acceptBtn.setText("再次报名");
                }
            }
        } else {
            if (uin == currentUser.id) {
                if (applyStatus == 1) {
                    centerBtn.setText("联系" + AppUtils.getGenderPronoun(currentUser.gender));
                    acceptBtn.setText("取消邀约");
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                } else if (applyStatus == 2) {
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已接受");
                } else if (applyStatus == 3) {
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    centerBtn.setText("联系" + AppUtils.getGenderPronoun(currentUser.gender));
                    acceptBtn.setText("再次邀约");
                } else if (applyStatus == 4) {
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    centerBtn.setText("联系" + AppUtils.getGenderPronoun(currentUser.gender));
                    acceptBtn.setText("再次邀约");
                } else if (applyStatus == 5) {
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    acceptBtn.setText("取消邀约");
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                } else if (applyStatus == 6) {
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    acceptBtn.setText("拒绝邀约");
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                }
            } else {
                if (applyStatus == 1) {
                    centerBtn.setText("拒绝");
                    acceptBtn.setText("接受");
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                } else if (applyStatus == 2) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已接受");
                } else if (applyStatus == 3) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("已拒绝");
                } else if (applyStatus == 4) {
                    centerBtn.setVisibility(View.GONE);
                    acceptBtn.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("对方已取消");
                } else if (applyStatus == 5) {
                    centerBtn.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    centerBtn.setText("拒绝");
                    acceptBtn.setText("接受");
                } else if (applyStatus == 6) {
                    acceptBtn.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    acceptBtn.setText("取消邀约");
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setText("开始聊天");
                }

            }
        }
    }

    /**
     * Builds the adapter and starts the first load of 10 records. listView and items are set up
     * before this runs, because findTitleViews assigns listView and items is initialized with the
     * field.
     */
    @Override
    protected void setTitleResource(int resId) {
        super.setTitleResource(resId);
        adapter = new DateRecordAdapter(activity, items, this);
        adapter.logoUrl = logoUrl;
        adapter.flag = flag;

        listView.setAdapter(adapter);
        showLoadState(LoadState.loading);
        loadApplyHistory(start, 10, applyId);
    }

    /**
     * Button taps are mostly told apart by their trimmed text, not their id, so one button can
     * trigger different actions depending on the labels set in updateButtons. The later ids belong
     * to views inside the dialogs built with this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.center_btn:
                String centerText = ((TextView) v).getText().toString().trim();
                if (centerText.equals("拒绝")) {
                    rejectDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REJECT_REASON,
                            DateRecordActivity.this);
                    rejectDialog.show();
                } else if (centerText.equals("联系" + AppUtils.getGenderPronoun(currentUser.gender)) || centerText.equals("开始聊天")) {
                    if (talkFlag == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uin", peerUin);
                        bundle.putString("logo_url", logoUrl);
                        bundle.putString("nick_name", nickName);
                        AppUtils.startActivity(activity, ChatActivity.class, bundle);
                    } else {
                        confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
                                DateRecordActivity.this);
                        if (currentUser.gender == 1)
                            confirmDialog.mainText = "赠她98朵玫瑰（98金币）和她聊天，支付成功后可发消息";
                        else
                            confirmDialog.mainText = "赠他98朵玫瑰（98金币）和他聊天，支付成功后可发消息";

                        confirmDialog.show();
                    }
                }
                break;
            case R.id.accept_btn:
                String bottomText = ((TextView) v).getText().toString().trim();
                // Each request path calls showDialog before sending, so a progress dialog is shown
                // while the request runs.
                if (bottomText.equals("取消报名")) {
                    showDialog();
                    sendDateAction(dateId, friendUin, ACTION_CANCEL, -1);
                } else if (bottomText.equals("再次报名")) {
                    showDialog();
                    sendDateAction(dateId, friendUin, ACTION_APPLY, -1);
                } else if (bottomText.equals("接受")) {
                    // For an application, accepting is sent directly. For an invitation, a price
                    // prompt is shown first and its buttons go to dialogClickListener.
                    if (dateWay == 1) {
                        showDialog();
                        sendDateAction(dateId, friendUin, ACTION_ACCEPT, -1);

                    } else {
                        confirmDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK,
                                dialogClickListener);
                        if (dateType == 1) {
                            // The format string takes the same number twice. 49 is the default and
                            // also the lower bound for the value derived from content.
                            String fa = activity.getResources()
                                    .getString(R.string.dlg_accept_gift);
                            confirmDialog.mainText = String.format(fa, 49, 49);
                            if (!AppUtils.isEmpty(content)) {
                                try {
                                    // Content is parsed as an integer and scaled by 149/1000 using
                                    // integer division. Example: "500" gives 74500 / 1000 = 74;
                                    // "200" gives 29, so 49 is used. If content is not numeric,
                                    // the exception is caught and the text stays at 49. Content
                                    // above about 14.4 million wraps the int multiplication.
                                    int googleGift = Integer.parseInt(content) * 149 / 1000;
                                    if (googleGift < 49) {
                                        confirmDialog.mainText = String.format(fa, 49, 49);
                                    } else {
                                        confirmDialog.mainText = String.format(fa, googleGift, googleGift);
                                    }
                                } catch (Exception e) {
                                }
                            }

                        } else if (dateType == 2) {
                            String price = activity.getResources().getString(
                                    R.string.dlg_accept_custom);
                            confirmDialog.mainText = price;
                        } else if (dateType == 3) {
                            String price = activity.getResources().getString(
                                    R.string.dlg_accept_dinner);
                            confirmDialog.mainText = price;
                        }
                        confirmDialog.show();
                    }
                } else if (bottomText.equals("再次邀约")) {
                    // The re-invite screen gets the peer's identity and the member level from the
                    // original extras. The type value 100 is passed as it stands.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 100);
                    bundle.putInt("fuin", friendUin);
                    bundle.putString("logo_url", logoUrl);
                    bundle.putString("nick_name", nickName);
                    // The key is spelled "member_lever", as in onCreate and PublishActivity.
                    bundle.putInt("member_lever", memberLevel);
                    AppUtils.launchActivity(activity, PublishActivity.class,
                            bundle);
                } else if (bottomText.equals("拒绝邀约")) {
                    rejectDialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_REJECT_REASON,
                            DateRecordActivity.this);
                    rejectDialog.show();
                } else if (bottomText.equals("取消邀约")) {
                    // Only a cancel goes through respondInvite from this screen; its accept path
                    // is reached through other code.
                    showDialog();
                    respondInvite(dateId, INVITE_CANCEL);

                }

                break;
            case R.id.status_txt:
                // Tapping the status text opens chat only for an accepted or agreed status. Other
                // statuses, such as the refused ones, do nothing.
                String statusStr = statusText.getText().toString().trim();
                if (statusStr.equals("已同意报名") || statusStr.equals("已同意")
                        || statusStr.equals("开始聊天") || statusStr.equals("已接受")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uin", peerUin);
                    bundle.putString("logo_url", logoUrl);
                    bundle.putString("nick_name", nickName);
                    AppUtils.startActivity(activity, ChatActivity.class, bundle);
                }
                break;
            case R.id.sure_btn:
                // Pays for the chat with item 6101 and the peer as fuin. The -1 is sent as
                // videoId.
                showDialog();
                payShopItem(6101, -1, peerUin);
                break;
            case R.id.invite_btn:
                // Both dialog shortcuts close inviteDialog before leaving, so it must be assigned
                // before these buttons can be tapped.
                inviteDialog.dismiss();
                AppUtils.startActivity(activity, ShareActivity.class, null);
                break;
            case R.id.recharge_btn:
                inviteDialog.dismiss();
                Bundle bundle9 = new Bundle();
                bundle9.putBoolean("child", false);
                AppUtils.startActivity(activity, ShopActivity.class, bundle9);
                break;
            case R.id.reason_01_btn:
                // Each reason button sends its number, 1, 2 or 3, as the rejection reason. dateWay
                // picks the date API or the invite API, matching how updateButtons chose the
                // labels.
                showDialog();
                if (dateWay == 1) {
                    sendDateAction(dateId, friendUin, ACTION_REJECT, 1);
                } else {
                    rejectInvite(dateId, 1);
                }
                break;
            case R.id.reason_02_btn:
                showDialog();
                if (dateWay == 1) {
                    sendDateAction(dateId, friendUin, ACTION_REJECT, 2);
                } else {
                    rejectInvite(dateId, 2);
                }
                break;
            case R.id.reason_03_btn:
                showDialog();
                if (dateWay == 1) {
                    sendDateAction(dateId, friendUin, ACTION_REJECT, 3);
                } else {
                    rejectInvite(dateId, 3);
                }
                break;
            case R.id.head_img:
                Bundle mBunlde = new Bundle();
                mBunlde.putBoolean("myself", false);
                mBunlde.putInt("fuin", friendUin);
                AppUtils.startActivity(activity, MyActivity.class, mBunlde);
                break;
        }
    }

    /**
     * Requests one page of the application history. The value under "start" is the offset, and the
     * key "offset" carries the page size, so callers pass 10 as count. The reply goes to
     * DateRecordListHandler, which is given this activity.
     */
    private void loadApplyHistory(int offset, int count, int applyId) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("start", offset);
        data.put("offset", count);
        data.put("apply_id", applyId);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

        // Every request signs the same fixed literal before the api parameter is added, so the
        // signature does not depend on the data or the api chosen.
        String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserDatesService.applyHisList"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask ft = new FetchTask(new DateRecordListHandler(this), params,
                30042);
        dataManager.submit(ft);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        start = 0;
        loadApplyHistory(start, 10, applyId);
    }

    /**
     * The request reuses the current start and does not advance it, so moving to the next page
     * depends on start being updated elsewhere first.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadApplyHistory(start, 10, applyId);
    }

    /**
     * Shows the loading state again and restarts from offset 0 through onRefresh.
     */
    @Override
    protected void reload() {
        super.reload();
        showLoadState(LoadState.loading);
        onRefresh();
    }

    /**
     * Rejects an invitation with reason 1, 2 or 3 from the reason buttons. The reply goes to
     * DateInviteRejectHandler.
     */
    private void rejectInvite(int id, int reson) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", id);
        data.put("reason", reson);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

        String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserInviteService.reject"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask ft = new FetchTask(new DateInviteRejectHandler(this), params,
                30030);
        dataManager.submit(ft);
    }

    // 1、报名 2、接受 3、取消 4、拒绝
    private void sendDateAction(int id, int fuin, int action, int reason) {
        // Only the id is always sent. fuin is added only for accept and reason only for reject, so
        // the -1 passed for the other actions never reaches the server.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", id);

        if (action == ACTION_ACCEPT)
            data.put("fuin", fuin);

        if (action == ACTION_REJECT)
            data.put("reason", reason);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

        String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
        // An action outside 1 to 4 adds no api parameter, and the request is still submitted.
        if (action == ACTION_APPLY) {
            params.add(new BasicNameValuePair("api",
                    "api.UserDatesService.apply"));
        } else if (action == ACTION_ACCEPT) {
            params.add(new BasicNameValuePair("api",
                    "api.UserDatesService.accept"));
        } else if (action == ACTION_CANCEL) {
            params.add(new BasicNameValuePair("api",
                    "api.UserDatesService.cancel"));
        } else if (action == ACTION_REJECT) {
            params.add(new BasicNameValuePair("api",
                    "api.UserDatesService.reject"));
        }

        params.add(new BasicNameValuePair("sign", sign));
        FetchTask ft = new FetchTask(
                new DateRecordStatusHandler(this, action), params,
                30023);
        dataManager.submit(ft);
    }

    // 1接受邀约 2取消邀约
    final void respondInvite(int id, int action) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", id);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));
        String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
        // Any action other than INVITE_ACCEPT maps to cancel. The action is also given to
        // DateRecordInviteHandler so the reply can be told apart.
        if (action == INVITE_ACCEPT) {
            params.add(new BasicNameValuePair("api",
                    "api.UserInviteService.accept"));
        } else {
            params.add(new BasicNameValuePair("api",
                    "api.UserInviteService.cancel"));
        }
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask ft = new FetchTask(new DateRecordInviteHandler(this, action),
                params, 30029);
        dataManager.submit(ft);
    }

    /**
     * The parameter names do not match the keys: id is sent as "type", type as "videoId" and fuin
     * as "fuin". The only call here sends 6101, -1 and peerUin.
     */
    private void payShopItem(int id, int type, int fuin) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("type", id);
        data.put("videoId", type);
        data.put("fuin", fuin);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data", AppUtils.toJson(data)));
        String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api", "api.UserShopService.pay"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask ft = new FetchTask(new DateRecordPayHandler(this), params,
                30039);
        dataManager.submit(ft);
    }
}
