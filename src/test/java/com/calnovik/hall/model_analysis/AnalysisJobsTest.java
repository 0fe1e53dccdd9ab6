/*
 * Opens the answer-analysis screen by its route with each of its three type values, all questions,
 * wrong questions only, or one question, and checks how many pages the pager holds and what those
 * pages show. setUp seeds a single submitted report for user 1 and paper 1, then logs in. Each
 * case opens its screen through open, which waits until the pager has an adapter before any count
 * is read. A report id that was never seeded must end in the retry state. Pages are turned and
 * read with QuestionPages.turnTo and texts.
 */
package com.calnovik.hall.model_analysis;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_dotest.fragment.AnswerSheetFragment;
import com.calnovik.hall.model_analysis.ui.CommonAnalysisActivity;
import com.google.gson.JsonParser;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calnovik.hall.common_dotest.QuestionPages.texts;
import static com.calnovik.hall.common_dotest.QuestionPages.turnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The answer analysis of a submitted paper: all questions, wrong questions only, or one question. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {

    @Before
    public void setUp() throws Exception {
        // The report's answers are keyed by question id as strings, and an answer with several
        // parts is comma-separated: 102 holds two choices and 104 holds two blanks.
        TestHost.setUp().table("paper_reports").add(JsonParser.parseString("{\"id\":1,\"user_id\":1,\"paper_id\":1,"
                + "\"states\":1,\"answers\":{\"101\":\"A\",\"102\":\"C,A\",\"103\":\"A\",\"104\":\"にほん,がっこう\","
                + "\"108\":\"A\",\"109\":\"たなか\",\"107\":\"わたしは がくせいです。\"},\"answer_time\":90,\"report_at\":1704067200,\"check_state\":0}"));
        // Logging in comes after seeding and before any screen opens, so every analysis request
        // runs as this user.
        TestHost.logIn("13800000001");
    }

    @Test
    public void showsAllOrTheWrongQuestionsOrOneQuestionWithTheUsersAndTheRightAnswer() {
        // 做题记录的已交卷一行：type 1，全部题目；翻过写作题（它的作答在离开时交回）
        AnswerSheetFragment.answerSheetFragment = null;   // 刚启动的 App：还没开过答题卡
        // Type "1" with an empty ques_id loads the whole paper, so the pager must hold all seven
        // questions.
        CommonAnalysisActivity all = open("1", "");
        assertEquals(7, ((ViewPager) all.findViewById(com.calnovik.hall.common_dotest.R.id.question_pager)).getAdapter().getCount());
        // Page 6 is the essay. It must show the user's answer taken from the seeded report as well
        // as the analysis text.
        String essay = texts(turnTo(all, 6));
        assertTrue(essay, essay.contains("わたしは がくせいです。") && essay.contains("从称呼、身份、爱好三方面介绍。"));
        // The returned page is not checked here. The turn only moves the pager off page 6 before
        // the next screen is opened.
        turnTo(all, 5);

        // 做题记录、统计页的"查看错题解析"：type 2
        CommonAnalysisActivity wrong = open("2", "");
        // Type "2" keeps only the wrongly answered questions: three pages, checked below in pager
        // order.
        assertEquals(3, ((ViewPager) wrong.findViewById(com.calnovik.hall.common_dotest.R.id.question_pager)).getAdapter().getCount());
        String judgement = texts(turnTo(wrong, 0));
        // texts writes each shown TextView on its own line, so a label and its letter arrive as
        // "正确答案：\nB\n你的答案：\nA".
        assertTrue(judgement, judgement.contains("「さようなら」的意思是“早上好”。") && judgement.contains("正确答案：\nB\n你的答案：\nA"));
        String fillIn = texts(turnTo(wrong, 1));
        // The fill-in page writes its right answer on one line after an ASCII colon, unlike the
        // separate lines used on the choice pages.
        assertTrue(fillIn, fillIn.contains("がっこう") && fillIn.contains("正确答案:がくせい"));
        String reading = texts(turnTo(wrong, 2));
        assertTrue(reading, reading.contains("たなかさんは なにですか。") && reading.contains("正确答案：\nB\n你的答案：\nA"));

        // 统计页点一题：type 3 和 ques_id
        CommonAnalysisActivity one = open("3", "101");
        // Type "3" uses ques_id to narrow the paper to exactly that question, so the pager has one
        // page.
        assertEquals(1, ((ViewPager) one.findViewById(com.calnovik.hall.common_dotest.R.id.question_pager)).getAdapter().getCount());
        String single = texts(turnTo(one, 0));
        assertTrue(single, single.contains("「ありがとう」的意思是？") && single.contains("正确答案：\nA\n你的答案：\nA")
                && single.contains("「ありがとう」用来表示感谢。"));
    }

    @Test
    public void aFailedRequestShowsTheErrorState() {
        // 做题记录里的一行，它的报告在服务端已不在：解析请求失败
        CommonAnalysisActivity gone = Screens.route(ARouter.getInstance().build("/analisys/commonanalisys")
                .withString("reId", "99").withString("type", "1").withString("ques_id", "").withInt("testType", 1),
                CommonAnalysisActivity.class);
        // No report 99 was seeded, so the analysis request fails. The wait scans every text in the
        // window for up to 10000 ms until the retry label appears.
        assertTrue(TestHost.waitFor(() -> texts(gone.getWindow().getDecorView()).contains("加载失败，点击重试"), 10000));
    }

    /**
     * Every screen opened here has reId "1" and testType 1 fixed; only type and ques_id vary
     * between cases.
     */
    private static CommonAnalysisActivity open(String type, String quesId) {
        CommonAnalysisActivity screen = Screens.route(ARouter.getInstance().build("/analisys/commonanalisys")
                .withString("reId", "1").withString("type", type).withString("ques_id", quesId).withInt("testType", 1),
                CommonAnalysisActivity.class);
        // The pager's adapter stays null until the analysis response has been handled, so page
        // counts can only be read once this wait succeeds.
        assertTrue(TestHost.waitFor(() -> ((ViewPager) screen.findViewById(com.calnovik.hall.common_dotest.R.id.question_pager))
                .getAdapter() != null, 10000));
        return screen;
    }
}
