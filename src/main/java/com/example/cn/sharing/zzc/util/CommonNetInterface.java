/*
 * Posts a refund request for a monthly order, with the user's id and token, and turns the reply
 * into one of the two listener calls. A transport failure, an unreadable reply and a code other
 * than "1" all reach listener.onError. The caller therefore needs no other error path.
 */
package com.example.cn.sharing.zzc.util;

import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Server calls shared by several screens.
 */
public class CommonNetInterface {

    /** Asks for the refund of a monthly order; a refusal reaches onError with the server's msg. */
    public static void monthOrderApplyRefund(String orderId, final CommonInterface.OnNetResultListener listener) {
        // ConcurrentHashMap accepts no null values, so a null id, token or orderId throws
        // NullPointerException here, before any request is sent.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("id", CommonUserHelper.getUserModel().id);
        params.put("token", CommonUserHelper.getUserModel().token);
        params.put("order_id", orderId);
        OkHttpUtils.post(CommonUrl.monthOrderApplyRefund)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // msg is read before code, so a reply without msg goes to onError as a
                            // JSONException even when code is "1"; a missing data field becomes an
                            // empty string.
                            String msg = jsonObject.getString("msg");
                            if (jsonObject.getString("code").equals("1")) {
                                listener.onSuccess(msg, jsonObject.optString("data"));
                            } else {
                                listener.onError(call, response, new Exception(msg));
                            }
                        } catch (JSONException e) {
                            listener.onError(call, response, e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError(call, response, e);
                    }
                });
    }
}
