// Stand-in for the affiliate (distribution) endpoints of the app's API host (api.app.example):
// bank cards, balances and withdrawals, distribution orders and the courses one can promote,
// each computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * 分销接口。金额在状态里以分为单位存放，App 提交的提现金额、手续费以元为单位。
 * 表：dis_accounts（每个用户的分销账户）、dis_cards、dis_courses（可分销课程）、
 * dis_orders（分销订单，user_id 为得到提成的分销商，is_mydis 为 1 时是下级分销商的订单）、dis_withdrawals。
 */
final class DistributionApi {
    private static final String HOST = AppApi.HOST;
    /** distribute/logs 每页条数。 */
    private static final int LOG_PAGE_SIZE = 10;
    /** 已支付、已完成的订单计入成交与收益。 */
    private static final String PAID = "2", DONE = "7";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    private final BackendState state;

    DistributionApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "GET", "api/app/denCardIndex", this::cards);
        server.on(HOST, "POST", "api/app/denCard", this::bindCard);
        server.on(HOST, "POST", "api/app/denCard/update", this::updateCard);
        server.on(HOST, "POST", "api/app/relieveCard", this::relieveCard);
        server.on(HOST, "POST", "api/app/balance/withdrawal", this::withdraw);
        server.on(HOST, "GET", "api/app/accountInfo", this::accountInfo);
        server.on(HOST, "POST", "api/app/withdrawalIndex", this::withdrawals);
        server.on(HOST, "POST", "api/app/orderIndex", this::orders);
        server.on(HOST, "POST", "api/app/disCenterIndex", this::courses);
        server.on(HOST, "GET", "api/app/disQrCode/basis_id={basis_id}", this::qrCode);
        server.on(HOST, "GET", "api/app/distributionTotal", this::distributionTotal);
        server.on(HOST, "GET", "api/app/distribute/total", this::distributeTotal);
        server.on(HOST, "GET", "api/app/distribute/logs", this::distributeLogs);
    }

    /** 当前用户的银行卡：{"list":[...]}，card_num_two 为卡号。 */
    private JsonElement cards(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject card : mine("dis_cards", user)) {
            JsonObject c = card.deepCopy();
            c.add("card_num_two", card.get("card_num"));
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /** 绑定银行卡；带手机号时须带发给它的 editmobile 验证码。 */
    private JsonElement bindCard(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String mobile = r.param("mobile");
        if (mobile != null && !mobile.isEmpty() && !state.takeSmsCode(mobile, "editmobile", r.param("sms_code"))) {
            return fail(400, "验证码错误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", state.nextId("dis_cards"));
        card.addProperty("user_id", user.get("id").getAsInt());
        copyCardFields(r, card);
        card.addProperty("mobile", mobile == null ? "" : mobile);
        state.table("dis_cards").add(card);
        JsonObject data = new JsonObject();
        data.addProperty("id", card.get("id").getAsString());
        return ok("绑定成功", data);
    }

    /** 修改当前用户的一张卡（id）。 */
    private JsonElement updateCard(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject card = own("dis_cards", r.param("id"), user);
        if (card == null) {
            return fail(404, "银行卡不存在");
        }
        copyCardFields(r, card);
        JsonObject data = new JsonObject();
        data.addProperty("id", card.get("id").getAsString());
        return ok("修改成功", data);
    }

    /** 解除当前用户的一张卡（id）。 */
    private JsonElement relieveCard(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject card = own("dis_cards", r.param("id"), user);
        if (card == null) {
            return fail(404, "银行卡不存在");
        }
        state.table("dis_cards").remove(card);
        return ok("解除成功", null);
    }

    /**
     * 提现申请：card_id、withdraw_price（元）；带 way（1 普通 / 2 秒到）和 charge_price（元）时从分销佣金
     * （wait_price）提，转入已提现，否则从余额提（余额是 balance_logs 之和，见 UserApi；记一笔负的收支）。
     * 生成一条待审核的提现记录。
     */
    private JsonElement withdraw(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        if (own("dis_cards", r.param("card_id"), user) == null) {
            return fail(400, "请选择提现到的银行卡号");
        }
        long price = cents(r.param("withdraw_price"));
        if (price <= 0) {
            return fail(400, "提现金额不合法");
        }
        String way = r.param("way");
        boolean commission = way != null && !way.isEmpty();
        JsonObject account = account(user);
        long available = commission ? account.get("wait_price").getAsLong() : balance(user);
        if (price > available) {
            return fail(400, "提现金额不能超过可提现金额");
        }
        long now = System.currentTimeMillis() / 1000;
        if (commission) {
            account.addProperty("wait_price", available - price);
            account.addProperty("done_price", account.get("done_price").getAsLong() + price);
        } else {
            JsonObject log = new JsonObject();
            log.addProperty("id", state.nextId("balance_logs"));
            log.addProperty("user_id", user.get("id").getAsInt());
            log.addProperty("balance", -price);
            log.addProperty("type", 2);
            log.addProperty("desc", "提现");
            log.addProperty("created_at", now);
            state.table("balance_logs").add(log);
        }
        long charge = commission ? cents(r.param("charge_price")) : 0;
        int id = state.nextId("dis_withdrawals");
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("user_id", user.get("id").getAsInt());
        w.addProperty("withdraw_num", String.format(Locale.ROOT, "TX%s%04d",
                DateTimeFormatter.BASIC_ISO_DATE.format(Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault())), id));
        w.addProperty("withdraw_price", price);
        w.addProperty("charge_price", charge);
        w.addProperty("reality_price", price - charge);
        w.addProperty("card_id", r.param("card_id"));
        w.addProperty("way", commission ? way : "");
        w.addProperty("states", "0");
        w.addProperty("cause", "待审核");
        w.addProperty("created_at", String.valueOf(now));
        w.addProperty("audit_at", "");
        state.table("dis_withdrawals").add(w);
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(id));
        return ok("提现申请已提交", data);
    }

    /** 分销账户：待提现、已分销、冻结、已提现、最低提现（分）。 */
    private JsonElement accountInfo(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject account = account(user);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"wait_price", "total_divided", "freeze_price", "done_price", "min_price"}) {
            data.addProperty(key, account.get(key).getAsString());
        }
        return ok("获取成功", data);
    }

    /**
     * 提现记录：states（空为全部）、time_states（1 按申请时间、2 按审核时间）与 start_at / finish_at（含当天），
     * withdraw_num 为关键词（提现单号、手机号、昵称），新的在前，按 limit / page 分页。
     */
    private JsonElement withdrawals(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String states = r.param("states");
        String timeKey = "2".equals(r.param("time_states")) ? "audit_at" : "created_at";
        Predicate<JsonObject> inRange = between(timeKey, r.param("start_at"), r.param("finish_at"));
        String keyword = r.param("withdraw_num");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine("dis_withdrawals", user)) {
            if (!empty(states) && !states.equals(w.get("states").getAsString())) {
                continue;
            }
            if (!inRange.test(w)) {
                continue;
            }
            JsonObject row = w.deepCopy();
            row.add("mobile", user.get("mobile"));
            row.add("user_nickname", user.get("user_nickname"));
            if (!empty(keyword) && !contains(row, keyword, "withdraw_num", "mobile", "user_nickname")) {
                continue;
            }
            rows.add(row);
        }
        return ok("获取成功", page(newestFirst(rows), r));
    }

    /**
     * 分销订单：start_created_at / finish_created_at（含当天）、pay_states（空为全部）、type（1 自己的、2 下级分销商的）、
     * keywords（订单号、课程名称、购买用户、手机号），新的在前，按 limit / page 分页。
     */
    private JsonElement orders(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        String payStates = r.param("pay_states");
        String type = r.param("type");
        String keywords = r.param("keywords");
        Predicate<JsonObject> inRange = between("created_at", r.param("start_created_at"), r.param("finish_created_at"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine("dis_orders", user)) {
            if (!empty(payStates) && !payStates.equals(o.get("pay_states").getAsString())) {
                continue;
            }
            if (!empty(type) && !o.get("is_mydis").getAsString().equals("2".equals(type) ? "1" : "0")) {
                continue;
            }
            if (!inRange.test(o)) {
                continue;
            }
            if (!empty(keywords) && !contains(o, keywords, "order_number", "title", "user_name", "mobile")) {
                continue;
            }
            rows.add(o);
        }
        return ok("获取成功", page(newestFirst(rows), r));
    }

    /**
     * 可分销课程，附当前用户在该课程上的个人交易量（已付订单数）和个人分成（分）；按交易量、分成比例、
     * 价格（元）的区间和课程名称关键词筛选，按 limit / page 分页。
     */
    private JsonElement courses(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        List<JsonObject> orders = mine("dis_orders", user);
        String keywords = r.param("keywords");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table("dis_courses")) {
            JsonObject course = e.getAsJsonObject().deepCopy();
            int count = 0;
            long divide = 0;
            for (JsonObject o : orders) {
                if (o.get("course_basis_id").getAsString().equals(course.get("course_basis_id").getAsString()) && paid(o)) {
                    count++;
                    divide += o.get("divide_into").getAsLong();
                }
            }
            course.addProperty("transaction_count", String.valueOf(count));
            course.addProperty("divide_into_total", String.valueOf(divide));
            if (!within(count, r.param("min_transaction_count"), r.param("max_transaction_count"))
                    || !within(course.get("proportion").getAsDouble(), r.param("min_proportion"), r.param("max_proportion"))
                    || !within(course.get("price").getAsDouble() / 100, r.param("min_price"), r.param("max_price"))) {
                continue;
            }
            if (!empty(keywords) && !contains(course, keywords, "title")) {
                continue;
            }
            rows.add(course);
        }
        return ok("获取成功", page(rows, r));
    }

    /** 课程的推广链接（带当前用户的分销码）和它的二维码图片地址。 */
    private JsonElement qrCode(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject course = state.find("dis_courses", "course_basis_id", r.param("basis_id"));
        if (course == null) {
            return fail(404, "课程不存在");
        }
        String url = "https://" + HOST + "/share/course/" + course.get("course_basis_id").getAsString()
                + "?dis=" + user.get("id").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        try {
            data.addProperty("qrCode", "https://" + HOST + "/qrcode?text=" + URLEncoder.encode(url, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return ok("获取成功", data);
    }

    /** 分销首页统计：已付订单数、成交总额、累计收益（分），放在 info 数组里。 */
    private JsonElement distributionTotal(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        int count = 0;
        long price = 0, divide = 0;
        for (JsonObject o : mine("dis_orders", user)) {
            if (paid(o)) {
                count++;
                price += o.get("order_price").getAsLong();
                divide += o.get("divide_into").getAsLong();
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("into_count", String.valueOf(count));
        total.addProperty("price_total", String.valueOf(price));
        total.addProperty("divide_into_total", String.valueOf(divide));
        JsonArray info = new JsonArray();
        info.add(total);
        JsonObject data = new JsonObject();
        data.add("info", info);
        return ok("获取成功", data);
    }

    /** 课程分销统计：今日收益、已付订单数、累计收益、成交总额（分）。 */
    private JsonElement distributeTotal(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        long todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int count = 0;
        long today = 0, divide = 0, price = 0;
        for (JsonObject o : mine("dis_orders", user)) {
            if (paid(o)) {
                count++;
                divide += o.get("divide_into").getAsLong();
                price += o.get("order_price").getAsLong();
                if (o.get("created_at").getAsLong() >= todayStart) {
                    today += o.get("divide_into").getAsLong();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("today_divide", String.valueOf(today));
        data.addProperty("order_count", String.valueOf(count));
        data.addProperty("divide_into", String.valueOf(divide));
        data.addProperty("pay_price", String.valueOf(price));
        return ok("获取成功", data);
    }

    /** 课程分销记录：当前用户已付订单按课程汇总（单数、成交额、收益），每页 10 门课程。 */
    private JsonElement distributeLogs(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        Map<String, JsonObject> byCourse = new LinkedHashMap<>();
        for (JsonObject o : newestFirst(mine("dis_orders", user))) {
            if (!paid(o)) {
                continue;
            }
            String basis = o.get("course_basis_id").getAsString();
            JsonObject log = byCourse.get(basis);
            if (log == null) {
                JsonObject course = state.find("dis_courses", "course_basis_id", basis);
                log = new JsonObject();
                log.add("order_number", new JsonArray());
                log.addProperty("deneralize_id", user.get("id").getAsString());
                log.add("title", o.get("title"));
                log.addProperty("course_cover", course == null ? "" : course.get("course_cover").getAsString());
                log.addProperty("course_price", course == null ? "" : course.get("price").getAsString());
                log.addProperty("total_count", "0");
                log.addProperty("total_price", "0");
                log.addProperty("divide_into", "0");
                byCourse.put(basis, log);
            }
            log.getAsJsonArray("order_number").add(o.get("order_number").getAsString());
            log.addProperty("total_count", String.valueOf(log.get("total_count").getAsInt() + 1));
            log.addProperty("total_price", String.valueOf(log.get("total_price").getAsLong() + o.get("order_price").getAsLong()));
            log.addProperty("divide_into", String.valueOf(log.get("divide_into").getAsLong() + o.get("divide_into").getAsLong()));
        }
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        List<JsonObject> logs = new ArrayList<>(byCourse.values());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LOG_PAGE_SIZE; i < Math.min(logs.size(), page * LOG_PAGE_SIZE); i++) {
            list.add(logs.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", String.valueOf(page));
        data.add("data", list);
        return ok("获取成功", data);
    }

    // ---- helpers ----

    /** 表中属于该用户（user_id）的记录。 */
    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** 该用户的一条记录（按 id）；不是他的或没有时为 null。 */
    private JsonObject own(String table, String id, JsonObject user) {
        JsonObject row = id == null ? null : state.find(table, "id", id);
        return row != null && row.get("user_id").getAsString().equals(user.get("id").getAsString()) ? row : null;
    }

    /** 用户的账户；还没有时建一个全为 0 的（最低提现 100 元）。 */
    private JsonObject account(JsonObject user) {
        JsonObject account = state.find("dis_accounts", "user_id", user.get("id").getAsString());
        if (account == null) {
            account = new JsonObject();
            account.addProperty("user_id", user.get("id").getAsInt());
            for (String key : new String[]{"wait_price", "total_divided", "freeze_price", "done_price"}) {
                account.addProperty(key, 0);
            }
            account.addProperty("min_price", 10000);
            state.table("dis_accounts").add(account);
        }
        return account;
    }

    /** 余额（分）：该用户 balance_logs 之和。 */
    private long balance(JsonObject user) {
        long cents = 0;
        for (JsonObject log : mine("balance_logs", user)) {
            cents += log.get("balance").getAsLong();
        }
        return cents;
    }

    private static void copyCardFields(BackendServer.Request r, JsonObject card) {
        for (String key : new String[]{"card_type", "bank_name", "bank_type", "card_num", "user_name", "identity_card"}) {
            card.addProperty(key, r.param(key));
        }
    }

    private static boolean paid(JsonObject order) {
        String s = order.get("pay_states").getAsString();
        return PAID.equals(s) || DONE.equals(s);
    }

    /** 元（文字）折成分，四舍五入；不是数字时为 -1。 */
    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** 值在 [min, max] 内；空的一端不限。 */
    private static boolean within(double value, String min, String max) {
        return (empty(min) || value >= Double.parseDouble(min)) && (empty(max) || value <= Double.parseDouble(max));
    }

    /** 记录的 key（秒）落在 start 当天 0 点到 finish 当天结束之间；空的一端不限，值为空的记录不算在内。 */
    private static Predicate<JsonObject> between(String key, String start, String finish) {
        ZoneId zone = ZoneId.systemDefault();
        long from = empty(start) ? Long.MIN_VALUE : LocalDate.parse(start, DAY).atStartOfDay(zone).toEpochSecond();
        long to = empty(finish) ? Long.MAX_VALUE : LocalDate.parse(finish, DAY).plusDays(1).atStartOfDay(zone).toEpochSecond() - 1;
        return row -> {
            if (empty(start) && empty(finish)) {
                return true;
            }
            String value = row.get(key).getAsString();
            return !value.isEmpty() && Long.parseLong(value) >= from && Long.parseLong(value) <= to;
        };
    }

    private static boolean contains(JsonObject row, String keyword, String... keys) {
        for (String key : keys) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return rows;
    }

    /** 一页：{"total":n,"current_page":"p","list":[...]}，limit 缺省 15。 */
    private static JsonObject page(List<JsonObject> rows, BackendServer.Request r) {
        int limit = empty(r.param("limit")) ? 15 : Integer.parseInt(r.param("limit"));
        int page = empty(r.param("page")) ? 1 : Integer.parseInt(r.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(rows.size()));
        data.addProperty("current_page", String.valueOf(page));
        data.add("list", list);
        return data;
    }
}
