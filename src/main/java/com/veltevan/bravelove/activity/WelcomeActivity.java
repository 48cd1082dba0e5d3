/*
 * Shows the splash screen and, after a one-second delay, hands over to a WelcomeRunnable.
 * autoLogin sends the user to gender selection when no login token is stored; otherwise it logs in
 * again with the stored mobile and password. The login, own-profile and cover-URL requests each go
 * through dataManager with a handler that receives this activity, so the steps after each reply
 * run in those handlers. onPause also records the screen size in static fields on BraveLoveApp.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.BraveLoveApp;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WelcomeActivity extends BaseActivity {

    UserRefModel userRefModel;

    /**
     * 启动画面的延迟时间
     */
    private final int splashDelay = 1000;

    /**
     * 加载进度条
     */
    private ProgressBar loadingBar;

    public WelcomeActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_welcome, R.string.app_name);
    }

    @Override
    protected void findTitleViews() {
        super.findTitleViews();
        // Found here so autoLogin can show it; autoLogin depends on findTitleViews having run
        // first.
        loadingBar = (ProgressBar) findViewById(R.id.loading);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Screen size is saved on every pause, so the static fields hold the display size from the
        // last time this screen left the foreground.
        Display display = this.getWindowManager().getDefaultDisplay();
        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        BraveLoveApp.screenWidth = display.getWidth();
        BraveLoveApp.screenHeight = display.getHeight();
    }

    @Override
    protected void setTitleResource(int resId) {
        super.setTitleResource(resId);
        // The splash timer starts only after the layout and title are set.
        scheduleSplashEnd();
    }

    /**
     * 根据缓存的token决定进入选择性别页面或用缓存的账号密码自动登录
     */
    final void autoLogin() {
        // 获取用户的token
        String token = PrefsStore.getLoginToken(activity);
        
        // 没有token则进入选择性别页面
        if (AppUtils.isEmpty(token)) {
            // With no token, the stored credentials are never read; the user is sent to gender
            // selection instead.
            gotoChooseGender();
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            String mobile = PrefsStore
                    .getLoginMobile(activity);
            String pwd = PrefsStore
                    .getLoginPwd(activity);
            // The decision is made on the token alone, but the login itself uses the stored mobile
            // and password.
            login(mobile, pwd);
        }
    }

    /**
     * 根据用户名密码请求登录
     */
    private void login(String mobile, String pwd) {
        RequestSigner signer = new RequestSigner();
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("mobile", mobile);
        // The password is digested before sending, while WelcomeLoginHandler receives the raw
        // mobile and password.
        json.put("pwd", signer.digest(pwd));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserInfoService.login"));
        params.add(new BasicNameValuePair("sign", sign));

        FetchTask task = new FetchTask(new WelcomeLoginHandler(this,
                mobile, pwd), params, 20003);
        dataManager.submit(task);
    }

    /**
     * 获取用户个人信息
     */
    final void fetchMyself() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        // Sends a null data value; the request carries nothing beyond the common params.
        params.add(new BasicNameValuePair("data", null));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserInfoService.getMyself"));
        params.add(new BasicNameValuePair("sign", sign));

        FetchTask task = new FetchTask(new WelcomeUserHandler(this),
                params, 20010);
        dataManager.submit(task);
    }

    private void scheduleSplashEnd() {
        // Runs WelcomeRunnable after splashDelay, which is 1000 ms, on the looper of the thread
        // that calls this method.
        new Handler().postDelayed(new WelcomeRunnable(this), splashDelay);
    }

    private void gotoChooseGender() {
        Bundle b = new Bundle();
        // ChooseGenderActivity receives restart set to true, and finish removes the splash screen
        // so back does not return to it.
        b.putBoolean("restart", true);
        AppUtils.openActivity(activity, ChooseGenderActivity.class, b);
        // 关闭欢迎页面
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取当前用户的封面地址
     */
    final void fetchCoverUrl() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        // Carries nothing beyond the common params; WelcomeCompleteHandler receives the cover URL
        // reply.
        params.add(new BasicNameValuePair("data", null));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.UserPhotosService.getCoverUrl"));
        params.add(new BasicNameValuePair("sign", sign));

        FetchTask task = new FetchTask(new WelcomeCompleteHandler(this),
                params, 30049);
        dataManager.submit(task);
    }

}
