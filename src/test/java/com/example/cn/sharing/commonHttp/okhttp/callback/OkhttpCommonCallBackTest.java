/*
 * Exercises OkhttpCommonCallBack end to end against a JDK HttpServer on a loopback port the OS
 * picks. setUp registers fixed JSON answers for three paths, plus /raw, which echoes the request's
 * query string. Each test goes through get, which sends a GET with one telphone parameter via
 * OkhttpCommonClient. It then waits until the callback has filled a three-slot array with the
 * success flag, the object handed on, and whether onSuccess ran on the main looper. A fresh server
 * is created before each test and stopped after it.
 */
package com.example.cn.sharing.commonHttp.okhttp.callback;

import android.os.Looper;

import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonHttp.okhttp.client.OkhttpCommonClient;
import com.example.cn.sharing.commonHttp.okhttp.exce.OkhttpException;
import com.example.cn.sharing.commonModel.RegisterBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What OkhttpCommonCallBack hands the screens for each kind of answer, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OkhttpCommonCallBackTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose a free port; the real port is read back once the server has
        // started, when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Here code is the number 1 and data is an object, while /list gives code as the string
        // "1" with an array, so both success shapes are covered.
        answer("/bean", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"token\":\"t7\",\"level\":\"2\"}}");
        answer("/list", "{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}");
        // A code of 0 with a message drives the failure path; the message is what onFaile should
        // carry.
        answer("/refused", "{\"code\":0,\"msg\":\"验证码错误\",\"data\":null}");
        server.createContext("/raw", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Echoing the query lets a test see which parameters reached the server, and the
                // code of 0 shows the raw body is passed on regardless.
                write(exchange, "{\"code\":0,\"query\":\"" + exchange.getRequestURI().getQuery() + "\"}");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void objectDataArrivesAsTheBean() {
        // All three slots start null, and got[0] stays null until one of the callbacks runs.
        Object[] got = get("/bean", new Object[3], RegisterBean.class);
        assertSame(Boolean.TRUE, got[0]);
        assertEquals("7", ((RegisterBean) got[1]).id);
        assertEquals("2", ((RegisterBean) got[1]).level);
        // True only if onSuccess was invoked on the main looper's thread.
        assertTrue((Boolean) got[2]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void arrayDataArrivesAsAList() {
        Object[] got = get("/list", new Object[3], RegisterBean.class);
        // A JSON array in data is delivered as a List of the given class rather than a single
        // bean.
        List<RegisterBean> list = (List<RegisterBean>) got[1];
        assertEquals(2, list.size());
        assertEquals("2", list.get(1).id);
    }

    @Test
    public void withoutAClassTheRawBodyArrivesWhateverTheCode() {
        // The trailing space is as in some CommonUrl paths.
        Object[] got = get("/raw ", new Object[3], null);
        assertSame(Boolean.TRUE, got[0]);
        // The body comes through unparsed as a String because no class was passed, even though its
        // code is 0.
        assertEquals("{\"code\":0,\"query\":\"telphone=13800000000\"}", got[1]);
    }

    @Test
    public void codeOtherThanOneAndNetworkFailureReachOnFaileWithAMessage() throws Exception {
        Object[] got = get("/refused", new Object[3], RegisterBean.class);
        assertSame(Boolean.FALSE, got[0]);
        // The server's msg text is what the OkhttpException carries in its exception field.
        assertEquals("验证码错误", ((OkhttpException) got[1]).exception);

        // Opening and at once closing a socket yields a port that most likely has no listener, so
        // the next request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            base = "http://127.0.0.1:" + closed.getLocalPort();
        }
        got = get("/bean", new Object[3], RegisterBean.class);
        assertSame(Boolean.FALSE, got[0]);
        // A connection failure reaches onFaile with the client's fixed network message instead of
        // a server message.
        assertEquals("网络连接失败,请检查网络", ((OkhttpException) got[1]).exception);
    }

    /** got: [success?, the object handed on, on the main thread?] */
    private Object[] get(String path, final Object[] got, Class<?> clazz) {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
        params.put("telphone", "13800000000");
        OkhttpCommonCallBack callBack = new OkhttpCommonCallBack(clazz) {
            @Override
            public void onSuccess(Object o) {
                got[1] = o;
                // got[0] is set last because it is the flag the wait polls; by the time the wait
                // ends, slots 1 and 2 are already filled.
                got[2] = Looper.myLooper() == Looper.getMainLooper();
                got[0] = true;
            }

            @Override
            public void onFaile(Object o) {
                got[1] = o;
                // onFaile leaves got[2] null, since thread checks apply only to success.
                got[0] = false;
            }
        };
        OkhttpCommonClient.sentGetRequest(base + path, params, callBack);
        // Blocks until a callback has set got[0], so callers can read all slots straight after.
        TestSupport.idleUntil(() -> got[0] != null);
        return got;
    }

    private void answer(String path, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                write(exchange, body);
            }
        });
    }

    private static void write(HttpExchange exchange, String body) throws IOException {
        // The length passed to sendResponseHeaders must be the UTF-8 byte count, not the character
        // count, or the Chinese message would be cut short.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
