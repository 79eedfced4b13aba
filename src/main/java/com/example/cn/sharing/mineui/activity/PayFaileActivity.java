package com.example.cn.sharing.mineui.activity;

/**
 * Pay outcome when the payment did not complete; the order stays on the server unpaid.
 */
public class PayFaileActivity extends PaySuccessActivity {

    @Override
    protected boolean isPaid() {
        return false;
    }
}
