/*
 * Checks the exam screen's rules on a paper opened as a redo. Tests cover how taps on options turn
 * into stored answers, how blank and partly filled questions count, and how the chronometer's time
 * reaches the server. openRedo starts the screen through ARouter from a throwaway host activity
 * and returns its controller, so a test can pause and resume it. picked reads back which options
 * show as selected.
 */
package com.calnovik.hall.module_dotesting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_dotest.view.HtmlTextView;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_dotesting.ui.SubmitPaperInfoActivity;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.calnovik.hall.common_dotest.QuestionPages.fill;
import static com.calnovik.hall.common_dotest.QuestionPages.pick;
import static com.calnovik.hall.common_dotest.QuestionPages.turnTo;
import static com.calnovik.hall.common_dotest.QuestionPages.views;
import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules a paper rests on: how picks become answers, how answers are scored, the timer. */
@RunWith(RobolectricTestRunner.class)
public class PaperRulesTest {

    /**
     * Backend tables for the running test, read after submitting to see the stored answers and
     * time.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void singleAndJudgementKeepOnePickMultiTogglesBlanksStayUndoneAndScoring() {
        ActivityController<CommonTestActivity> test = openRedo();
        View single = turnTo(test.get(), 0);
        // A single-choice question keeps only the last pick, so A then C leaves C.
        pick(single, "A", "C");
        assertEquals("C", picked(single));
        View multi = turnTo(test.get(), 1);
        // Each tap toggles: A on, A off, C on, A on, B on, B off, leaving A and C, read back in
        // option order.
        pick(multi, "A", "A", "C", "A", "B", "B");       // 取消再选，顺序不论
        assertEquals("A,C", picked(multi));
        View judgement = turnTo(test.get(), 2);
        pick(judgement, "A", "B");
        assertEquals("B", picked(judgement));
        // Filling only one of two blanks is stored as "にほん," and later counts as wrong, not as
        // unanswered.
        fill(turnTo(test.get(), 3), "にほん", "");         // 只填一空
        View essay = turnTo(test.get(), 6);
        fill(essay, "わたしは");
        // Clearing the essay leaves it unanswered, so no entry for question 107 is stored.
        fill(essay, "");                                  // 清空即未答

        click(test.get(), R.id.submit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Eight numbered questions minus the four answered (1 to 4) leaves 4 undone.
        assertEquals("你还有4道题未做，是否提交？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.waitFor(() -> shadowOf(test.get()).peekNextStartedActivity() != null, 10000));
        SubmitPaperInfoActivity report = Screens.next(SubmitPaperInfoActivity.class);

        // 单选选错、部分填空为错；多选集合相同、判断为对；空白为未答
        assertEquals("{\"101\":\"C\",\"102\":\"C,A\",\"103\":\"B\",\"104\":\"にほん,\"}",
                state.table("paper_reports").get(0).getAsJsonObject().get("answers").toString());
        // Right are multiple choice and true/false (2); wrong are single choice and the partly
        // filled blanks (2).
        assertEquals("20.0", text(report, R.id.get_score));
        assertEquals("2", text(report, R.id.right_answer));
        assertEquals("2", text(report, R.id.wrong_answer));
        assertEquals("4", text(report, R.id.undo_answer));
    }

    @Test
    public void timerCountsOnlyTheTimeOnScreenAndIsSentInSeconds() {
        ActivityController<CommonTestActivity> test = openRedo();
        CommonTestActivity screen = test.get();
        Chronometer timer = screen.findViewById(R.id.chronmer_ctr);
        // the window is on screen (Robolectric doesn't tell the views so; the timer ticks only then)
        screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 65.5 s pass on screen; the 30 s while paused must not count, so the display shows whole
        // seconds, 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        test.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        test.resume();
        assertEquals("01:05", timer.getText().toString());

        // getChronometerSeconds parses the displayed text back into seconds and returns them as a
        // string.
        assertEquals("65", screen.getChronometerSeconds(timer));
        pick(turnTo(screen, 0), "A");
        // Moves to the last page, where the submit control is shown, before tapping it.
        turnTo(screen, 6);
        click(screen, R.id.submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        // The server receives 65, not the 95.5 s of wall time that passed.
        assertEquals(65, state.table("paper_reports").get(0).getAsJsonObject().get("answer_time").getAsInt());

        // "h:mm:ss" and "mm:ss" count; other forms give 0
        timer.setText("1:02:03");
        // 1 × 3600 + 2 × 60 + 3 = 3723.
        assertEquals("3723", screen.getChronometerSeconds(timer));
        timer.setText("10:00:00");
        // A two-digit hour does not match the "h:mm:ss" form, so it counts as 0.
        assertEquals("0", screen.getChronometerSeconds(timer));
    }

    /** The record screen's "redo a mock paper" row: classId is the paper, testType 2. */
    private static ActivityController<CommonTestActivity> openRedo() {
        // navigation needs a context to start from; a plain, set-up Activity serves, and its
        // started intent is captured next.
        ARouter.getInstance().build("/dotesting/test").withString("classId", "1")
                .withString("testTypeName", "日语N5真题模拟卷（一）").withInt("testType", 2)
                .navigation(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through a controller rather than Screens.next, so the test can pause and resume
        // the screen.
        ActivityController<CommonTestActivity> test = Robolectric.buildActivity(CommonTestActivity.class, intent).setup();
        // The counter reads 1/7 only once the paper has loaded.
        assertTrue(TestHost.waitFor(() -> "1/7".equals(text(test.get(), R.id.current_count_tv)), 10000));
        return test;
    }

    /** The options shown as picked, in option order. */
    private static String picked(View page) {
        StringBuilder s = new StringBuilder();
        for (HtmlTextView option : views(page, HtmlTextView.class)) {
            // The first child of each option is its letter label.
            TextView label = (TextView) option.getChildAt(0);
            // A picked option shows its letter in white; hidden labels are skipped.
            if (label.getVisibility() == View.VISIBLE && label.getCurrentTextColor() == Color.WHITE) {
                s.append(s.length() > 0 ? "," : "").append(label.getText());
            }
        }
        return s.toString();
    }
}
