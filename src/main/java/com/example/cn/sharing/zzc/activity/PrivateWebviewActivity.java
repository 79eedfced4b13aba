package com.example.cn.sharing.zzc.activity;

import com.example.cn.sharing.commonUrl.CommonUrl;

/**
 * Privacy policy page served by the backend.
 */
public class PrivateWebviewActivity extends NoProblemWebviewActivity {

    @Override
    protected void commonFunction() {
        showPage("隐私政策", CommonUrl.BASE + "/h5/privacy.html");
    }
}
