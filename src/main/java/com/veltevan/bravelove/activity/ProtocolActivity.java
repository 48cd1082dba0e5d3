/*
 * Shows a web page, by default SITE_URL plus policy.html, with its title taken from the intent.
 * setTitleResource sets the title, starts loading and shows the loading state. A PageWebViewClient
 * then switches to the finished or error state and lets network images load once the page is done.
 */
package com.veltevan.bravelove.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.R;

public class ProtocolActivity extends BaseActivity {
	private String pageUrl = AppConstants.SITE_URL + "policy.html";
	private String pageTitle;
	private WebView webView;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			// Any extras replace the default; a missing "url" key yields null, which is then
			// passed to loadUrl.
			pageUrl = bundle.getString("url");
			pageTitle = bundle.getString("title_str");
		}
		initLayout(R.layout.activity_protocol, R.string.title_protocol);
	}
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		webView = (WebView) findViewById(R.id.website_view);
		findStateViews();
	}
	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
		// pageTitle is null when no extras were passed.
		titleText.setText(pageTitle);
		loadPage();
		showLoadState(LoadState.loading);
	}
    @SuppressLint("SetJavaScriptEnabled")
	private void loadPage(){
    	WebSettings webSettings = webView.getSettings();
    	webSettings.setJavaScriptEnabled(true);  
        webSettings.setSupportZoom(true); 
        webSettings.setBuiltInZoomControls(true);
        // Network images are blocked until onPageFinished, so the page text loads first.
        webSettings.setBlockNetworkImage(true);  
        webView.loadUrl(pageUrl);
        PageWebViewClient webViewClient = new PageWebViewClient();
        webView.setWebViewClient(webViewClient);
    	
    }
    private class PageWebViewClient extends WebViewClient{
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		return super.shouldOverrideUrlLoading(view, url);
    	}
		@Override
		public void onPageFinished(WebView view, String url) {
			webView.getSettings().setBlockNetworkImage(false);
			showLoadState(LoadState.load_finish);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			showLoadState(LoadState.load_data_err);
		}
    	
    }
    
}
