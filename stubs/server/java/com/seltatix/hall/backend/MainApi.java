// Stand-in for the app's own API host (https://api.app.example/): the endpoints of the start and
// home screens (module_main), each computed from BackendState and the request.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * api.app.example 上选课首页（module_main）的接口：轮播图、课程分类、分类推荐、热门、免费课、课程列表（筛选、排序、分页）、
 * 账号信息、一对一申请、题库分类、资讯、证书。领取免费课走 UserApi 的下单（免费课即付讫并记入 user_courses）。
 * <p>
 * 表：banners（type、place、classify）、course_classifies（id、title、parent_id、icon）、classify_recommends（place、
 * classify_id）、courses（价格为元的文字；is_1v1 一对一课、exam_live 考前直播、course_type 1 直播 / 5 录播、
 * created_at 上架时间）、user_courses（已买的课）、news（place、click_rate、is_stick）、certificates、
 * question_classifies（classify_grade 1 为专业、2 为其下的方向）、apply_1v1（一对一申请）。
 * <p>
 * 学习中心和个人中心（未读消息数由 ForumPostApi 答）：用户的 interest_tags（注册后选的兴趣）、collections（type 2 教材、
 * 3 课后练习）和 paper_reports（交过卷的真题模拟）、period_questions（课时的随堂测 ques_class 0 / 课后练习 1
 * 的题目 id，题在 questions 表）和 period_answers（用户交的作答）。
 */
final class MainApi {
    private static final String HOST = AppApi.HOST;
    private static final int PAGE_SIZE = 10;
    private static final int HOT_NEWS = 5;
    private static final int MAX_INTERESTS = 3;

    private final BackendState state;

    MainApi(BackendServer server, BackendState state) {
        this.state = state;
        server.on(HOST, "GET", "api/app/banner", this::banners);
        server.on(HOST, "GET", "api/app/course/classify", this::classifies);
        server.on(HOST, "GET", "api/app/course/classify_recommend", this::classifyRecommends);
        server.on(HOST, "GET", "api/app/course/basis/recommend", this::hotCourses);
        server.on(HOST, "GET", "api/app/course/free/list", this::freeCourses);
        server.on(HOST, "POST", "api/app/course/basis/list", this::courseList);
        server.on(HOST, "GET", "api/app/showone/id={id}", this::account);
        server.on(HOST, "POST", "api/app/apply_1v1", this::apply1v1);
        server.on(HOST, "GET", "api/app/question/classify", this::questionClassifies);
        server.on(HOST, "GET", "api/app/information/hot_list", this::hotNews);
        server.on(HOST, "POST", "api/app/information/list", this::newsList);
        server.on(HOST, "GET", "api/app/certificate", this::certificates);
        on(server, "POST", "api/app/selectInterestTag", this::selectInterests);
        on(server, "GET", "api/app/collection/all_list", this::allCollections);
        on(server, "POST", "api/question/periodsQues/submitAnswer", this::submitPeriodAnswers);
        on(server, "POST", "api/question/periodQues/answerCompared", this::comparePeriodAnswers);
    }

    /** 要登录的接口：user 为当前用户。 */
    private interface UserEndpoint {
        JsonElement answer(BackendServer.Request r, JsonObject user) throws Exception;
    }

    private void on(BackendServer server, String method, String path, UserEndpoint endpoint) {
        server.on(HOST, method, path, r -> {
            JsonObject user = state.userOf(r);
            return user == null ? fail(401, "请先登录") : endpoint.answer(r, user);
        });
    }

    /** 轮播图：type、place 相同的；classify 非空且非 "0" 时只要该 classify 的。{"list":[{banner_img, link}]}。 */
    private JsonElement banners(BackendServer.Request r) {
        String classify = r.param("classify");
        JsonArray list = new JsonArray();
        for (JsonObject b : rows("banners")) {
            if (!same(b, "type", r.param("type")) || !same(b, "place", r.param("place"))) {
                continue;
            }
            if (classify != null && !classify.isEmpty() && !classify.equals("0") && !same(b, "classify", classify)) {
                continue;
            }
            list.add(b);
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 课程分类树（children）；max_count 大于 0 时只给前几个一级分类。 */
    private JsonElement classifies(BackendServer.Request r) {
        JsonArray tree = classifyTree("0");
        int max = r.param("max_count") == null || r.param("max_count").isEmpty() ? 0 : Integer.parseInt(r.param("max_count"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < tree.size() && (max <= 0 || i < max); i++) {
            list.add(tree.get(i));
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 分类推荐（该 place 的）：每栏带该分类下（含子分类）销量最高的课和它的子分类（热门分类）。 */
    private JsonElement classifyRecommends(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        JsonArray list = new JsonArray();
        for (JsonObject rec : rows("classify_recommends")) {
            if (!same(rec, "place", r.param("place"))) {
                continue;
            }
            String classify = rec.get("classify_id").getAsString();
            Set<String> ids = subtree(classify);
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : rows("courses")) {
                if (!is(c, "is_1v1") && ids.contains(c.get("course_classify_id").getAsString())) {
                    courses.add(c);
                }
            }
            courses.sort(bySales().reversed());
            JsonObject item = new JsonObject();
            item.add("id", rec.get("id"));
            item.add("name", rec.get("name"));
            item.addProperty("classify_id", Integer.parseInt(classify));
            item.add("courses", courseArray(courses, user));
            item.add("hot_classify", classifyTree(classify));
            item.add("banners", new JsonArray());
            list.add(item);
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 热门推荐：标为 is_hot 的课按销量，每页 10 门：{"list":[{id, name, course:[...]}]}，超出末页时 list 为空。 */
    private JsonElement hotCourses(BackendServer.Request r) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject c : rows("courses")) {
            if (is(c, "is_hot")) {
                hot.add(c);
            }
        }
        hot.sort(bySales().reversed());
        List<JsonObject> page = page(hot, intParam(r, "page", 1));
        JsonArray list = new JsonArray();
        if (!page.isEmpty()) {
            JsonObject group = new JsonObject();
            group.addProperty("id", 1);
            group.addProperty("name", "热门推荐");
            group.addProperty("classify_id", 0);
            group.add("course", courseArray(page, state.userOf(r)));
            list.add(group);
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 免费课（价格为 0）按一级分类分组：{"list":[{id, title, courseArr:[...]}]}；is_buy 为当前用户是否已领取。 */
    private JsonElement freeCourses(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        JsonArray list = new JsonArray();
        for (JsonElement top : classifyTree("0")) {
            JsonObject classify = top.getAsJsonObject();
            Set<String> ids = subtree(classify.get("id").getAsString());
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject c : rows("courses")) {
                if (price(c) == 0 && ids.contains(c.get("course_classify_id").getAsString())) {
                    free.add(c);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", Integer.parseInt(classify.get("id").getAsString()));
            group.add("title", classify.get("title"));
            group.add("courseArr", courseArray(free, user));
            list.add(group);
        }
        return ok("获取成功", wrap("list", list));
    }

    /**
     * 课程列表，每页 10 门（?page=）。表单：in_ids（给了就只按这些 id）；type（5 或 search_1v1=1 为一对一课，3 为考前直播，
     * 其余为普通课）；classify_id / course_classify_id（含子分类，"0" 或空为全部）；course_type（0 或空为全部，1 直播，5 录播）；
     * keyword / title（标题含）；max_price、min_price（元）；is_free=1 只要免费课；排序 is_hot（销量）、is_new（上架时间）、
     * is_price（价格）：2 为从高到低，1 为从低到高，依次看 is_hot、is_price、is_new 中第一个非 0 的。
     */
    private JsonElement courseList(BackendServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        String inIds = r.param("in_ids");
        String type = r.param("type");
        boolean oneToOne = "5".equals(type) || "1".equals(r.param("search_1v1"));
        String classify = first(r.param("classify_id"), r.param("course_classify_id"));
        Set<String> classifies = classify.isEmpty() || classify.equals("0") ? null : subtree(classify);
        String courseType = first(r.param("course_type"), "");
        String keyword = first(r.param("keyword"), r.param("title"));
        for (JsonObject c : rows("courses")) {
            if (inIds != null && !inIds.isEmpty()) {
                if (!csv(inIds).contains(c.get("id").getAsString())) {
                    continue;
                }
            } else {
                if (is(c, "is_1v1") != oneToOne || ("3".equals(type) && !is(c, "exam_live"))) {
                    continue;
                }
                if (classifies != null && !classifies.contains(c.get("course_classify_id").getAsString())) {
                    continue;
                }
                if (!courseType.isEmpty() && !courseType.equals("0") && !courseType.equals(c.get("course_type").getAsString())) {
                    continue;
                }
                if (!keyword.isEmpty() && !c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                if (!first(r.param("max_price"), "").isEmpty() && price(c) > Double.parseDouble(r.param("max_price"))) {
                    continue;
                }
                if (!first(r.param("min_price"), "").isEmpty() && price(c) < Double.parseDouble(r.param("min_price"))) {
                    continue;
                }
                if ("1".equals(r.param("is_free")) && price(c) != 0) {
                    continue;
                }
            }
            found.add(c);
        }
        Comparator<JsonObject> order = null;
        for (String[] sort : new String[][]{{"is_hot", "sales_num"}, {"is_price", "price"}, {"is_new", "created_at"}}) {
            String way = first(r.param(sort[0]), "0");
            if (way.equals("1") || way.equals("2")) {
                final String key = sort[1];
                Comparator<JsonObject> by = Comparator.comparingDouble(c -> Double.parseDouble(c.get(key).getAsString()));
                order = way.equals("2") ? by.reversed() : by;
                break;
            }
        }
        if (order != null) {
            found.sort(order);
        }
        int page = intParam(r, "page", 1);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.addProperty("limit", PAGE_SIZE);
        data.addProperty("current_page", page);
        data.add("data", courseArray(page(found, page), state.userOf(r)));
        return ok("获取成功", data);
    }

    /**
     * 账号信息（只给本人）：登录应答的资料（remember_token 为本次请求的令牌），加 1v1_arrange（已有一对一课为 1）、
     * todaySign（今天已签到为 1）、msgOpen。
     */
    private JsonElement account(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null || !user.get("id").getAsString().equals(r.param("id"))) {
            return fail(401, "请先登录");
        }
        JsonObject p = state.object("user_defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        p.remove("user_pass");
        p.addProperty("remember_token", r.header("authorization").trim().substring("bearer".length()).trim());
        int arranged = 0;
        for (JsonObject uc : mine("user_courses", user)) {
            JsonObject course = state.find("courses", "id", uc.get("course_id").getAsString());
            if (course != null && is(course, "is_1v1")) {
                arranged = 1;
            }
        }
        p.addProperty("1v1_arrange", arranged);
        p.addProperty("todaySign", signedToday(user) ? 1 : 0);
        p.addProperty("msgOpen", user.has("msgOpen") ? user.get("msgOpen").getAsInt() : 0);
        return ok("获取成功", p);
    }

    /** 一对一申请：real_name、mobile（11 位手机号）、language、learning_goal 都要有；记入 apply_1v1，登录用户的资料记为已申请。 */
    private JsonElement apply1v1(BackendServer.Request r) {
        String[] keys = {"real_name", "mobile", "language", "learning_goal"};
        for (String key : keys) {
            if (first(r.param(key), "").isEmpty()) {
                return fail(400, "请填写信息");
            }
        }
        if (!r.param("mobile").matches("1\\d{10}")) {
            return fail(400, "手机号不正确");
        }
        JsonObject user = state.userOf(r);
        JsonObject apply = new JsonObject();
        apply.addProperty("id", state.nextId("apply_1v1"));
        if (user != null) {
            apply.add("user_id", user.get("id"));
            user.addProperty("is_1v1", "1");
            user.addProperty("real_name", r.param("real_name"));
            user.addProperty("language", r.param("language"));
            user.addProperty("goal", r.param("learning_goal"));
        }
        for (String key : keys) {
            apply.addProperty(key, r.param(key));
        }
        apply.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("apply_1v1").add(apply);
        return ok("预约成功", null);
    }

    /** 题库分类：专业（classify_grade 1）各带其下方向（child），后跟各方向本身：{"list":[...]}。 */
    private JsonElement questionClassifies(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        List<JsonObject> rows = rows("question_classifies");
        for (JsonObject q : rows) {
            if (!"0".equals(q.get("parent_id").getAsString())) {
                continue;
            }
            JsonObject item = q.deepCopy();
            JsonArray child = new JsonArray();
            for (JsonObject c : rows) {
                if (c.get("parent_id").getAsString().equals(q.get("id").getAsString())) {
                    child.add(c);
                }
            }
            item.add("child", child);
            list.add(item);
        }
        for (JsonObject q : rows) {
            if (!"0".equals(q.get("parent_id").getAsString())) {
                list.add(q);
            }
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 热门资讯：该 place 的资讯，置顶的在前，再按浏览数，最多 5 条；classify_id 非空时只要该分类的。 */
    private JsonElement hotNews(BackendServer.Request r) {
        List<JsonObject> news = news(r.param("place"));
        String classify = first(r.param("classify_id"), "");
        if (!classify.isEmpty()) {
            news.removeIf(n -> !same(n, "classify_id", classify));
        }
        news.sort(Comparator.comparingInt((JsonObject n) -> n.get("is_stick").getAsInt())
                .thenComparingInt(n -> n.get("click_rate").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(HOT_NEWS, news.size()); i++) {
            list.add(news.get(i));
        }
        return ok("获取成功", wrap("list", list));
    }

    /** 资讯列表（place、page），置顶的在前，再按发布时间新的在前，每页 10 条：{data, total, current_page, limit}。 */
    private JsonElement newsList(BackendServer.Request r) {
        List<JsonObject> news = news(r.param("place"));
        news.sort(Comparator.comparingInt((JsonObject n) -> n.get("is_stick").getAsInt())
                .thenComparingLong(n -> n.get("created_at").getAsLong()).reversed());
        int page = intParam(r, "page", 1);
        JsonArray list = new JsonArray();
        for (JsonObject n : page(news, page)) {
            list.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("total", news.size());
        data.addProperty("current_page", page);
        data.addProperty("limit", PAGE_SIZE);
        return ok("获取成功", data);
    }

    /** 相关专业证书：{total, limit, current_page, data:[{banner_img, link}]}。 */
    private JsonElement certificates(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("certificates")) {
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.addProperty("limit", list.size());
        data.addProperty("current_page", 1);
        data.add("data", list);
        return ok("获取成功", data);
    }

    /** 选兴趣：interest_tags 为逗号分隔的分类名，最多 3 个，记为用户的 interest_tags（取代之前选的）。 */
    private JsonElement selectInterests(BackendServer.Request r, JsonObject user) {
        JsonArray tags = new JsonArray();
        for (String tag : first(r.param("interest_tags"), "").split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        if (tags.size() > MAX_INTERESTS) {
            return fail(400, "最多选择" + MAX_INTERESTS + "个");
        }
        user.add("interest_tags", tags);
        return ok("提交成功", null);
    }

    /**
     * 学习中心的收藏，分三组 {word_library, class_exercise, exam}，每组 {type, type_name, data}：收藏的教材（带章节数
     * periods_count 和已通过的 pass）、收藏的课后练习（带试卷数 paper_count 和交过卷的 done_count），和交过卷的真题模拟
     * （带最近一次的 report_id）。
     */
    private JsonElement allCollections(BackendServer.Request r, JsonObject user) {
        JsonArray books = new JsonArray();
        JsonArray exercises = new JsonArray();
        List<JsonObject> kept = mine("collections", user);
        kept.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        for (JsonObject c : kept) {
            String type = c.get("type").getAsString();
            if (type.equals("2") && state.table("textbooks") != null) {
                JsonObject book = state.find("textbooks", "id", c.get("rec_id").getAsString());
                if (book != null) {
                    JsonObject o = collected(c);
                    JsonObject info = book.deepCopy();
                    List<String> chapters = bookChapters(book);
                    int passed = 0;
                    for (JsonObject p : mine("word_passes", user)) {
                        if (chapters.contains(p.get("chapter_id").getAsString())) {
                            passed++;
                        }
                    }
                    info.addProperty("periods_count", chapters.size());
                    info.addProperty("pass", passed);
                    o.add("word_library", info);
                    books.add(o);
                }
            } else if (type.equals("3") && state.table("class_exercises") != null) {
                JsonObject exercise = state.find("class_exercises", "id", c.get("rec_id").getAsString());
                if (exercise != null) {
                    JsonObject o = collected(c);
                    JsonObject info = exercise.deepCopy();
                    Set<String> paperIds = exercisePapers(exercise);
                    int done = 0;
                    for (String paperId : paperIds) {
                        if (latestSubmitted(user, paperId) != null) {
                            done++;
                        }
                    }
                    info.addProperty("paper_count", paperIds.size());
                    info.addProperty("done_count", done);
                    o.add("class_exercise", info);
                    exercises.add(o);
                }
            }
        }
        JsonArray exams = new JsonArray();
        for (JsonObject paper : rows("papers")) {
            JsonObject report = latestSubmitted(user, paper.get("id").getAsString());
            if (report == null || paper.get("paper_type").getAsInt() != 1) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("id", paper.get("id"));
            info.add("name", paper.get("name"));
            info.addProperty("cover_img", paper.has("cover_img") ? paper.get("cover_img").getAsString() : "");
            info.add("report_id", report.get("id"));
            JsonObject o = new JsonObject();
            o.add("id", report.get("id"));
            o.add("rec_id", paper.get("id"));
            o.addProperty("type", 4);
            o.add("user_id", user.get("id"));
            o.add("exam", info);
            exams.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("word_library", group(2, "单词库", books));
        data.add("class_exercise", group(3, "课后练习", exercises));
        data.add("exam", group(4, "真题模拟", exams));
        return ok("获取成功", data);
    }

    /**
     * 交课时练习：periods_id、ques_class（0 随堂测 / 1 课后练习）、answer_data（[{ques_id, user_answer}]）。按题判分
     * （TestingApi 的判法），记入 period_answers（取代该用户之前交的），答 {right, wrong, percent}。
     */
    private JsonElement submitPeriodAnswers(BackendServer.Request r, JsonObject user) {
        JsonObject set = periodQuestions(r.param("periods_id"), r.param("ques_class"));
        if (set == null) {
            return fail(404, "该课时没有练习");
        }
        JsonObject answers = new JsonObject();
        for (JsonElement e : JsonParser.parseString(r.param("answer_data")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            answers.add(a.get("ques_id").getAsString(), a.get("user_answer"));
        }
        int right = 0;
        int total = 0;
        for (JsonElement id : set.getAsJsonArray("questions")) {
            JsonObject q = state.find("questions", "id", id.getAsString());
            JsonElement given = answers.get(id.getAsString());
            total++;
            if (TestingApi.judge(q.get("ques_type").getAsInt(), q.get("right_answer").getAsString(),
                    given == null || given.isJsonNull() ? "" : given.getAsString()) == TestingApi.RIGHT) {
                right++;
            }
        }
        JsonObject old = periodAnswers(user, set);
        if (old != null) {
            state.table("period_answers").remove(old);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", state.nextId("period_answers"));
        row.add("user_id", user.get("id"));
        row.add("periods_id", set.get("periods_id"));
        row.add("ques_class", set.get("ques_class"));
        row.add("answers", answers);
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        state.table("period_answers").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("right", String.valueOf(right));
        data.addProperty("wrong", String.valueOf(total - right));
        data.addProperty("percent", String.valueOf(total == 0 ? 0 : right * 100 / total));
        return ok("提交成功", data);
    }

    /** 课时练习的解析：各题带答案、解析和该用户交的作答；还没交过时为失败。{"list": [...]}。 */
    private JsonElement comparePeriodAnswers(BackendServer.Request r, JsonObject user) {
        JsonObject set = periodQuestions(r.param("periods_id"), r.param("ques_class"));
        JsonObject answered = set == null ? null : periodAnswers(user, set);
        if (answered == null) {
            return fail(404, "还没有提交过该练习");
        }
        JsonObject answers = answered.getAsJsonObject("answers");
        JsonArray list = new JsonArray();
        for (JsonElement id : set.getAsJsonArray("questions")) {
            JsonObject q = state.find("questions", "id", id.getAsString()).deepCopy();
            JsonElement given = answers.get(id.getAsString());
            q.addProperty("user_answer", given == null || given.isJsonNull() ? "" : given.getAsString());
            list.add(q);
        }
        return ok("获取成功", wrap("list", list));
    }

    // ---------------------------------------------------------------- 工具

    private JsonObject periodQuestions(String periodsId, String quesClass) {
        for (JsonObject set : rows("period_questions")) {
            if (same(set, "periods_id", periodsId) && same(set, "ques_class", quesClass)) {
                return set;
            }
        }
        return null;
    }

    private JsonObject periodAnswers(JsonObject user, JsonObject set) {
        for (JsonObject a : mine("period_answers", user)) {
            if (a.get("periods_id").equals(set.get("periods_id")) && a.get("ques_class").equals(set.get("ques_class"))) {
                return a;
            }
        }
        return null;
    }

    /** 一条收藏的应答（不含所收藏的东西）。 */
    private static JsonObject collected(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "rec_id", "type", "user_id"}) {
            o.add(key, c.get(key));
        }
        return o;
    }

    private static JsonObject group(int type, String name, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("type_name", name);
        o.add("data", data);
        return o;
    }

    /** 教材各课的章节 id。 */
    private List<String> bookChapters(JsonObject book) {
        List<String> ids = new ArrayList<>();
        for (JsonObject lesson : rows("textbook_lessons")) {
            if (!same(lesson, "textbook_id", book.get("id").getAsString())) {
                continue;
            }
            for (JsonObject chapter : rows("word_chapters")) {
                if (same(chapter, "lesson_id", lesson.get("id").getAsString())) {
                    ids.add(chapter.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** 课后练习各章节下的试卷 id。 */
    private Set<String> exercisePapers(JsonObject exercise) {
        Set<String> chapters = new HashSet<>();
        for (JsonObject chapter : rows("class_exercise_chapters")) {
            if (same(chapter, "classroom_exercise_id", exercise.get("id").getAsString())) {
                chapters.add(chapter.get("id").getAsString());
            }
        }
        Set<String> papers = new HashSet<>();
        for (JsonObject p : rows("class_exercise_papers")) {
            if (chapters.contains(p.get("chapter_id").getAsString())) {
                papers.add(p.get("paper_id").getAsString());
            }
        }
        return papers;
    }

    /** 用户该试卷最近一次交了卷的作答；没有时为 null。 */
    private JsonObject latestSubmitted(JsonObject user, String paperId) {
        JsonObject latest = null;
        for (JsonObject rep : mine("paper_reports", user)) {
            if (same(rep, "paper_id", paperId) && rep.get("states").getAsInt() == 1
                    && (latest == null || rep.get("id").getAsInt() > latest.get("id").getAsInt())) {
                latest = rep;
            }
        }
        return latest;
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        if (state.table(table) == null) {
            return list;
        }
        for (JsonElement e : state.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> mine(String table, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (o.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                list.add(o);
            }
        }
        return list;
    }

    private List<JsonObject> news(String place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("news")) {
            if (same(n, "place", place)) {
                list.add(n);
            }
        }
        return list;
    }

    /** parentId 下的分类树，每个带 children。 */
    private JsonArray classifyTree(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("course_classifies")) {
            if (c.get("parent_id").getAsString().equals(parentId)) {
                JsonObject node = c.deepCopy();
                node.add("children", classifyTree(c.get("id").getAsString()));
                list.add(node);
            }
        }
        return list;
    }

    /** 该分类和它所有下级分类的 id。 */
    private Set<String> subtree(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (JsonElement child : classifyTree(id)) {
            ids.addAll(subtree(child.getAsJsonObject().get("id").getAsString()));
        }
        return ids;
    }

    /** 课程的应答：课程记录加 is_buy（当前用户已买为 1）。 */
    private JsonArray courseArray(List<JsonObject> courses, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject o = c.deepCopy();
            o.addProperty("is_buy", user != null && bought(user, c) ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    private boolean bought(JsonObject user, JsonObject course) {
        for (JsonObject uc : mine("user_courses", user)) {
            if (uc.get("course_id").getAsString().equals(course.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private boolean signedToday(JsonObject user) {
        JsonArray logs = state.table("sign_logs");
        long today = UserApi.seconds(LocalDate.now(UserApi.ZONE));
        if (logs != null) {
            for (JsonElement e : logs) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("user_id").getAsString().equals(user.get("id").getAsString())
                        && log.get("sign_date").getAsLong() == today) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingInt(c -> c.get("sales_num").getAsInt());
    }

    private static double price(JsonObject course) {
        return Double.parseDouble(course.get("price").getAsString());
    }

    private static boolean is(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsInt() == 1;
    }

    private static boolean same(JsonObject o, String key, String value) {
        return value != null && o.has(key) && o.get(key).getAsString().equals(value);
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b == null ? "" : b;
    }

    private static Set<String> csv(String s) {
        Set<String> set = new HashSet<>();
        for (String part : s.split(",")) {
            set.add(part.trim());
        }
        return set;
    }

    private static int intParam(BackendServer.Request r, String name, int fallback) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
