/*
 * Checks chapter practice on the JLPT tab of the section screen, and the practice history screen.
 * The first test practises a chapter, then reopens the section screen, whose again bar resumes the
 * attempt that the practice opened without adding another report. The second test seeds one open
 * report and one handed-in report, then checks that the unfinished tab resumes its paper and the
 * finished tab opens the analysis of the handed-in report.
 */
package com.calnovik.hall.module_testing;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.model_analysis.ui.CommonAnalysisActivity;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_testing.fragment.RecordStatusFragment;
import com.calnovik.hall.module_testing.fragment.SectionItemFragment;
import com.calnovik.hall.module_testing.ui.SectionActivity;
import com.calnovik.hall.module_testing.ui.TestRecordActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chapter practice with "continue the last chapter", and the practice history (resume, view). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PracticeJobsTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /**
     * Opens a fresh section screen on each call, so a later call shows what earlier practice wrote
     * to the backend.
     */
    private static View sections() {
        SectionActivity screen = Screens.route(ARouter.getInstance().build("/test/section"), SectionActivity.class);
        return Bank.tab(screen, "JLPT", SectionItemFragment.class);
    }

    @Test
    public void aChapterIsPractisedAndTheLastOneContinued() {
        Bank.handedIn(1, 2, "{\"110\":\"A\",\"111\":\"B\"}", 1714000000);
        View page = sections();
        View n5 = Bank.rows(page, R.id.p_lv, 2).get(0);
        // With one handed-in paper, which answers 110 with A and 111 with B, the N5 row reads two
        // of ten questions done and 50% right.
        assertEquals("已做2/10", text(n5, R.id.count_tv));
        assertEquals("正确率50%", text(n5, R.id.right_count_tv));
        assertEquals(View.GONE, page.findViewById(R.id.again_v).getVisibility());
        n5.performClick();
        // Tapping N5 expands it in the same list from 2 rows to 4, and the '文字词汇' chapter row then
        // starts its practice.
        Bank.row(Bank.rows(page, R.id.p_lv, 4), R.id.bq, "文字词汇").performClick();
        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        assertEquals("章节练习：文字词汇", ReviewJobsTest.practice(test, "1/5"));
        // The count is taken after the practice has opened, so the later resume can be shown to
        // add no report.
        int reports = state.table("paper_reports").size();

        View again = sections();
        assertTrue(Screens.waitWithClock(() -> again.findViewById(R.id.again_v).isShown()));
        assertEquals("文字词汇", text(again, R.id.des_tv));
        click(again, R.id.again_v);
        CommonTestActivity resumed = Screens.next(CommonTestActivity.class);
        JsonObject open = state.table("paper_reports").get(reports - 1).getAsJsonObject();
        // The resumed test receives the id of the last report as testExt, so it continues that
        // attempt rather than starting a new one.
        assertEquals(open.get("id").getAsString(), resumed.getIntent().getStringExtra("testExt"));
        assertEquals("章节练习：文字词汇", ReviewJobsTest.practice(resumed, "1/5"));
        assertEquals(reports, state.table("paper_reports").size());
    }

    @Test
    public void historyResumesUnfinishedWorkAndShowsFinishedWork() {
        // A reportAt of 0 makes an open attempt (states 0) on paper 3, and the next call's report
        // gets the id one above it.
        JsonObject open = Bank.handedIn(1, 3, "{}", 0);
        Bank.handedIn(1, 2, "{\"110\":\"A\",\"111\":\"B\"}", 1714000000);
        TestRecordActivity screen = Screens.route(ARouter.getInstance().build("/test/testrecord"), TestRecordActivity.class);
        View page = Bank.tab(screen, "未完成", RecordStatusFragment.class);
        // The record page loads its list twice, so Bank.reloaded waits for the second answer
        // before reading the single day row.
        View day = Bank.reloaded(page, R.id.p_lv, 1).get(0);
        View row = Bank.rows(day, R.id.mlv, 1).get(0);
        assertEquals("日语N4真题模拟卷（一）", text(row, R.id.title_tv));
        assertEquals("共1道\t做了0道", text(row, R.id.context_tv));
        click(row, R.id.toactivity_rel);
        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        assertEquals("日语N4真题模拟卷（一）", ReviewJobsTest.practice(test, "1/1"));
        // a paper's record goes back to its paper, whose open attempt goes on
        assertEquals("3", test.getIntent().getStringExtra("classId"));
        // Resuming the open paper adds no report, so only the two seeded reports remain.
        assertEquals(2, state.table("paper_reports").size());

        page = Bank.tab(screen, "已完成", RecordStatusFragment.class);
        day = Bank.reloaded(page, R.id.p_lv, 1).get(0);
        // The day header sums that day's finished reports: two questions answered, 50% right,
        // dated from the seeded report_at.
        assertEquals("2024-04-25(共答2道  正确率50%)", text(day, R.id.title));
        row = Bank.rows(day, R.id.mlv, 1).get(0);
        assertEquals("共2道\t做了2道", text(row, R.id.context_tv));
        click(row, R.id.toactivity_rel);
        CommonAnalysisActivity analysis = Screens.next(CommonAnalysisActivity.class);
        // The analysis screen receives the handed-in report's id, one above the open report's id,
        // as reId.
        assertEquals(String.valueOf(open.get("id").getAsInt() + 1), analysis.getIntent().getStringExtra("reId"));
    }
}
