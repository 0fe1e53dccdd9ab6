/*
 * Wraps a ViewPager that shows one page per top-level QuestionBean and keeps the user's answers
 * keyed by question id. initData either takes an ExamPaperBean directly, or first turns a
 * QuestionBankBean list into the same JSON shape and parses it with Gson. In both cases it then
 * seeds mAnswers from answers already on leaf questions and installs a CommonQuestionAdapter. The
 * host receives page changes through TestViewpageCall and passes answers back to
 * cutCurrentQuestion, which updates both the questions and mAnswers. initData must run before
 * cutCurrentQuestion, getUserPostBean or userSaveTest, because those read mQuestions or mExamInfo.
 */
package com.calnovik.hall.common_dotest.questionview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnovik.hall.common_dotest.R;
import com.calnovik.hall.common_dotest.adapter.CommonQuestionAdapter;
import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.bean.QuestionBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.bean.UserPostBean;
import com.calnovik.hall.common_dotest.bean.UserPostData;
import com.calnovik.hall.common_dotest.call.TestViewpageCall;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxTestBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题/解析的翻页控件：试卷的每道大题一页（QuestionBaseFragment），各页的作答经宿主的
 * ViewPageCall 交回 cutCurrentQuestion，按题目 id 记下，交卷时组成 UserPostBean。
 */
public class CommonQuestionBankView extends FrameLayout {
    private final ViewPager mPager;
    private ExamPaperBean mExamInfo;
    /**
     * Top-level questions from the last initData; null until initData runs.
     */
    private List<QuestionBean> mQuestions;
    /** 题目 id → 作答，按作答先后 */
    private final Map<String, UserPostData> mAnswers = new LinkedHashMap<>();
    /** 题目 id → 收藏状态 */
    private final Map<Integer, Integer> mCollects = new HashMap<>();
    private TestViewpageCall mCall;

    public CommonQuestionBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(R.id.question_pager);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes that happen before setmCall are dropped rather than reported.
                if (mCall != null) {
                    mCall.currentPage(position);
                }
            }
        });
    }

    /**
     * 显示一套试卷；试题里已有的作答（继续答题时）记为已做。
     *
     * @param isAnalysis 解析模式：只看不答
     */
    public void initData(ExamPaperBean examInfo, FragmentManager fragmentManager, boolean isAnalysis) {
        mExamInfo = examInfo;
        mQuestions = examInfo.getPaperInfo().getQuestions();
        // Cleared first so answers from a paper shown earlier do not carry over.
        mAnswers.clear();
        for (QuestionBean question : mQuestions) {
            // A question with non-empty parts contributes its part questions as leaves, and any
            // other question is its own leaf, so material questions are tracked per sub-question.
            List<QuestionBean> leaves = question.parts() != null && question.parts().size() > 0 ? question.partsQuestion() : Collections.singletonList(question);
            for (QuestionBean leaf : leaves) {
                if (!isBlank(leaf.getUserAnswer())) {
                    // Keyed by the id's string form so these keys match the quesId strings later
                    // passed to cutCurrentQuestion.
                    mAnswers.put(leaf.getID().toString(), new UserPostData(leaf.getID().toString(), leaf.getUserAnswer()));
                }
            }
        }
        // Setting a new adapter rebuilds the pages; isAnalysis is passed straight to the adapter.
        mPager.setAdapter(new CommonQuestionAdapter(fragmentManager, mQuestions, isAnalysis));
    }

    /**
     * 显示解析接口给的试题（旧版模型），按模块名分组成一套试卷。
     */
    public void initData(List<QuestionBankBean> questions, FragmentManager fragmentManager, boolean isAnalysis) {
        JsonArray models = new JsonArray();
        JsonObject model = null;
        int count = 0;
        for (int i = 0; i < questions.size(); i++) {
            QuestionBankBean bean = questions.get(i);
            String name = bean.getQuestionModelName() == null ? "" : bean.getQuestionModelName();
            // A new model starts whenever the module name differs from the previous question's, so
            // only consecutive questions share a model; for example, names A, A, B, A give three
            // models.
            if (model == null || !model.get("name").getAsString().equals(name)) {
                model = new JsonObject();
                model.addProperty("name", name);
                model.add("questions", new JsonArray());
                models.add(model);
            }
            // The number passed is the question's 1-based position in the whole input list (i +
            // 1), not its position within the model.
            JsonObject question = toQuestion(bean, i + 1);
            // Sub-questions go into a single unnamed part with no attachments, and each one gets
            // the parent's i + 1 as its number.
            if (bean.getSub_question() != null && bean.getSub_question().size() > 0) {
                JsonArray subs = new JsonArray();
                for (QuestionBankBean sub : bean.getSub_question()) {
                    subs.add(toQuestion(sub, i + 1));
                    // count adds one per sub-question and one per plain question; for example, a
                    // material question with three sub-questions plus two plain questions gives a
                    // question_count of 5.
                    count++;
                }
                JsonObject part = new JsonObject();
                part.addProperty("part_name", "");
                part.add("part_attachment", new JsonArray());
                part.add("questions", subs);
                JsonArray parts = new JsonArray();
                parts.add(part);
                question.add("parts", parts);
            } else {
                count++;
            }
            model.getAsJsonArray("questions").add(question);
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("question_count", count);
        paper.add("models", models);
        JsonObject exam = new JsonObject();
        exam.add("paper_info", paper);
        // The built JSON goes through Gson into an ExamPaperBean and then through the other
        // initData, so both paths share the same answer seeding and adapter setup.
        initData(new Gson().fromJson(exam, ExamPaperBean.class), fragmentManager, isAnalysis);
    }

    /** QuestionBean 的 JSON：选项已拆好，直接放进 seri_ptions */
    private static JsonObject toQuestion(QuestionBankBean bean, int totalNumber) {
        JsonObject q = new JsonObject();
        // Integer.parseInt throws NumberFormatException if questId is null or not a decimal
        // integer.
        q.addProperty("id", Integer.parseInt(bean.getQuestId()));
        q.addProperty("ques_type", bean.getQuestionType());
        q.addProperty("ques_stem", bean.getQuestionStem());
        // Null answers become empty strings, which isBlank treats as unanswered when answers are
        // seeded.
        q.addProperty("right_answer", bean.getRight_answer() == null ? "" : bean.getRight_answer());
        q.addProperty("user_answer", bean.getUser_answer() == null ? "" : bean.getUser_answer());
        q.addProperty("ques_analysis", bean.getQues_analysis());
        q.addProperty("question_number", bean.getQuestionNum());
        q.addProperty("total_model_number", totalNumber);
        q.add("file", new JsonArray());
        JsonArray options = new JsonArray();
        // Only each option's name and text are copied.
        for (UserOptionBean option : bean.getUserOption()) {
            JsonObject o = new JsonObject();
            o.addProperty("optionName", option.getOptionName());
            o.addProperty("optionContext", option.getOptionContext());
            options.add(o);
        }
        q.add("seri_ptions", options);
        return q;
    }

    private static boolean isBlank(String answer) {
        // Commas are removed before the check, so an answer such as ", ," counts as blank, the
        // same as null or whitespace.
        return answer == null || answer.replace(",", "").trim().isEmpty();
    }

    /**
     * 记下一道题（或小题）的作答；空白作答在 isDelete 时删去该题的作答。
     */
    public void cutCurrentQuestion(String quesId, String answer, boolean isDelete) {
        // quesId must parse as an integer; otherwise Integer.valueOf throws NumberFormatException.
        Integer id = Integer.valueOf(quesId);
        // The answer is offered to every top-level question with this id;
        // QuestionBean.setUserAnswer decides which one applies it.
        for (QuestionBean question : mQuestions) {
            question.setUserAnswer(id, answer);
        }
        // A non-blank answer replaces any earlier one and keeps the entry's original place in the
        // LinkedHashMap. A blank answer removes the entry only when isDelete is true; otherwise
        // the earlier answer stays.
        if (!isBlank(answer)) {
            mAnswers.put(quesId, new UserPostData(quesId, answer));
        } else if (isDelete) {
            mAnswers.remove(quesId);
        }
    }

    /**
     * Returns the live map, so any change a caller makes also changes what is submitted.
     */
    public Map<String, UserPostData> getUserAnswerData() {
        return mAnswers;
    }

    public List<UserPostData> getUserPostDataList() {
        // A new list in first-answered order, so callers can change it without touching the map.
        return new ArrayList<>(mAnswers.values());
    }

    public UserPostBean getUserPostBean() {
        // Needs initData to have run with a paper whose report id is non-null, since toString is
        // called on it.
        return new UserPostBean(mExamInfo.getReportID().toString(), getUserPostDataList());
    }

    /**
     * 已作答的题数（材料题按小题计）
     */
    public int getUserDoTestNum() {
        // Counts map entries, so answering the same question again does not raise the count.
        return mAnswers.size();
    }

    public void deleteUserANswer() {
        // Clears only the recorded map; answers already set on the QuestionBean objects stay in
        // place.
        mAnswers.clear();
    }

    public List<QuestionBean> getQuestionBankBeanList() {
        return mQuestions;
    }

    public void setmCall(TestViewpageCall call) {
        mCall = call;
    }

    public void setTestPage(int page) {
        mPager.setCurrentItem(page);
    }

    public int currentPage() {
        return mPager.getCurrentItem();
    }

    /**
     * 暂停：停掉各页正在放的音频
     */
    public void setPause(boolean pause) {
        if (pause) {
            // Posts a new RxTestBean on the shared RxBus; passing false does nothing.
            RxBus.getIntanceBus().post(new RxTestBean());
        }
    }

    /**
     * 当前题的收藏状态（0 未收藏，1 已收藏）
     */
    public void userSaveTest(int isCollect) {
        // Keyed by the current page's top-level question id, so for a material question the state
        // is stored on the parent, not on a sub-question.
        mCollects.put(mQuestions.get(currentPage()).getID(), isCollect);
    }
}
