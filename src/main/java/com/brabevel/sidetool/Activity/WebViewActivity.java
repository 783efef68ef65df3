/*
 * Displays a web page with JavaScript enabled, taking the title and URL from the launching
 * intent's "title" and "url" extras. A loading dialog opens before the load and closes in
 * onPageFinished. Links followed inside the page stay in this same WebView.
 */
package com.brabevel.sidetool.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.sidetool.R;
import com.brabevel.sidetool.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    WebView mWebView;

    private String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vt_webview);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this,mIdTitleBar);
        String mTitleStr=getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(mTitleStr);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Shown before loadUrl so it covers the whole first load; only onPageFinished hides it.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                // Returning true marks the URL as handled here, so WebView does not carry on with
                // its own handling after the loadUrl above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        // Loading starts only after the client is installed, so its callbacks also cover the first
        // page.
        mWebView.loadUrl(mUrl);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }


}
