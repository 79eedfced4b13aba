package com.example.cn.sharing.zzc.activity;

import android.content.Intent;

/**
 * Rich text of a banner whose resource type is "html": the "html" extra holds the markup itself.
 */
public class RichTextActivity extends NoProblemWebviewActivity {

    private String mHtml;

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mHtml = intent.getStringExtra("html");
    }

    @Override
    protected void commonFunction() {
        comm_title.setText("详情");
        webview.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
    }
}
