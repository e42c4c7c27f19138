package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantelin.cheguo.R;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.widget.CenterTitleToolbar;

/**
 * Settlement and invoice web page. Links open in place and files the page offers are fetched
 * through DownLoadActivity. It keeps its own WebViewClient, so WebViewActivity's client events do
 * not reach it.
 */
public class SettleFunActivity extends BaseActivity {

    private CenterTitleToolbar toolbar;
    private WebView settleWebview;

    /**
     * The extra key "url" is also what the push receiver puts in by hand.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, SettleFunActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settle_fun_activity);
        toolbar = (CenterTitleToolbar) findViewById(R.id.toolbar);
        settleWebview = (WebView) findViewById(R.id.settle_webview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        settleWebview.getSettings().setJavaScriptEnabled(true);
        settleWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page names itself; the toolbar shows that title.
                toolbar.setTitle(view.getTitle());
            }
        });
        settleWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownLoadActivity.startActivity(SettleFunActivity.this, url);
            }
        });
        settleWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Back walks the page history before leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && settleWebview.canGoBack()) {
            settleWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settleWebview.destroy();
    }
}
