/* Backend stand-in, order area: shared-space bookings ("2") and temporary parking ("3") with their
 *  detail, cancel, delay, end and pay; monthly passes and sublets; spaces published for hire or sale. */
package stubs.server;

import java.util.*;

import static stubs.server.BackendServer.*;

final class Orders {
    private Orders() {}

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void reg(BackendServer s) {
        s.on("Order/addCommunityOrder", r -> {
            String uid = r.uid();
            Map<String, Object> o = s.must("offer", r.need("park", "请先选择车位"), "车位不存在");
            String car = r.need("car_number", "请先添加车位信息");
            long day = ms(r.need("weeks", "请选择预约日期").split(" ")[0]);
            if (day == 0) throw fail("预约日期格式不正确");
            if (!s(o, "type").equals("1") || !s(o, "is_open").equals("1")) throw fail("该车位暂不可预约");
            if (s(o, "user").equals(uid)) throw fail("不能预约自己的车位");
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(day);
            String wd = WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
            if (!s(o, "weeks").contains(wd)) throw fail("该车位" + wd + "不开放");
            long start = day + msOfDay(s(o, "stime")), end = day + msOfDay(s(o, "etime"));
            if (end <= System.currentTimeMillis()) throw fail("该时段已过,请选择其他日期");
            for (Map<String, Object> x : s.by("order", "offer", s(o, "id")))
                if (s(x, "order_status").matches("[12]") && ms(s(x, "start")) < end && ms(s(x, "end")) > start) throw fail("该车位该时段已被预约");
            Map<String, Object> ord = order(s, "user", uid, "type", "2", "community", s(o, "community"), "offer", s(o, "id"), "car_number", car,
                    "start", fmt("yyyy-MM-dd HH:mm:ss", start), "end", fmt("yyyy-MM-dd HH:mm:ss", end), "price", s(o, "price"));
            r.msg = "预约成功";
            return view(s, ord, uid);
        });
        s.on("Order/addCommunityOrderT", r -> {
            String uid = r.uid();
            Map<String, Object> c = Parks.comm(s, r);
            String car = r.need("car_number", "请选择车牌");
            for (Map<String, Object> x : s.by("order", "user", uid, "type", "3")) if (s(x, "order_status").matches("[12]")) throw fail("您有进行中的订单");
            if (num(s(Parks.summary(s, r, c), "numbers")) <= 0) throw fail("该停车场车位已满");
            Map<String, Object> ord = order(s, "user", uid, "type", "3", "community", s(c, "id"), "offer", "", "car_number", car,
                    "start", fmt("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + 15 * 60000), "end", "", "price", s(c, "price"));
            r.msg = "预约成功,车位为您保留15分钟";
            return view(s, ord, uid);
        });
        s.on("Order/orderCommunityDetail", r -> view(s, own(s, r), r.uid()));
        for (String p : "Order/cancelCommunityOrder,Order/cancelCommunityOrderT".split(","))
            s.on(p, r -> {
                Map<String, Object> o = own(s, r);
                if (!s(o, "order_status").equals("1")) throw fail("订单已开始或已结束,不能取消");
                o.put("order_status", "4");
                r.msg = "订单已取消";
                return view(s, o, r.uid());
            });
        s.on("Order/delayCommunityOrder", r -> {
            Map<String, Object> o = own(s, r), of = s.get("offer", s(o, "offer"));
            if (!s(o, "order_status").matches("[12]")) throw fail("订单已结束,不能延时");
            if (!s(of, "is_delay").equals("1")) throw fail("该车位不支持延时");
            long end = ms(s(o, "end")), to = end + 3600000; // one hour more
            for (Map<String, Object> x : s.by("order", "offer", s(o, "offer")))
                if (x != o && s(x, "order_status").matches("[12]") && ms(s(x, "start")) < to && ms(s(x, "start")) >= end) throw fail("延时时段已被预约");
            o.put("end", fmt("yyyy-MM-dd HH:mm:ss", to));
            o.put("delay", String.valueOf((int) num(s(o, "delay")) + 1));
            r.msg = "延时成功";
            return view(s, o, r.uid());
        });
        for (String p : "Order/orderCommunityEnd,Order/orderEnd".split(","))
            s.on(p, r -> {
                Map<String, Object> o = own(s, r);
                if (!s(o, "order_status").equals("2")) throw fail("订单不在停车中");
                o.put("end", now());
                o.put("amount", fee(s, o));
                o.put("order_status", "3");
                r.msg = "停车已结束,请支付停车费";
                return view(s, o, r.uid());
            });
        for (String p : "Order/communityOrderPay,Order/orderPay".split(","))
            s.on(p, r -> {
                Map<String, Object> o = own(s, r);
                if (!s(o, "order_status").equals("3")) throw fail("订单未结束,暂不能支付");
                if (!s(o, "pay_status").equals("0")) throw fail("订单已支付");
                r.msg = "下单成功";
                return s.pay(r, "order", s(o, "id"), s(o, "amount"), "停车费");
            });
        s.on("Order/getOrderIng", r -> ongoing(s, r.uid(), "2"));
        s.on("Order/getOrderIngT", r -> ongoing(s, r.uid(), "3"));
        s.on("Mine/getMyCommunityOrderList", r -> list(s, r, true));
        s.on("Index/getMyOwnOrders", r -> list(s, r, false));

        // monthly passes
        s.on("Order/communityMonthOrderPayT", r -> {
            String uid = r.uid(), car = r.need("car_number", "请选择车牌"), months = r.need("times", "请选择购买时长");
            Map<String, Object> c = Parks.comm(s, r);
            String parkId = r.p("park_id", ""), park = "", type, price, amount;
            if (!parkId.isEmpty()) {
                Map<String, Object> sp = s.first("space", "id", parkId, "community", s(c, "id"));
                if (sp == null) throw fail("车位不存在");
                if (!Arrays.asList(s(sp, "months").split(",")).contains(months)) throw fail("该车位不支持" + months + "个月");
                type = s(sp, "type");
                park = s(sp, "park");
                price = s(sp, "price");
                amount = money(num(price) * num(months));
            } else {
                type = r.need("order_type", "请选择套餐");
                Map<String, Object> cf = s.first("config", "community", s(c, "id"), "type", type, "months", months);
                if (cf == null) throw fail("套餐不存在");
                amount = s(cf, "amount");
                price = money(num(amount) / num(months));
            }
            String from = fmt("yyyy-MM-dd", System.currentTimeMillis()), renew = r.p("order_id", "");
            if (!renew.isEmpty()) {
                Map<String, Object> old = s.first("month", "id", renew, "user", uid);
                if (old == null) throw fail("续费的订单不存在");
                if (s(old, "etime").compareTo(from) > 0) from = s(old, "etime");
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(ms(from));
            cal.add(Calendar.MONTH, (int) num(months));
            Map<String, Object> mo = s.add("month", "user", uid, "community", s(c, "id"), "park_id", parkId, "park", park, "order_type", type,
                    "months", months, "price", price, "amount", amount, "car_number", car, "stime", from, "etime", fmt("yyyy-MM-dd", cal.getTimeInMillis()),
                    "order_status", "0", "refund_status", "0", "transfer_id", "0", "transfer_status", "0", "created", now(),
                    "references", r.p("references", ""), "renew", renew);
            r.msg = "下单成功";
            return s.pay(r, "month", s(mo, "id"), amount, s(c, "name") + Parks.months(months));
        });
        s.on("Order/addCommunityPrivateROrder", r -> {
            String uid = r.uid(), car = r.need("car_number", "请选择车牌");
            Map<String, Object> o = s.must("offer", r.need("park", "请选择车位"), "车位不存在");
            if (!s(o, "type").equals("2") || !s(o, "is_open").equals("1")) throw fail("该车位暂不可转租");
            if (s(o, "user").equals(uid)) throw fail("不能转租自己的车位");
            Map<String, Object> mo = s.add("month", "user", uid, "community", s(o, "community"), "park_id", s(o, "id"),
                    "park", s(s.get("ownspace", s(o, "park")), "park_space"), "order_type", "18", "months", "1", "price", s(o, "price"),
                    "amount", s(o, "price"), "car_number", car, "stime", fmt("yyyy-MM-dd", System.currentTimeMillis()),
                    "etime", s(o, "valid_date").split(" ")[0], "order_status", "0", "refund_status", "0", "transfer_id", "0",
                    "transfer_status", "0", "created", now(), "references", "", "renew", "");
            r.msg = "下单成功";
            return s.pay(r, "month", s(mo, "id"), s(o, "price"), "车位转租");
        });
        s.on("Mine/getMyMonthOrder", r -> {
            List<Object> l = each(newest(s.by("month", "user", r.uid())), mo -> month(s, mo));
            if (r.p("version") == null) return l;
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Object mo : l) groups.computeIfAbsent(s(Parks.cast(mo), "name"), k -> new ArrayList<>()).add(mo);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) out.add(m("name", e.getKey(), "orders", e.getValue()));
            return out;
        });
        s.on("Mine/monthOrderApplyRefund", r -> {
            Map<String, Object> mo = s.first("month", "id", r.need("order_id", "缺少订单号"), "user", r.uid());
            if (mo == null) throw fail("订单不存在");
            if (!s(mo, "order_status").equals("5") || s(mo, "refund_status").equals("1")) throw fail("该订单不能申请退款");
            mo.put("refund_status", "1");
            r.msg = "退款申请已提交";
            return month(s, mo);
        });
        s.on("Mine/getUserByTelphone", r -> {
            Map<String, Object> u = s.first("user", "telphone", r.need("telphone", "请输入手机号"));
            if (u == null) throw fail("该手机号未注册");
            if (s(u, "id").equals(r.uid())) throw fail("不能转让给自己");
            return pick(u, "id,telphone,nickname,avatar");
        });
        s.on("Mine/transferMonthOrder", r -> {
            String uid = r.uid();
            Map<String, Object> mo = s.first("month", "id", r.need("order_id", "缺少订单号"), "user", uid);
            Map<String, Object> to = s.get("user", r.need("transfer_id", "请选择受让人"));
            if (mo == null) throw fail("订单不存在");
            if (to == null) throw fail("受让用户不存在");
            if (s(to, "id").equals(uid)) throw fail("不能转让给自己");
            if (!s(mo, "order_status").equals("5") || !s(mo, "transfer_id").matches("0|") || s(mo, "refund_status").equals("1")) throw fail("该订单不能转让");
            Map<String, Object> copy = s.add("month");
            String nid = s(copy, "id");
            copy.putAll(mo);
            copy.put("id", nid);
            copy.putAll(m("user", s(to, "id"), "transfer_id", "0", "from_order", s(mo, "id"), "created", now()));
            mo.putAll(m("order_status", "3", "transfer_status", "1", "transfer_id", s(to, "id")));
            r.msg = "转让成功";
            return month(s, mo);
        });

        // spaces published for hire ("1") or sale ("2")
        s.on("Mine/addPrivateSpace", r -> {
            String uid = r.uid(), type = r.need("type", "请选择出租或出售"), edit = r.p("spaceid", "");
            Map<String, Object> f = m("type", type, "title", r.need("title", "请选择位置详情"), "lon", r.need("lon", "请选择位置详情"),
                    "lat", r.need("lat", "请选择位置详情"), "address", r.need("address", "请选择位置详情"), "park_type", r.need("park_type", "请选择车位类型"),
                    "park_space", r.need("park_space", "请选择车位号"), "brief", r.need("brief", "请选择车位介绍"));
            String pic = r.need("picture", "车位照片需要上传三张照片"), agr = r.need("agreement", "车位合同至少需要上传三张照片");
            if (pic.split(",").length < 3) throw fail("车位照片需要上传三张照片");
            if (agr.split(",").length < 3) throw fail("车位合同至少需要上传三张照片");
            String valid = type.equals("1") ? r.need("validtime", "请选择车位有效期") : "";
            if (!valid.isEmpty() && ms(valid.split(" ")[0]) == 0) throw fail("有效期格式不正确");
            if (!(num(r.need("price", "请输入车位价格")) > 0)) throw fail("请输入正确的车位价格");
            f.putAll(m("picture", pic, "agreement", agr, "price", r.p("price"), "validtime", valid.isEmpty() ? "" : fmt("yyyy-MM-dd HH:mm:ss", ms(valid.split(" ")[0]))));
            Map<String, Object> sp;
            if (edit.isEmpty()) {
                sp = s.add("pspace", "user", uid, "status", "0", "time", now());
            } else {
                sp = s.first("pspace", "id", edit, "user", uid);
                if (sp == null) throw fail("车位不存在");
                if (!s(sp, "status").equals("0")) throw fail("该车位已成交或已取消,不能修改");
            }
            sp.putAll(f);
            r.msg = edit.isEmpty() ? "发布成功" : "修改成功";
            return space(s, sp, null);
        });
        s.on("Mine/getPrivateSpace", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> sp : newest(s.by("pspace", "status", "0"))) {
                Map<String, Object> v = space(s, sp, null);
                v.put("distance", s.dist(r, sp));
                l.add(v);
            }
            return s.page(r, l);
        });
        s.on("Order/addPrivateOrder", r -> {
            String uid = r.uid(), car = r.need("car_number", "请选择车牌");
            Map<String, Object> sp = s.must("pspace", r.need("key", "请选择车位"), "车位不存在");
            if (s(sp, "user").equals(uid)) throw fail("不能购买自己的车位");
            if (!s(sp, "status").equals("0")) throw fail("该车位已成交或已取消");
            Map<String, Object> po = s.add("porder", "space", s(sp, "id"), "user", uid, "order_status", "2", "pay_type", r.p("pay_type", "alipay"),
                    "pay_time", "", "price", s(sp, "price"), "car_number", car, "time", now());
            r.msg = "下单成功";
            Map<String, Object> pay = s.pay(r, "private", s(po, "id"), s(sp, "price"), s(sp, "title"));
            po.put("order_sn", pay.get("order_sn"));
            return pay;
        });
        s.on("Mine/getMyPrivateSpace", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> sp : newest(s.by("pspace", "user", r.uid())))
                if (!r.p("is_all", "1").equals("0") || !s(sp, "status").equals("2")) {
                    List<Map<String, Object>> po = newest(s.by("porder", "space", s(sp, "id")));
                    l.add(space(s, sp, po.isEmpty() ? null : po.get(0)));
                }
            return s.page(r, l);
        });
        s.on("Mine/getMyPrivateSpaceOrders", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> po : newest(s.by("porder", "user", r.uid())))
                if (!r.p("is_all", "1").equals("0") || !s(po, "order_status").equals("4")) {
                    Map<String, Object> v = space(s, s.get("pspace", s(po, "space")), po);
                    v.put("id", s(po, "id"));
                    l.add(v);
                }
            return s.page(r, l);
        });
        s.on("Mine/confirmMyPrivateSpaceOrder", r -> {
            String uid = r.uid(), type = r.need("confirm_type", "缺少确认类型");
            Map<String, Object> po = s.get("porder", r.need("key", "缺少订单号")), sp = po == null ? null : s.get("pspace", s(po, "space"));
            if (po == null || !(type.equals("1") ? s(sp, "user") : s(po, "user")).equals(uid)) throw fail("订单不存在");
            if (!s(po, "order_status").equals(type.equals("1") ? "2" : "5")) throw fail("订单状态已变化,请刷新");
            po.put("order_status", "3");
            if (type.equals("1")) sp.put("status", "1");
            r.msg = type.equals("1") ? "已确认" : "已确认续租";
            return space(s, sp, po);
        });
        s.on("Mine/cancelMyPrivateSpace", r -> {
            Map<String, Object> sp = s.first("pspace", "id", r.need("key", "缺少车位编号"), "user", r.uid());
            if (sp == null) throw fail("车位不存在");
            if (!s(sp, "status").equals("0")) throw fail("该车位已成交或已取消");
            sp.put("status", "2");
            for (Map<String, Object> po : s.by("porder", "space", s(sp, "id"), "order_status", "2")) po.put("order_status", "4");
            r.msg = "已取消发布";
            return space(s, sp, null);
        });
    }

    private static Map<String, Object> order(BackendServer s, Object... kv) {
        Map<String, Object> o = s.add("order", "created", now(), "order_status", "1", "amount", "0.00", "pay_status", "0", "score", "0",
                "commentY", "", "commentC", "", "delay", "0");
        o.putAll(m(kv));
        return o;
    }

    /** The user's orders and the orders on the user's offers (or only the latter). */
    private static List<Object> list(BackendServer s, BackendServer.Req r, boolean mine) {
        String uid = r.uid();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : newest(new ArrayList<>(s.t("order"))))
            if (mine && s(o, "user").equals(uid) || s(s.get("offer", s(o, "offer")), "user").equals(uid)) l.add(view(s, o, uid));
        return s.page(r, l);
    }

    private static long msOfDay(String hhmm) {
        String[] p = hhmm.split("[:.]");
        return (Long.parseLong(p[0]) * 60 + Long.parseLong(p[1])) * 60000;
    }

    /** A booked order starts (status "2") when its start time has come. */
    private static void tick(Map<String, Object> o) {
        if (s(o, "order_status").equals("1") && System.currentTimeMillis() >= ms(s(o, "start"))) o.put("order_status", "2");
    }

    /** The user's own order named by order_id. */
    private static Map<String, Object> own(BackendServer s, BackendServer.Req r) {
        Map<String, Object> o = s.first("order", "id", r.p("order_id", ""), "user", r.uid());
        if (o == null) throw fail("订单不存在");
        tick(o);
        return o;
    }

    private static List<Object> ongoing(BackendServer s, String uid, String type) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : newest(s.by("order", "user", uid, "type", type))) {
            tick(o);
            if (s(o, "order_status").matches("[12]")) l.add(view(s, o, uid));
        }
        return l;
    }

    /** Parking fee: started hours × price; temporary parking less its free hours, capped per day; VIP discount. */
    private static String fee(BackendServer s, Map<String, Object> o) {
        double hours = Math.max(1, Math.ceil((System.currentTimeMillis() - ms(s(o, "start"))) / 3600000.0)), f = hours * num(s(o, "price"));
        Map<String, Object> c = s.get("community", s(o, "community")), u = s.get("user", s(o, "user"));
        if (s(o, "type").equals("3")) {
            f = Math.max(0, hours - num(s(c, "free_hours"))) * num(s(c, "price"));
            if (num(s(c, "capping_price")) > 0) f = Math.min(f, num(s(c, "capping_price")) * Math.ceil(hours / 24));
        }
        if (num(s(u, "membership")) * 1000 > System.currentTimeMillis()) f *= num(s.setting("vip_discount"));
        return money(f);
    }

    /** An order as the screens read it; "type" is "1" when the viewer owns the booked space. */
    static Map<String, Object> view(BackendServer s, Map<String, Object> o, String uid) {
        tick(o);
        Map<String, Object> c = s.get("community", s(o, "community")), of = s.get("offer", s(o, "offer")), v = new LinkedHashMap<>(o);
        boolean owner = of != null && s(of, "user").equals(uid) && !s(o, "user").equals(uid);
        String st = s(o, "order_status");
        long start = ms(s(o, "start")), end = st.equals("3") ? ms(s(o, "end")) : System.currentTimeMillis();
        v.putAll(pick(c, "lon,lat,address,yzc_stime,yzc_etime,rzc_stime,rzc_etime"));
        v.putAll(m("type", owner ? "1" : s(o, "type"), "community_id", s(c, "id"), "community", s(c, "name"), "name", s(c, "name"),
                "goods_name", s(c, "name"), "park", s(s.get("ownspace", s(of, "park")), "park_space"), "park_id", s(o, "offer"),
                "time", s(o, "start"), "date", s(o, "start").split(" ")[0], "stime", s(o, "start").length() > 15 ? s(o, "start").substring(11, 16) : "",
                "etime", s(o, "end").length() > 15 ? s(o, "end").substring(11, 16) : "", "is_delay", s(of, "is_delay"), "order_type", "",
                "times", st.matches("[23]") ? String.valueOf(Math.max(0, (end - start) / 1000)) : "0",
                "status_name", st.equals("1") ? "已预约" : st.equals("2") ? "停车中" : st.equals("3") ? "已完成" : "已取消",
                "phone", owner ? s(s.get("user", s(o, "user")), "telphone") : of != null ? s(s.get("user", s(of, "user")), "telphone") : s(c, "service_phone")));
        if (st.equals("2")) v.put("amount", fee(s, o));
        if (s(o, "score").isEmpty()) v.put("score", "0");
        if (s(o, "commentY").isEmpty()) v.remove("commentY"); // unrated: the key is absent (null in the app)
        if (s(o, "commentC").isEmpty()) v.remove("commentC");
        return v;
    }

    private static Map<String, Object> month(BackendServer s, Map<String, Object> mo) {
        Map<String, Object> c = s.get("community", s(mo, "community")), v = new LinkedHashMap<>(mo);
        v.putAll(pick(c, "yzc_stime,yzc_etime,rzc_stime,rzc_etime"));
        v.put("name", s(c, "name"));
        v.put("park_space", s(mo, "park"));
        return v;
    }

    /** A published space as OrderBean, with its latest order (if any). */
    private static Map<String, Object> space(BackendServer s, Map<String, Object> sp, Map<String, Object> po) {
        Map<String, Object> v = new LinkedHashMap<>(sp);
        boolean hire = s(sp, "type").equals("1");
        String ost = s(po, "order_status"), st = s(sp, "status");
        v.putAll(m("let_type", s(sp, "type"), "cover", s(sp, "picture").split(",")[0], "order_id", s(po, "id"), "order_status", ost,
                "order_sn", s(po, "order_sn"), "pay_type", s(po, "pay_type"), "pay_time", s(po, "pay_time"),
                "parktype", s(sp, "park_type").equals("0") ? "地上" : s(sp, "park_type").equals("1") ? "地下" : "地下车库"));
        String name = po != null ? (ost.equals("2") ? "待确认" : ost.equals("3") ? (hire ? "出租中" : "已售出") : ost.equals("5") ? "待续租" : "已完成")
                : st.equals("0") ? (hire ? "待出租" : "待出售") : st.equals("1") ? (hire ? "已出租" : "已售出") : "已取消";
        v.put("statusName", name);
        return v;
    }
}
