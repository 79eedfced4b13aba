/*
 * A result screen whose title, message and image all follow isPaid(), with the paid amount read
 * from the "pay" preferences; both the back arrow and the bottom button close it.
 */
package com.example.cn.sharing.mineui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseActivity.CommonBaseActivity;

/**
 * Pay outcome: shows the result and the amount the pay screens stored in the "pay" preferences.
 * PayFaileActivity shows the unpaid outcome through the same screen.
 */
public class PaySuccessActivity extends CommonBaseActivity implements View.OnClickListener {

    @Override
    protected int getCommonLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void getAllIntentExtraDatas(Intent intent) {

    }

    @Override
    protected void commonInitView(View view) {
        // Mode 0 is Context.MODE_PRIVATE; if no "amount" was stored, the line reads "支付金额：¥" with
        // nothing after it.
        SharedPreferences sp = getSharedPreferences("pay", 0);
        ((TextView) findViewById(R.id.comm_title)).setText(isPaid() ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.tv_result)).setText(isPaid() ? "支付成功" : "支付未完成，订单已生成");
        ((TextView) findViewById(R.id.tv_amount)).setText("支付金额：¥" + sp.getString("amount", ""));
        ((ImageView) findViewById(R.id.iv_result)).setImageResource(isPaid() ? R.mipmap.img_pay_success : R.mipmap.img_pay_faile);
        findViewById(R.id.user_info_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    /**
     * Always true here; being protected and non-final, a subclass can return false to get the
     * failed title, the "订单已生成" message and the fail image from the same layout.
     */
    protected boolean isPaid() {
        return true;
    }

    @Override
    protected void commonFunction() {

    }

    @Override
    protected void commonDelayFunction() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
