package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web page of a banner whose resource type is "url". The title follows the loaded page.
 */
public class CommonWebviewActivity extends NoProblemWebviewActivity {

    private String mUrl;

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mUrl = intent.getStringExtra("CommonWebview.link.url");
    }

    @Override
    protected void commonFunction() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                comm_title.setText(title);
            }
        });
        webview.loadUrl(mUrl);
    }
}
