// Stand-in for the okhttputils library: a form POST, sent on okhttp3.
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {

    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private Object mTag;

    public PostRequest(String url) {
        mUrl = url;
    }

    /** Adds form fields; values are sent as their string form, null values are left out. */
    public PostRequest params(Map<String, ?> params) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) mParams.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return this;
    }

    public PostRequest tag(Object tag) {
        mTag = tag;
        return this;
    }

    /** Sends the request; the callback runs on the main thread. */
    public void execute(final StringCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : mParams.entrySet()) body.add(e.getKey(), e.getValue());
        Request request = new Request.Builder().url(mUrl).tag(mTag).post(body.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    body = response.body().string();
                    if (!response.isSuccessful()) error = new IOException("HTTP " + response.code());
                } catch (IOException e) {
                    error = e;
                }
                if (call.isCanceled()) return;
                final String s = body;
                final Exception e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null) callback.onSuccess(s, call, response);
                        else callback.onError(call, response, e);
                    }
                });
            }
        });
    }
}
