package com.example.cn.sharing.zzc.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonUtils.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network watch: the screen in front (set by App on every start) and a check on the shared client
 * that stops requests while the device is offline and says so on that screen.
 */
public class NetUtils {

    private static WeakReference<Activity> mActivity = new WeakReference<>(null);
    private static boolean mIntercepting;

    /** Hooks the offline check onto OkhttpCommonClient (once). */
    public static synchronized void addInterceptor(Activity activity) {
        resetActivity(activity);
        if (mIntercepting)
            return;
        mIntercepting = true;
        OkhttpCommonClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Activity current = currentActivity();
                if (current != null && !isConnected(current)) {
                    current.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("网络不可用,请检查网络", current);
                        }
                    });
                    throw new IOException("network unavailable");
                }
                return chain.proceed(chain.request());
            }
        });
    }

    public static void resetActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /** The screen that started last, or null. */
    public static Activity currentActivity() {
        return mActivity.get();
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
