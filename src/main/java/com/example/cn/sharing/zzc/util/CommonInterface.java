package com.example.cn.sharing.zzc.util;

import com.example.cn.sharing.zzc.entity.MineYueListItemBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listeners shared by screens and adapters.
 */
public class CommonInterface {

    /** The buttons of a monthly-order row. */
    public interface OnTransBtnClickListener {
        void onRefundClick(MineYueListItemBean item);

        void onPayClick(MineYueListItemBean item);
    }

    /** The answer of a CommonNetInterface call: onSuccess when code is 1, else onError. */
    public interface OnNetResultListener {
        void onSuccess(String msg, String data);

        void onError(Call call, Response response, Exception e);
    }
}
