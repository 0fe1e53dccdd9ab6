/*
 * Drives the paper flow end to end under Robolectric, with the backend held in memory. Each test
 * gets its backend state from TestHost.setUp and logs in. It then opens screens by ARouter route,
 * moves from one activity to the next with Screens.next, and checks both the text on screen and
 * the rows the backend stored. The helper submitted inserts a finished attempt into paper_reports
 * before any screen opens, so a list row or a report already shows as done. openList and tapRow
 * reach the paper list, and the screen one of its rows opens, the way the app does.
 */
package com.calnovik.hall.module_dotesting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_dotest.QuestionPages;
import com.calnovik.hall.module_dotesting.ui.AnalyseActivity;
import com.calnovik.hall.module_dotesting.ui.AnswerSheetActivity;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_dotesting.ui.PaperListActivity;
import com.calnovik.hall.module_dotesting.ui.SubmitPaperInfoActivity;
import com.calnovik.hall.module_dotesting.ui.TestInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.calnovik.hall.common_dotest.QuestionPages.choose;
import static com.calnovik.hall.common_dotest.QuestionPages.fill;
import static com.calnovik.hall.common_dotest.QuestionPages.pick;
import static com.calnovik.hall.common_dotest.QuestionPages.texts;
import static com.calnovik.hall.common_dotest.QuestionPages.turnTo;
import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A level's papers, the exam intro, taking a paper, and its report. */
@RunWith(RobolectricTestRunner.class)
public class PaperJobsTest {

    /**
     * Backend tables and users for the running test. Tests write to it to set preconditions and
     * read it to see what the server recorded.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Every screen below runs as this user; the same number is the key later passed to
        // state.user to read and change the coin balance.
        TestHost.logIn("13800000001");
    }

    @Test
    public void listsTheLevelsPapersWithTheirStateAndOpensOneToItsIntro() {
        // Paper 2 gets a submitted attempt, so its row should read as done with a report link,
        // while paper 1, untouched, reads as not answered and offers to start.
        submitted(2, "{\"110\":\"A\",\"111\":\"A\"}");
        PaperListActivity list = openList();
        String rows = texts(list.findViewById(R.id.paper_list));
        // startsWith checks the first two rows and their order, each row's texts in sequence.
        assertTrue(rows, rows.startsWith("日语N5真题模拟卷（一）\n难度 2\n0已做\n未作答\n开始做题\n"
                + "日语N5真题模拟卷（二）\n难度 1\n1已做\n已做完\n查看报告\n"));
        // The list is limited to level 31, so no paper of another level appears.
        assertFalse(rows.contains("N4"));

        tapRow(list, 0);
        // This consumes the intent that tapRow only peeked at, so the extras the intro screen will
        // receive can be checked here.
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestInfoActivity.class.getName(), intro.getComponent().getClassName());
        // classId arrives as a string here, although openList passes it as an int.
        assertEquals("31", intro.getStringExtra("classId"));
        assertEquals(1, intro.getIntExtra("paperId", 0));
        assertEquals("1", intro.getStringExtra("paperType"));
    }

    @Test
    public void introPlaysTheAuditionClipAndStartsTheExam() throws Exception {
        // Every media source reports a 500 ms duration and no preparation delay to the shadow
        // player, so playback can start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        tapRow(openList(), 0);
        TestInfoActivity intro = Screens.next(TestInfoActivity.class);
        assertTrue(TestHost.waitFor(() -> text(intro, R.id.welcome_text).equals("欢迎参加日语N5真题模拟卷（一）"), 10000));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tip).getVisibility());

        click(intro, R.id.test_play_ll);
        // mediaPlayer is private to TestInfoActivity, so reflection is how the test sees that the
        // first tap starts playback and the second stops it.
        Field player = TestInfoActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(intro)).isPlaying());
        click(intro, R.id.test_play_ll);
        assertFalse(((MediaPlayer) player.get(intro)).isPlaying());

        click(intro, R.id.star_test_tv);
        // The intro finishes itself when the exam starts; waiting for that first makes the next
        // started activity the test screen.
        assertTrue(TestHost.waitFor(intro::isFinishing, 10000));
        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        assertEquals("日语N5真题模拟卷（一）", ((TopBarView) test.findViewById(R.id.top_view)).getCenterTextView().getText().toString());
        assertTrue(texts(turnTo(test, 0)).contains("「ありがとう」的意思是？"));
        // Starting the exam has already created a report row for paper 1 with states 0, unlike the
        // states 1 that submitted writes for a handed-in attempt.
        JsonObject report = state.table("paper_reports").get(0).getAsJsonObject();
        assertEquals(1, report.get("paper_id").getAsInt());
        assertEquals(0, report.get("states").getAsInt());
    }

    @Test
    public void takesAPaperOfEveryQuestionTypeAndTheServerScoresTheAnswers() {
        // Opens the intro directly by route, with the same extras the list passes, skipping the
        // list.
        TestInfoActivity intro = Screens.route(ARouter.getInstance().build("/dotesting/testinfo")
                .withString("classId", "31").withInt("paperId", 1).withString("paperType", "1"), TestInfoActivity.class);
        assertTrue(TestHost.waitFor(() -> text(intro, R.id.welcome_text).length() > 0, 10000));
        click(intro, R.id.star_test_tv);
        assertTrue(TestHost.waitFor(intro::isFinishing, 10000));
        CommonTestActivity test = Screens.next(CommonTestActivity.class);

        // Seven pages, but the reading page holds two sub-questions, so the answer card below
        // numbers eight questions.
        assertEquals("1/7", text(test, R.id.current_count_tv));
        pick(turnTo(test, 0), "A");                       // 单选
        pick(turnTo(test, 1), "A", "C");                  // 多选
        pick(turnTo(test, 2), "A");                       // 判断（答错）
        fill(turnTo(test, 3), "にほん", "がくせい");        // 填空
        choose(turnTo(test, 4), "A", "A");                // 完形（第 2 空答错）
        View reading = turnTo(test, 5);                   // 阅读：小题单选和填空
        pick(reading, "B");
        fill(reading, "たなか");
        fill(turnTo(test, 6), "わたしは たなかです。がくせいです。");   // 写作
        assertEquals("7/7", text(test, R.id.current_count_tv));
        assertEquals(View.VISIBLE, test.findViewById(R.id.submit).getVisibility());

        // 答题卡：各题都已作答（绿），从这里交卷
        ShadowActivity shadow = shadowOf(test);
        ((TopBarView) test.findViewById(R.id.top_view)).getRightTextView().performClick();
        // Peeking leaves the request queued so Screens.next can still open the sheet; the saved
        // intent is needed later to hand the sheet's result back.
        Intent sheetRequest = shadow.peekNextStartedActivityForResult().intent;
        AnswerSheetActivity sheet = Screens.next(AnswerSheetActivity.class);
        assertTrue(TestHost.waitFor(() -> texts(sheet.findViewById(R.id.answer_sheet_fl)).startsWith(
                "一、选择题\n1\n2\n3\n二、填空与完形\n4\n5\n三、阅读与写作\n6\n7\n8\n交卷"), 5000));
        for (TextView cell : QuestionPages.views(sheet.findViewById(R.id.answer_sheet_fl), TextView.class)) {
            // Only single-digit texts are question numbers; section headers and the submit label
            // are skipped.
            if (cell.getText().toString().matches("\\d")) {
                assertEquals(0xFF43A047, ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
        click(sheet, R.id.post_test_tv);
        // Robolectric does not deliver a finished activity's result by itself, so the sheet's
        // result code and intent are passed back to the test screen by hand, which then submits
        // and opens the report.
        shadow.receiveResult(sheetRequest, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        assertTrue(Screens.waitWithClock(() -> shadow.peekNextStartedActivity() != null));
        SubmitPaperInfoActivity report = Screens.next(SubmitPaperInfoActivity.class);

        JsonObject stored = state.table("paper_reports").get(0).getAsJsonObject();
        assertEquals(1, stored.get("states").getAsInt());
        // Keys are question ids. Multiple picks join with commas, blanks join in order, cloze
        // entries carry their blank number ("1A,2A"), and the reading sub-questions are stored
        // under their own ids, 108 and 109.
        assertEquals("{\"101\":\"A\",\"102\":\"A,C\",\"103\":\"A\",\"104\":\"にほん,がくせい\",\"105\":\"1A,2A\","
                + "\"108\":\"B\",\"109\":\"たなか\",\"107\":\"わたしは たなかです。がくせいです。\"}", stored.get("answers").toString());
        // The server stores the score as a number; the report shows the same value as "50.0".
        assertEquals(50.0, stored.get("get_score").getAsDouble(), 0);
        assertEquals("50.0", text(report, R.id.get_score));
    }

    @Test
    public void reportShowsScoreAndAnswerCardOpensTheAnalysisAndAsksATeacherToMark() {
        // Multiple choice is seeded as "C,A" in reverse order, and question 105 is left out
        // entirely.
        submitted(1, "{\"101\":\"A\",\"102\":\"C,A\",\"103\":\"B\",\"104\":\"にほん,がっこう\",\"108\":\"A\",\"109\":\"たなか\",\"107\":\"わたしは がくせいです。\"}");
        PaperListActivity list = openList();
        tapRow(list, 0);
        SubmitPaperInfoActivity report = Screens.next(SubmitPaperInfoActivity.class);
        assertEquals("日语N5真题模拟卷（一）", text(report, R.id.paper_title_tv));
        assertEquals("40.0", text(report, R.id.get_score));
        assertEquals("90.0分", text(report, R.id.total_score));
        assertEquals("4", text(report, R.id.right_answer));
        assertEquals("2", text(report, R.id.wrong_answer));
        assertEquals("1", text(report, R.id.undo_answer));
        // The seeded answer_time of 125 s shows as 2 minutes (120 s) and 5 seconds.
        assertEquals("2分钟5秒", text(report, R.id.used_time));
        // 答题卡：第 4 题答错（红），第 5 题未答（灰），第 8 题待老师批改（橙）
        assertTrue(TestHost.waitFor(() -> cell(report, "8") != null, 5000));
        assertEquals(0xFFE53935, ((ColorDrawable) cell(report, "4").getBackground()).getColor());
        assertEquals(0xFFE0E0E0, ((ColorDrawable) cell(report, "5").getBackground()).getColor());
        assertEquals(0xFFFB8C00, ((ColorDrawable) cell(report, "8").getBackground()).getColor());

        // 点第 4 题：解析从这一题开始，显示作答和正确答案
        cell(report, "4").performClick();
        AnalyseActivity analyse = Screens.next(AnalyseActivity.class);
        // The analysis opens at the tapped question, so the counter reads 4/7 and the page to
        // check is index 3.
        assertTrue(TestHost.waitFor(() -> "4/7".equals(text(analyse, R.id.current_count_tv)), 10000));
        String page = texts(turnTo(analyse, 3));
        assertTrue(page, page.contains("「日本」读作____，「学生」读作____。") && page.contains("がっこう")
                && page.contains("正确答案:がくせい") && page.contains("日本（にほん），学生（がくせい）。"));

        // 申请阅卷：20 星光币，够（120），申请后扣币
        click(report, R.id.check_tv);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("申请阅卷需要20星光币", ((TextView) pop.getContentView().findViewById(R.id.star_coin)).getText().toString());
        pop.getContentView().findViewById(R.id.apply).performClick();
        assertTrue(TestHost.waitFor(() -> "已申请阅卷".equals(text(report, R.id.check_tv)), 10000));
        // 120 coins minus the 20-coin fee leaves 100, and the report's check_state goes from 0 to
        // 1.
        assertEquals("100", state.user("13800000001").get("starCoin").getAsString());
        assertEquals(1, state.table("paper_reports").get(0).getAsJsonObject().get("check_state").getAsInt());
    }

    @Test
    public void aRefusedMarkingRequestTellsTheUser() {
        submitted(1, "{\"101\":\"A\",\"107\":\"わたしは がくせいです。\"}");
        tapRow(openList(), 0);
        SubmitPaperInfoActivity report = Screens.next(SubmitPaperInfoActivity.class);
        // The balance is lowered after the report has opened but before applying, so the popup
        // still offers the request and only the server's answer refuses it.
        state.user("13800000001").addProperty("starCoin", "10");   // 星光币已在别处花掉，服务端拒绝
        click(report, R.id.check_tv);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.apply).performClick();
        assertTrue(TestHost.waitFor(() -> "申请阅卷失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // On refusal the button keeps its original label.
        assertEquals("申请阅卷", text(report, R.id.check_tv));
    }

    /** The user's earlier, submitted attempt at a paper (125 s). */
    private void submitted(int paperId, String answers) {
        // Each id is one more than the table's current size, so several seeded reports get ids 1,
        // 2 and so on. answers is spliced in as raw text, so it must be a valid JSON object.
        state.table("paper_reports").add(JsonParser.parseString("{\"id\":" + (state.table("paper_reports").size() + 1)
                + ",\"user_id\":1,\"paper_id\":" + paperId + ",\"states\":1,\"answers\":" + answers
                + ",\"answer_time\":125,\"report_at\":1704067200,\"check_state\":0}"));
    }

    /** The papers of level 31, opened as the level screen opens them. */
    private static PaperListActivity openList() {
        // classId is passed as an int, as the level screen does.
        PaperListActivity list = Screens.route(ARouter.getInstance().build("/dotesting/paperlist")
                .withInt("classId", 31).withString("paperType", "1"), PaperListActivity.class);
        // The list has rows only once the papers have loaded, so a nonzero count means the screen
        // is ready to tap.
        assertTrue(TestHost.waitFor(() -> ((ListView) list.findViewById(R.id.paper_list)).getCount() > 0, 10000));
        return list;
    }

    private static void tapRow(PaperListActivity list, int row) {
        ListView rows = list.findViewById(R.id.paper_list);
        // Building the row view from the adapter and passing it to performItemClick fires the
        // list's item listener as a real tap would; the position also serves as the id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // The result of the wait is not checked; if nothing started, the caller's Screens.next or
        // getNextStartedActivity fails instead.
        TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
    }

    /**
     * Finds the card cell showing the given question number, or returns null when none matches.
     */
    private static TextView cell(SubmitPaperInfoActivity report, String number) {
        for (TextView t : QuestionPages.views(report.findViewById(R.id.answer_card), TextView.class)) {
            if (t.getText().toString().equals(number)) {
                return t;
            }
        }
        return null;
    }
}
