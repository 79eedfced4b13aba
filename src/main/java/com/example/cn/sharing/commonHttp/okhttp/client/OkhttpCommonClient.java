/*
 * Builds GET, form and multipart requests from a parameter map and runs them asynchronously on one
 * shared OkHttpClient. send enqueues the call. On OkHttp's callback thread the response is read,
 * and non-2xx statuses and network errors become OkhttpException messages, while a 2xx body goes
 * through the callback's parseBody. deliver then posts either the result or the exception to the
 * main looper, as onSuccess or onFaile.
 */
package com.example.cn.sharing.commonHttp.okhttp.client;

import android.os.Handler;
import android.os.Looper;

import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client: one shared OkHttpClient; answers go to OkhttpCommonCallBack on the main thread.
 */
public class OkhttpCommonClient {

    /**
     * Shared by every request; a connect timeout of 15 s or a read timeout of 30 s ends up as the
     * network failure message.
     */
    private static OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout( 15, TimeUnit.SECONDS )
            .readTimeout( 30, TimeUnit.SECONDS )
            .build();
    private static final Handler mMainHandler = new Handler( Looper.getMainLooper() );

    /** GET with the params as query. */
    public static void sentGetRequest(String url, ConcurrentHashMap<String, String> params, OkhttpCommonCallBack callBack) {
        // HttpUrl drops the stray spaces some CommonUrl paths end with.
        HttpUrl.Builder builder = HttpUrl.get( url ).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter( entry.getKey(), entry.getValue() );
        }
        send( new Request.Builder().url( builder.build() ).build(), callBack );
    }

    /** Form POST. */
    public static void sentPostRequest(String url, ConcurrentHashMap<String, String> params, OkhttpCommonCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add( entry.getKey(), entry.getValue() );
        }
        send( new Request.Builder().url( HttpUrl.get( url ) ).post( body.build() ).build(), callBack );
    }

    /** Multipart POST: File values go as file parts, the rest as fields. */
    public static void sentPostFileRequest(String url, ConcurrentHashMap<String, Object> params, OkhttpCommonCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType( MultipartBody.FORM );
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each File becomes a part named by its key, carrying the file name and an image/jpeg
            // type whatever the file holds.
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                body.addFormDataPart( entry.getKey(), file.getName(),
                        RequestBody.create( MediaType.parse( "image/jpeg" ), file ) );
            } else {
                body.addFormDataPart( entry.getKey(), String.valueOf( entry.getValue() ) );
            }
        }
        send( new Request.Builder().url( HttpUrl.get( url ) ).post( body.build() ).build(), callBack );
    }

    /** Adds an interceptor to the shared client (NetUtils). */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        // Rebuilds the client with the extra interceptor; the new client shares the old one's
        // connection pool and dispatcher, and calls already enqueued keep the old chain.
        mClient = mClient.newBuilder().addInterceptor( interceptor ).build();
    }

    private static void send(Request request, final OkhttpCommonCallBack callBack) {
        mClient.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver( callBack, false, new OkhttpException( "网络连接失败,请检查网络" ) );
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // The body is read before the status check, and a non-2xx reply reports only
                    // its code, for example 服务器异常(500).
                    if (!response.isSuccessful()) {
                        deliver( callBack, false, new OkhttpException( "服务器异常(" + response.code() + ")" ) );
                    } else {
                        // parseBody runs here on OkHttp's thread, so JSON parsing stays off the
                        // main thread; any OkhttpException it throws lands in the catch below.
                        deliver( callBack, true, callBack.parseBody( body ) );
                    }
                } catch (OkhttpException e) {
                    deliver( callBack, false, e );
                } catch (IOException e) {
                    // Reading the body can fail partway through; that case reports the same
                    // message as a failed connection.
                    deliver( callBack, false, new OkhttpException( "网络连接失败,请检查网络" ) );
                } finally {
                    // Closes the response on every path, including when reading or parsing throws.
                    response.close();
                }
            }
        } );
    }

    private static void deliver(final OkhttpCommonCallBack callBack, final boolean success, final Object result) {
        mMainHandler.post( new Runnable() {
            @Override
            public void run() {
                if (success)
                    callBack.onSuccess( result );
                else
                    callBack.onFaile( result );
            }
        } );
    }
}
