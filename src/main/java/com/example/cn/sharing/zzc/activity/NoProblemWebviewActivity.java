package com.example.cn.sharing.zzc.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;
import com.example.cn.sharing.commonUrl.CommonUrl;

/**
 * Disclaimer page served by the backend. The other fixed web pages extend this screen and reuse
 * its layout and binding, changing only the title and the address.
 */
public class NoProblemWebviewActivity extends CommonBaseActivity {

    WebView webview;
    TextView comm_title;
    ImageView user_info_back;

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {
    }

    @Override
    protected void commonInitView(View view) {
        // the binding sets no click, so the back icon is wired here
        user_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void commonFunction() {
        showPage("免责声明", CommonUrl.BASE + "/h5/disclaimer.html");
    }

    protected void showPage(String title, String url) {
        comm_title.setText(title);
        webview.loadUrl(url);
    }

    @Override
    protected void commonDelayFunction() {
    }
}
