package com.example.cn.sharing.zzc.activity;

import com.example.cn.sharing.commonUrl.CommonUrl;

/**
 * User agreement page served by the backend.
 */
public class UserWebviewActivity extends NoProblemWebviewActivity {

    @Override
    protected void commonFunction() {
        showPage("用户协议", CommonUrl.BASE + "/h5/agreement.html");
    }
}
