// Stand-in for the order endpoints of the app's API host (https://api.app.example/) that moduel_order
// calls: shop info for the confirm screen, match sign-up, the order list and detail, the prepay
// answers for WeChat Pay and Alipay, paying with star coins or star light, course comments and
// refund requests, each computed from BackendState and the request. Placing, cancelling and the
// user centre's order list are UserApi's; an order's price and its payment are worked out here.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * api.app.example 上订单模块（moduel_order）的接口，都要登录。
 * 订单在 orders 表（与个人中心同一张）：order_price、shop_price 为元（两位小数的文字），pay_states 1 待支付、
 * 4 已取消、5 退款中、8 已支付；shop_type 1 课程、2 星币套餐、3 赛事。cancel_time 为支付期限（秒）。
 * 券：coupons（type 1 立减、2 折扣、3 满减，面额、门槛为元）与 user_coupons（states 1 未用、2 已用）。
 */
final class OrderApi {
    private static final String HOST = AppApi.HOST;
    private static final int PAGE_SIZE = 10;
    /** 赛事订单的 shop_type。 */
    static final int MATCH = 3;
    /** 1 元合多少星星币 / 星光币（星币套餐：60 星币 6 元）。 */
    private static final int STARS_PER_YUAN = 10;

    /** 要登录的接口：user 为当前用户。 */
    private interface UserEndpoint {
        JsonElement answer(BackendServer.Request r, JsonObject user) throws Exception;
    }

    private final BackendState state;

    OrderApi(BackendServer server, BackendState state) {
        this.state = state;
        on(server, "api/app/order/shopinfo", this::shopInfo);
        on(server, "api/order/shopinfo", this::matchInfo);
        on(server, "api/app/match/signup", this::signup);
        on(server, "api/order", this::orders);
        on(server, "api/app/order/orderdetails", this::details);
        on(server, "api/app/order/wxpay", this::wxPay);
        on(server, "api/app/order/alipay", this::aliPay);
        on(server, "api/app/order/starcoinpay", (r, u) -> payWithStars(r, u, "starCoin", 3, "星星币"));
        on(server, "api/app/order/starlightpay", (r, u) -> payWithStars(r, u, "starLight", 4, "星光币"));
        on(server, "api/app/course/comment", this::comment);
        on(server, "api/order/submitRefund", this::submitRefund);
    }

    private void on(BackendServer server, String path, UserEndpoint endpoint) {
        server.on(HOST, "POST", path, r -> {
            JsonObject user = state.userOf(r);
            return user == null ? fail(401, "请先登录") : endpoint.answer(r, user);
        });
    }

    // ---------------------------------------------------------------- 价格与支付（UserApi 下单也用）

    /**
     * 课程订单的实付（元，两位小数）：价格×活动折扣（截到分）；用折扣券（type 2）时为原价打 discount 折，
     * 用其余的券时减去面额，最多减到 0。userCouponId 为 "0" 或空时不用券；券不能用于这门课时为 null。
     */
    static String coursePrice(BackendState state, JsonObject user, JsonObject course, String userCouponId) {
        JsonObject coupon = null;
        if (userCouponId != null && !userCouponId.isEmpty() && !"0".equals(userCouponId)) {
            JsonObject uc = usableCoupon(state, user, course, userCouponId);
            if (uc == null) {
                return null;
            }
            coupon = state.find("coupons", "id", uc.get("coupon_id").getAsString());
        }
        return yuan(priceCents(course, coupon));
    }

    /** 见 coursePrice；coupon 为券的定义（coupons 表的记录）或 null。结果为分。 */
    static long priceCents(JsonObject course, JsonObject coupon) {
        long base = cents(course.get("price").getAsString());
        double discounted = base * discount(course);
        if (coupon == null) {
            return BigDecimal.valueOf(base).multiply(BigDecimal.valueOf(discount(course))).longValue();
        }
        if (coupon.get("type").getAsInt() == 2) {
            return Math.round(base * Double.parseDouble(coupon.get("discount").getAsString()) / 10);
        }
        double save = Math.min(coupon.get("account").getAsDouble() * 100, discounted);
        return Math.round(discounted - save);
    }

    /**
     * 订单付清：pay_states 8，记下支付方式（0 无需支付、1 支付宝、2 微信、3 星星币、4 星光币）；所用的券记为已用；
     * 课程记入用户的课程（可申请退款），赛事记入报名。
     */
    static void paid(BackendState state, JsonObject order, int payType) {
        long now = System.currentTimeMillis() / 1000;
        order.addProperty("pay_states", 8);
        order.addProperty("pay_type", payType);
        order.addProperty("pay_time", now);
        String couponId = order.has("coupon_id") ? order.get("coupon_id").getAsString() : "0";
        JsonObject uc = state.find("user_coupons", "id", couponId);
        if (uc != null && uc.get("user_id").getAsString().equals(order.get("user_id").getAsString())) {
            uc.addProperty("states", 2);
        }
        int shopType = order.get("shop_type").getAsInt();
        if (shopType == 1) {
            JsonObject course = state.find("courses", "id", order.get("shop_id").getAsString());
            int days = course.has("validity_day") ? course.get("validity_day").getAsInt() : 365;
            JsonObject c = new JsonObject();
            c.add("user_id", order.get("user_id"));
            c.addProperty("course_id", course.get("id").getAsString());
            c.addProperty("order_id", order.get("id").getAsString());
            c.addProperty("watch_periods_count", 0);
            c.addProperty("remain_periods_count", course.has("periods_count") ? course.get("periods_count").getAsInt() : 0);
            c.addProperty("next_periods", 0);
            c.addProperty("play_states", 1);
            c.addProperty("out_date", 0);
            c.addProperty("remain_validity_date", days * 86400L);
            c.addProperty("refund_valid", 1);
            c.addProperty("apply_refund", 0);
            c.addProperty("refund_states", 0);
            state.table("user_courses").add(c);
            order.addProperty("refund_valid", 1);
        } else if (shopType == MATCH) {
            JsonObject s = new JsonObject();
            s.addProperty("id", state.nextId("match_signups"));
            s.addProperty("match_id", order.get("shop_id").getAsString());
            s.add("user_id", order.get("user_id"));
            s.addProperty("order_id", order.get("id").getAsString());
            s.add("order_number", order.get("order_number"));
            s.addProperty("created_at", String.valueOf(now));
            state.table("match_signups").add(s);
        }
    }

    /** 该用户的一张券（user_coupons 的 id），未用、未到期、能用于这门课且价格够门槛时才有。 */
    private static JsonObject usableCoupon(BackendState state, JsonObject user, JsonObject course, String userCouponId) {
        JsonObject uc = state.find("user_coupons", "id", userCouponId);
        if (uc == null || !uc.get("user_id").getAsString().equals(user.get("id").getAsString())
                || uc.get("states").getAsInt() != 1 || uc.get("expire").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        JsonObject coupon = state.find("coupons", "id", uc.get("coupon_id").getAsString());
        if (coupon == null || !appliesTo(coupon, course.get("id").getAsString())
                || cents(coupon.get("threshold").getAsString()) > cents(course.get("price").getAsString())) {
            return null;
        }
        return uc;
    }

    private static boolean appliesTo(JsonObject coupon, String courseId) {
        if (coupon.get("scope_type").getAsInt() == 1) {
            return true;
        }
        for (String id : coupon.get("course_ids").getAsString().split(",")) {
            if (id.trim().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** 课程的活动折扣（0~1），没有活动时为 1。 */
    private static double discount(JsonObject course) {
        return course.has("activity_min_discount") ? course.get("activity_min_discount").getAsDouble() : 1;
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    // ---------------------------------------------------------------- 确认订单、赛事报名

    /**
     * 确认订单的商品：shop_type 1 课程（价格、活动折扣、老师、该用户能用的券；已买过时 shop_can_buy 为 "0"），
     * 2 星币套餐。
     */
    private JsonElement shopInfo(BackendServer.Request r, JsonObject user) {
        String shopType = r.param("shop_type");
        JsonObject data = new JsonObject();
        if ("2".equals(shopType)) {
            JsonObject pack = state.find("starcoin_packages", "id", r.param("shop_id"));
            if (pack == null) {
                return fail(404, "商品不存在");
            }
            data.addProperty("shop_id", pack.get("id").getAsString());
            data.add("shop_name", pack.get("name"));
            data.add("shop_img", pack.get("img"));
            data.add("shop_price", pack.get("price"));
            data.add("shop_base_price", pack.get("price"));
            data.addProperty("shop_can_buy", "1");
            return ok("获取成功", data);
        }
        JsonObject course = "1".equals(shopType) ? state.find("courses", "id", r.param("shop_id")) : null;
        if (course == null) {
            return fail(404, "商品不存在");
        }
        String id = course.get("id").getAsString();
        data.addProperty("shop_id", id);
        data.add("shop_name", course.get("title"));
        data.add("shop_img", course.get("course_cover"));
        data.add("shop_price", course.get("price"));
        data.add("shop_base_price", course.get("price"));
        data.addProperty("activity_min_discount", String.valueOf(discount(course)));
        data.addProperty("valid_day", course.has("validity_day") ? course.get("validity_day").getAsString() : "");
        data.addProperty("shop_can_buy", owns(user, id) ? "0" : "1");
        data.add("teachers", teachers(id));
        JsonArray coupons = new JsonArray();
        for (JsonObject uc : rows("user_coupons", "user_id", user.get("id").getAsString())) {
            if (usableCoupon(state, user, course, uc.get("id").getAsString()) == null) {
                continue;
            }
            JsonObject coupon = state.find("coupons", "id", uc.get("coupon_id").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", uc.get("id"));
            o.add("name", coupon.get("name"));
            o.add("type", coupon.get("type"));
            o.add("account", coupon.get("account"));
            o.add("discount", coupon.get("discount"));
            o.add("threshold", coupon.get("threshold"));
            o.add("scope_type", coupon.get("scope_type"));
            o.addProperty("valid_start", uc.get("time").getAsString());
            o.addProperty("expire_at", uc.get("expire").getAsString());
            coupons.add(o);
        }
        data.add("coupons", coupons);
        return ok("获取成功", data);
    }

    /** 报名的比赛：{"info":{title,time,address,price（分）}}。 */
    private JsonElement matchInfo(BackendServer.Request r, JsonObject user) {
        JsonObject match = state.find("matches", "id", r.param("shop_id"));
        if (match == null) {
            return fail(404, "赛事不存在");
        }
        JsonObject info = new JsonObject();
        info.add("title", match.get("name"));
        info.add("time", match.get("time"));
        info.add("address", match.get("address"));
        info.addProperty("price", match.get("price").getAsString());
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok("获取成功", data);
    }

    /**
     * 报名比赛：match_id、address_id（须是本人的地址）。截止、满额、已报过名时不能报。新订单（shop_type 3）：
     * 免费的直接报上名（pay_states 8），收费的待支付。答 {"order_data":{…，order_price 为分}}。
     */
    private JsonElement signup(BackendServer.Request r, JsonObject user) {
        JsonObject match = state.find("matches", "id", r.param("match_id"));
        if (match == null) {
            return fail(404, "赛事不存在");
        }
        JsonObject address = state.find("addresses", "id", r.param("address_id"));
        if (address == null || !address.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            return fail(400, "请选择收货地址");
        }
        long now = System.currentTimeMillis() / 1000;
        if (match.get("apply_deadline").getAsLong() < now) {
            return fail(400, "报名已截止");
        }
        List<JsonObject> signups = rows("match_signups", "match_id", match.get("id").getAsString());
        for (JsonObject s : signups) {
            if (s.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                return fail(400, "您已报名该比赛");
            }
        }
        if (signups.size() >= match.get("max_count").getAsInt()) {
            return fail(400, "报名人数已满");
        }
        long price = match.get("price").getAsLong();
        int id = state.nextId("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.add("user_id", user.get("id"));
        order.addProperty("order_number", String.format(Locale.ROOT, "%d%06d", now, id));
        order.addProperty("shop_id", match.get("id").getAsInt());
        order.addProperty("shop_type", MATCH);
        order.add("shop_name", match.get("name"));
        order.add("shop_img", match.get("image"));
        order.addProperty("shop_price", yuan(price));
        order.addProperty("order_price", yuan(price));
        order.addProperty("coupon_id", "0");
        order.addProperty("tag_type", r.param("tag_type"));
        order.addProperty("address_id", address.get("id").getAsString());
        order.addProperty("pay_states", 1);
        order.addProperty("self_comment", 0);
        order.addProperty("refund_valid", 0);
        order.addProperty("apply_refund", 0);
        order.addProperty("created_at", now);
        order.addProperty("cancel_time", now + 15 * 60);
        state.table("orders").add(order);
        if (price == 0) {
            paid(state, order, 0);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            data.addProperty(e.getKey(), e.getValue().getAsString());
        }
        data.addProperty("order_price", String.valueOf(price));
        data.addProperty("order_status", "1");
        JsonObject answer = new JsonObject();
        answer.add("order_data", data);
        return ok(price == 0 ? "报名成功" : "下单成功", answer);
    }

    // ---------------------------------------------------------------- 订单列表、详情

    /** 订单列表：pay_states（"0" 为全部）、page；新的在前，order_price 为分。 */
    private JsonElement orders(BackendServer.Request r, JsonObject user) {
        String payStates = r.param("pay_states") == null ? "0" : r.param("pay_states");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("orders", "user_id", user.get("id").getAsString())) {
            if (!"0".equals(payStates) && !payStates.equals(o.get("pay_states").getAsString())) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_id", o.get("id").getAsString());
            row.add("order_number", o.get("order_number"));
            row.addProperty("shop_id", o.get("shop_id").getAsString());
            row.add("shop_name", o.get("shop_name"));
            row.addProperty("shop_type", o.get("shop_type").getAsString());
            row.addProperty("pay_states", o.get("pay_states").getAsString());
            row.addProperty("order_price", String.valueOf(cents(o.get("order_price").getAsString())));
            row.addProperty("created_at", o.get("created_at").getAsString());
            row.add("course_cover", o.get("shop_img"));
            JsonObject address = o.has("address_id") ? state.find("addresses", "id", o.get("address_id").getAsString()) : null;
            if (address != null) {
                row.add("address_id", address.get("id"));
                row.add("address_user_name", address.get("user_name"));
                row.add("address_mobile", address.get("mobile"));
                row.add("address_region_name", address.get("consignee"));
            }
            list.add(row);
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        int page = r.param("page") == null || r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            rows.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.addProperty("limit", PAGE_SIZE);
        data.addProperty("current_page", page);
        data.add("data", rows);
        return ok("获取成功", data);
    }

    /** 订单详情（order_id）：订单记录加所用的券和课程（课时数、有效期、老师）。 */
    private JsonElement details(BackendServer.Request r, JsonObject user) {
        JsonObject order = own(r.param("order_id"), user);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        JsonObject data = order.deepCopy();
        JsonObject uc = order.has("coupon_id") ? state.find("user_coupons", "id", order.get("coupon_id").getAsString()) : null;
        if (uc != null && uc.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            data.add("coupon", state.find("coupons", "id", uc.get("coupon_id").getAsString()));
        }
        if (order.get("shop_type").getAsInt() == 1) {
            JsonObject course = state.find("courses", "id", order.get("shop_id").getAsString());
            JsonObject c = new JsonObject();
            c.add("id", course.get("id"));
            c.add("title", course.get("title"));
            c.add("periods_count", course.get("periods_count"));
            c.add("validity_day", course.get("validity_day"));
            c.add("teachers", teachers(course.get("id").getAsString()));
            data.add("course", c);
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- 支付

    /** 微信支付：为待支付的订单（order_number）下一个预支付单，答签好名的调起参数。 */
    private JsonElement wxPay(BackendServer.Request r, JsonObject user) throws NoSuchAlgorithmException {
        JsonObject order = payable(r, user);
        if (order == null) {
            return fail(400, "订单不存在或不能支付");
        }
        JsonObject merchant = state.object("pay_merchants");
        // The prepay id is built from random hex here instead of being returned by WeChat Pay's
        // unified-order request. WeChat's App payment cannot complete with it, and this method
        // never changes the order's pay_states.
        String prepayId = "wx" + state.randomHex(14);
        order.addProperty("prepay_id", prepayId);
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", state.object("wechat_app").get("appid").getAsString());
        fields.put("partnerid", merchant.get("wx_mch_id").getAsString());
        fields.put("prepayid", prepayId);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", state.randomHex(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("sign", md5(join(fields) + "&key=" + merchant.get("wx_key").getAsString()).toUpperCase(Locale.ROOT));
        JsonObject data = new JsonObject();
        fields.forEach(data::addProperty);
        return ok("获取成功", data);
    }

    /** 支付宝：为待支付的订单（order_number）签一个 App 支付的订单串。 */
    private JsonElement aliPay(BackendServer.Request r, JsonObject user) throws NoSuchAlgorithmException {
        JsonObject order = payable(r, user);
        if (order == null) {
            return fail(400, "订单不存在或不能支付");
        }
        JsonObject merchant = state.object("pay_merchants");
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("order_number"));
        biz.add("total_amount", order.get("order_price"));
        biz.add("subject", order.get("shop_name"));
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", merchant.get("alipay_app_id").getAsString());
        fields.put("biz_content", biz.toString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("version", "1.0");
        String content = join(fields);
        JsonObject data = new JsonObject();
        // Alipay signs an App payment order string for alipay.trade.app.pay with the merchant's
        // RSA or RSA2 private key, includes sign_type, and uses a "yyyy-MM-dd HH:mm:ss" timestamp.
        // This stub instead appends an MD5 of the joined fields plus alipay_key, omits sign_type
        // and uses epoch seconds, so the string does not match Alipay's format.
        data.addProperty("response", content + "&sign=" + md5(content + merchant.get("alipay_key").getAsString()));
        return ok("获取成功", data);
    }

    /** 用星星币（starCoin）或星光币（starLight）付清待支付的订单：按 1 元 = 10 扣除，不够时不付。 */
    private JsonElement payWithStars(BackendServer.Request r, JsonObject user, String key, int payType, String name) {
        JsonObject order = payable(r, user);
        if (order == null) {
            return fail(400, "订单不存在或不能支付");
        }
        long cost = (cents(order.get("order_price").getAsString()) * STARS_PER_YUAN + 99) / 100;
        JsonObject source = user.has(key) ? user : state.object("user_defaults");
        long have = Long.parseLong(source.get(key).getAsString());
        if (have < cost) {
            return fail(400, name + "不足");
        }
        user.addProperty(key, String.valueOf(have - cost));
        paid(state, order, payType);
        return ok("支付成功", null);
    }

    /** 请求里 order_number 所指的、本人的待支付订单；没有时为 null。 */
    private JsonObject payable(BackendServer.Request r, JsonObject user) {
        JsonObject order = state.find("orders", "order_number", r.param("order_number"));
        return order != null && order.get("user_id").getAsString().equals(user.get("id").getAsString())
                && order.get("pay_states").getAsInt() == 1 ? order : null;
    }

    // ---------------------------------------------------------------- 评价、退款

    /**
     * 评价课程：order_id（本人已支付、未评价的这门课的订单）、course_id、content、grade（1~5）。
     * 记入 comments，订单记为已评价。
     */
    private JsonElement comment(BackendServer.Request r, JsonObject user) {
        JsonObject order = own(r.param("order_id"), user);
        if (order == null || order.get("shop_type").getAsInt() != 1 || order.get("pay_states").getAsInt() <= 7
                || !order.get("shop_id").getAsString().equals(r.param("course_id"))) {
            return fail(400, "该订单不能评价");
        }
        if (order.get("self_comment").getAsInt() > 0) {
            return fail(400, "已评价过该课程");
        }
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return fail(400, "评价不能为空");
        }
        int grade = Integer.parseInt(r.param("grade"));
        if (grade < 1 || grade > 5) {
            return fail(400, "评分为1到5星");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", state.nextId("comments"));
        c.addProperty("course_id", r.param("course_id"));
        c.add("user_id", user.get("id"));
        c.addProperty("content", content);
        c.addProperty("grade", grade);
        c.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("comments").add(c);
        order.addProperty("self_comment", 1);
        return ok("评价成功", null);
    }

    /**
     * 退款申请：order_id（订单 id 或订单号）、user_cause。已支付、可退且未申请过的订单转为退款中（pay_states 5），
     * 记下原因。
     */
    private JsonElement submitRefund(BackendServer.Request r, JsonObject user) {
        JsonObject order = own(r.param("order_id"), user);
        if (order == null) {
            JsonObject byNumber = state.find("orders", "order_number", r.param("order_id"));
            order = byNumber == null ? null : own(byNumber.get("id").getAsString(), user);
        }
        if (order == null) {
            return fail(404, "订单不存在");
        }
        String cause = r.param("user_cause");
        if (cause == null || cause.trim().isEmpty()) {
            return fail(400, "请选择退款理由");
        }
        if (order.get("pay_states").getAsInt() <= 7 || order.get("refund_valid").getAsInt() <= 0
                || order.get("apply_refund").getAsInt() != 0) {
            return fail(400, "该订单不能退款");
        }
        order.addProperty("pay_states", 5);
        order.addProperty("apply_refund", 1);
        order.addProperty("refund_states", 0);
        order.addProperty("refund_reason", cause);
        for (JsonObject c : rows("user_courses", "order_id", order.get("id").getAsString())) {
            c.addProperty("apply_refund", 1);
        }
        return ok("退款申请已提交，请等待审核", null);
    }

    // ---------------------------------------------------------------- 公用

    /** 课程的老师：[{teacher_name, avatar, type}]。 */
    private JsonArray teachers(String courseId) {
        JsonArray list = new JsonArray();
        for (JsonObject ct : rows("course_teachers", "course_id", courseId)) {
            JsonObject teacher = state.find("teachers", "id", ct.get("teacher_id").getAsString());
            JsonObject t = new JsonObject();
            t.add("teacher_id", teacher.get("id"));
            t.add("teacher_name", teacher.get("name"));
            t.add("avatar", teacher.get("avatar"));
            t.add("type", ct.get("type"));
            list.add(t);
        }
        return list;
    }

    /** 该用户是否已有这门课。 */
    private boolean owns(JsonObject user, String courseId) {
        for (JsonObject c : rows("user_courses", "user_id", user.get("id").getAsString())) {
            if (c.get("course_id").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** 该 id 且属于该用户的订单；没有时为 null。 */
    private JsonObject own(String orderId, JsonObject user) {
        JsonObject o = orderId == null ? null : state.find("orders", "id", orderId);
        return o != null && o.get("user_id").getAsString().equals(user.get("id").getAsString()) ? o : null;
    }

    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    private static String join(Map<String, String> fields) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return s.toString();
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return hex.toString();
    }
}
