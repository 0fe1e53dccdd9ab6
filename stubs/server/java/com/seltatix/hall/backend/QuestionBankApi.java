// Stand-in for the app's question-bank endpoints on api.app.example (levels, after-class exercises,
// the word library and its spelling tests, the error book, favourites, chapter practice, practice
// history, score search, mock statistics), computed from BackendState: the seeded "bank_classifies",
// "class_exercises", "textbooks", "words", "favourite_questions", "exam_scores" ..., and the
// "papers", "questions" and "paper_reports" of TestingApi, whose scoring and reports it reuses.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * 题库接口。bank_classifies：题库分类树（parent_id 为 0 的是科目，即各页签；其下 classify_type 1 真题等级、
 * 2 统考（question_start_time～question_end_time，秒）、3 课后练习分类、4 单词库等级；真题等级下 classify_type 5
 * 的是章节，questions 为它的题目 id）。一道题的错、对按用户已交卷的作答判（TestingApi 的判分），以最近一次为准。
 * class_exercises、class_exercise_chapters（parent_id 为 0 的是章，其下是节）、class_exercise_papers（节的试卷）；
 * textbooks、textbook_lessons、word_chapters（grades 为它关联的等级）、words，用户的 word_passes（通过的章节）
 * 和 word_answers（每个单词最近一次拼写的对错）；favourite_questions（收藏的题）；exam_scores（成绩）；
 * collections（type 2 教材、3 课后练习）。
 */
final class QuestionBankApi {
    static final String HOST = AppApi.HOST;
    private static final int PAGE_SIZE = 10;
    /** 单词测试的及格正确率。 */
    private static final double PASS_RATE = 0.8;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** 要登录的接口：user 为当前用户。 */
    private interface UserEndpoint {
        JsonElement answer(BackendServer.Request r, JsonObject user) throws Exception;
    }

    private final BackendState state;
    private final TestingApi papers;

    QuestionBankApi(BackendServer server, BackendState state) {
        this.state = state;
        this.papers = new TestingApi(state);
        server.on(HOST, "POST", "api/app/question/classify_grade", this::levels);
        server.on(HOST, "POST", "api/app/question/paper/report/ztmn", this::levelReport);
        server.on(HOST, "POST", "api/app/question/class_exercise/list", this::exercises);
        server.on(HOST, "POST", "api/app/question/class_exercise/chapter", this::exerciseChapters);
        server.on(HOST, "POST", "api/app/question/class_exercise/chapter/paper", this::chapterPapers);
        on(server, "POST", "api/app/collection/add", this::collect);
        on(server, "POST", "api/app/collection/del", this::uncollect);
        server.on(HOST, "POST", "api/app/wordLibrary/index", this::textbooks);
        server.on(HOST, "GET", "api/app/wordLibrary/showone/{id}", this::textbook);
        server.on(HOST, "GET", "api/app/wordLibrary/word", this::words);
        on(server, "POST", "api/app/wordLibrary/word/testSubmit", this::wordTest);
        on(server, "POST", "api/app/wordLibrary/word/next", this::nextWords);
        server.on(HOST, "GET", "api/question/webpaper/app_classify", this::subjects);
        on(server, "POST", "api/question/error", (r, u) -> tree(u, r.param("classify_id"), false));
        on(server, "POST", "api/app/collection/list", (r, u) -> tree(u, r.param("classify_id"), true));
        on(server, "POST", "api/app/twoClassify", this::sections);
        on(server, "POST", "api/app/chaptercon", this::lastSection);
        on(server, "POST", "api/app/report", this::history);
        server.on(HOST, "POST", "api/question/webpaper/app_grade", this::grades);
        on(server, "GET", "api/question/webpaper/finish_submit/{report_id}", this::mockStatistics);
        server.on(HOST, "POST", "api/question/webpaper/report_check/apply_check", papers::applyCheck);
    }

    private void on(BackendServer server, String method, String path, UserEndpoint endpoint) {
        server.on(HOST, method, path, r -> {
            JsonObject user = state.userOf(r);
            return user == null ? fail(401, "请先登录") : endpoint.answer(r, user);
        });
    }

    // ---------------------------------------------------------------- 等级

    /** 一个科目（classify_id）下某类（classify_type）的等级，分页；带试卷数、做过的人次、自己做完的卷数和能否进考场。 */
    private JsonElement levels(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject level : children(r.param("classify_id"))) {
            if (level.get("classify_type").getAsString().equals(r.param("classify_type"))) {
                list.add(levelItem(level, user));
            }
        }
        return ok("获取成功", page(list, r.param("page")));
    }

    private JsonObject levelItem(JsonObject level, JsonObject user) {
        List<JsonObject> levelPapers = levelPapers(level.get("id").getAsString());
        int doneByAll = 0;
        int doneByUser = 0;
        boolean inExam = false;
        for (JsonObject paper : levelPapers) {
            Set<String> finished = new HashSet<>();
            for (JsonObject report : rows("paper_reports")) {
                if (!report.get("paper_id").getAsString().equals(paper.get("id").getAsString())) {
                    continue;
                }
                boolean own = user != null && report.get("user_id").getAsString().equals(user.get("id").getAsString());
                if (report.get("states").getAsInt() == 1) {
                    finished.add(report.get("user_id").getAsString());
                } else if (own) {
                    inExam = true;
                }
            }
            doneByAll += finished.size();
            if (user != null && finished.contains(user.get("id").getAsString())) {
                doneByUser++;
            }
        }
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "parent_id", "name", "sort", "difficulty"}) {
            item.addProperty(key, level.has(key) ? level.get(key).getAsString() : "");
        }
        item.addProperty("type", level.get("classify_type").getAsString());
        item.addProperty("classify_grade", "2");
        item.addProperty("paper_count", String.valueOf(levelPapers.size()));
        item.addProperty("paper_done_count", String.valueOf(doneByAll));
        item.addProperty("self_done_count", String.valueOf(doneByUser));
        long start = level.has("question_start_time") ? level.get("question_start_time").getAsLong() : 0;
        long end = level.has("question_end_time") ? level.get("question_end_time").getAsLong() : 0;
        item.addProperty("question_start_time", start);
        item.addProperty("question_end_time", end);
        // 0 未开始，1 可进考场，2 正在考试（有未交的卷），3 已结束；不限时的等级随时可做
        int join;
        long now = System.currentTimeMillis() / 1000;
        if (level.get("classify_type").getAsInt() == 2 && now < start) {
            join = 0;
        } else if (level.get("classify_type").getAsInt() == 2 && now > end) {
            join = 3;
        } else {
            join = inExam ? 2 : 1;
        }
        item.addProperty("join_exam_states", join);
        return item;
    }

    /**
     * 统考等级的报告：当前用户在该等级各试卷（按试卷顺序）最近一次交卷的报告中的第 index 份（从 0 起）。
     */
    private JsonElement levelReport(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        List<JsonObject> reports = new ArrayList<>();
        for (JsonObject paper : levelPapers(r.param("classify_id"))) {
            JsonObject latest = latestSubmitted(user, paper.get("id").getAsString());
            if (latest != null) {
                reports.add(latest);
            }
        }
        int index = r.param("index") == null ? 0 : Integer.parseInt(r.param("index"));
        if (reports.isEmpty()) {
            return fail(404, "没有报告数据");
        }
        if (index < 0 || index >= reports.size()) {
            return fail(404, "已是最后一套试卷");
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_index", index);
        data.addProperty("total_count", reports.size());
        data.add("report_info", papers.reportData(reports.get(index)));
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- 课后练习

    /** 分类（classify_id，课后练习分类或其上的科目）下的练习，分页（page、page_count）。 */
    private JsonElement exercises(BackendServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject exercise : rows("class_exercises")) {
            JsonObject classify = state.find("bank_classifies", "id", exercise.get("classify_id").getAsString());
            if (classify != null && under(classify, r.param("classify_id"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "classify_id", "intro", "image"}) {
                    item.addProperty(key, exercise.get(key).getAsString());
                }
                list.add(item);
            }
        }
        int size = r.param("page_count") == null ? PAGE_SIZE : Integer.parseInt(r.param("page_count"));
        return ok("获取成功", page(list, r.param("page"), size));
    }

    /** 一个课后练习（exercise_id）：简介、封面、是否收藏，和它的章、节（节的 finish 为 1 时其试卷都已做完）。 */
    private JsonElement exerciseChapters(BackendServer.Request r) {
        JsonObject exercise = state.find("class_exercises", "id", r.param("exercise_id"));
        if (exercise == null) {
            return fail(404, "没有这个练习");
        }
        JsonObject user = state.userOf(r);
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : rows("class_exercise_chapters")) {
            if (chapter.get("classroom_exercise_id").equals(exercise.get("id")) && chapter.get("parent_id").getAsInt() == 0) {
                JsonObject c = chapterItem(chapter, user);
                JsonArray child = new JsonArray();
                for (JsonObject sub : rows("class_exercise_chapters")) {
                    if (sub.get("parent_id").equals(chapter.get("id"))) {
                        child.add(chapterItem(sub, user));
                    }
                }
                c.add("child", child);
                chapters.add(c);
            }
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "name", "classify_id", "intro", "image"}) {
            data.add(key, exercise.get(key));
        }
        data.addProperty("is_collect", collection(user, "3", exercise.get("id").getAsString()) == null ? 0 : 1);
        data.add("chapters", chapters);
        return ok("获取成功", data);
    }

    private JsonObject chapterItem(JsonObject chapter, JsonObject user) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"id", "parent_id", "classroom_exercise_id", "title", "serial_num"}) {
            c.add(key, chapter.get(key));
        }
        List<JsonObject> rows = chapterPaperRows(chapter.get("id").getAsString());
        boolean finished = !rows.isEmpty();
        for (JsonObject row : rows) {
            finished &= user != null && latestSubmitted(user, row.get("paper_id").getAsString()) != null;
        }
        c.addProperty("finish", finished ? 1 : 0);
        return c;
    }

    /** 一节（chapter_id）的试卷：各卷自己做完的次数、未交的作答和最近交卷的报告。 */
    private JsonElement chapterPapers(BackendServer.Request r) {
        JsonObject chapter = state.find("class_exercise_chapters", "id", r.param("chapter_id"));
        if (chapter == null) {
            return fail(404, "没有这一节");
        }
        JsonObject user = state.userOf(r);
        JsonArray list = new JsonArray();
        for (JsonObject row : chapterPaperRows(chapter.get("id").getAsString())) {
            String paperId = row.get("paper_id").getAsString();
            int done = 0;
            int open = 0;
            JsonObject finished = null;
            for (JsonObject report : user == null ? new ArrayList<JsonObject>() : ownReports(user)) {
                if (report.get("paper_id").getAsString().equals(paperId)) {
                    if (report.get("states").getAsInt() == 1) {
                        done++;
                        finished = report;
                    } else {
                        open = report.get("id").getAsInt();
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("chapter_id", row.get("chapter_id"));
            item.add("type", row.get("type"));
            item.add("paper_id", row.get("paper_id"));
            item.addProperty("self_done_count", done);
            item.addProperty("unfinish_report", open);
            item.addProperty("finish_report", finished == null ? 0 : finished.get("id").getAsInt());
            item.add("paper", TestingApi.paperBase(state.find("papers", "id", paperId)));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "parent_id", "classroom_exercise_id", "title", "serial_num"}) {
            data.add(key, chapter.get(key));
        }
        data.add("paper", list);
        return ok("获取成功", data);
    }

    private List<JsonObject> chapterPaperRows(String chapterId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows("class_exercise_papers")) {
            if (row.get("chapter_id").getAsString().equals(chapterId)) {
                list.add(row);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- 收藏

    /** 收藏（type、rec_id）：已收藏时不重复记。 */
    private JsonElement collect(BackendServer.Request r, JsonObject user) {
        String type = r.param("type");
        String recId = r.param("rec_id");
        if (type == null || recId == null || recId.isEmpty()) {
            return fail(400, "参数错误");
        }
        if (collection(user, type, recId) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("id", state.nextId("collections"));
            c.add("user_id", user.get("id"));
            c.addProperty("type", Integer.parseInt(type));
            c.addProperty("rec_id", Integer.parseInt(recId));
            c.addProperty("created_at", System.currentTimeMillis() / 1000);
            state.table("collections").add(c);
        }
        return ok("收藏成功", null);
    }

    private JsonElement uncollect(BackendServer.Request r, JsonObject user) {
        JsonObject c = collection(user, r.param("type"), r.param("rec_id"));
        if (c == null) {
            return fail(404, "没有收藏");
        }
        state.table("collections").remove(c);
        return ok("已取消收藏", null);
    }

    private JsonObject collection(JsonObject user, String type, String recId) {
        if (user == null) {
            return null;
        }
        for (JsonObject c : rows("collections")) {
            if (c.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && c.get("type").getAsString().equals(type) && c.get("rec_id").getAsString().equals(recId)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 单词库

    /** 单词库等级（classify_id）下的教材，分页。 */
    private JsonElement textbooks(BackendServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject book : rows("textbooks")) {
            if (book.get("classify_id").getAsString().equals(r.param("classify_id"))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "intro", "image"}) {
                    item.addProperty(key, book.get(key).getAsString());
                }
                list.add(item);
            }
        }
        return ok("获取成功", page(list, r.param("page")));
    }

    /** 一本教材：信息（is_collect）和各课的章节（test_pass 为当前用户是否已通过该章节的测试）。 */
    private JsonElement textbook(BackendServer.Request r) {
        JsonObject book = state.find("textbooks", "id", r.param("id"));
        if (book == null) {
            return fail(404, "没有这本教材");
        }
        JsonObject user = state.userOf(r);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "name", "intro", "image"}) {
            info.addProperty(key, book.get(key).getAsString());
        }
        info.addProperty("is_collect", collection(user, "2", book.get("id").getAsString()) == null ? "0" : "1");
        JsonArray lessons = new JsonArray();
        for (JsonObject lesson : lessons(book.get("id").getAsString())) {
            JsonArray child = new JsonArray();
            for (JsonObject chapter : wordChapters(lesson.get("id").getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("id", chapter.get("id").getAsString());
                c.addProperty("periods_title", chapter.get("periods_title").getAsString());
                c.addProperty("chapter_title", chapter.get("chapter_title").getAsString());
                c.addProperty("test_pass", passed(user, chapter.get("id").getAsString()) ? "1" : "0");
                child.add(c);
            }
            JsonObject l = new JsonObject();
            l.addProperty("id", lesson.get("id").getAsString());
            l.addProperty("title", lesson.get("title").getAsString());
            l.add("child", child);
            lessons.add(l);
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", lessons);
        return ok("获取成功", data);
    }

    /** 一组（chapter_id）的单词，带当前用户上次拼写的对错；can_next 为 1 时已通过，可学下一组。 */
    private JsonElement words(BackendServer.Request r) {
        JsonObject chapter = state.find("word_chapters", "id", r.param("chapter_id"));
        return chapter == null ? fail(404, "没有这一组单词") : ok("获取成功", wordGroup(chapter, state.userOf(r)));
    }

    private JsonObject wordGroup(JsonObject chapter, JsonObject user) {
        JsonObject lesson = state.find("textbook_lessons", "id", chapter.get("lesson_id").getAsString());
        JsonArray list = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonObject word : wordsOf(chapter)) {
            JsonObject answer = wordAnswer(user, word.get("id").getAsString());
            JsonObject w = wordItem(word);
            w.addProperty("test_right", answer == null ? "0" : answer.get("test_right").getAsString());
            list.add(w);
            ids.append(ids.length() == 0 ? "" : ",").append(word.get("id").getAsString());
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", chapter.get("id").getAsString());
        info.addProperty("parent_id", lesson.get("id").getAsString());
        info.addProperty("word_library_id", lesson.get("textbook_id").getAsString());
        info.addProperty("title", chapter.get("chapter_title").getAsString());
        info.addProperty("word_ids", ids.toString());
        info.addProperty("can_next", passed(user, chapter.get("id").getAsString()) ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", list);
        return data;
    }

    /**
     * 单词测试交卷：wordArr 为 [{id, word, meaning}]，拼写（去空白、不分大小写）与单词相同为对；各词对错记下，
     * 正确率（对的个数 / 本组单词数）不低于 0.8 时该组通过。
     */
    private JsonElement wordTest(BackendServer.Request r, JsonObject user) {
        JsonObject chapter = state.find("word_chapters", "id", r.param("chapter_id"));
        if (chapter == null) {
            return fail(404, "没有这一组单词");
        }
        Map<String, String> typed = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(r.param("wordArr")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            typed.put(a.get("id").getAsString(), a.has("word") && !a.get("word").isJsonNull() ? a.get("word").getAsString() : "");
        }
        List<JsonObject> words = wordsOf(chapter);
        int right = 0;
        JsonArray list = new JsonArray();
        for (JsonObject word : words) {
            String id = word.get("id").getAsString();
            boolean ok = spelledRight(word.get("word").getAsString(), typed.get(id));
            if (ok) {
                right++;
            }
            JsonObject answer = wordAnswer(user, id);
            if (answer == null) {
                answer = new JsonObject();
                answer.add("user_id", user.get("id"));
                answer.addProperty("word_id", word.get("id").getAsInt());
                state.table("word_answers").add(answer);
            }
            answer.addProperty("test_right", ok ? "1" : "0");
            JsonObject w = wordItem(word);
            w.addProperty("test_right", ok ? "1" : "0");
            list.add(w);
        }
        double rate = words.isEmpty() ? 0 : (double) right / words.size();
        if (rate >= PASS_RATE && !passed(user, chapter.get("id").getAsString())) {
            JsonObject pass = new JsonObject();
            pass.add("user_id", user.get("id"));
            pass.addProperty("chapter_id", chapter.get("id").getAsInt());
            state.table("word_passes").add(pass);
        }
        JsonObject lesson = state.find("textbook_lessons", "id", chapter.get("lesson_id").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("correct_rate", String.format(Locale.ROOT, "%.2f", rate));
        info.addProperty("chapter_id", chapter.get("id").getAsString());
        info.addProperty("word_library_id", lesson.get("textbook_id").getAsString());
        info.addProperty("parent_id", lesson.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", list);
        return ok(rate >= PASS_RATE ? "测试通过" : "测试未通过", data);
    }

    /** 单词拼写是否正确：去掉首尾空白后与单词相同，不分大小写。 */
    static boolean spelledRight(String word, String typed) {
        return typed != null && !typed.trim().isEmpty() && word.trim().equalsIgnoreCase(typed.trim());
    }

    /** 下一组：同一教材里（按课、组的顺序）紧接 chapter_id 之后的一组；本组要先通过。 */
    private JsonElement nextWords(BackendServer.Request r, JsonObject user) {
        String current = r.param("chapter_id");
        if (!passed(user, current)) {
            return fail(400, "请先通过本组测试");
        }
        List<JsonObject> order = new ArrayList<>();
        for (JsonObject lesson : lessons(r.param("word_library_id"))) {
            order.addAll(wordChapters(lesson.get("id").getAsString()));
        }
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i).get("id").getAsString().equals(current)) {
                return i + 1 < order.size() ? ok("获取成功", wordGroup(order.get(i + 1), user)) : fail(404, "已是最后一组");
            }
        }
        return fail(404, "没有这一组单词");
    }

    private JsonObject wordItem(JsonObject word) {
        JsonObject w = new JsonObject();
        for (String key : new String[]{"id", "word", "meaning", "voice"}) {
            w.addProperty(key, word.get(key).getAsString());
        }
        return w;
    }

    private List<JsonObject> lessons(String textbookId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lesson : rows("textbook_lessons")) {
            if (lesson.get("textbook_id").getAsString().equals(textbookId)) {
                list.add(lesson);
            }
        }
        list.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return list;
    }

    private List<JsonObject> wordChapters(String lessonId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : rows("word_chapters")) {
            if (chapter.get("lesson_id").getAsString().equals(lessonId)) {
                list.add(chapter);
            }
        }
        list.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return list;
    }

    private List<JsonObject> wordsOf(JsonObject chapter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject word : rows("words")) {
            if (word.get("chapter_id").equals(chapter.get("id"))) {
                list.add(word);
            }
        }
        return list;
    }

    private boolean passed(JsonObject user, String chapterId) {
        if (user == null) {
            return false;
        }
        for (JsonObject pass : rows("word_passes")) {
            if (pass.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && pass.get("chapter_id").getAsString().equals(chapterId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject wordAnswer(JsonObject user, String wordId) {
        if (user == null) {
            return null;
        }
        for (JsonObject answer : rows("word_answers")) {
            if (answer.get("user_id").getAsString().equals(user.get("id").getAsString())
                    && answer.get("word_id").getAsString().equals(wordId)) {
                return answer;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 分类树：错题本、收藏夹、章节练习

    /** 题库的科目（页签）：{list: [{id, classify_id, name}]}。 */
    private JsonElement subjects(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject subject : children("0")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", subject.get("id").getAsString());
            item.addProperty("classify_id", subject.get("id").getAsString());
            item.addProperty("name", subject.get("name").getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    /**
     * 错题本（saved 为 false：ques_data，各分类的错题数 error_count 和其中最近一次已做对的 right_count）或收藏夹
     * （saved 为 true：list，各分类收藏的题数 ques_count 和已做对的 right_count）：科目下的等级和章节，只列有题的分类。
     */
    private JsonElement tree(JsonObject user, String subjectId, boolean saved) {
        Map<String, Integer> latest = latestResults(user);
        Set<String> picked = saved ? favourites(user) : wrongEver(user);
        JsonArray nodes = new JsonArray();
        for (JsonObject level : children(subjectId)) {
            JsonObject node = treeNode(level, latest, picked, saved);
            if (node != null) {
                nodes.add(node);
            }
        }
        JsonObject data = new JsonObject();
        data.add(saved ? "list" : "ques_data", nodes);
        return ok("获取成功", data);
    }

    private JsonObject treeNode(JsonObject classify, Map<String, Integer> latest, Set<String> picked, boolean saved) {
        int count = 0;
        int right = 0;
        for (String q : leafQuestions(classify)) {
            if (picked.contains(q)) {
                count++;
                if (Integer.valueOf(TestingApi.RIGHT).equals(latest.get(q))) {
                    right++;
                }
            }
        }
        if (count == 0) {
            return null;
        }
        JsonArray sub = new JsonArray();
        for (JsonObject child : children(classify.get("id").getAsString())) {
            JsonObject node = treeNode(child, latest, picked, saved);
            if (node != null) {
                sub.add(node);
            }
        }
        JsonObject node = new JsonObject();
        node.addProperty("classify_id", classify.get("id").getAsString());
        node.addProperty("parent_id", classify.get("parent_id").getAsString());
        node.addProperty("right_count", String.valueOf(right));
        if (saved) {
            node.addProperty("id", classify.get("id").getAsString());
            node.addProperty("classify_name", classify.get("name").getAsString());
            node.addProperty("ques_count", String.valueOf(count));
            node.add("child", sub);
        } else {
            node.addProperty("name", classify.get("name").getAsString());
            node.addProperty("count", String.valueOf(count));
            node.addProperty("error_count", String.valueOf(count));
            node.addProperty("classify_grade", classify.get("classify_type").getAsInt());
            node.add("subcat", sub);
        }
        return node;
    }

    /** 章节练习（id 为科目）：各等级和章节的进度（已做 / 题数）和正确率（做对 / 已做）。 */
    private JsonElement sections(BackendServer.Request r, JsonObject user) {
        Map<String, Integer> latest = latestResults(user);
        JsonArray list = new JsonArray();
        for (JsonObject level : children(r.param("id"))) {
            if (!leafQuestions(level).isEmpty()) {
                list.add(sectionNode(level, latest));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    private JsonObject sectionNode(JsonObject classify, Map<String, Integer> latest) {
        List<String> questions = leafQuestions(classify);
        int done = 0;
        int right = 0;
        for (String q : questions) {
            if (latest.containsKey(q)) {
                done++;
                if (latest.get(q) == TestingApi.RIGHT) {
                    right++;
                }
            }
        }
        JsonArray child = new JsonArray();
        for (JsonObject sub : children(classify.get("id").getAsString())) {
            child.add(sectionNode(sub, latest));
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", classify.get("id").getAsString());
        node.addProperty("name", classify.get("name").getAsString());
        node.addProperty("schedule", "已做" + done + "/" + questions.size());
        node.addProperty("accuracy", (done == 0 ? 0 : right * 100 / done) + "%");
        node.add("child", child);
        return node;
    }

    /** 上次没做完的章节练习（classify_id 为科目）：{report_id, chapter_name}；没有时都为空。 */
    private JsonElement lastSection(BackendServer.Request r, JsonObject user) {
        JsonObject last = null;
        JsonObject lastClassify = null;
        for (JsonObject report : ownReports(user)) {
            JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
            JsonObject practice = paper.has("practice") ? paper.getAsJsonObject("practice") : null;
            if (report.get("states").getAsInt() == 0 && practice != null && practice.get("test_type").getAsInt() == 3) {
                JsonObject classify = state.find("bank_classifies", "id", practice.get("classify_id").getAsString());
                if (classify != null && under(classify, r.param("classify_id"))) {
                    last = report;
                    lastClassify = classify;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("report_id", last == null ? "" : last.get("id").getAsString());
        data.addProperty("chapter_name", last == null ? "" : lastClassify.get("name").getAsString());
        return ok("获取成功", data);
    }

    /**
     * 按分类组一份练习卷（TestingApi 的 examBegin 用）：test_type 3 章节练习为该分类的全部题，9 为其中做错过的题，
     * 10 为其中收藏的题；材料题按整题出。没有题时为 null。
     */
    static JsonObject practicePaper(BackendState state, JsonObject user, String testType, String classifyId) {
        QuestionBankApi bank = new QuestionBankApi(state);
        JsonObject classify = state.find("bank_classifies", "id", classifyId);
        if (classify == null) {
            return null;
        }
        Set<String> picked = "9".equals(testType) ? bank.wrongEver(user) : "10".equals(testType) ? bank.favourites(user) : null;
        if (picked == null && !"3".equals(testType)) {
            return null;
        }
        JsonArray questions = new JsonArray();
        for (String top : bank.topQuestions(classify)) {
            for (String leaf : bank.leavesOf(top)) {
                if (picked == null || picked.contains(leaf)) {
                    questions.add(Integer.parseInt(top));
                    break;
                }
            }
        }
        if (questions.size() == 0) {
            return null;
        }
        String name = ("3".equals(testType) ? "章节练习：" : "9".equals(testType) ? "错题重做：" : "收藏重做：")
                + classify.get("name").getAsString();
        JsonObject model = new JsonObject();
        model.addProperty("id", 0);
        model.addProperty("name", name);
        model.addProperty("paper_part_info", "");
        model.addProperty("serial_number", 1);
        model.add("questions", questions);
        JsonArray models = new JsonArray();
        models.add(model);
        JsonObject practice = new JsonObject();
        practice.add("user_id", user.get("id"));
        practice.addProperty("test_type", Integer.parseInt(testType));
        practice.addProperty("classify_id", classify.get("id").getAsInt());
        JsonObject paper = new JsonObject();
        paper.addProperty("id", state.nextId("papers"));
        paper.addProperty("classify_id", 0);
        paper.addProperty("name", name);
        paper.addProperty("paper_type", Integer.parseInt(testType));
        paper.addProperty("difficulty", 1);
        paper.addProperty("star_coin", 0);
        paper.addProperty("question_time", 0);
        paper.addProperty("exam_explain", "");
        paper.add("practice", practice);
        paper.add("models", models);
        state.table("papers").add(paper);
        return paper;
    }

    private QuestionBankApi(BackendState state) {
        this.state = state;
        this.papers = new TestingApi(state);
    }

    // ---------------------------------------------------------------- 做题记录

    /**
     * 做题记录（status 0 未交卷，1 已交卷；classify_id 不为 0 时只要该等级的试卷）：按天分组（新的在前），
     * 每天带答题数 do_num 和正确率 right_count（百分数）。report_type：1 章节练习，2 错题或收藏重做，3 试卷。
     */
    private JsonElement history(BackendServer.Request r, JsonObject user) {
        String status = r.param("status");
        String classifyId = r.param("classify_id");
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        Map<String, int[]> totals = new HashMap<>();
        List<JsonObject> mine = ownReports(user);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject report = mine.get(i);
            JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
            if (!report.get("states").getAsString().equals(status)
                    || (classifyId != null && !"0".equals(classifyId) && !paper.get("classify_id").getAsString().equals(classifyId))) {
                continue;
            }
            long time = report.get("states").getAsInt() == 1 ? report.get("report_at").getAsLong()
                    : report.has("created_at") ? report.get("created_at").getAsLong() : 0;
            String day = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE).format(Instant.ofEpochSecond(time));
            int right = 0;
            int undo = 0;
            List<JsonObject> leaves = papers.leaves(paper);
            for (JsonObject q : leaves) {
                int result = TestingApi.result(q, report.getAsJsonObject("answers"));
                right += result == TestingApi.RIGHT ? 1 : 0;
                undo += result == TestingApi.UNDO ? 1 : 0;
            }
            JsonObject practice = paper.has("practice") ? paper.getAsJsonObject("practice") : null;
            String type = practice == null ? "3" : practice.get("test_type").getAsInt() == 3 ? "1" : "2";
            JsonObject row = new JsonObject();
            row.addProperty("id", report.get("id").getAsString());
            row.addProperty("paper_id", paper.get("id").getAsString());
            row.addProperty("report_type", type);
            row.addProperty("ques_count", String.valueOf(leaves.size()));
            row.addProperty("right_count", String.valueOf(right));
            row.addProperty("not_count", String.valueOf(undo));
            row.addProperty("is_sub", report.get("states").getAsString());
            row.addProperty("name", paper.get("name").getAsString());
            row.addProperty("year", day.substring(0, 4));
            row.addProperty("created_at", String.valueOf(time));
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(row);
            int[] t = totals.computeIfAbsent(day, d -> new int[2]);
            t[0] += leaves.size() - undo;
            t[1] += right;
        }
        List<String> order = new ArrayList<>(days.keySet());
        order.sort((a, b) -> b.compareTo(a));
        JsonArray list = new JsonArray();
        for (String day : order) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : days.get(day)) {
                rows.add(row);
            }
            int[] t = totals.get(day);
            JsonObject group = new JsonObject();
            group.addProperty("time", day);
            group.addProperty("do_num", String.valueOf(t[0]));
            group.addProperty("right_count", String.valueOf(t[0] == 0 ? 0 : t[1] * 100 / t[0]));
            group.add("data", rows);
            list.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- 试题分类、成绩查询

    /**
     * app_grade 有两种请求：带 ids（科目）、准考证号、身份证号和真实姓名时查成绩，三者都对上才答那条成绩；
     * 否则是单词章节（classify_id）关联的、试卷类型为 paper_type 的等级，分页。
     */
    private JsonElement grades(BackendServer.Request r) {
        if (r.param("ids") != null) {
            for (JsonObject score : rows("exam_scores")) {
                if (score.get("classify_id").getAsString().equals(r.param("ids"))
                        && score.get("user_exam_number").getAsString().equals(r.param("user_exam_number"))
                        && score.get("identity_card").getAsString().equalsIgnoreCase(r.param("identity_card"))
                        && score.get("real_name").getAsString().equals(r.param("real_name"))) {
                    return ok("查询成功", score);
                }
            }
            return fail(404, "没有查到成绩，请核对准考证号、身份证号和姓名");
        }
        JsonObject chapter = state.find("word_chapters", "id", r.param("classify_id"));
        JsonObject user = state.userOf(r);
        List<JsonObject> list = new ArrayList<>();
        if (chapter != null && chapter.has("grades")) {
            for (JsonElement id : chapter.getAsJsonArray("grades")) {
                JsonObject level = state.find("bank_classifies", "id", id.getAsString());
                if (level.get("classify_type").getAsString().equals(r.param("paper_type"))) {
                    list.add(levelItem(level, user));
                }
            }
        }
        return ok("获取成功", page(list, r.param("page")));
    }

    // ---------------------------------------------------------------- 模考统计

    /**
     * 一次已交卷作答的统计：得分、总分、用时（分:秒）、答对/答错/未答数，和各题型（statics）的对、错数与得分。
     */
    private JsonElement mockStatistics(BackendServer.Request r, JsonObject user) {
        JsonObject report = state.find("paper_reports", "id", r.param("report_id"));
        if (report == null || !report.get("user_id").getAsString().equals(user.get("id").getAsString())
                || report.get("states").getAsInt() != 1) {
            return fail(404, "没有报告数据");
        }
        JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
        JsonObject whole = papers.reportData(report);
        Map<Integer, int[]> byType = new LinkedHashMap<>();
        for (JsonObject q : papers.leaves(paper)) {
            int[] t = byType.computeIfAbsent(q.get("ques_type").getAsInt(), k -> new int[3]);
            int result = TestingApi.result(q, report.getAsJsonObject("answers"));
            if (result == TestingApi.RIGHT) {
                t[0]++;
                t[2] += q.get("question_score").getAsInt();
            } else if (result == TestingApi.WRONG) {
                t[1]++;
            }
        }
        JsonArray statics = new JsonArray();
        for (Map.Entry<Integer, int[]> e : byType.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("ques_type", e.getKey());
            s.addProperty("right", e.getValue()[0]);
            s.addProperty("wrong", e.getValue()[1]);
            s.addProperty("score", e.getValue()[2]);
            statics.add(s);
        }
        int seconds = report.get("answer_time").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("total_score", Math.round(whole.get("total_score").getAsDouble()));
        data.addProperty("get_score", Math.round(whole.get("get_score").getAsDouble()));
        data.addProperty("need_check", whole.get("need_check").getAsInt() == 1 ? "y" : "n");
        data.addProperty("star_coin", paper.get("star_coin").getAsString());
        data.addProperty("report_id", report.get("id").getAsString());
        data.addProperty("paper_id", paper.get("id").getAsString());
        data.addProperty("answer_time", String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        data.add("total_right", whole.get("total_right"));
        data.add("total_wrong", whole.get("total_wrong"));
        data.add("undo_count", whole.get("undo_count"));
        data.add("statics", statics);
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- 分类与判分

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.table(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** 分类的直接下级，按 sort。 */
    private List<JsonObject> children(String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("bank_classifies")) {
            if (c.get("parent_id").getAsString().equals(parentId)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> (a.has("sort") ? a.get("sort").getAsInt() : 0) - (b.has("sort") ? b.get("sort").getAsInt() : 0));
        return list;
    }

    /** classify 是 ancestorId 本身或在它之下。 */
    private boolean under(JsonObject classify, String ancestorId) {
        for (JsonObject c = classify; c != null; c = state.find("bank_classifies", "id", c.get("parent_id").getAsString())) {
            if (c.get("id").getAsString().equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> levelPapers(String levelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject paper : rows("papers")) {
            if (paper.get("classify_id").getAsString().equals(levelId)) {
                list.add(paper);
            }
        }
        return list;
    }

    /** 分类（含其下各章节）的题（章节所列的整题 id）。 */
    private List<String> topQuestions(JsonObject classify) {
        List<String> list = new ArrayList<>();
        if (classify.has("questions")) {
            for (JsonElement q : classify.getAsJsonArray("questions")) {
                list.add(q.getAsString());
            }
        }
        for (JsonObject child : children(classify.get("id").getAsString())) {
            list.addAll(topQuestions(child));
        }
        return list;
    }

    /** 分类下要作答的题（材料题算它的各小题）。 */
    private List<String> leafQuestions(JsonObject classify) {
        List<String> list = new ArrayList<>();
        for (String top : topQuestions(classify)) {
            list.addAll(leavesOf(top));
        }
        return list;
    }

    private List<String> leavesOf(String questionId) {
        List<String> list = new ArrayList<>();
        JsonObject q = state.find("questions", "id", questionId);
        if (q.has("parts")) {
            for (JsonElement part : q.getAsJsonArray("parts")) {
                for (JsonElement sub : part.getAsJsonObject().getAsJsonArray("questions")) {
                    list.add(sub.getAsString());
                }
            }
        } else {
            list.add(questionId);
        }
        return list;
    }

    /** 用户的作答，按先后。 */
    private List<JsonObject> ownReports(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject report : rows("paper_reports")) {
            if (report.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                list.add(report);
            }
        }
        return list;
    }

    private JsonObject latestSubmitted(JsonObject user, String paperId) {
        JsonObject latest = null;
        for (JsonObject report : ownReports(user)) {
            if (report.get("paper_id").getAsString().equals(paperId) && report.get("states").getAsInt() == 1) {
                latest = report;
            }
        }
        return latest;
    }

    /** 用户已交卷作答里各题（小题）最近一次的结果（对、错；未答和待批改不算）。 */
    private Map<String, Integer> latestResults(JsonObject user) {
        Map<String, Integer> latest = new HashMap<>();
        for (JsonObject report : ownReports(user)) {
            if (report.get("states").getAsInt() != 1) {
                continue;
            }
            JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
            for (JsonObject q : papers.leaves(paper)) {
                int result = TestingApi.result(q, report.getAsJsonObject("answers"));
                if (result == TestingApi.RIGHT || result == TestingApi.WRONG) {
                    latest.put(q.get("id").getAsString(), result);
                }
            }
        }
        return latest;
    }

    /** 用户在已交卷作答里做错过的题（小题）。 */
    private Set<String> wrongEver(JsonObject user) {
        Set<String> wrong = new HashSet<>();
        for (JsonObject report : ownReports(user)) {
            if (report.get("states").getAsInt() != 1) {
                continue;
            }
            JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
            for (JsonObject q : papers.leaves(paper)) {
                if (TestingApi.result(q, report.getAsJsonObject("answers")) == TestingApi.WRONG) {
                    wrong.add(q.get("id").getAsString());
                }
            }
        }
        return wrong;
    }

    private Set<String> favourites(JsonObject user) {
        Set<String> set = new HashSet<>();
        for (JsonObject f : rows("favourite_questions")) {
            if (f.get("user_id").getAsString().equals(user.get("id").getAsString())) {
                set.add(f.get("ques_id").getAsString());
            }
        }
        return set;
    }

    /** 第 page 页（从 1 起）：{"total","limit","current_page","data"}。 */
    private static JsonObject page(List<JsonObject> list, String pageParam) {
        return page(list, pageParam, PAGE_SIZE);
    }

    private static JsonObject page(List<JsonObject> list, String pageParam, int size) {
        int page = pageParam == null || pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            array.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(list.size()));
        data.addProperty("limit", String.valueOf(size));
        data.addProperty("current_page", String.valueOf(page));
        data.add("data", array);
        return data;
    }
}
