/* Backend stand-in, account area: SMS login, profile, cars, wallet, VIP, feedback, messages, banners, ratings. */
package stubs.server;

import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class Account {
    private Account() {}

    static void reg(BackendServer s) {
        for (Map<String, Object> u : s.t("user")) { // the seed holds plain nicknames; the app reads them Base64-encoded
            u.put("nickname", b64(s(u, "nickname")));
            if (s(u, "token").isEmpty()) u.put("token", Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()));
        }
        s.on("Register/sendCode", r -> {
            String tel = r.need("telphone", "请输入手机号");
            if (!tel.matches("1[3-9]\\d{9}")) throw fail("手机号码格式不正确");
            String code = String.format("%06d", RND.nextInt(1000000));
            s.codes.put(tel, code);
            System.out.println("[backend stand-in] SMS code for " + tel + ": " + code);
            r.msg = "验证码已发送";
            return "";
        });
        s.on("Register/telLogin", r -> {
            String tel = r.need("telphone", "请输入手机号"), code = r.need("verify", "请输入验证码");
            if (!code.equals(s.codes.get(tel))) throw fail("验证码错误");
            Map<String, Object> u = s.first("user", "telphone", tel);
            if (u == null)
                u = s.add("user", "telphone", tel, "nickname", b64("用户" + tel.substring(7)), "avatar", "", "membership", "0", "level", "1",
                        "amount", "0.00", "integration", "0", "email", "", "token", Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong()));
            u.put("device", r.p("device", ""));
            r.msg = "登录成功";
            return new LinkedHashMap<>(u);
        });
        s.on("Mine/getInformation", r -> new LinkedHashMap<>(r.user()));
        s.on("Mine/updateDevice", r -> {
            r.user().put("device", r.need("device", "缺少设备号"));
            return "";
        });
        s.on("Mine/editData", r -> {
            Map<String, Object> u = r.user();
            String email = r.p("email", ""), nick = r.p("nickname", ""), avatar = r.p("avatar", "");
            if (email.isEmpty() && nick.isEmpty() && avatar.isEmpty()) throw fail("没有要修改的内容");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            if (!email.isEmpty()) u.put("email", email);
            if (!nick.isEmpty()) u.put("nickname", nick); // sent Base64-encoded, as the app stores it
            if (!avatar.isEmpty()) u.put("avatar", avatar);
            r.msg = "修改成功";
            return new LinkedHashMap<>(u);
        });
        s.on("Mine/upload", r -> {
            String uid = r.uid();
            byte[] image = r.files.get("image");
            if (image == null || image.length == 0) throw fail("请选择要上传的图片");
            String path = "/uploads/" + uid + "_" + (s.files.size() + 1) + ".jpg";
            s.files.put(path, image);
            r.msg = "上传成功";
            return path;
        });
        s.on("Mine/cardList", r -> each(s.by("car", "user", r.uid()), c -> pick(c, "id,number")));
        s.on("Mine/addCard", r -> {
            String uid = r.uid(), number = r.p("number", "").toUpperCase();
            if (number.isEmpty()) throw fail("请输入车牌号");
            if (!number.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw fail("车牌号格式不正确");
            if (s.first("car", "user", uid, "number", number) != null) throw fail("该车牌已添加");
            r.msg = "添加成功";
            return pick(s.add("car", "user", uid, "number", number), "id,number");
        });
        s.on("Mine/delCard", r -> {
            Map<String, Object> c = s.first("car", "user", r.uid(), "id", r.p("card_id", ""));
            if (c == null) throw fail("车辆不存在");
            s.t("car").remove(c);
            r.msg = "删除成功";
            return "";
        });
        s.on("Mine/getWalletDetail", r -> s.page(r, newest(s.by("wallet", "user", r.uid()))));
        s.on("Mine/drawCash", r -> {
            Map<String, Object> u = r.user();
            double amount = num(r.need("amount", "请输入提现金额")), left = num(s(u, "amount"));
            if (!(amount > 0)) throw fail("请输入正确的提现金额");
            if (amount > left) throw fail("余额不足");
            u.put("amount", money(left - amount));
            r.msg = "提现申请已提交";
            return s.add("wallet", "user", r.uid(), "title", "提现(审核中)", "amount", "-" + money(amount), "type", "4", "time", now());
        });
        s.on("Mine/getRecharge", r -> s.t("vip"));
        s.on("Mine/getConfigs", r -> m("name", s.setting("vip_discount")));
        s.on("Mine/chargePay", r -> {
            Map<String, Object> plan = s.must("vip", r.need("zid", "请选择会员套餐"), "会员套餐不存在");
            r.msg = "下单成功";
            return s.pay(r, "vip", s(plan, "id"), s(plan, "ying_amount"), s(plan, "name"));
        });
        s.on("Mine/saveFeedback", r -> {
            String uid = r.uid(), content = r.need("content", "请输入反馈内容");
            r.msg = "感谢您的反馈";
            return s.add("feedback", "user", uid, "content", content, "time", now());
        });
        s.on("Index/getSysMessage", r -> {
            Map<String, Object> u = r.userOrNull();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> msg : s.t("message")) if (s(msg, "user").isEmpty() || u != null && s(msg, "user").equals(s(u, "id"))) l.add(msg);
            return s.page(r, newest(l));
        });
        s.on("Index/banners", r -> each(s.t("banner"), b -> {
            Map<String, Object> v = new LinkedHashMap<>(b);
            v.put("flag", Integer.parseInt(s(b, "flag")));
            return v;
        }));
        s.on("Index/addBannerFeedback", r -> {
            Map<String, Object> b = s.must("banner", r.need("banner_id", "缺少问卷编号"), "问卷不存在");
            String content = r.need("content", "请填写您的意见");
            r.msg = "提交成功,感谢您的参与";
            return s.add("banner_feedback", "user", r.uid(), "banner_id", s(b, "id"), "content", content, "time", now());
        });
    }

    static String b64(String text) { return Base64.getEncoder().encodeToString(text.getBytes(UTF_8)); }

    /** The order rating page: a form for evaluateY (as owner) / evaluateC (as car owner), the given rating for evaluateF. */
    static String evaluate(BackendServer s, BackendServer.Req r) {
        Map<String, Object> o = s.get("order", r.p("orderId", ""));
        if (o == null) return html("评价", "<p>订单不存在</p>");
        String kind = r.p("webview", "evaluateF"), key = kind.equals("evaluateY") ? "commentY" : "commentC";
        if (r.post && !kind.equals("evaluateF")) {
            String score = r.p("score", "5"), content = r.p("content", "");
            if (!score.matches("[1-5]")) return html("评价", "<p>请选择评分</p>");
            o.put(key, content.isEmpty() ? "好评" : content);
            o.put("score", score);
            return html("评价成功", "<p>感谢您的评价！</p>");
        }
        if (kind.equals("evaluateF") || !s(o, key).isEmpty())
            return html("我的评价", "<p>评分:" + s(o, "score") + "分</p><p>车主评价:" + s(o, "commentC") + "</p><p>业主评价:" + s(o, "commentY") + "</p>");
        return html("订单评价", "<form method=\"post\"><input type=\"hidden\" name=\"webview\" value=\"" + kind
                + "\"><input type=\"hidden\" name=\"orderId\" value=\"" + s(o, "id") + "\"><p>评分:<select name=\"score\">"
                + "<option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select></p>"
                + "<p><textarea name=\"content\" rows=\"4\" style=\"width:100%\" placeholder=\"说说您的停车体验\"></textarea></p>"
                + "<p><button type=\"submit\">提交评价</button></p></form>");
    }
}
