/* Backend stand-in, car service area: service types, gas ("1") and car-wash ("2") shops, pins,
 *  group buying (a shop's activity, its running group with discount steps, group orders), comments. */
package stubs.server;

import java.util.*;

import static stubs.server.BackendServer.*;

final class Services {
    private Services() {}

    static void reg(BackendServer s) {
        s.on("Service/getAllCarServices", r -> each(s.t("service"), t -> {
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("activity_id", "");
            return v;
        }));
        s.on("Service/getAllCarServiceShops", r -> {
            String type = r.p("service_type", "1").equals("1") ? "1" : "2", kw = r.p("keywords", "");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> sh : s.by("shop", "type", type))
                if (s(sh, "name").contains(kw) || s(sh, "address").contains(kw)) l.add(shop(s, r, sh));
            nearest(l);
            l.sort(Comparator.comparing(v -> s(v, "is_top").equals("1") ? 0 : 1)); // pinned first, then nearest
            return s.page(r, l);
        });
        s.on("Service/addCarServiceUserCollect", r -> {
            boolean on = s.toggle("collect", "user", r.uid(), "kind", "s", "target", s(s.must("shop", r.need("shop_id", "缺少店铺编号"), "店铺不存在"), "id"));
            r.msg = on ? "置顶成功" : "已取消置顶";
            return m("is_top", on ? "1" : "0");
        });
        s.on("Service/getCarServiceShopActivity", r -> {
            Map<String, Object> act = activity(s, r), sh = s.get("shop", s(act, "shop")), g = running(s, act);
            int people = g == null ? 0 : people(s, g);
            Map<String, Object> v = shop(s, r, sh), mine = g == null ? null : s.first("sorder", "group", s(g, "id"), "user", r.uid());
            v.putAll(m("shop_id", s(sh, "id"), "shop_name", s(sh, "name"), "type_id", s(sh, "type"), "id", s(act, "id"), "activity_id", s(act, "id"),
                    "title", s(act, "title"), "info", s(act, "info"), "price", s(act, "price"), "hours", s(act, "hours"), "rule_arr", rules(act),
                    "group_id", s(g, "id"), "people", String.valueOf(people), "need", need(act, people), "discount", discount(act, people),
                    "times", g == null ? (int) num(s(act, "hours")) * 3600 : left(g), "join", mine == null ? "0" : "1", "order_id", s(mine, "id"), "pay_status", s(mine, "status")));
            return v;
        });
        s.on("Service/addCarServiceOrders", r -> {
            String uid = r.uid();
            Map<String, Object> act = activity(s, r), g = running(s, act);
            if (g == null) {
                long now = System.currentTimeMillis();
                g = s.add("group", "activity", s(act, "id"), "people", "0", "start", now(),
                        "end", fmt("yyyy-MM-dd HH:mm:ss", now + (long) num(s(act, "hours")) * 3600000));
            }
            if (s.first("sorder", "group", s(g, "id"), "user", uid) != null) throw fail("您已参加该拼团");
            String amount = money(num(s(act, "price")) * num(discount(act, people(s, g) + 1)) / 10);
            Map<String, Object> o = s.add("sorder", "user", uid, "group", s(g, "id"), "car_number", r.p("car_number", ""), "amount", amount,
                    "status", "0", "time", now());
            r.msg = "参团成功,请尽快支付";
            return order(s, o);
        });
        s.on("Service/CarServiceOrdersPay", r -> {
            Map<String, Object> o = own(s, r);
            if (!s(o, "status").equals("0")) throw fail("订单已支付");
            r.msg = "下单成功";
            return s.pay(r, "service", s(o, "id"), s(o, "amount"), s(order(s, o), "title"));
        });
        s.on("Service/getMyCarServiceOrders", r -> {
            List<Object> l = each(newest(s.by("sorder", "user", r.uid())), o -> order(s, o));
            return r.p("position", "").equals("1") && l.size() > 1 ? l.subList(0, 1) : s.page(r, l);
        });
        s.on("Service/getCarServiceOrderIng", r -> {
            if (r.p("order_id") != null) return order(s, own(s, r));
            for (Map<String, Object> o : newest(s.by("sorder", "user", r.uid()))) {
                Map<String, Object> v = order(s, o);
                if (s(v, "status").equals("0")) return v;
            }
            throw fail("暂无进行中的拼团");
        });
        s.on("Service/addCarServiceOrderFinish", r -> {
            Map<String, Object> o = own(s, r);
            if (s(o, "status").equals("0")) throw fail("订单未支付,不能使用");
            if (s(o, "status").equals("2")) throw fail("订单已使用");
            if (!s(order(s, o), "status").equals("1")) throw fail("拼团未成功,不能使用");
            o.put("status", "2");
            r.msg = "服务已完成";
            return order(s, o);
        });
        s.on("Service/getCarServiceShopComment", r -> {
            return s.page(r, each(newest(s.by("scomment", "shop", r.need("shop_id", "缺少店铺编号"))), c -> {
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.putAll(pick(s.get("user", s(c, "user")), "nickname,avatar"));
                return v;
            }));
        });
    }

    private static Map<String, Object> shop(BackendServer s, BackendServer.Req r, Map<String, Object> sh) {
        Map<String, Object> v = new LinkedHashMap<>(sh), act = s.first("activity", "shop", s(sh, "id")), u = r.userOrNull();
        v.put("distance", s.dist(r, sh));
        v.put("picture", s.baseUrl() + "/img/shop" + s(sh, "id") + ".png");
        v.put("activity_id", s(act, "id"));
        v.put("activity_title", s(act, "title"));
        v.put("is_top", u != null && s.first("collect", "user", s(u, "id"), "kind", "s", "target", s(sh, "id")) != null ? "1" : "0");
        return v;
    }

    /** The activity named by activity_id, else the one of shop_id. */
    private static Map<String, Object> activity(BackendServer s, BackendServer.Req r) {
        Map<String, Object> act = r.p("activity_id") != null ? s.get("activity", r.p("activity_id")) : s.first("activity", "shop", r.need("shop_id", "缺少店铺编号"));
        if (act == null) throw fail("该店铺暂无拼团活动");
        return act;
    }

    /** The activity's group that has not ended yet, or null. */
    private static Map<String, Object> running(BackendServer s, Map<String, Object> act) {
        for (Map<String, Object> g : newest(s.by("group", "activity", s(act, "id")))) if (left(g) > 0) return g;
        return null;
    }

    private static int left(Map<String, Object> g) { return (int) Math.max(0, (ms(s(g, "end")) - System.currentTimeMillis()) / 1000); }

    /** Seeded participants plus the orders that joined. */
    private static int people(BackendServer s, Map<String, Object> g) { return (int) num(s(g, "people")) + s.by("sorder", "group", s(g, "id")).size(); }

    /** "2:9.8,5:9.5" as [{peoples, discount}], fewest people first. */
    private static List<Map<String, Object>> rules(Map<String, Object> act) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String step : s(act, "rule").split(",")) l.add(m("peoples", step.split(":")[0], "discount", step.split(":")[1]));
        return l;
    }

    /** The discount (in tenths, "10" = none) that the given number of people reaches. */
    private static String discount(Map<String, Object> act, int people) {
        String d = "10";
        for (Map<String, Object> step : rules(act)) if (people >= num(s(step, "peoples"))) d = s(step, "discount");
        return d;
    }

    /** People still needed for the next step, "0" at the top step. */
    private static String need(Map<String, Object> act, int people) {
        for (Map<String, Object> step : rules(act)) if (people < num(s(step, "peoples"))) return String.valueOf((int) num(s(step, "peoples")) - people);
        return "0";
    }

    private static Map<String, Object> own(BackendServer s, BackendServer.Req r) {
        Map<String, Object> o = s.first("sorder", "id", r.need("order_id", "缺少订单号"), "user", r.uid());
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** A group order with its group's state: status "0" running, "1" succeeded, "2" failed; pay_status "0" unpaid, "1" paid, "2" used. */
    private static Map<String, Object> order(BackendServer s, Map<String, Object> o) {
        Map<String, Object> g = s.get("group", s(o, "group")), act = s.get("activity", s(g, "activity")), sh = s.get("shop", s(act, "shop"));
        int people = people(s, g), left = left(g);
        String st = left > 0 ? "0" : people >= num(s(rules(act).get(0), "peoples")) ? "1" : "2";
        List<Object> members = each(s.by("sorder", "group", s(g, "id")), x -> pick(s.get("user", s(x, "user")), "nickname,avatar"));
        return m("id", s(o, "id"), "order_id", s(o, "id"), "group_id", s(g, "id"), "activity_id", s(act, "id"), "shop_id", s(sh, "id"),
                "shop_name", s(sh, "name"), "type_id", s(sh, "type"), "address", s(sh, "address"), "lon", s(sh, "lon"), "lat", s(sh, "lat"),
                "title", s(act, "title"), "info", s(act, "info"), "picture", s.baseUrl() + "/img/shop" + s(sh, "id") + ".png", "price", s(act, "price"),
                "amount", s(o, "amount"), "car_number", s(o, "car_number"), "people", String.valueOf(people), "need", need(act, people),
                "discount", discount(act, people), "rule_arr", rules(act), "times", left, "start", s(g, "start"), "end", s(g, "end"),
                "status", st, "status_name", st.equals("0") ? "拼团中" : st.equals("1") ? "拼团成功" : "拼团失败", "pay_status", s(o, "status"),
                "time", s(o, "time"), "members", members);
    }
}
