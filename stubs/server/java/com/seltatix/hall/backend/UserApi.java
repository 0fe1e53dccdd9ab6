// Stand-in for the user-centre endpoints of the app's API host (https://api.app.example/): profile,
// avatar and image upload, addresses, orders, bought and collected courses, daily sign-in, messages,
// star coins, balance, feedback, version and learning reports, each computed from BackendState and
// the request. Users are AppApi's users table.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * api.app.example 上个人中心（module_usering）的接口。都要登录：用户由请求头 authorization 认出。
 * 时间为秒；"今天"按北京时间算。
 */
final class UserApi {
    private static final String HOST = AppApi.HOST;
    private static final int PAGE_SIZE = 10;
    private static final int MAX_ADDRESSES = 5;
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** postupdateInfo 可改的资料字段。 */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("avatar", "user_nickname", "user_name", "real_name",
            "sex", "age", "signature", "birthday", "school", "grade", "level", "classify_name", "emergency_name",
            "emergency_mobile", "address", "goal", "language");
    /** 可下单的商品：shop_type → 表。 */
    private static final String[] SHOP_TABLES = {null, "courses", "starcoin_packages"};

    /** 要登录的接口：user 为当前用户。 */
    private interface UserEndpoint {
        JsonElement answer(BackendServer.Request r, JsonObject user) throws Exception;
    }

    private final BackendState state;

    UserApi(BackendServer server, BackendState state) {
        this.state = state;
        on(server, "POST", "api/public/img", this::uploadImage);
        on(server, "POST", "api/app/postupdateInfo", this::updateProfile);
        on(server, "POST", "api/app/login_out", this::logout);
        on(server, "POST", "api/app/user/bindwx", (r, u) -> bind(r, u, "wx_openid", "WXAccount", "微信"));
        on(server, "POST", "api/app/user/bindqq", (r, u) -> bind(r, u, "qq_openid", "QQAccount", "QQ"));
        on(server, "POST", "api/app/user/unbindwx", (r, u) -> unbind(u, "wx_openid", "WXAccount"));
        on(server, "POST", "api/app/user/unbindqq", (r, u) -> unbind(u, "qq_openid", "QQAccount"));
        on(server, "POST", "api/app/user/update_mobile", this::updateMobile);
        on(server, "POST", "api/app/msg_open", this::switchMessages);
        on(server, "GET", "api/app/address", this::addresses);
        on(server, "POST", "api/app/address", this::addAddress);
        on(server, "PATCH", "api/app/address/{id}", this::editAddress);
        on(server, "GET", "api/app/address/is_def/address_id={address_id}", this::setDefaultAddress);
        on(server, "DELETE", "api/app/address/{id}", this::deleteAddress);
        on(server, "POST", "api/app/order", this::orders);
        on(server, "POST", "api/app/order/down_order", this::placeOrder);
        on(server, "POST", "api/app/order/cancelorder", this::cancelOrder);
        on(server, "POST", "api/app/order/applyRefund", this::applyRefund);
        on(server, "GET", "api/app/course/basis/mycourse", this::myCourses);
        on(server, "POST", "api/app/course/basis/guess_like", this::guessLike);
        on(server, "GET", "api/app/collection/list", this::collections);
        on(server, "GET", "api/app/user/signlogs", this::signLogs);
        on(server, "POST", "api/app/user/sign", this::sign);
        on(server, "GET", "api/app/message/list", this::messages);
        on(server, "GET", "api/app/message/read/{id}", this::readMessage);
        on(server, "DELETE", "api/app/message/del/{id}", this::deleteMessages);
        on(server, "GET", "api/app/user/coins", this::coins);
        on(server, "GET", "api/app/starcoin/list", (r, u) -> list(state.table("starcoin_packages")));
        on(server, "GET", "api/app/user/starcoinbuylogs", this::coinLogs);
        on(server, "GET", "api/app/balance/remain", this::balance);
        on(server, "GET", "api/app/balance/app_balancelog", this::balanceLogs);
        on(server, "POST", "api/app/feedbackadd", this::feedback);
        on(server, "POST", "api/question/periodQues/answerInfoList", this::reports);
        server.on(HOST, "GET", "api/app/getVersion/type={type}", this::version);
    }

    private void on(BackendServer server, String method, String path, UserEndpoint endpoint) {
        server.on(HOST, method, path, r -> {
            JsonObject user = state.userOf(r);
            return user == null ? fail(401, "请先登录") : endpoint.answer(r, user);
        });
    }

    // ---------------------------------------------------------------- 资料

    /** 上传图片（multipart：file、width、height），记入 uploads，答它的地址 path。 */
    private JsonElement uploadImage(BackendServer.Request r, JsonObject user) {
        BackendServer.Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) {
            return fail(400, "请选择图片");
        }
        int id = state.nextId("uploads");
        String name = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')) : ".jpg";
        JsonObject upload = new JsonObject();
        upload.addProperty("id", id);
        upload.add("user_id", user.get("id"));
        upload.addProperty("filename", file.filename);
        upload.addProperty("size", file.bytes.length);
        upload.addProperty("width", r.param("width"));
        upload.addProperty("height", r.param("height"));
        upload.addProperty("path", "https://" + HOST + "/uploads/" + id + name);
        state.table("uploads").add(upload);
        JsonObject data = new JsonObject();
        data.add("path", upload.get("path"));
        return ok("上传成功", data);
    }

    /** 改资料（multipart：id 加要改的字段）。用户名只能改一次（renamed 记为 1）。答改后的资料。 */
    private JsonElement updateProfile(BackendServer.Request r, JsonObject user) {
        if (!user.get("id").getAsString().equals(r.param("id"))) {
            return fail(403, "只能修改自己的资料");
        }
        if (r.param("user_name") != null) {
            if (profile(user).get("renamed").getAsInt() == 1) {
                return fail(400, "用户名只可修改一次");
            }
            if (state.find("users", "user_name", r.param("user_name")) != null) {
                return fail(400, "该用户名已被使用");
            }
            user.addProperty("renamed", 1);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!PROFILE_FIELDS.contains(e.getKey())) {
                continue;
            }
            if (e.getKey().equals("sex")) {
                user.addProperty("sex", Integer.parseInt(e.getValue()));
            } else {
                user.addProperty(e.getKey(), e.getValue());
            }
        }
        return ok("修改成功", profile(user));
    }

    /** 退出登录：作废本次的令牌。 */
    private JsonElement logout(BackendServer.Request r, JsonObject user) {
        state.dropToken(r);
        return ok("退出成功", null);
    }

    /** 绑定第三方账号（openid、账号名）；一个 openid 只能绑一个用户。 */
    private JsonElement bind(BackendServer.Request r, JsonObject user, String openidKey, String accountKey, String name) {
        String openid = r.param(openidKey);
        if (openid == null || openid.isEmpty()) {
            return fail(400, name + "授权失败");
        }
        JsonObject owner = state.find("users", openidKey, openid);
        if (owner != null && owner != user) {
            return fail(400, "该" + name + "已绑定其他账号");
        }
        user.addProperty(openidKey, openid);
        user.addProperty(accountKey, r.param(openidKey.startsWith("wx") ? "wx_account" : "qq_account"));
        return ok("绑定成功", null);
    }

    private JsonElement unbind(JsonObject user, String openidKey, String accountKey) {
        user.addProperty(openidKey, "");
        user.addProperty(accountKey, "");
        return ok("解绑成功", null);
    }

    /** 换手机号：mobile、sms_code（均加密；editmobile 类型，发到新号码）。别的用户的号码不能用。 */
    private JsonElement updateMobile(BackendServer.Request r, JsonObject user) throws Exception {
        String mobile = state.decrypt(r.param("mobile"));
        JsonObject owner = state.user(mobile);
        if (owner != null && owner != user) {
            return fail(400, "该手机号已被其他账号使用");
        }
        if (!state.takeSmsCode(mobile, "editmobile", state.decrypt(r.param("sms_code")))) {
            return fail(400, "验证码错误");
        }
        user.addProperty("mobile", mobile);
        return ok("修改成功", null);
    }

    /** 消息通知开关：msgOpen 在 0 和 1 之间翻转。 */
    private JsonElement switchMessages(BackendServer.Request r, JsonObject user) {
        int open = user.has("msgOpen") && user.get("msgOpen").getAsInt() == 1 ? 0 : 1;
        user.addProperty("msgOpen", open);
        JsonObject data = new JsonObject();
        data.addProperty("msgOpen", open);
        return ok(open == 1 ? "已开启消息通知" : "已关闭消息通知", data);
    }

    /** user_defaults 叠上用户记录，去掉密码（UserBean 的键）。 */
    private JsonObject profile(JsonObject user) {
        JsonObject p = state.object("user_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        p.remove("user_pass");
        return p;
    }

    // ---------------------------------------------------------------- 收货地址

    private JsonElement addresses(BackendServer.Request r, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject a : mine("addresses", user)) {
            list.add(addressOut(a));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 新增地址：user_name、mobile、region_lv1..3（地区 id）、consignee。第一个地址为默认地址。 */
    private JsonElement addAddress(BackendServer.Request r, JsonObject user) {
        List<JsonObject> mine = mine("addresses", user);
        if (mine.size() >= MAX_ADDRESSES) {
            return fail(400, "最多保存" + MAX_ADDRESSES + "个收货地址");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", state.nextId("addresses"));
        address.add("user_id", user.get("id"));
        String error = fillAddress(address, r);
        if (error != null) {
            return fail(400, error);
        }
        address.addProperty("is_default", mine.isEmpty() ? "1" : "0");
        state.table("addresses").add(address);
        JsonObject data = new JsonObject();
        data.add("id", address.get("id"));
        return ok("添加成功", data);
    }

    private JsonElement editAddress(BackendServer.Request r, JsonObject user) {
        JsonObject address = own("addresses", r.param("id"), user);
        if (address == null) {
            return fail(404, "地址不存在");
        }
        JsonObject edited = address.deepCopy();
        String error = fillAddress(edited, r);
        if (error != null) {
            return fail(400, error);
        }
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) {
            address.add(e.getKey(), e.getValue());
        }
        return ok("修改成功", null);
    }

    private JsonElement setDefaultAddress(BackendServer.Request r, JsonObject user) {
        JsonObject address = own("addresses", r.param("address_id"), user);
        if (address == null) {
            return fail(404, "地址不存在");
        }
        for (JsonObject a : mine("addresses", user)) {
            a.addProperty("is_default", a == address ? "1" : "0");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", address.get("id").getAsString());
        return ok("设置成功", data);
    }

    /** 删除地址；删的是默认地址时，余下的第一个成为默认。 */
    private JsonElement deleteAddress(BackendServer.Request r, JsonObject user) {
        JsonObject address = own("addresses", r.param("id"), user);
        if (address == null) {
            return fail(404, "地址不存在");
        }
        state.table("addresses").remove(address);
        List<JsonObject> rest = mine("addresses", user);
        if ("1".equals(address.get("is_default").getAsString()) && !rest.isEmpty()) {
            rest.get(0).addProperty("is_default", "1");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", address.get("id").getAsString());
        return ok("删除成功", data);
    }

    /** 按表单填地址；不合格时答原因。 */
    private String fillAddress(JsonObject address, BackendServer.Request r) {
        String[] keys = {"user_name", "mobile", "region_lv1", "region_lv2", "region_lv3", "consignee"};
        for (String key : keys) {
            String value = r.param(key);
            if (value == null || value.trim().isEmpty()) {
                return "请填写" + key;
            }
        }
        if (!r.param("mobile").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        String parent = "0";
        for (String key : new String[]{"region_lv1", "region_lv2", "region_lv3"}) {
            JsonObject area = state.find("areas", "id", r.param(key));
            if (area == null || !area.get("parent_id").getAsString().equals(parent)) {
                return "地区不正确";
            }
            parent = area.get("id").getAsString();
        }
        for (String key : keys) {
            address.addProperty(key, r.param(key).trim());
        }
        return null;
    }

    /** App 的 AddressBean：region_lv1..3 为地区名，address 为完整地址，address_json 里是地区 id。 */
    private JsonObject addressOut(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.add("user_name", a.get("user_name"));
        o.add("mobile", a.get("mobile"));
        o.add("is_default", a.get("is_default"));
        o.add("consignee", a.get("consignee"));
        StringBuilder full = new StringBuilder();
        JsonObject ids = new JsonObject();
        for (String key : new String[]{"region_lv1", "region_lv2", "region_lv3"}) {
            String name = state.find("areas", "id", a.get(key).getAsString()).get("area_name").getAsString();
            o.addProperty(key, name);
            ids.add(key, a.get(key));
            full.append(name);
        }
        o.addProperty("address", full.append(a.get("consignee").getAsString()).toString());
        JsonArray json = new JsonArray();
        json.add(ids);
        o.addProperty("address_json", json.toString());
        return o;
    }

    // ---------------------------------------------------------------- 订单、课程、收藏

    /**
     * 订单列表：pay_states（"0" 为全部，否则逗号分隔的状态）、comment_states（"1" 只要已评价的）、page。
     * 新的在前。
     */
    private JsonElement orders(BackendServer.Request r, JsonObject user) {
        List<String> states = Arrays.asList(r.param("pay_states").split(","));
        boolean commented = "1".equals(r.param("comment_states"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : mine("orders", user)) {
            if ((states.contains("0") || states.contains(o.get("pay_states").getAsString()))
                    && (!commented || o.get("self_comment").getAsInt() > 0)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return ok("获取成功", page(list, r.param("page")));
    }

    /** 下单：shop_type（1 课程 / 2 星币套餐）、shop_id、coupon_id。新订单待支付，cancel_time 为 15 分钟后的支付期限；无需付款的直接付清。 */
    private JsonElement placeOrder(BackendServer.Request r, JsonObject user) {
        if (r.param("shop_type") == null && "3".equals(r.param("tag_type"))) {
            return CourseApi.exchange(state, r, user); // 金币兑换奖品
        }
        int shopType = Integer.parseInt(r.param("shop_type"));
        String table = shopType > 0 && shopType < SHOP_TABLES.length ? SHOP_TABLES[shopType] : null;
        JsonObject shop = table == null || state.table(table) == null ? null : state.find(table, "id", r.param("shop_id"));
        if (shop == null) {
            return fail(404, "商品不存在");
        }
        // 课程按活动折扣和所用的券算实付（OrderApi.coursePrice）
        String price = shopType == 1 ? OrderApi.coursePrice(state, user, shop, r.param("coupon_id")) : shop.get("price").getAsString();
        if (price == null) {
            return fail(400, "优惠券不可用");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        int id = state.nextId("orders");
        order.addProperty("id", id);
        order.add("user_id", user.get("id"));
        order.addProperty("order_number", String.format(Locale.ROOT, "%d%06d", now, id));
        order.add("shop_id", shop.get("id"));
        order.addProperty("shop_type", shopType);
        order.add("shop_name", shop.has("title") ? shop.get("title") : shop.get("name"));
        order.add("shop_img", shop.has("course_cover") ? shop.get("course_cover") : shop.get("img"));
        order.add("shop_price", shop.get("price"));
        order.addProperty("order_price", price);
        order.addProperty("coupon_id", r.param("coupon_id"));
        order.addProperty("tag_type", r.param("tag_type"));
        order.addProperty("mobile", r.param("mobile"));
        order.addProperty("pay_states", 1);
        order.addProperty("self_comment", 0);
        order.addProperty("refund_valid", 0);
        order.addProperty("apply_refund", 0);
        order.addProperty("created_at", now);
        order.addProperty("cancel_time", now + 15 * 60);
        if (shopType == 1 && Double.parseDouble(shop.get("price").getAsString()) == 0) {
            // 免费课：领取即付讫，记入 user_courses
            order.addProperty("pay_states", 9);
            order.addProperty("cancel_time", 0);
            JsonObject owned = new JsonObject();
            owned.add("user_id", user.get("id"));
            owned.add("course_id", shop.get("id"));
            owned.addProperty("order_id", String.valueOf(id));
            for (String zero : new String[]{"watch_periods_count", "next_periods", "out_date", "refund_valid", "apply_refund", "refund_states"}) {
                owned.addProperty(zero, 0);
            }
            owned.addProperty("remain_periods_count", shop.get("periods_count").getAsInt());
            owned.addProperty("play_states", 1);
            owned.addProperty("remain_validity_date", shop.get("validity_day").getAsInt() * 86400);
            state.table("user_courses").add(owned);
        }
        state.table("orders").add(order);
        if (order.get("pay_states").getAsInt() == 1 && new java.math.BigDecimal(price).signum() == 0) {
            OrderApi.paid(state, order, 0); // 券抵尽了实付
        }
        // DownOrderData 的键除 pay_states、cancel_time 外都是文字
        JsonObject data = order.deepCopy();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("pay_states") && !e.getKey().equals("cancel_time")) {
                data.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        return ok("下单成功", data);
    }

    /** 取消待支付的订单（pay_states 1 → 4）。 */
    private JsonElement cancelOrder(BackendServer.Request r, JsonObject user) {
        JsonObject order = own("orders", r.param("order_id"), user);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.get("pay_states").getAsInt() != 1) {
            return fail(400, "该订单不能取消");
        }
        order.addProperty("pay_states", 4);
        return ok("取消成功", null);
    }

    /** 申请退款：已支付、可退且未申请过的订单转为退款中（pay_states 5），记下姓名、电话、原因。 */
    private JsonElement applyRefund(BackendServer.Request r, JsonObject user) {
        JsonObject order = own("orders", r.param("order_id"), user);
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.get("pay_states").getAsInt() <= 7 || order.get("refund_valid").getAsInt() <= 0
                || order.get("apply_refund").getAsInt() != 0) {
            return fail(400, "该订单不能退款");
        }
        order.addProperty("pay_states", 5);
        order.addProperty("apply_refund", 1);
        order.addProperty("refund_states", 0);
        order.addProperty("refund_name", r.param("name"));
        order.addProperty("refund_mobile", r.param("mobile"));
        order.addProperty("refund_reason", r.param("reason"));
        for (JsonObject c : mine("user_courses", user)) {
            if (c.get("order_id").getAsString().equals(order.get("id").getAsString())) {
                c.addProperty("apply_refund", 1);
            }
        }
        return ok("已提交退款申请", null);
    }

    /** 我的课程（user_courses 叠上课程）：page；valid 为 "1" 时只要未到期的。 */
    private JsonElement myCourses(BackendServer.Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("user_courses", user)) {
            if ("1".equals(r.param("valid")) && c.get("out_date").getAsInt() == 1) {
                continue;
            }
            JsonObject o = state.find("courses", "id", c.get("course_id").getAsString()).deepCopy();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            list.add(o);
        }
        return ok("获取成功", page(list, r.param("page")));
    }

    /** 猜你喜欢：用户没买过、也不在 except_ids（逗号分隔）里的课程，最多 4 门。 */
    private JsonElement guessLike(BackendServer.Request r, JsonObject user) {
        List<String> except = new ArrayList<>(Arrays.asList(r.param("except_ids") == null ? new String[0] : r.param("except_ids").split(",")));
        for (JsonObject c : mine("user_courses", user)) {
            except.add(c.get("course_id").getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("courses")) {
            if (list.size() < 4 && !except.contains(e.getAsJsonObject().get("id").getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 收藏列表：type（1 课程）、page；每条带上收藏的课程 course。 */
    private JsonElement collections(BackendServer.Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : mine("collections", user)) {
            if (c.get("type").getAsString().equals(r.param("type"))) {
                JsonObject o = c.deepCopy();
                o.add("course", state.find("courses", "id", c.get("rec_id").getAsString()));
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return ok("获取成功", page(list, r.param("page")));
    }

    // ---------------------------------------------------------------- 签到

    /**
     * 本周（周一到周日）的签到日历、连续签到天数、今天是否已签、星光总数。
     * 未签的日子给出按连续签到算出的可得星光。
     */
    private JsonElement signLogs(BackendServer.Request r, JsonObject user) {
        LocalDate today = LocalDate.now(ZONE);
        boolean signedToday = signed(user, today);
        int streak = streak(user, signedToday ? today : today.minusDays(1));
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            JsonObject log = signLog(user, day);
            JsonObject d = new JsonObject();
            d.addProperty("sign_date", seconds(day));
            d.addProperty("has_sign", log == null ? 0 : 1);
            int ahead = (int) (day.toEpochDay() - today.toEpochDay());
            int reward = ahead < 0 ? reward(1) : reward(signedToday ? streak + ahead : streak + ahead + 1);
            d.addProperty("star_light", log == null ? reward : log.get("star_light").getAsInt());
            days.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("conti_sign_days", streak);
        data.addProperty("today_sign", signedToday ? 1 : 0);
        data.addProperty("today_time", seconds(today));
        data.add("star_light", days);
        data.addProperty("total_star_light", starLight(user));
        return ok("获取成功", data);
    }

    /** 今天签到：记一条签到，星光按连续天数加到用户上。 */
    private JsonElement sign(BackendServer.Request r, JsonObject user) {
        LocalDate today = LocalDate.now(ZONE);
        if (signed(user, today)) {
            return fail(400, "今天已经签到过了");
        }
        int streak = streak(user, today.minusDays(1)) + 1;
        JsonObject log = new JsonObject();
        log.addProperty("id", state.nextId("sign_logs"));
        log.add("user_id", user.get("id"));
        log.addProperty("sign_date", seconds(today));
        log.addProperty("star_light", reward(streak));
        state.table("sign_logs").add(log);
        user.addProperty("starLight", String.valueOf(starLight(user) + reward(streak)));
        JsonObject data = new JsonObject();
        data.addProperty("sign_succ", 1);
        data.addProperty("conti_sign_days", streak);
        data.addProperty("star_light", reward(streak));
        return ok("签到成功", data);
    }

    /** 连续签到第 n 天得 5n 星光，第 7 天起每天 35。 */
    static int reward(int day) {
        return 5 * Math.min(Math.max(day, 1), 7);
    }

    /** 到 last（含）为止连续签到的天数。 */
    private int streak(JsonObject user, LocalDate last) {
        int n = 0;
        while (signed(user, last.minusDays(n))) {
            n++;
        }
        return n;
    }

    private boolean signed(JsonObject user, LocalDate day) {
        return signLog(user, day) != null;
    }

    private JsonObject signLog(JsonObject user, LocalDate day) {
        for (JsonObject log : mine("sign_logs", user)) {
            if (log.get("sign_date").getAsLong() == seconds(day)) {
                return log;
            }
        }
        return null;
    }

    static long seconds(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    private int starLight(JsonObject user) {
        return Integer.parseInt(profile(user).get("starLight").getAsString());
    }

    // ---------------------------------------------------------------- 消息

    /** 消息列表：message_classify（"0" 为全部，1 系统 / 6 社区）、page；新的在前。标题即消息内容。 */
    private JsonElement messages(BackendServer.Request r, JsonObject user) {
        String classify = r.param("message_classify");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : mine("messages", user)) {
            if ("0".equals(classify) || m.get("message_classify").getAsString().equals(classify)) {
                JsonObject o = m.deepCopy();
                o.add("message_title", m.get("message_info"));
                JsonObject from = m.has("from_user_id") ? state.find("users", "id", m.get("from_user_id").getAsString()) : null;
                if (from != null) {
                    o.add("from_user_nickname", from.get("user_nickname"));
                }
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return ok("获取成功", page(list, r.param("page")));
    }

    private JsonElement readMessage(BackendServer.Request r, JsonObject user) {
        JsonObject message = own("messages", r.param("id"), user);
        if (message == null) {
            return fail(404, "消息不存在");
        }
        message.addProperty("is_read", 1);
        return ok("已读", null);
    }

    /** 删除一条消息；id 为 0 时删除当前用户的全部消息。 */
    private JsonElement deleteMessages(BackendServer.Request r, JsonObject user) {
        List<JsonObject> doomed = new ArrayList<>();
        if ("0".equals(r.param("id"))) {
            doomed.addAll(mine("messages", user));
        } else {
            JsonObject message = own("messages", r.param("id"), user);
            if (message == null) {
                return fail(404, "消息不存在");
            }
            doomed.add(message);
        }
        for (JsonObject m : doomed) {
            state.table("messages").remove(m);
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- 星币、余额、反馈、版本、报告

    private JsonElement coins(BackendServer.Request r, JsonObject user) {
        JsonObject p = profile(user);
        JsonObject data = new JsonObject();
        data.add("star_coin", p.get("starCoin"));
        data.add("star_light", p.get("starLight"));
        return ok("获取成功", data);
    }

    /** 星币记录：type（1 充值）；新的在前，全部一页。 */
    private JsonElement coinLogs(BackendServer.Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : mine("starcoin_logs", user)) {
            if (log.get("type").getAsString().equals(r.param("type"))) {
                list.add(log);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.addProperty("current_page", 1);
        data.addProperty("limit", list.size());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        data.add("data", array);
        return ok("获取成功", data);
    }

    /** 余额（分）：该用户全部收支记录之和。 */
    private JsonElement balance(BackendServer.Request r, JsonObject user) {
        long cents = 0;
        for (JsonObject log : mine("balance_logs", user)) {
            cents += log.get("balance").getAsLong();
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", String.valueOf(cents));
        return ok("获取成功", data);
    }

    /** 余额收支记录：page；新的在前，时间写成日期文字。 */
    private JsonElement balanceLogs(BackendServer.Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);
        for (JsonObject log : mine("balance_logs", user)) {
            JsonObject o = log.deepCopy();
            o.addProperty("balance", log.get("balance").getAsString());
            o.addProperty("created_at", format.format(java.time.Instant.ofEpochSecond(log.get("created_at").getAsLong())));
            o.add("time", log.get("created_at"));
            list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return ok("获取成功", page(list, r.param("page")));
    }

    /** 意见反馈：user_id（须是本人）、type、feedback_info、feedback_img（图片地址的 JSON 数组或空）、mobile。 */
    private JsonElement feedback(BackendServer.Request r, JsonObject user) {
        if (!user.get("id").getAsString().equals(r.param("user_id"))) {
            return fail(403, "用户信息有误");
        }
        String info = r.param("feedback_info");
        if (info == null || info.trim().isEmpty()) {
            return fail(400, "建议不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", state.nextId("feedback"));
        item.add("user_id", user.get("id"));
        item.addProperty("type", Integer.parseInt(r.param("type")));
        item.addProperty("feedback_info", info);
        String images = r.param("feedback_img");
        item.add("feedback_img", images == null || images.isEmpty() ? new JsonArray() : JsonParser.parseString(images));
        item.addProperty("mobile", r.param("mobile"));
        item.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("feedback").add(item);
        return ok("感谢您的反馈", null);
    }

    /** 最新版本：app_versions 中该 type（2 为安卓）发布时间最晚的一条。 */
    private JsonElement version(BackendServer.Request r) {
        JsonObject latest = null;
        for (JsonElement e : state.table("app_versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("type").getAsString().equals(r.param("type"))
                    && (latest == null || v.get("publish_time").getAsLong() > latest.get("publish_time").getAsLong())) {
                latest = v;
            }
        }
        if (latest == null) {
            return fail(404, "暂无版本信息");
        }
        JsonObject info = latest.deepCopy();
        info.addProperty("publish_time", latest.get("publish_time").getAsString());
        JsonObject data = new JsonObject();
        data.add("version_info", info);
        return ok("获取成功", data);
    }

    /** 学习报告：当前用户该 tag_type 的课程（含章、节、课次和答题情况）。 */
    private JsonElement reports(BackendServer.Request r, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject report : mine("reports", user)) {
            if (report.get("tag_type").getAsString().equals(r.param("tag_type"))) {
                list.add(report);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- 公用

    private JsonElement list(JsonArray table) {
        JsonObject data = new JsonObject();
        data.add("list", table);
        return ok("获取成功", data);
    }

    /** 表中属于该用户的记录（按表中顺序）。 */
    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** 表中该 id 且属于该用户的记录；没有时为 null。 */
    private JsonObject own(String table, String id, JsonObject user) {
        JsonObject o = id == null ? null : state.find(table, "id", id);
        return o != null && o.get("user_id").getAsString().equals(user.get("id").getAsString()) ? o : null;
    }

    /** 第 page 页（从 1 起，每页 10 条）：{"total","limit","current_page","data"}。 */
    private static JsonObject page(List<JsonObject> list, String pageParam) {
        int page = pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            array.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.addProperty("limit", PAGE_SIZE);
        data.addProperty("current_page", page);
        data.add("data", array);
        return data;
    }
}
