/*
 * Shows a paged list of users who visited the current user. Item taps and taps inside an item are
 * handled by separate listener classes that receive this activity. setTitleResource attaches the
 * adapter and triggers the first request, and VisitorLoadHandler receives each reply. The left and
 * right title buttons open ChatListActivity and ContactActivity.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.VisitorAdapter;
import com.veltevan.bravelove.app.db.model.detail.UserRef;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 访客页面
 *
 */
public class VisitorActivity extends BaseActivity {

    /**
     * The same list instance is handed to visitorAdapter.
     */
    List<UserRef> visitorList;

    /**
     * Start index for the next page request; it is reset to 0 on refresh.
     */
    int startOffset;

    /**
     * 访客适配器
     */
    VisitorAdapter visitorAdapter;

    /**
     * 列表条目内的点击监听器
     */
    View.OnClickListener visitorClickListener;

    /**
     * 访客条目点击事件
     */
    AdapterView.OnItemClickListener visitorItemClickListener;

    /**
     * Listeners are built here so they exist before the views and adapter that use them.
     */
    public VisitorActivity() {
        super();
        visitorList = new ArrayList<UserRef>();
        visitorClickListener = new VisitorAvatarClickListener(this);
        visitorItemClickListener = new VisitorItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_visitor, R.string.title_visitor);
    }

    @Override
    protected void findTitleViews() {
        super.findTitleViews();
        listView = (XListView) findViewById(R.id.xlistview);
        // Pull gestures start disabled, though the listener is set, so refresh and load-more run
        // if the gestures are enabled later.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(visitorItemClickListener);
        findStateViews();
    }

    @Override
    protected void setTitleResource(int resId) {
        super.setTitleResource(resId);
        // Needs listView, which findTitleViews sets, and then immediately asks for the first page.
        visitorAdapter = new VisitorAdapter(activity, visitorList,
                visitorClickListener);
        listView.setAdapter(visitorAdapter);
        showLoadState(LoadState.loading);
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.left_txt:
            AppUtils.openActivity(activity, ChatListActivity.class, null);
            break;
        case R.id.right_txt:
            AppUtils.openActivity(activity,
                    ContactActivity.class, null);
            break;
        default:
            break;
        }
    }

    /**
     * 加载第一页的数据
     */
    private void loadFirstPage() {
        // Requests a page of 10 from startOffset; for example, after a refresh it sends start 0
        // and offset 10.
        requestVisitors(startOffset, 10);
    }

    /**
     * 请求访客列表
     */
    private void requestVisitors(int start, int top) {
        // The top argument is sent under the key offset, so offset means page size here, not a
        // start position.
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("start", start);
        json.put("offset", top);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("data",
                AppUtils.toJson(json)));
        RequestSigner signer = new RequestSigner();
        String sign = signer.digest("tokenvdevice_typedevice_idapp_versiondataapi");
        params.add(new BasicNameValuePair("api",
                "api.HomeService.visitList"));
        params.add(new BasicNameValuePair("sign", sign));
        FetchTask task = new FetchTask(new VisitorLoadHandler(this),
                params, 30031);
        dataManager.submit(task);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        startOffset = 0;
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests from whatever value startOffset currently holds; this class does not advance
        // it.
        loadFirstPage();
    }

    /**
     * 重新加载
     */
    @Override
    protected void reload() {
        super.reload();
        // Shows the loading state, then refreshes, so a reload starts again from offset 0.
        showLoadState(LoadState.loading);
        onRefresh();
    }
}
