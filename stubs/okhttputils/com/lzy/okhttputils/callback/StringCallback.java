// Stand-in for the okhttputils library: the callback that receives the response body as a String.
package com.lzy.okhttputils.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.e("OkHttpUtils", "request failed", e);
    }

    /** No cache is kept here, so this is never called. */
    public void onCacheError(Call call, Exception e) {
    }
}
