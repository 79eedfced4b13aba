package com.example.cn.sharing;

import android.os.Looper;

import com.example.cn.sharing.commonHttp.okhttp.callback.OkhttpCommonCallBack;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.welcome.CommonUserHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared test helpers: the backend stand-in, waiting for the app's background requests, a logged-in user. */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once and points CommonUrl at it; call before CommonUrl is first used.
     * Each call also unblocks ButterKnife's taps, which an earlier test may have left blocked.
     */
    public static synchronized BackendServer backend() {
        unblockClicks();
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("commonurl.base", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs a user in through the app's own client (sendCode, then telLogin) and stores it as RegistActivity does. */
    public static RegisterBean login(String phone) {
        backend();
        final Object[] result = new Object[1];
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("telphone", phone);
        OkhttpCommonClient.sentGetRequest(CommonUrl.GET_YZM_INFO, params, new OkhttpCommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onFaile(Object o) {
                result[0] = o;
            }
        });
        idleUntil(() -> result[0] != null);
        result[0] = null;
        params.put("verify", server.lastCode(phone));
        params.put("device", "");
        params.put("device_type", "1");
        OkhttpCommonClient.sentGetRequest(CommonUrl.SMS_VALIDATE_INFO, params, new OkhttpCommonCallBack(RegisterBean.class) {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onFaile(Object o) {
                result[0] = o;
            }
        });
        idleUntil(() -> result[0] != null);
        RegisterBean user = (RegisterBean) result[0];
        CommonUserHelper.saveUserData(user);
        return user;
    }

    /**
     * ButterKnife lets one tap through per main-loop turn and reopens on the next turn; a test that
     * ends right after a tap leaves taps blocked in the next test (its queue is dropped): unblock them.
     */
    public static void unblockClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
