package com.example.cn.sharing.zzc.activity;

import android.content.Intent;

import com.example.cn.sharing.commonUrl.CommonUrl;

/**
 * Rating page of an order, served by the backend: "evaluateY" rates as the space owner,
 * "evaluateC" as the car owner, "evaluateF" shows the rating given.
 */
public class WebViewActivity extends NoProblemWebviewActivity {

    private String mWebview;
    private String mOrderId;

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
        mWebview = intent.getStringExtra("webview");
        mOrderId = intent.getStringExtra("orderId");
    }

    @Override
    protected void commonFunction() {
        showPage("evaluateF".equals(mWebview) ? "我的评价" : "订单评价",
                CommonUrl.BASE + "/h5/evaluate.html?webview=" + mWebview + "&orderId=" + mOrderId);
    }
}
