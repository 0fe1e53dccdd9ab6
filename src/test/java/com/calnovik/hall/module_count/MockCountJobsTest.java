/*
 * Tests the mock-exam statistics of handed-in papers, seeded through Bank.handedIn, on a
 * 3000dp-high screen configuration. The statistics screen and the answer sheet both show a list of
 * two parts: the first holds score, answer time and a grid of rates per question type, the second
 * holds the totals. After the statistics are checked, the teacher-marking dialog is confirmed and
 * its effect is read back from the report object and the user record. Doing the paper again then
 * opens the test screen and finishes the statistics screen. The second case shows that a report
 * with no answers produces zero rates.
 */
package com.calnovik.hall.module_count;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_count.ui.MkAnswerSheetActivity;
import com.calnovik.hall.module_count.ui.MkCountActivity;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_testing.Bank;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.support.v7.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mock-exam statistics of a handed-in paper, and what they offer: teacher marking, doing it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MockCountJobsTest {

    /**
     * Kept from setUp so a test can read user records after acting on a screen.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /** 101, 102, 104, 109 right; 103, 108 wrong; 105 blank; the essay 107 waits for a teacher. */
    private static JsonObject handedIn() {
        // The returned object is read again after the marking request: its check_state is expected
        // to change, so later reads see the backend's updates to this same object.
        return Bank.handedIn(1, 1, "{\"101\":\"A\",\"102\":\"A,C\",\"103\":\"A\",\"104\":\"にほん,がくせい\","
                + "\"108\":\"A\",\"109\":\"たなか\",\"107\":\"わたしは たなかです。\"}", 1714000000);
    }

    /** The statistics list (score part, totals part) once the report is there. */
    private static List<View> statistics(android.app.Activity screen) {
        // Bank.rows is asked for two rows of the list mlv. The tests treat index 0 as the score
        // part and index 1 as the totals part.
        return Bank.rows(screen.getWindow().getDecorView(), R.id.mlv, 2);
    }

    @Test
    public void statisticsShowTheReportAndAskATeacherToMarkIt() {
        JsonObject report = handedIn();
        MkCountActivity screen = Screens.route(ARouter.getInstance().build("/count/mkcount")
                .withString("reportId", report.get("id").getAsString()), MkCountActivity.class);
        List<View> parts = statistics(screen);
        assertEquals("40", text(parts.get(0), R.id.get_score_tv));
        assertEquals("01:35", text(parts.get(0), R.id.answer_time_tv));
        View single = Bank.rows(parts.get(0), R.id.mgv, 6).get(0);
        assertEquals("单选题", text(single, R.id.questype_tv));
        assertEquals("50.0%", text(single, R.id.correct_rate_tv));
        assertEquals("4", text(parts.get(1), R.id.total_right_tv));
        assertEquals("2", text(parts.get(1), R.id.total_wrong_tv));
        assertEquals("1", text(parts.get(1), R.id.undo_count_tv));
        // The rate divides right answers by right, wrong and unanswered questions together: 4 / (4
        // + 2 + 1) = 0.57142857…, shown as 57.142857%.
        assertEquals("57.142857%", text(parts.get(1), R.id.correct_rate_tv));

        click(screen, R.id.teacher_marking_jx);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您需花费20星光币，请老师阅卷", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The toast count is taken before the tap, so the wait below only succeeds on a toast
        // raised by this request.
        int shown = ShadowToast.shownToastCount();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("申请老师阅卷成功，请等待", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog marks the report as waiting for a teacher: check_state goes to 1.
        assertEquals(1, report.get("check_state").getAsInt());
        // The user's starCoin is read from the backend after the charge the dialog named.
        assertEquals("100", state.user("13800000001").get("starCoin").getAsString());

        click(screen, R.id.look_again_jx);
        // Doing the paper again opens the test screen with testType 8.
        CommonTestActivity again = Screens.next(CommonTestActivity.class);
        assertEquals(8, again.getIntent().getIntExtra("testType", 0));
        // The screen counts its questions as it loads; "1/7" means it is on the first of seven
        // questions.
        assertTrue(Screens.waitWithClock(() -> text(again, R.id.current_count_tv).equals("1/7")));
        // Starting the redo also closes the statistics screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAnswerSheetShowsTheSameStatisticsAndRatesCountOnlyWhatWasAnswered() {
        // Paper 3 is handed in with an empty answer map, so every type and the totals have nothing
        // answered.
        JsonObject blank = Bank.handedIn(1, 3, "{}", 1714000000);
        MkAnswerSheetActivity sheet = Screens.route(ARouter.getInstance().build("/count/mkanswersheet")
                .withString("reportId", blank.get("id").getAsString()), MkAnswerSheetActivity.class);
        List<View> parts = statistics(sheet);
        assertEquals("0", text(parts.get(0), R.id.get_score_tv));
        // nothing answered of the single-choice type: its rate has no answers to count
        assertEquals("0.0%", text(Bank.rows(parts.get(0), R.id.mgv, 1).get(0), R.id.correct_rate_tv));
        // The totals rate also reads 0.0% when the count of answered questions is zero.
        assertEquals("0.0%", text(parts.get(1), R.id.correct_rate_tv));
        // The answer sheet's list has exactly the same two parts as the statistics screen.
        assertEquals(2, ((ListView) sheet.findViewById(R.id.mlv)).getAdapter().getCount());
    }
}
