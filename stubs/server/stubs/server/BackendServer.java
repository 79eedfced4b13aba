/*
 * Backend stand-in: a small working replacement of the app's PHP backend, for local runs and tests.
 * JDK HTTP server on 127.0.0.1; in-memory state seeded from seed.txt beside this class.
 * API: BASE + "/api.php/" + path, answered {"code":1|0,"msg":...,"data":...} (Account, Parks, Orders, Services).
 * Pages under BASE: /h5/privacy.html (隐私政策), /h5/agreement.html (用户协议), /h5/disclaimer.html (免责声明),
 * /h5/evaluate.html?webview=evaluateY|evaluateC|evaluateF&orderId=ID (order rating),
 * /img/NAME.png (placeholder pictures), /uploads/NAME (files stored by Mine/upload).
 * Run alone: java -cp CLASSES:stubs/server:GSON_JAR stubs.server.BackendServer [port]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    interface H { Object h(Req r) throws Exception; }

    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Random RND = new Random();
    final Map<String, H> routes = new HashMap<>();
    final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private String base;

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
            s.load();
            Account.reg(s);
            Parks.reg(s);
            Orders.reg(s);
            Services.reg(s);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** The last SMS code made for a phone (also printed by Register/sendCode). */
    public String lastCode(String phone) { return codes.get(phone); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + s.baseUrl());
    }

    void on(String path, H h) { routes.put(path, h); }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().trim();
        try {
            Req r = parse(x);
            if (path.startsWith("/api.php/")) {
                api(x, r, path.substring(9).trim());
            } else if (path.startsWith("/uploads/") && files.containsKey(path)) {
                send(x, 200, "image/jpeg", files.get(path));
            } else if (path.startsWith("/img/")) {
                send(x, 200, "image/png", png(path));
            } else if (path.startsWith("/h5/") && path.endsWith(".html")) {
                String name = path.substring(4, path.length() - 5);
                String html = name.equals("evaluate") ? Account.evaluate(this, r) : page(name);
                send(x, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "页面不存在" : html).getBytes(UTF_8));
            } else {
                send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private void api(HttpExchange x, Req r, String path) throws IOException {
        H h = routes.get(path);
        Object data;
        int code = 1;
        try {
            if (h == null) throw fail("接口不存在: " + path);
            data = h.h(r);
        } catch (Fail f) {
            code = 0;
            r.msg = f.getMessage();
            data = "";
        } catch (Exception e) {
            e.printStackTrace();
            code = 0;
            r.msg = "服务器错误: " + e;
            data = "";
        }
        String json = GSON.toJson(m("code", code, "msg", r.msg, "data", data == null ? "" : data));
        send(x, h == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    private Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        r.post = x.getRequestMethod().equals("POST");
        form(r, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        InputStream in = x.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart/form-data")) multipart(r, bo.toByteArray(), ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        else form(r, new String(bo.toByteArray(), UTF_8));
        return r;
    }

    private static void form(Req r, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("; *name=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] body, String boundary) {
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), v = part.substring(h + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            if (head.contains("filename=")) r.files.put(n.group(1), v.getBytes(ISO_8859_1));
            else r.p.put(n.group(1), new String(v.getBytes(ISO_8859_1), UTF_8));
        }
    }

    /** One request: its parameters, uploaded files, the reply message and the user it names. */
    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String msg = "请求成功";
        boolean post;
        Map<String, Object> u;

        String p(String k) { String v = p.get(k); return v == null ? null : v.trim(); }

        String p(String k, String def) { String v = p(k); return v == null || v.isEmpty() || v.equals("null") ? def : v; }

        String need(String k, String msg) { String v = p(k, ""); if (v.isEmpty()) throw fail(msg); return v; }

        Map<String, Object> user() {
            if (u == null) {
                Map<String, Object> x = get("user", p("id", ""));
                if (x == null || !s(x, "token").equals(p("token"))) throw fail("登录已失效,请重新登录");
                u = x;
            }
            return u;
        }

        String uid() { return s(user(), "id"); }

        /** The user when id and token are valid, else null. */
        Map<String, Object> userOrNull() { try { return user(); } catch (Fail f) { return null; } }

        double lon() { return num(p("lon")); }

        double lat() { return num(p("lat")); }

        boolean located() { return !Double.isNaN(lon()) && !Double.isNaN(lat()); }
    }

    // ---- state ----

    List<Map<String, Object>> t(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    Map<String, Object> get(String table, String id) {
        for (Map<String, Object> row : t(table)) if (s(row, "id").equals(id)) return row;
        return null;
    }

    Map<String, Object> must(String table, String id, String msg) {
        Map<String, Object> row = get(table, id);
        if (row == null) throw fail(msg);
        return row;
    }

    /** Rows whose columns equal the given values: by("car", "user", "1"). */
    List<Map<String, Object>> by(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        rows:
        for (Map<String, Object> row : t(table)) {
            for (int i = 0; i < kv.length; i += 2) if (!s(row, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) continue rows;
            out.add(row);
        }
        return out;
    }

    Map<String, Object> first(String table, Object... kv) {
        List<Map<String, Object>> l = by(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds the row with these columns, or removes it when present; true when added. */
    boolean toggle(String table, Object... kv) {
        Map<String, Object> row = first(table, kv);
        if (row == null) add(table, kv);
        else t(table).remove(row);
        return row == null;
    }

    Map<String, Object> add(String table, Object... kv) {
        int max = 0;
        for (Map<String, Object> row : t(table)) max = Math.max(max, (int) num(s(row, "id")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(max + 1));
        row.putAll(m(kv));
        t(table).add(row);
        return row;
    }

    String setting(String key) { return s(first("setting", "key", key), "value"); }

    /** The page of a list that "page" asks for (1-based); the whole list when no page is asked. */
    <T> List<T> page(Req r, List<T> l) {
        if (r.p("page") == null) return l;
        int size = Integer.parseInt(setting("page_size")), from = (Math.max(1, (int) num(r.p("page"))) - 1) * size;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** Distance in km from the request's lon/lat to a row's lon/lat, "" when the request has none. */
    String dist(Req r, Map<String, Object> row) {
        if (!r.located()) return "";
        double k = Math.PI / 180, lat1 = r.lat() * k, lat2 = num(s(row, "lat")) * k;
        double a = Math.sin((lat2 - lat1) / 2), b = Math.sin((num(s(row, "lon")) - r.lon()) * k / 2);
        return String.format(Locale.US, "%.2f", 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1) * Math.cos(lat2) * b * b)));
    }

    /** Sorts rows that carry "distance", nearest first. */
    static void nearest(List<Map<String, Object>> l) {
        l.sort(Comparator.comparingDouble(m -> { double d = num(s(m, "distance")); return Double.isNaN(d) ? 0 : d; }));
    }

    /** Creates an unpaid pay record and answers the pay data for the asked pay_type; nothing marks it paid. */
    Map<String, Object> pay(Req r, String kind, String target, String amount, String subject) {
        String type = r.p("pay_type", "alipay"), sn = kind.toUpperCase() + System.currentTimeMillis() + RND.nextInt(1000);
        add("pay", "user", r.uid(), "kind", kind, "target", target, "amount", amount, "pay_type", type, "order_sn", sn, "status", "0", "time", now());
        if (!type.equals("wxpay"))
            return m("orderStr", "app_id=" + setting("alipay_appid") + "&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + GSON.toJson(m("out_trade_no", sn, "total_amount", amount, "subject", subject)) + "&sign=" + Integer.toHexString(sn.hashCode()),
                    "order_id", target, "order_sn", sn, "amount", amount);
        // WeChat Pay's app payment needs a prepayid issued by WeChat's unified order call and a
        // sign computed over the parameters with the merchant's API key; here the prepayid is just
        // "wx" plus the order number and the sign an eight-digit hex hash, so the WeChat SDK would
        // not accept them.
        String nonce = Long.toHexString(RND.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + sn;
        String sign = String.format("%08X", (prepay + nonce + ts).hashCode());
        return m("appid", setting("wx_appid"), "partnerid", setting("wx_partnerid"), "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", sign, "appId", setting("wx_appid"), "partnerId", setting("wx_partnerid"),
                "prepayId", prepay, "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", ts, "order_id", target, "order_sn", sn, "amount", amount);
    }

    // ---- seed data, pages, pictures ----

    /** Loads seed.txt: "[table]", a header line "col|col|...", then rows; "~/" becomes BASE + "/",
     *  "@h+N" / "@d+N" a date-time / date N hours / days from now, "@s+N" epoch seconds N hours from now. */
    private void load() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(Objects.requireNonNull(BackendServer.class.getResourceAsStream("seed.txt"), "seed.txt is not on the class path"), UTF_8));
        String table = null;
        String[] cols = null;
        long now = System.currentTimeMillis();
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                table = line.substring(1, line.indexOf(']'));
                cols = null;
                continue;
            }
            String[] v = line.split("\\|", -1);
            if (cols == null) {
                cols = v;
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (int i = 0; i < cols.length; i++) {
                String c = i < v.length ? v[i].replace("~/", base + "/") : "";
                if (c.matches("@[hds][+-]\\d+")) {
                    long t = now + Long.parseLong(c.substring(2)) * (c.charAt(1) == 'd' ? 86400000L : 3600000L);
                    c = c.charAt(1) == 's' ? String.valueOf(t / 1000) : fmt(c.charAt(1) == 'd' ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", t);
                }
                row.put(cols[i], c);
            }
            t(table).add(row);
        }
    }

    private String page(String name) {
        Map<String, Object> p = first("page", "path", name);
        return p == null ? null : html(s(p, "title"), s(p, "body"));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body style=\"padding:12px;font-size:15px\"><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A placeholder picture: one solid colour chosen by the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 240, 160);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    // ---- small helpers ----

    static Fail fail(String msg) { return new Fail(msg); }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> each(List<Map<String, Object>> rows, Function<Map<String, Object>, Object> f) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> row : rows) l.add(f.apply(row));
        return l;
    }

    /** A copy of the named columns ("a,b,c") of a row. */
    static Map<String, Object> pick(Map<String, Object> row, String cols) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String c : cols.split(",")) m.put(c, s(row, c));
        return m;
    }

    static double num(String v) {
        try { return Double.parseDouble(v); } catch (Exception e) { return Double.NaN; }
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms)); }

    static String now() { return fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()); }

    /** Milliseconds of "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", 0 when unreadable. */
    static long ms(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Newest first, by the "id" number. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l.sort((a, b) -> Double.compare(num(s(b, "id")), num(s(a, "id"))));
        return l;
    }
}
