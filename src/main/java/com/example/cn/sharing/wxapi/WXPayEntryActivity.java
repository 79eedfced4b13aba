/*
 * Receives WeChat's callback intent and lets the SDK parse it into onResp; a pay response opens a
 * result screen chosen by its error code, and then the activity closes itself.
 */
package com.example.cn.sharing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.mineui.activity.PayFaileActivity;
import com.example.cn.sharing.mineui.activity.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a payment: errCode 0 opens the success screen, any other the not-paid screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, CommonUrl.wxAPPID, false).handleIntent(getIntent(), this);
        // finish() only marks the activity to close, so a screen started from onResp still opens
        // and no empty screen is left behind.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type start nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            startActivity(new Intent(this, resp.errCode == 0 ? PaySuccessActivity.class : PayFaileActivity.class));
        }
    }
}
