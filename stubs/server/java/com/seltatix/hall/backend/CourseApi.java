// Stand-in for the course endpoints of the app's API host (https://api.app.example/): course detail
// with its catalogue, teachers, materials, comments and coupons; purchase state; lesson play
// parameters and the playback information the video SDK asks for; collecting matches (courses are
// collected through QuestionBankApi's collection/add and collection/del, on the same collections table);
// teachers; matches; coupons; the gold shop. Each answer is computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * api.app.example 上课程模块（module_course）的接口。时间为秒。
 * <p>
 * 表：courses（UserApi / MainApi 的课程）、user_courses（已买的课）、collections（type 1 课程）、
 * chapters（章 parent_id 为 "0"，节的 period 为它的课时：states 1 未开始、2 直播中、3 可回放、4 已结束）、
 * teachers（type 3 为辅导老师）、course_teachers（课程的老师，type "2" 为辅导）、comments、datums（课程资料）、
 * coupons（type 1 减 account 元、2 打 discount 折、3 满 threshold 元减 account 元；scope_type 1 全部课程，
 * 否则限 course_ids；valid_type 1 领取后 valid_day 天内有效，否则 valid_start 到 valid_end）、
 * user_coupons（领到的券：time 领取、expire 到期，states 1 未使用、2 已使用）、matches（price 为分）、
 * match_signups、match_collects、books（price 为金币）、gold_records（金币进出：type 1 得到、2 兑换，gold 为增减）、
 * play_tokens（发出的播放 token）、learn_logs（学过的课时）、course_settings（提前进教室的分钟数、常见问题）。
 */
final class CourseApi {
    private static final String HOST = AppApi.HOST;
    private static final int PAGE_SIZE = 10;

    /** 要登录的接口：user 为当前用户。 */
    private interface UserEndpoint {
        JsonElement answer(BackendServer.Request r, JsonObject user) throws Exception;
    }

    private final BackendState state;

    CourseApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "GET", "api/app/course/basis/info/{basis_id}", this::courseInfo);
        on(server, "GET", "api/app/course/checkBuy/basis_id={basis_id}", (r, u) -> ok("获取成功", wrap("is_buy", bought(u, r.param("basis_id")) ? 1 : 0)));
        on(server, "GET", "api/app/getAppRoomCode/chapter_id={chapter_id}", this::playToken);
        server.on(HOST, "POST", "appapi/playback/getPlayInfo", this::playInfo);
        server.on(HOST, "GET", "files/datum/{id}", this::datumFile);
        server.on(HOST, "GET", "api/app/teacherinfo", this::teacher);
        server.on(HOST, "GET", "api/app/teacher/course", this::teacherCourses);
        server.on(HOST, "GET", "api/app/match/details/id={match_id}", this::match);
        on(server, "POST", "api/app/match/collect", this::collectMatch);
        on(server, "GET", "api/app/coupon/list", this::myCoupons);
        on(server, "POST", "api/app/coupon/draw_coupon", (r, u) -> draw(u, r.param("coupon_id")));
        on(server, "GET", "api/app/getUserCoupon/{course_basis}", (r, u) -> draw(u, r.param("course_basis")));
        on(server, "GET", "api/app/userCanCouponList/course_basis={course_basis}", this::usableCoupons);
        server.on(HOST, "GET", "api/app/courseCouponList/course_basis={course_basis}",
                r -> ok("获取成功", wrap("list", courseCoupons(r.param("course_basis"), state.userOf(r)))));
        server.on(HOST, "GET", "api/app/book", this::books);
        on(server, "GET", "api/app/book/exchange_log", this::exchangeLog);
        on(server, "GET", "api/app/userInfo", (r, u) -> {
            JsonObject info = new JsonObject();
            info.addProperty("integral", gold(state, u));
            return ok("获取成功", wrap("info", info));
        });
    }

    private void on(BackendServer server, String method, String path, UserEndpoint endpoint) {
        server.on(HOST, method, path, r -> {
            JsonObject user = state.userOf(r);
            return user == null ? fail(401, "请先登录") : endpoint.answer(r, user);
        });
    }

    // ---------------------------------------------------------------- 课程详情

    /** 课程详情：课程记录加章节目录、老师、资料、评价、优惠券、常见问题，登录时带 is_buy、is_collect。 */
    private JsonElement courseInfo(BackendServer.Request r) {
        JsonObject course = state.find("courses", "id", r.param("basis_id"));
        if (course == null) {
            return fail(404, "课程不存在");
        }
        JsonObject user = state.userOf(r);
        String id = course.get("id").getAsString();
        JsonObject info = course.deepCopy();
        JsonObject settings = state.object("course_settings");
        info.add("advance_time", settings.get("advance_time"));
        info.add("help", wrap("list", settings.get("help")));
        info.addProperty("is_buy", bought(user, id) ? 1 : 0);
        info.addProperty("is_collect", collection(user, id) == null ? 0 : 1);
        info.addProperty("is_free", price(course) == 0 ? 1 : 0);
        info.addProperty("activity_min_discount", discount(course));
        JsonObject classify = firstClassify(course);
        if (classify != null) {
            JsonObject first = new JsonObject();
            first.add("classify_id", classify.get("id"));
            first.add("title", classify.get("title"));
            info.add("first_classify", first);
        }
        // 目录：章及其下的节（节带它的课时），课时数和上课起止取自课时
        JsonArray chapters = new JsonArray();
        long start = Long.MAX_VALUE;
        long end = 0;
        int periods = 0;
        for (JsonObject chapter : rows("chapters", "course_id", id)) {
            if (!chapter.get("parent_id").getAsString().equals("0")) {
                continue;
            }
            JsonObject c = chapterOut(chapter, user);
            JsonArray children = new JsonArray();
            for (JsonObject section : rows("chapters", "parent_id", chapter.get("id").getAsString())) {
                JsonObject s = chapterOut(section, user);
                JsonObject period = s.getAsJsonArray("periods").get(0).getAsJsonObject();
                start = Math.min(start, period.get("start_play").getAsLong());
                end = Math.max(end, period.get("end_play").getAsLong());
                periods++;
                children.add(s);
            }
            c.add("child", children);
            chapters.add(c);
        }
        info.add("chapters", chapters);
        info.addProperty("periods_count", periods);
        info.addProperty("periods_start", String.valueOf(periods == 0 ? 0 : start));
        info.addProperty("periods_end", String.valueOf(end));
        JsonArray teachers = new JsonArray();
        for (JsonObject ct : rows("course_teachers", "course_id", id)) {
            JsonObject teacher = row("teachers", ct.get("teacher_id").getAsString());
            JsonObject t = new JsonObject();
            t.add("teacher_id", teacher.get("id"));
            t.add("teacher_name", teacher.get("name"));
            t.add("avatar", teacher.get("avatar"));
            t.add("type", ct.get("type"));
            teachers.add(t);
        }
        info.add("teachers", teachers);
        // 资料按 type 分组
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject d : rows("datums", "course_id", id)) {
            JsonObject group = groups.get(d.get("type").getAsString());
            if (group == null) {
                group = new JsonObject();
                group.add("type", d.get("type"));
                group.add("type_name", d.get("type_name"));
                group.add("data", new JsonArray());
                groups.put(d.get("type").getAsString(), group);
            }
            JsonObject item = new JsonObject();
            item.add("id", d.get("id"));
            item.add("title", d.get("title"));
            item.addProperty("file_url", "https://" + HOST + "/files/datum/" + d.get("id").getAsString());
            group.getAsJsonArray("data").add(item);
        }
        JsonArray datum = new JsonArray();
        groups.values().forEach(datum::add);
        info.add("datum", datum);
        JsonArray comments = new JsonArray();
        for (JsonObject c : rows("comments", "course_id", id)) {
            JsonObject author = state.find("users", "id", c.get("user_id").getAsString());
            JsonObject o = new JsonObject();
            o.add("user_nickname", author.get("user_nickname"));
            o.add("avatar", author.has("avatar") ? author.get("avatar") : state.object("user_defaults").get("avatar"));
            o.add("content", c.get("content"));
            o.addProperty("grade", c.get("grade").getAsString());
            o.addProperty("created_at", c.get("created_at").getAsString());
            comments.add(o);
        }
        info.add("comments", wrap("data", comments));
        info.add("coupons", courseCoupons(id, user));
        return ok("获取成功", info);
    }

    /** 资料文件（下载的内容为这份资料的记录）。 */
    private JsonElement datumFile(BackendServer.Request r) {
        JsonObject datum = row("datums", r.param("id"));
        return datum == null ? fail(404, "资料不存在") : datum;
    }

    /** 章或节：节带一个课时（periods 只一项），登录时标出学过没有。 */
    private JsonObject chapterOut(JsonObject chapter, JsonObject user) {
        JsonObject c = new JsonObject();
        c.add("id", chapter.get("id"));
        c.add("title", chapter.get("title"));
        c.add("course_basis_id", chapter.get("course_id"));
        c.add("serial_num", chapter.get("serial_num"));
        JsonArray periods = new JsonArray();
        if (chapter.has("period")) {
            JsonObject p = chapter.getAsJsonObject("period").deepCopy();
            p.add("course_chapter_id", chapter.get("id"));
            p.add("course_basis_id", chapter.get("course_id"));
            p.add("title", chapter.get("title"));
            p.addProperty("has_learn", learnt(user, chapter.get("id").getAsString()) ? 1 : 0);
            periods.add(p);
        }
        c.add("periods", periods);
        return c;
    }

    /** 课程的一级分类（课程分类逐级往上到 parent_id "0"）；没有分类表或找不到时为 null。 */
    private JsonObject firstClassify(JsonObject course) {
        if (state.table("course_classifies") == null || !course.has("course_classify_id")) {
            return null;
        }
        JsonObject c = state.find("course_classifies", "id", course.get("course_classify_id").getAsString());
        while (c != null && !c.get("parent_id").getAsString().equals("0")) {
            c = state.find("course_classifies", "id", c.get("parent_id").getAsString());
        }
        return c;
    }

    // ---------------------------------------------------------------- 上课

    /**
     * 课时的播放参数：直播课（course_type 1）type "1"，直播中或未开始为 zhibo（带学生参加码），可回放为 huifang；
     * 其余课程 type "2"、shipin（带视频 id）。免费课时、已买的课，或可试看（已结束可回放的直播课时、点播课）才给。
     * 发出的 token 记入 play_tokens，学过的课时记入 learn_logs。
     */
    private JsonElement playToken(BackendServer.Request r, JsonObject user) {
        JsonObject chapter = row("chapters", r.param("chapter_id"));
        if (chapter == null || !chapter.has("period")) {
            return fail(404, "课时不存在");
        }
        JsonObject period = chapter.getAsJsonObject("period");
        JsonObject course = state.find("courses", "id", chapter.get("course_id").getAsString());
        boolean live = course.get("course_type").getAsString().equals("1");
        int states = period.get("states").getAsInt();
        boolean free = period.get("is_free").getAsInt() == 1;
        boolean trial = live ? states == 3 : true;
        if (!free && !bought(user, course.get("id").getAsString()) && !trial) {
            return fail(403, "还未购买，请购买！");
        }
        if (live && states == 4) {
            return fail(400, "直播已结束！");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", state.randomHex(16));
        token.add("user_id", user.get("id"));
        token.add("chapter_id", chapter.get("id"));
        token.add("room_id", period.get("room_id"));
        state.table("play_tokens").add(token);
        if (!learnt(user, chapter.get("id").getAsString())) {
            JsonObject log = new JsonObject();
            log.add("user_id", user.get("id"));
            log.add("chapter_id", chapter.get("id"));
            state.table("learn_logs").add(log);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", live ? "1" : "2");
        data.addProperty("sub_type", live ? (states == 3 ? "huifang" : "zhibo") : "shipin");
        data.addProperty("student_code", "S" + period.get("room_id").getAsString() + user.get("id").getAsString());
        data.add("room_id", period.get("room_id"));
        data.add("token", token.get("token"));
        data.add("video_id", period.get("room_video_id"));
        return ok("获取成功", wrap("list", data));
    }

    /**
     * 视频 SDK 的回放信息（表单 class_id、token）：token 须是为这个房间发出的；答 {code, message, roomData}，
     * roomData 带该房间的信令文件地址。
     */
    private JsonElement playInfo(BackendServer.Request r) {
        JsonObject answer = new JsonObject();
        for (JsonElement e : state.table("play_tokens")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("token").getAsString().equals(r.param("token")) && t.get("room_id").getAsString().equals(r.param("class_id"))) {
                JsonObject all = new JsonObject();
                all.addProperty("url", "https://" + HOST + "/files/signal/" + r.param("class_id"));
                JsonObject roomData = new JsonObject();
                roomData.add("signal", wrap("all", all));
                answer.addProperty("code", 0);
                answer.addProperty("message", "");
                answer.add("roomData", roomData);
                return answer;
            }
        }
        answer.addProperty("code", 1);
        answer.addProperty("message", "token 无效");
        return answer;
    }

    // ---------------------------------------------------------------- 收藏

    /** 用户对这门课的收藏；没有时为 null。 */
    private JsonObject collection(JsonObject user, String courseId) {
        if (user == null) {
            return null;
        }
        for (JsonObject c : rows("collections", "user_id", user.get("id").getAsString())) {
            if (c.get("type").getAsInt() == 1 && c.get("rec_id").getAsString().equals(courseId)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 老师

    private JsonElement teacher(BackendServer.Request r) {
        JsonObject teacher = row("teachers", r.param("id"));
        if (teacher == null) {
            return fail(404, "老师不存在");
        }
        return ok("获取成功", wrap("info", teacher));
    }

    /** 老师的在售课程，每页 10 门：价格为分，type 为课程的形式（直播 1、录播 5，免费课 4）。 */
    private JsonElement teacherCourses(BackendServer.Request r) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject ct : rows("course_teachers", "teacher_id", r.param("id"))) {
            JsonObject course = state.find("courses", "id", ct.get("course_id").getAsString());
            JsonObject o = new JsonObject();
            o.add("id", course.get("id"));
            o.add("title", course.get("title"));
            o.add("difficulty", course.get("difficulty"));
            o.add("sales_num", course.get("sales_num"));
            o.add("chapter", course.get("periods_count"));
            long cents = Math.round(price(course) * 100 * discount(course));
            o.addProperty("price", String.valueOf(cents));
            o.addProperty("base_price", String.valueOf(Math.round(price(course) * 100)));
            o.addProperty("type", price(course) == 0 ? "4" : course.get("course_type").getAsString());
            JsonObject classify = firstClassify(course);
            JsonObject first = new JsonObject();
            first.add("title", classify == null ? null : classify.get("title"));
            o.add("first_classify", first);
            JsonArray teachers = new JsonArray();
            for (JsonObject other : rows("course_teachers", "course_id", course.get("id").getAsString())) {
                JsonObject t = row("teachers", other.get("teacher_id").getAsString());
                JsonObject out = new JsonObject();
                out.add("teacher_name", t.get("name"));
                out.add("avatar", t.get("avatar"));
                out.add("type", other.get("type"));
                teachers.add(out);
            }
            o.add("teacher", teachers);
            long start = Long.MAX_VALUE;
            long end = 0;
            JsonObject firstPeriod = null;
            for (JsonObject chapter : rows("chapters", "course_id", course.get("id").getAsString())) {
                if (chapter.has("period")) {
                    JsonObject p = chapter.getAsJsonObject("period");
                    firstPeriod = firstPeriod == null ? p : firstPeriod;
                    start = Math.min(start, p.get("start_play").getAsLong());
                    end = Math.max(end, p.get("end_play").getAsLong());
                }
            }
            o.addProperty("periods_start_play_date", String.valueOf(firstPeriod == null ? 0 : start));
            o.addProperty("periods_end_play_date", String.valueOf(end));
            o.addProperty("periods_start_play", firstPeriod == null ? "0" : firstPeriod.get("start_play").getAsString());
            o.addProperty("periods_end_play", firstPeriod == null ? "0" : firstPeriod.get("end_play").getAsString());
            courses.add(o);
        }
        return ok("获取成功", wrap("list", page(courses, r.param("page"))));
    }

    // ---------------------------------------------------------------- 赛事

    /** 赛事详情：报名人数、是否已报名（及订单）、是否收藏、报名是否已截止。 */
    private JsonElement match(BackendServer.Request r) {
        JsonObject match = row("matches", r.param("match_id"));
        if (match == null) {
            return fail(404, "赛事不存在");
        }
        JsonObject user = state.userOf(r);
        JsonObject o = match.deepCopy();
        List<JsonObject> signups = rows("match_signups", "match_id", match.get("id").getAsString());
        o.addProperty("cur_count", String.valueOf(signups.size()));
        o.addProperty("has_sign", "0");
        for (JsonObject s : signups) {
            if (user != null && s.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                o.addProperty("has_sign", "1");
                o.add("order_id", s.get("order_id"));
                o.add("order_number", s.get("order_number"));
                o.add("buy_time", s.get("created_at"));
            }
        }
        o.addProperty("is_collected", matchCollect(user, match.get("id").getAsString()) == null ? 0 : 1);
        long deadline = match.get("apply_deadline").getAsLong();
        o.addProperty("apply_end", deadline < System.currentTimeMillis() / 1000 ? "1" : "0");
        return ok("获取成功", o);
    }

    /** 收藏赛事（game_id）：已收藏则取消。 */
    private JsonElement collectMatch(BackendServer.Request r, JsonObject user) {
        JsonObject c = matchCollect(user, r.param("game_id"));
        if (c != null) {
            state.table("match_collects").remove(c);
            return ok("取消收藏成功", wrap("is_collected", 0));
        }
        c = new JsonObject();
        c.addProperty("id", state.nextId("match_collects"));
        c.add("user_id", user.get("id"));
        c.addProperty("game_id", r.param("game_id"));
        c.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("match_collects").add(c);
        return ok("收藏成功", wrap("is_collected", 1));
    }

    private JsonObject matchCollect(JsonObject user, String matchId) {
        if (user == null) {
            return null;
        }
        for (JsonObject c : rows("match_collects", "user_id", user.get("id").getAsString())) {
            if (c.get("game_id").getAsString().equals(matchId)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 优惠券

    /** 课程能用的券（全部课程可用的，或课程在 course_ids 里的），received 为该用户是否已领。 */
    private JsonArray courseCoupons(String courseId, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!appliesTo(coupon, courseId)) {
                continue;
            }
            JsonObject o = coupon.deepCopy();
            o.addProperty("received", user != null && userCoupon(user, coupon.get("id").getAsString()) != null ? 1 : 0);
            o.addProperty("expire_at", coupon.get("valid_type").getAsInt() == 1 ? "0" : coupon.get("valid_end").getAsString());
            list.add(o);
        }
        return list;
    }

    /** 领一张券：到期按券的有效期算；领过的不能再领。 */
    private JsonElement draw(JsonObject user, String couponId) {
        JsonObject coupon = row("coupons", couponId);
        if (coupon == null) {
            return fail(404, "优惠券不存在");
        }
        if (userCoupon(user, couponId) != null) {
            return fail(400, "已领取过该优惠券");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject uc = new JsonObject();
        uc.addProperty("id", state.nextId("user_coupons"));
        uc.add("user_id", user.get("id"));
        uc.add("coupon_id", coupon.get("id"));
        uc.addProperty("time", now);
        uc.addProperty("expire", coupon.get("valid_type").getAsInt() == 1
                ? now + coupon.get("valid_day").getAsLong() * 86400 : coupon.get("valid_end").getAsLong());
        uc.addProperty("states", 1);
        state.table("user_coupons").add(uc);
        return ok("领取成功", null);
    }

    /** 我的优惠券（states：0 全部、1 未使用、2 已使用、3 已过期），新领的在前，每页 10 张。 */
    private JsonElement myCoupons(BackendServer.Request r, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        String states = r.param("states") == null ? "0" : r.param("states");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject uc : rows("user_coupons", "user_id", user.get("id").getAsString())) {
            boolean used = uc.get("states").getAsInt() == 2;
            boolean expired = !used && uc.get("expire").getAsLong() < now;
            String kind = used ? "2" : expired ? "3" : "1";
            if (!states.equals("0") && !states.equals(kind)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("coupon", row("coupons", uc.get("coupon_id").getAsString()));
            o.addProperty("time", uc.get("time").getAsString());
            o.addProperty("expire", uc.get("expire").getAsString());
            o.add("states", uc.get("states"));
            list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("limit", PAGE_SIZE);
        data.addProperty("total", list.size());
        data.add("list", page(list, r.param("page")));
        return ok("获取成功", data);
    }

    /** 这门课能用的、未使用且未到期的券；面额为分。 */
    private JsonElement usableCoupons(BackendServer.Request r, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (JsonObject uc : rows("user_coupons", "user_id", user.get("id").getAsString())) {
            JsonObject coupon = row("coupons", uc.get("coupon_id").getAsString());
            if (uc.get("states").getAsInt() != 1 || uc.get("expire").getAsLong() < now
                    || !appliesTo(coupon, r.param("course_basis"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("coupon_user_id", uc.get("id"));
            o.add("name", coupon.get("name"));
            o.add("type", coupon.get("type"));
            o.add("scope_type", coupon.get("scope_type"));
            o.add("valid_type", coupon.get("valid_type"));
            o.addProperty("account", Math.round(coupon.get("account").getAsDouble() * 100));
            o.addProperty("expire_at", uc.get("expire").getAsString());
            list.add(o);
        }
        return ok("获取成功", wrap("list", list));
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

    private JsonObject userCoupon(JsonObject user, String couponId) {
        for (JsonObject uc : rows("user_coupons", "user_id", user.get("id").getAsString())) {
            if (uc.get("coupon_id").getAsString().equals(couponId)) {
                return uc;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 金币商城

    private JsonElement books(BackendServer.Request r) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : state.table("books")) {
            books.add(e.getAsJsonObject());
        }
        return ok("获取成功", wrap("list", page(books, r.param("page"))));
    }

    /** 金币记录（type 2 为兑换），新的在前，每页 10 条。 */
    private JsonElement exchangeLog(BackendServer.Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : rows("gold_records", "user_id", user.get("id").getAsString())) {
            if (r.param("type") == null || g.get("type").getAsString().equals(r.param("type"))) {
                list.add(g);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return ok("获取成功", wrap("data", page(list, r.param("page"))));
    }

    /** 用户的金币：金币记录之和。 */
    static int gold(BackendState state, JsonObject user) {
        int gold = 0;
        for (JsonElement e : state.table("gold_records")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                gold += g.get("gold").getAsInt();
            }
        }
        return gold;
    }

    /**
     * 用金币兑换奖品（下单时 tag_type 3：shop_id 为奖品、address_id 为收货地址）：金币不够或地址不是自己的不给兑；
     * 兑换记为一条 type 2 的金币记录，带奖品和收货信息。
     */
    static JsonElement exchange(BackendState state, BackendServer.Request r, JsonObject user) {
        JsonObject book = state.find("books", "id", r.param("shop_id"));
        if (book == null) {
            return fail(404, "奖品不存在");
        }
        int price = book.get("price").getAsInt();
        if (gold(state, user) < price) {
            return fail(400, "金币不足！");
        }
        JsonObject address = state.find("addresses", "id", r.param("address_id"));
        if (address == null || !address.get("user_id").getAsString().equals(user.get("id").getAsString())) {
            return fail(400, "请选择收货地址！");
        }
        StringBuilder region = new StringBuilder();
        for (String key : new String[]{"region_lv1", "region_lv2", "region_lv3"}) {
            region.append(state.find("areas", "id", address.get(key).getAsString()).get("area_name").getAsString());
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", state.nextId("gold_records"));
        record.add("user_id", user.get("id"));
        record.addProperty("type", 2);
        record.addProperty("gold", -price);
        record.add("book_id", book.get("id"));
        record.add("name", book.get("name"));
        record.add("img", book.get("img"));
        record.addProperty("price", String.valueOf(price));
        record.add("address_user_name", address.get("user_name"));
        record.add("address_mobile", address.get("mobile"));
        record.addProperty("address_region_name", region + address.get("consignee").getAsString());
        record.addProperty("courier_name", "");
        record.addProperty("courier_number", "");
        record.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("gold_records").add(record);
        return ok("兑换成功", null);
    }

    // ---------------------------------------------------------------- 工具

    private boolean bought(JsonObject user, String courseId) {
        if (user == null) {
            return false;
        }
        for (JsonObject c : rows("user_courses", "user_id", user.get("id").getAsString())) {
            if (c.get("course_id").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    private boolean learnt(JsonObject user, String chapterId) {
        if (user == null) {
            return false;
        }
        for (JsonObject l : rows("learn_logs", "user_id", user.get("id").getAsString())) {
            if (l.get("chapter_id").getAsString().equals(chapterId)) {
                return true;
            }
        }
        return false;
    }

    /** 表中 key 等于 value 的记录。 */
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

    private JsonObject row(String table, String id) {
        return id == null ? null : state.find(table, "id", id);
    }

    private static double price(JsonObject course) {
        return Double.parseDouble(course.get("price").getAsString());
    }

    private static double discount(JsonObject course) {
        return course.has("activity_min_discount") ? course.get("activity_min_discount").getAsDouble() : 1;
    }

    private static JsonArray page(List<JsonObject> list, String pageParam) {
        int page = pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            array.add(list.get(i));
        }
        return array;
    }

    private static JsonObject wrap(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, (Number) value);
        }
        return o;
    }
}
