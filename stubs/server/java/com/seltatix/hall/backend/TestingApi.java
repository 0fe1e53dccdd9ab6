// Stand-in for the app's paper endpoints on api.app.example (papers of a level, exam room, taking a
// paper, submitting and scoring it, its report and its analysis), computed from BackendState: the
// seeded "papers" and "questions" and the "paper_reports" the users' attempts add.
package com.seltatix.hall.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.seltatix.hall.backend.BackendServer.fail;
import static com.seltatix.hall.backend.BackendServer.ok;

/**
 * 试卷接口。papers：id、classify_id、name、paper_type、difficulty、star_coin（申请阅卷的星光币）、models
 * （模块：name、paper_part_info、serial_number、questions 为题目 id）；questions：id、ques_type、ques_stem、
 * ques_option、right_answer、ques_analysis、question_score，材料题（ques_type ≥ 100）的 parts 里是小题 id。
 * paper_reports：一次作答（做题记录），按用户：id、user_id、paper_id、states（0 作答中，1 已交卷）、answers
 * （题目 id → 作答）、answer_time、report_at、created_at（开始作答的时间）、check_state（1 已申请阅卷）。
 * <p>
 * 判分：单选、判断须与答案相同；多选（含不定项）、连线、完形按选项集合比较，顺序不论；填空逐空比较；
 * 翻译、简答、写作（8～10）有作答即待老师批改，不计分；空白作答为未答。
 */
final class TestingApi {
    static final String HOST = AppApi.HOST;
    static final int RIGHT = 1;
    static final int WRONG = 2;
    static final int UNDO = 3;
    static final int NEED_CHECK = 4;

    private final BackendState state;

    TestingApi(BackendServer server, BackendState state) {
        this(state);
        server.on(HOST, "POST", "api/app/question/paper/all_papers", this::papers);
        server.on(HOST, "POST", "api/app/question/paper/joinExamRoom", this::joinExamRoom);
        server.on(HOST, "POST", "api/app/question/paper/examBegin", this::examBegin);
        server.on(HOST, "POST", "api/app/question/paper/allsubmit_ques", this::saveAnswers);
        server.on(HOST, "POST", "api/app/question/paper/submit_paper", this::submitPaper);
        server.on(HOST, "POST", "api/app/question/paper/report/info/{id}", this::reportInfo);
        server.on(HOST, "POST", "api/app/question/paper/analyse", this::analyse);
        server.on(HOST, "POST", "api/app/question/paper/report/apply_check", this::applyCheck);
        server.on(HOST, "POST", "api/question/znst/analysis", this::questionAnalysis);
    }

    /** 不登记接口，只用它的判分和报告（题库接口用）。 */
    TestingApi(BackendState state) {
        this.state = state;
    }

    /** 一个等级（classify_id）的试卷，带当前用户最近一次作答的 report_id、report_states 和已做人数。 */
    private JsonElement papers(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.table("papers")) {
            JsonObject paper = e.getAsJsonObject();
            if (!paper.get("classify_id").getAsString().equals(r.param("classify_id"))) {
                continue;
            }
            JsonObject row = paperBase(paper);
            row.addProperty("question_count", leaves(paper).size());
            JsonObject report = user == null ? null : latestReport(user, paper);
            row.addProperty("report_id", report == null ? 0 : report.get("id").getAsInt());
            row.addProperty("report_states", report == null ? 0 : report.get("states").getAsInt());
            Set<String> done = new HashSet<>();
            for (JsonElement re : state.table("paper_reports")) {
                JsonObject rep = re.getAsJsonObject();
                if (rep.get("paper_id").equals(paper.get("id")) && rep.get("states").getAsInt() == 1) {
                    done.add(rep.get("user_id").getAsString());
                }
            }
            row.addProperty("done_count", done.size());
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /**
     * 进入考场：试卷信息，和当前用户未交卷的作答（没有时 report_id 为 "0"）。paper_id 为 0 时（等级的统考）
     * 取该等级（classify_id）的试卷。
     */
    private JsonElement joinExamRoom(BackendServer.Request r) {
        JsonObject paper = "0".equals(r.param("paper_id")) ? state.find("papers", "classify_id", r.param("classify_id"))
                : state.find("papers", "id", r.param("paper_id"));
        if (paper == null) {
            return fail(404, "试卷不存在");
        }
        JsonObject user = state.userOf(r);
        JsonObject report = user == null ? null : latestReport(user, paper);
        boolean open = report != null && report.get("states").getAsInt() == 0;
        JsonObject data = new JsonObject();
        data.addProperty("paper_type", paper.get("paper_type").getAsString());
        data.addProperty("paper_id", paper.get("id").getAsString());
        data.addProperty("report_id", open ? report.get("id").getAsString() : "0");
        data.addProperty("is_new", open ? "0" : "1");
        data.addProperty("server_now_time", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("join_exam_room", "1");
        data.add("paper_info", paperBase(paper));
        return ok("获取成功", data);
    }

    /**
     * 开始（或继续）作答：report_id 为用户未交卷的作答时继续它，为已交卷的作答时在同一试卷上重做；
     * 否则按 paper_id 继续该卷未交的作答或新建一次。答卷里没有答案和解析。
     */
    private JsonElement examBegin(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject report = null;
        JsonObject paper = null;
        String reportId = r.param("report_id");
        if (reportId != null && !reportId.isEmpty() && !"0".equals(reportId)) {
            JsonObject old = ownReport(user, reportId);
            if (old == null) {
                return fail(404, "没有该做题记录");
            }
            paper = state.find("papers", "id", old.get("paper_id").getAsString());
            report = old.get("states").getAsInt() == 0 ? old : null;
        } else if (r.param("paper_id") != null) {
            paper = state.find("papers", "id", r.param("paper_id"));
            JsonObject latest = paper == null ? null : latestReport(user, paper);
            report = latest != null && latest.get("states").getAsInt() == 0 ? latest : null;
        } else if (r.param("classify_id") != null && r.param("test_type") != null) {
            // 题库的章节练习、错题重做、收藏重做：按分类组一份练习卷
            paper = QuestionBankApi.practicePaper(state, user, r.param("test_type"), r.param("classify_id"));
        }
        if (paper == null) {
            return fail(404, "当前没有可用试卷");
        }
        if (report == null) {
            report = new JsonObject();
            report.addProperty("id", state.nextId("paper_reports"));
            report.add("user_id", user.get("id"));
            report.add("paper_id", paper.get("id"));
            report.addProperty("states", 0);
            report.add("answers", new JsonObject());
            report.addProperty("answer_time", 0);
            report.addProperty("report_at", 0);
            report.addProperty("created_at", System.currentTimeMillis() / 1000);
            report.addProperty("check_state", 0);
            state.table("paper_reports").add(report);
        }
        return ok("开始考试", examPaper(paper, report, false));
    }

    /** 保存作答：answer_data 为 [{ques_id, user_answer}]，取代该次作答已存的作答；answer_time 为用时（秒）。 */
    private JsonElement saveAnswers(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject report = ownReport(user, r.param("report_id"));
        if (report == null || report.get("states").getAsInt() != 0) {
            return fail(404, "没有进行中的做题记录");
        }
        JsonObject answers = new JsonObject();
        for (JsonElement e : JsonParser.parseString(r.param("answer_data")).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            answers.add(a.get("ques_id").getAsString(), a.get("user_answer"));
        }
        report.add("answers", answers);
        report.addProperty("answer_time", Integer.parseInt(r.param("answer_time")));
        return ok("保存成功", null);
    }

    /** 交卷：按已存的作答判分，记交卷时间，答回报告。 */
    private JsonElement submitPaper(BackendServer.Request r) {
        JsonObject user = state.userOf(r);
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject report = ownReport(user, r.param("report_id"));
        if (report == null || report.get("states").getAsInt() != 0) {
            return fail(404, "没有进行中的做题记录");
        }
        report.addProperty("states", 1);
        report.addProperty("report_at", System.currentTimeMillis() / 1000);
        JsonObject data = reportData(report);
        report.add("get_score", data.get("get_score"));
        return ok("交卷成功", data);
    }

    /** 已交卷的一次作答的报告。 */
    private JsonElement reportInfo(BackendServer.Request r) {
        JsonObject report = submittedReport(r, r.param("id"));
        return report == null ? fail(404, "没有报告数据") : ok("获取成功", reportData(report));
    }

    /** 已交卷试卷的解析：各题带用户作答、对错、答案和解析。 */
    private JsonElement analyse(BackendServer.Request r) {
        JsonObject report = submittedReport(r, r.param("report_id"));
        if (report == null) {
            return fail(404, "没有报告数据");
        }
        JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
        return ok("获取成功", examPaper(paper, report, true));
    }

    /** 申请老师阅卷：有待批改的主观题、还没申请过、星光币够试卷要的数，扣币后记下申请。 */
    JsonElement applyCheck(BackendServer.Request r) {
        JsonObject report = submittedReport(r, r.param("report_id"));
        if (report == null) {
            return fail(404, "没有报告数据");
        }
        if (reportData(report).get("need_check").getAsInt() != 1) {
            return fail(400, "该试卷不需要阅卷");
        }
        JsonObject user = state.userOf(r);
        JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
        int coins = Integer.parseInt(user.get("starCoin").getAsString());
        int cost = paper.get("star_coin").getAsInt();
        if (coins < cost) {
            return fail(400, "星光币不足");
        }
        user.addProperty("starCoin", String.valueOf(coins - cost));
        report.addProperty("check_state", 1);
        return ok("申请成功", null);
    }

    /**
     * 题目解析（按模块）：type 1 全部，2 只要答错的题，3 只要 ques_id 这一题。
     */
    private JsonElement questionAnalysis(BackendServer.Request r) {
        JsonObject report = submittedReport(r, r.param("report_id"));
        if (report == null) {
            return fail(404, "没有报告数据");
        }
        String type = r.param("type");
        JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
        JsonObject answers = report.getAsJsonObject("answers");
        JsonArray models = new JsonArray();
        int count = 0;
        int number = 0;
        for (JsonElement me : paper.getAsJsonArray("models")) {
            JsonObject model = me.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement qe : model.getAsJsonArray("questions")) {
                JsonObject q = question(qe.getAsString());
                List<JsonObject> subs = subQuestions(q);
                JsonObject item = analysisItem(q, answers, subs.isEmpty() ? ++number : 0);
                JsonArray subItems = new JsonArray();
                boolean wrong = subs.isEmpty() && result(q, answers) == WRONG;
                for (JsonObject sub : subs) {
                    subItems.add(analysisItem(sub, answers, ++number));
                    wrong |= result(sub, answers) == WRONG;
                }
                item.add("sub_question", subItems);
                boolean keep = "2".equals(type) ? wrong
                        : !"3".equals(type) || q.get("id").getAsString().equals(r.param("ques_id"));
                if (keep) {
                    items.add(item);
                    count += Math.max(1, subs.size());
                }
            }
            if (items.size() > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("id", model.get("id").getAsString());
                m.addProperty("paper_id", paper.get("id").getAsString());
                m.addProperty("name", model.get("name").getAsString());
                m.addProperty("paper_part_info", model.get("paper_part_info").getAsString());
                m.addProperty("serial_number", model.get("serial_number").getAsString());
                m.addProperty("question_num", String.valueOf(items.size()));
                m.add("question_info", items);
                models.add(m);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("question_all_num", String.valueOf(count));
        info.add("list", models);
        JsonObject data = new JsonObject();
        data.add("analyse_info", info);
        return ok("获取成功", data);
    }

    // ---- 试卷与判分 ----

    private JsonObject question(String id) {
        return state.find("questions", "id", id);
    }

    private List<JsonObject> subQuestions(JsonObject q) {
        List<JsonObject> subs = new ArrayList<>();
        if (q.has("parts")) {
            for (JsonElement pe : q.getAsJsonArray("parts")) {
                for (JsonElement se : pe.getAsJsonObject().getAsJsonArray("questions")) {
                    subs.add(question(se.getAsString()));
                }
            }
        }
        return subs;
    }

    /** 试卷中要作答的题（材料题算它的各小题），按卷面顺序。 */
    List<JsonObject> leaves(JsonObject paper) {
        List<JsonObject> leaves = new ArrayList<>();
        for (JsonElement me : paper.getAsJsonArray("models")) {
            for (JsonElement qe : me.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = question(qe.getAsString());
                List<JsonObject> subs = subQuestions(q);
                if (subs.isEmpty()) {
                    leaves.add(q);
                } else {
                    leaves.addAll(subs);
                }
            }
        }
        return leaves;
    }

    private static String answerOf(JsonObject q, JsonObject answers) {
        JsonElement a = answers.get(q.get("id").getAsString());
        return a == null || a.isJsonNull() ? "" : a.getAsString();
    }

    /** 作答的各项（逗号分隔，去空白，空项保留位置）。 */
    private static List<String> items(String answer) {
        List<String> items = new ArrayList<>();
        for (String s : answer.split(",", -1)) {
            items.add(s.trim());
        }
        return items;
    }

    /** 一道题（非材料题）的判分结果。 */
    static int judge(int type, String rightAnswer, String answer) {
        List<String> given = items(answer);
        List<String> filled = new ArrayList<>(given);
        filled.removeIf(String::isEmpty);
        if (filled.isEmpty()) {
            return UNDO;
        }
        List<String> right = items(rightAnswer);
        switch (type) {
            case 1:
            case 4:
                return filled.size() == 1 && filled.get(0).equals(rightAnswer.trim()) ? RIGHT : WRONG;
            case 5:
                return given.equals(right) ? RIGHT : WRONG;
            case 8:
            case 9:
            case 10:
                return NEED_CHECK;
            default:
                // 多选、不定项、连线、完形：选项集合相同即对
                right.removeIf(String::isEmpty);
                return new HashSet<>(filled).equals(new HashSet<>(right)) && filled.size() == right.size() ? RIGHT : WRONG;
        }
    }

    static int result(JsonObject q, JsonObject answers) {
        return judge(q.get("ques_type").getAsInt(), q.get("right_answer").getAsString(), answerOf(q, answers));
    }

    /** 报告（SubmitPaperBean）：得分、对错未答数、用时、交卷时间，答题卡为带对错的试卷。 */
    JsonObject reportData(JsonObject report) {
        JsonObject paper = state.find("papers", "id", report.get("paper_id").getAsString());
        JsonObject answers = report.getAsJsonObject("answers");
        double total = 0;
        double score = 0;
        int right = 0;
        int wrong = 0;
        int undo = 0;
        boolean needCheck = false;
        for (JsonObject q : leaves(paper)) {
            double s = q.get("question_score").getAsDouble();
            total += s;
            int result = result(q, answers);
            if (result == RIGHT) {
                right++;
                score += s;
            } else if (result == WRONG) {
                wrong++;
            } else if (result == UNDO) {
                undo++;
            } else {
                needCheck = true;
            }
        }
        JsonObject data = new JsonObject();
        data.add("answer_card", examPaper(paper, report, true));
        data.addProperty("total_score", total);
        data.addProperty("get_score", score);
        data.addProperty("need_check", needCheck && report.get("check_state").getAsInt() == 0 ? 1 : 0);
        data.add("star_coin", paper.get("star_coin"));
        data.add("report_id", report.get("id"));
        data.add("paper_id", paper.get("id"));
        data.add("answer_time", report.get("answer_time"));
        data.addProperty("total_right", right);
        data.addProperty("total_wrong", wrong);
        data.addProperty("undo_count", undo);
        data.add("report_at", report.get("report_at"));
        return data;
    }

    /**
     * 试卷（ExamPaperBean）：各题带用户作答；withAnswers 时再带答案、解析和对错（json_seri），
     * 否则填空题的选项不带内容（内容即各空答案）。
     */
    private JsonObject examPaper(JsonObject paper, JsonObject report, boolean withAnswers) {
        JsonObject answers = report.getAsJsonObject("answers");
        JsonObject info = paperBase(paper);
        info.addProperty("question_count", leaves(paper).size());
        JsonArray models = new JsonArray();
        int total = 0;
        int number = 0;
        for (JsonElement me : paper.getAsJsonArray("models")) {
            JsonObject model = me.getAsJsonObject();
            JsonArray questions = new JsonArray();
            int inModel = 0;
            for (JsonElement qe : model.getAsJsonArray("questions")) {
                JsonObject q = question(qe.getAsString());
                List<JsonObject> subs = subQuestions(q);
                JsonObject out = examQuestion(q, answers, report, withAnswers, subs.isEmpty() ? ++number : 0, ++inModel, ++total);
                if (!subs.isEmpty()) {
                    JsonArray parts = new JsonArray();
                    for (JsonElement pe : q.getAsJsonArray("parts")) {
                        JsonObject part = pe.getAsJsonObject();
                        JsonArray partQuestions = new JsonArray();
                        for (JsonElement se : part.getAsJsonArray("questions")) {
                            partQuestions.add(examQuestion(question(se.getAsString()), answers, report, withAnswers, ++number, inModel, total));
                        }
                        JsonObject p = new JsonObject();
                        p.add("id", part.get("id"));
                        p.add("part_name", part.get("part_name"));
                        p.add("sort", part.get("sort"));
                        p.add("part_attachment", new JsonArray());
                        p.add("questions", partQuestions);
                        parts.add(p);
                    }
                    out.add("parts", parts);
                }
                questions.add(out);
            }
            JsonObject m = new JsonObject();
            m.add("id", model.get("id"));
            m.add("name", model.get("name"));
            m.add("paper_part_info", model.get("paper_part_info"));
            m.add("serial_number", model.get("serial_number"));
            m.add("questions", questions);
            models.add(m);
        }
        info.add("models", models);
        JsonObject exam = new JsonObject();
        exam.add("report_id", report.get("id"));
        exam.addProperty("in_exam", report.get("states").getAsInt() == 0 ? 1 : 0);
        exam.add("paper_info", info);
        return exam;
    }

    private JsonObject examQuestion(JsonObject q, JsonObject answers, JsonObject report, boolean withAnswers,
                                    int number, int inModel, int total) {
        int type = q.get("ques_type").getAsInt();
        JsonObject out = new JsonObject();
        for (String key : Arrays.asList("id", "ques_type", "ques_stem", "question_score")) {
            out.add(key, q.get(key));
        }
        out.addProperty("question_number", number);
        out.addProperty("in_model_number", inModel);
        out.addProperty("total_model_number", total);
        out.add("report_id", report.get("id"));
        out.addProperty("user_answer", answerOf(q, answers));
        out.add("file", new JsonArray());
        if (q.has("ques_option")) {
            JsonElement options = q.get("ques_option").deepCopy();
            if (type == 5 && !withAnswers) {
                for (JsonElement o : options.getAsJsonArray()) {
                    o.getAsJsonObject().addProperty("content", "");
                }
            }
            out.add("ques_option", options);
        }
        out.addProperty("right_answer", withAnswers ? q.get("right_answer").getAsString() : "");
        out.addProperty("ques_analysis", withAnswers ? q.get("ques_analysis").getAsString() : "");
        if (withAnswers && !q.has("parts")) {
            out.addProperty("json_seri", String.valueOf(result(q, answers)));
        }
        return out;
    }

    /** 解析接口的一题（MkItemData）：选项拆成 answer/content 的列表。 */
    private JsonObject analysisItem(JsonObject q, JsonObject answers, int number) {
        JsonObject item = new JsonObject();
        item.addProperty("ques_id", q.get("id").getAsString());
        item.addProperty("ques_type", q.get("ques_type").getAsString());
        item.addProperty("ques_stem", q.get("ques_stem").getAsString());
        item.addProperty("question_number", String.valueOf(number));
        item.addProperty("question_score", q.get("question_score").getAsString());
        item.addProperty("right_answer", q.get("right_answer").getAsString());
        item.addProperty("ques_analysis", q.get("ques_analysis").getAsString());
        item.addProperty("user_answer", answerOf(q, answers));
        JsonArray options = new JsonArray();
        JsonElement raw = q.get("ques_option");
        if (raw != null && raw.isJsonArray()) {
            options = raw.getAsJsonArray().deepCopy();
        } else if (raw != null) {
            // 连线、完形：先列左边各项，再列右边各项
            for (String side : new String[]{"pre", "back"}) {
                for (JsonElement e : raw.getAsJsonObject().getAsJsonArray(side)) {
                    JsonObject o = new JsonObject();
                    o.add("answer", e.getAsJsonObject().get("index"));
                    o.add("content", e.getAsJsonObject().get("content"));
                    options.add(o);
                }
            }
        }
        item.add("ques_option", options);
        item.add("knows_info", new JsonArray());
        item.add("file", new JsonArray());
        return item;
    }

    static JsonObject paperBase(JsonObject paper) {
        JsonObject base = new JsonObject();
        for (String key : Arrays.asList("id", "name", "paper_type", "difficulty", "star_coin", "question_time", "exam_explain")) {
            base.add(key, paper.get(key));
        }
        return base;
    }

    // ---- 做题记录 ----

    private JsonObject latestReport(JsonObject user, JsonObject paper) {
        JsonObject latest = null;
        for (JsonElement e : state.table("paper_reports")) {
            JsonObject report = e.getAsJsonObject();
            if (report.get("user_id").equals(user.get("id")) && report.get("paper_id").equals(paper.get("id"))) {
                latest = report;
            }
        }
        return latest;
    }

    private JsonObject ownReport(JsonObject user, String id) {
        JsonObject report = id == null ? null : state.find("paper_reports", "id", id);
        return report != null && report.get("user_id").equals(user.get("id")) ? report : null;
    }

    /** 当前用户已交卷的作答；不是时为 null。 */
    private JsonObject submittedReport(BackendServer.Request r, String id) {
        JsonObject user = state.userOf(r);
        JsonObject report = user == null ? null : ownReport(user, id);
        return report != null && report.get("states").getAsInt() == 1 ? report : null;
    }
}
