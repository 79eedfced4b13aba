/* Backend stand-in, car park area: communities and their prices, search, owner verification,
 *  owners' spaces and offers, collects and follows, property fee bills and e-invoices. */
package stubs.server;

import java.util.*;

import static stubs.server.BackendServer.*;

final class Parks {
    private Parks() {}

    static void reg(BackendServer s) {
        s.on("Index/getCommunity", r -> each(s.t("community"), c -> pick(c, "id,name,address")));
        for (String p : "Index/getCommunityByKeywords,Index/getAroundCommunity,Index/getAroundCommunityT".split(","))
            s.on(p, r -> near(s, r));
        s.on("Index/getCommunityAllDetail", r -> {
            Map<String, Object> c = comm(s, r), m = summary(s, r, c);
            String id = s(c, "id");
            for (String[] k : new String[][]{{"monthCar", "3"}, {"nightCar", "10"}, {"dayCar", "14"}}) {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> cf : s.by("config", "community", id, "type", k[1])) l.add(priceRule(cf, "amount", "old_amount", true));
                m.put(k[0], l);
            }
            m.put("privateCarR", top(offers(s, id, "2")));
            m.put("privateCarL", top(offers(s, id, "1")));
            for (String[] k : new String[][]{{"monthCarT", "3"}, {"dayCarT", "14"}, {"nightCarT", "10"}}) m.put(k[0], top(spaces(s, id, k[1])));
            return m;
        });
        s.on("Index/getCommunityDetail", r -> {
            Map<String, Object> c = comm(s, r), m = summary(s, r, c);
            List<Object> parks = new ArrayList<>();
            for (Map<String, Object> o : offers(s, s(c, "id"), "1")) {
                Map<String, Object> p = pick(o, "id,price,stime,etime,score,weeks");
                p.put("park", o.get("park_space"));
                parks.add(p);
            }
            m.put("parks", parks);
            return m;
        });
        s.on("Index/getCommunityMonthCar", r -> s.page(r, spaces(s, s(comm(s, r), "id"), r.need("type", "缺少类型"))));
        s.on("Index/getCommunityPrivateCar", r -> s.page(r, offers(s, s(comm(s, r), "id"), r.need("type", "缺少类型"))));
        s.on("Index/getCommunityConfigs", r -> s.by("config", "community", s(comm(s, r), "id")));
        s.on("Index/getPrivatePark", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : s.t("community"))
                for (Map<String, Object> o : offers(s, s(c, "id"), "1")) {
                    o.put("distance", s.dist(r, c));
                    o.put("is_collect", s.first("collect", "user", r.uid(), "kind", "c", "target", s(c, "id")) == null ? "0" : "1");
                    l.add(o);
                }
            nearest(l);
            return s.page(r, l);
        });

        // collects ("关注" / "收藏") of car parks
        s.on("Index/getFocusPublicPark", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : s.by("collect", "user", r.uid(), "kind", "c")) l.add(summary(s, r, s.get("community", s(f, "target"))));
            nearest(l);
            return s.page(r, l);
        });
        s.on("Mine/addUserCommunityCollect", r -> {
            boolean on = s.toggle("collect", "user", r.uid(), "kind", "c", "target", s(comm(s, r), "id"));
            r.msg = on ? "收藏成功" : "已取消收藏";
            return m("is_collect", on ? "1" : "0");
        });

        // owner verification
        BackendServer.H check = r -> { // {} when the user has no verification
            Map<String, Object> uc = mine(s, r.uid(), false);
            return uc == null ? new HashMap<>() : ucomm(s, uc);
        };
        s.on("Mine/getUserCommunity", check);
        s.on("Mine/checkUserCommunity", check);
        s.on("Mine/addUserCommunityPark", r -> r.p("price") != null ? saveOffer(s, r, false) : verify(s, r));

        // owners' spaces and offers
        s.on("Mine/addUserCommunitySpace", r -> addSpaces(s, r));
        s.on("Mine/getMyCommunityParkSpace", r -> each(s.by("ownspace", "user", r.uid(), "community", r.need("community", "请选择小区")), sp -> own(s, sp)));
        s.on("Mine/getMyCommunityPark", r -> each(newest(s.by("offer", "user", r.uid())), o -> offer(s, o)));
        s.on("Mine/updateUserCommunityPark", r -> {
            Map<String, Object> o = s.first("offer", "id", r.need("park_id", "请选择车位"), "user", r.uid());
            if (o == null) throw fail("车位不存在");
            o.put("is_open", s(o, "is_open").equals("1") ? "0" : "1");
            r.msg = s(o, "is_open").equals("1") ? "车位已开启" : "车位已关闭";
            return offer(s, o);
        });
        s.on("Mine/editUserCommunityPark", r -> saveOffer(s, r, true));

        // property fee
        s.on("Mine/getMyCommunityPayment", r -> {
            Map<String, Object> door = door(s, r);
            double sum = 0;
            for (Map<String, Object> f : s.by("fee", "door", s(door, "id"), "payment", "")) sum += num(s(f, "amount"));
            Map<String, Object> bill = bill(s, door, money(sum), "space", each(s.by("fee", "door", s(door, "id"), "payment", ""), Parks::fee));
            List<Map<String, Object>> paid = newest(s.by("payment", "door", s(door, "id"), "status", "1"));
            bill.put("pay_time", paid.isEmpty() ? "" : s(paid.get(0), "pay_time"));
            bill.put("detail", new ArrayList<>());
            return bill;
        });
        s.on("Mine/getMyCommunityPaymentHistory", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : newest(s.by("payment", "user", r.uid(), "status", "1")))
                if (s(p, "door").equals(r.p("door_id", s(p, "door")))) l.add(payment(s, p));
            return s.page(r, l);
        });
        s.on("Mine/getMyCommunityPaymentHistoryDetail", r -> {
            Map<String, Object> p = s.first("payment", "id", r.need("order_id", "缺少订单号"), "user", r.uid());
            if (p == null) throw fail("订单不存在");
            // no "space" key: the app then lists "detail"
            Map<String, Object> bill = bill(s, s.get("door", s(p, "door")), s(p, "amount"), "detail", each(s.by("fee", "payment", s(p, "id")), Parks::fee));
            bill.put("pay_time", s(p, "pay_time"));
            bill.put("order_id", s(p, "id"));
            return bill;
        });
        s.on("Mine/communityPaymentPay", r -> {
            Map<String, Object> door = door(s, r);
            Set<String> ids = new LinkedHashSet<>();
            if (r.p("items") != null)
                for (Object o : GSON.fromJson(r.p("items"), List.class)) ids.add(s(cast(o), "id").replaceAll("\\.0$", ""));
            if (ids.isEmpty()) throw fail("请选择缴费项目");
            double sum = 0;
            for (String id : ids) {
                Map<String, Object> f = s.first("fee", "id", id, "door", s(door, "id"), "payment", "");
                if (f == null) throw fail("缴费项目有误");
                sum += num(s(f, "amount"));
            }
            Map<String, Object> p = s.add("payment", "user", r.uid(), "door", s(door, "id"), "order_sn", "WY" + System.currentTimeMillis(),
                    "amount", money(sum), "pay_type", r.p("pay_type", "alipay"), "pay_time", "", "status", "0", "items", String.join(",", ids));
            r.msg = "下单成功";
            return s.pay(r, "estate", s(p, "id"), money(sum), "物业缴费");
        });
        s.on("Mine/addUserInvoice", r -> {
            Map<String, Object> u = r.user();
            String email = r.p("email", s(u, "email"));
            if (email.isEmpty()) throw fail("请先完善邮箱");
            Map<String, Object> p = s.first("payment", "id", r.p("order_id", ""), "user", s(u, "id"), "status", "1");
            if (p == null) throw fail("订单有误,请选择已缴费的订单");
            if (s.first("invoice", "order_id", s(p, "id")) != null) throw fail("该订单已申请过发票");
            r.msg = "发票申请成功,电子发票将发送至" + email;
            return s.add("invoice", "user", s(u, "id"), "order_id", s(p, "id"), "type", r.p("type", "8"), "amount", s(p, "amount"), "email", email, "time", now());
        });
    }

    static Map<String, Object> comm(BackendServer s, BackendServer.Req r) {
        return s.must("community", r.need("community", "请选择小区或停车场"), "小区或停车场不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    /** Car parks whose name or address holds "keywords", nearest first, paged. */
    private static List<Map<String, Object>> near(BackendServer s, BackendServer.Req r) {
        String kw = r.p("keywords", "");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : s.t("community"))
            if (s(c, "name").contains(kw) || s(c, "address").contains(kw)) l.add(summary(s, r, c));
        nearest(l);
        return s.page(r, l);
    }

    /** A community as the lists show it, with its cheapest price of each kind. */
    static Map<String, Object> summary(BackendServer s, BackendServer.Req r, Map<String, Object> c) {
        String id = s(c, "id");
        Map<String, Object> m = pick(c, "id,name,address,lon,lat,note,service_phone,yzc_stime,yzc_etime,rzc_stime,rzc_etime,price,free_hours,capping_price,is_app_open");
        m.put("distance", s.dist(r, c));
        m.put("gate_picture", s.baseUrl() + "/img/gate" + id + ".png");
        m.put("picture", m.get("gate_picture"));
        m.put("old_price", s(c, "price") + "元/小时");
        int busy = 0;
        for (Map<String, Object> o : s.by("order", "type", "3", "community", id)) if (s(o, "order_status").matches("[12]")) busy++;
        m.put("numbers", String.valueOf(Math.max(0, (int) num(s(c, "numbers")) - busy)));
        for (String[] k : new String[][]{{"monthCar", "3"}, {"nightCar", "10"}, {"dayCar", "14"}}) {
            Map<String, Object> cf = s.first("config", "community", id, "type", k[1], "months", "1");
            if (cf != null) m.put(k[0], priceRule(cf, "amount", "old_amount", false));
            Map<String, Object> sp = cheapest(spaces(s, id, k[1]));
            if (sp != null) m.put(k[0] + "T", priceRule(sp, "price", "old_price", false));
        }
        Map<String, Object> share = cheapest(offers(s, id, "1")), sublet = cheapest(offers(s, id, "2"));
        if (share != null) m.put("privateCarL", m("price", share.get("price")));
        if (sublet != null) m.put("privateCarR", m("price", sublet.get("price")));
        m.put("minprice", share == null ? null : share.get("price"));
        Map<String, Object> u = r.userOrNull();
        m.put("is_owner", u != null && s.first("ucomm", "user", s(u, "id"), "community", id, "status", "1") != null ? "1" : "0");
        m.put("is_collect", u != null && s.first("collect", "user", s(u, "id"), "kind", "c", "target", id) != null ? "1" : "0");
        return m;
    }

    /** One price rule {tag, amount, old_amount, price} from a plan or a space. */
    private static Map<String, Object> priceRule(Map<String, Object> row, String amount, String old, boolean tag) {
        Map<String, Object> m = m("amount", s(row, amount), "old_amount", s(row, old), "price", s(row, amount));
        if (tag) m.put("tag", months(s(row, "months")) + " " + s(row, amount) + "元");
        return m;
    }

    static String months(String n) {
        switch (n) {
            case "1": return "月卡";
            case "3": return "季卡";
            case "6": return "半年卡";
            case "12": return "年卡";
            default: return n + "个月";
        }
    }

    private static Map<String, Object> cheapest(List<Map<String, Object>> l) {
        Map<String, Object> best = null;
        for (Map<String, Object> x : l) if (best == null || num(s(x, "price")) < num(s(best, "price"))) best = x;
        return best;
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> l) { return l.size() > 3 ? l.subList(0, 3) : l; }

    /** Fixed spaces of a type ("3" month, "14" day, "10" night) in a community. */
    static List<Map<String, Object>> spaces(BackendServer s, String community, String type) {
        Map<String, Object> c = s.get("community", community);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> sp : s.by("space", "community", community, "type", type)) {
            Map<String, Object> v = pick(sp, "id,type,community,park,price,old_price,months,valid_date");
            v.put("amount", sp.get("price"));
            v.putAll(pick(c, "yzc_stime,yzc_etime,rzc_stime,rzc_etime"));
            v.put("tag", s(sp, "tag").isEmpty() ? new ArrayList<>() : Arrays.asList(s(sp, "tag").split(",")));
            l.add(v);
        }
        return l;
    }

    /** Open offers of a type ("1" share, "2" sublet) in a community. */
    static List<Map<String, Object>> offers(BackendServer s, String community, String type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : s.by("offer", "community", community, "type", type, "is_open", "1")) l.add(offer(s, o));
        return l;
    }

    static Map<String, Object> offer(BackendServer s, Map<String, Object> o) {
        Map<String, Object> c = s.get("community", s(o, "community")), v = new LinkedHashMap<>(o);
        v.putAll(pick(c, "name,address,lon,lat"));
        v.put("park_space", s(s.get("ownspace", s(o, "park")), "park_space"));
        return v;
    }

    private static Map<String, Object> own(BackendServer s, Map<String, Object> sp) {
        Map<String, Object> v = new LinkedHashMap<>(sp);
        v.put("name", s(s.get("community", s(sp, "community")), "name"));
        v.put("is_publish", s.first("offer", "park", s(sp, "id")) == null ? "0" : "1");
        return v;
    }

    /** The user's verification: the verified one, else (unless verified is asked) the latest. */
    private static Map<String, Object> mine(BackendServer s, String uid, boolean verified) {
        List<Map<String, Object>> l = newest(s.by("ucomm", "user", uid));
        for (Map<String, Object> uc : l) if (s(uc, "status").equals("1")) return uc;
        return l.isEmpty() || verified ? null : l.get(0);
    }

    private static Map<String, Object> ucomm(BackendServer s, Map<String, Object> uc) {
        Map<String, Object> c = s.get("community", s(uc, "community")), v = new LinkedHashMap<>(uc);
        v.put("user_community_id", s(uc, "id"));
        v.put("door_id", s(uc, "door"));
        v.putAll(pick(c, "name,address,is_app_open"));
        return v;
    }

    private static Object verify(BackendServer s, BackendServer.Req r) {
        String uid = r.uid(), cid = s(comm(s, r), "id");
        String name = r.need("realname", "请输入业主姓名"), b = r.need("building", "请输入楼栋号"), u = r.need("unit", "请输入单元号"),
                d = r.need("doorplate", "请输入门牌号");
        Map<String, Object> door = s.first("door", "community", cid, "building", b, "unit", u, "doorplate", d, "realname", name);
        if (door != null && !s(door, "user").isEmpty() && !s(door, "user").equals(uid)) throw fail("该房屋已被其他用户认证");
        Map<String, Object> uc = s.first("ucomm", "user", uid, "community", cid);
        if (uc == null) uc = s.add("ucomm", "user", uid, "community", cid);
        uc.putAll(m("door", door == null ? "" : s(door, "id"), "status", door == null ? "0" : "1", "realname", name, "building", b, "unit", u, "doorplate", d));
        if (door != null) door.put("user", uid);
        r.msg = door != null ? "认证成功" : "认证信息已提交,等待物业审核";
        return ucomm(s, uc);
    }

    private static Object addSpaces(BackendServer s, BackendServer.Req r) {
        String uid = r.uid(), ucid = r.p("user_community_id", "");
        Map<String, Object> uc = ucid.isEmpty() ? null : s.first("ucomm", "id", ucid, "user", uid);
        if (!ucid.isEmpty() && uc == null) throw fail("认证信息不存在");
        String cid = uc != null ? s(uc, "community") : s(comm(s, r), "id");
        List<String> spaces = list(r.p("park_space", "")), cars = list(r.p("car_number", "").toUpperCase());
        if (spaces.isEmpty() && cars.isEmpty()) throw fail("请填写车位号或车牌号");
        for (String c : cars) if (!c.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw fail("车牌号格式不正确: " + c);
        List<Object> added = new ArrayList<>();
        for (String p : spaces)
            if (s.first("ownspace", "user", uid, "community", cid, "park_space", p) == null)
                added.add(s.add("ownspace", "user", uid, "community", cid, "park_space", p,
                        "park_date", fmt("yyyy-MM-dd 23:59:59", System.currentTimeMillis() + 365L * 86400000), "status", "0"));
        for (String c : cars) if (s.first("car", "user", uid, "number", c) == null) s.add("car", "user", uid, "number", c);
        if (uc != null) uc.put("is_myself", r.p("is_myself", "0"));
        r.msg = "添加成功";
        return m("park_space", added, "car_number", cars);
    }

    private static List<String> list(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("null")) l.add(x.trim());
        return l;
    }

    /** Publishes (park = own space id) or edits (park_id = offer id) a share ("1") or sublet ("2") offer. */
    private static Object saveOffer(BackendServer s, BackendServer.Req r, boolean edit) {
        String uid = r.uid(), type = r.need("type", "请选择类型"), price = r.need("price", "请选择价格");
        Map<String, Object> o = null, sp;
        if (edit) {
            o = s.first("offer", "id", r.need("park_id", "请选择车位信息"), "user", uid);
            if (o == null) throw fail("车位不存在");
            sp = s.get("ownspace", s(o, "park"));
        } else {
            sp = s.first("ownspace", "id", r.need("park", "请选择车位信息"), "user", uid);
            if (sp == null) throw fail("车位不存在");
            if (s.first("offer", "park", s(sp, "id")) != null) throw fail("该车位已发布,请在车位管理中修改");
        }
        if (!(num(price) > 0)) throw fail("请输入正确的价格");
        Map<String, Object> f = m("type", type, "price", price, "weeks", "", "stime", "", "etime", "", "valid_date", "", "is_delay", "0", "is_cycle", "0");
        if (type.equals("1")) {
            String st = time(r.need("stime", "请选择开始时间")), et = time(r.need("etime", "请选择结束时间"));
            if (st.compareTo(et) >= 0) throw fail("结束时间不能小于等于开始时间");
            f.putAll(m("weeks", r.need("weeks", "请选择星期"), "stime", st, "etime", et, "is_delay", r.p("is_delay", "0"), "is_cycle", r.p("is_cycle", "0")));
        } else {
            long v = ms(r.need("valid_date", "请选择有效期").split(" ")[0]);
            if (v == 0) throw fail("有效期格式不正确");
            if (v > ms(s(sp, "park_date"))) throw fail("有效期不能晚于车位到期时间");
            f.put("valid_date", fmt("yyyy-MM-dd HH:mm:ss", v));
        }
        if (o == null) o = s.add("offer", "user", uid, "community", s(sp, "community"), "park", s(sp, "id"), "is_open", "1", "score", "5");
        o.putAll(f);
        r.msg = edit ? "修改成功" : "发布成功";
        return offer(s, o);
    }

    /** "HH:mm" or "HH:mm:ss" as the database time text "HH:mm:00.000". */
    private static String time(String t) {
        String[] p = t.split(":");
        try {
            return String.format("%02d:%02d:00.000", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
        } catch (Exception e) {
            throw fail("时间格式不正确");
        }
    }

    /** The door named by door_id, else the one of the user's verified home. */
    private static Map<String, Object> door(BackendServer s, BackendServer.Req r) {
        String uid = r.uid(), id = r.p("door_id", "");
        if (!id.isEmpty()) {
            Map<String, Object> d = s.first("door", "id", id, "user", uid);
            if (d == null) throw fail("房屋信息不存在");
            return d;
        }
        Map<String, Object> uc = mine(s, uid, true);
        if (uc == null) throw fail("请先完成业主认证");
        return s.get("door", s(uc, "door"));
    }

    private static Map<String, Object> bill(BackendServer s, Map<String, Object> door, String amount, String key, List<Object> items) {
        Map<String, Object> c = s.get("community", s(door, "community"));
        return m("community_name", s(c, "name"), "community", s(c, "id"), "door_id", s(door, "id"), "building", s(door, "building"),
                "unit", s(door, "unit"), "doorplate", s(door, "doorplate"), "realname", s(door, "realname"), "area", s(door, "area"),
                "amount", amount, key, items);
    }

    private static Object fee(Map<String, Object> f) {
        Map<String, Object> v = pick(f, "id,name,type,amount,price,stime,etime,park_space");
        v.put("space_id", s(f, "id"));
        return v;
    }

    private static Map<String, Object> payment(BackendServer s, Map<String, Object> p) {
        Map<String, Object> v = pick(p, "id,order_sn,amount,pay_type,pay_time");
        Map<String, Object> door = s.get("door", s(p, "door"));
        v.put("order_id", s(p, "id"));
        v.put("door_id", s(door, "id"));
        v.put("community_name", s(s.get("community", s(door, "community")), "name"));
        List<String> names = new ArrayList<>();
        for (Map<String, Object> f : s.by("fee", "payment", s(p, "id"))) names.add(s(f, "name") + " " + s(f, "stime") + "~" + s(f, "etime"));
        v.put("items", String.join(";", names));
        return v;
    }
}
