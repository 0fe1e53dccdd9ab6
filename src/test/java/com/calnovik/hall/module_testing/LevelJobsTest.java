/*
 * Opens LevelActivity by route with class id 101, a paper type and a title, then checks how its
 * rows read and where their buttons lead. Paper type 1 lists past-paper levels with counts of
 * papers done; paper type 2 lists scheduled exams, where the state of each exam decides the button
 * label and whether a tap starts an exam or opens reports. Reports are seeded with Bank.handedIn
 * before the screen opens, so they are already in the backend when the list loads.
 */
package com.calnovik.hall.module_testing;

import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_dotesting.ui.PaperListActivity;
import com.calnovik.hall.module_dotesting.ui.SubmitPaperInfoActivity;
import com.calnovik.hall.module_testing.ui.LevelActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Levels of the question-bank tab: past-paper levels and scheduled exams, as the tab opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LevelJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /**
     * paperType chooses which kind of level the screen lists, and title becomes the screen's
     * top-bar text.
     */
    private static LevelActivity levels(String paperType, String title) {
        return Screens.route(ARouter.getInstance().build("/test/level").withString("classId", "101")
                .withString("paperType", paperType).withString("title", title), LevelActivity.class);
    }

    @Test
    public void aPastPaperLevelOpensItsPapers() {
        // One handed-in report on paper 2 makes the first level read as one paper done but not
        // finished.
        Bank.handedIn(1, 2, "{\"110\":\"A\",\"111\":\"B\"}", 1714000000);
        LevelActivity screen = levels("1", "JLPT真题模拟考试");
        List<View> rows = Bank.rows(screen.getWindow().getDecorView(), R.id.p_lv, 3);
        assertEquals("JLPT真题模拟考试", screen.<com.wb.baselib.view.TopBarView>findViewById(R.id.topBarView).getCenterTextView().getText().toString());
        assertEquals("N5", text(rows.get(0), R.id.level_name_tv));
        assertEquals("未做完", text(rows.get(0), R.id.level_finish_tv));
        assertEquals("1已做", text(rows.get(0), R.id.level_done_tv));
        // The third level reads as having no papers, and the tip view stays gone while rows are
        // listed.
        assertEquals("暂无试卷", text(rows.get(2), R.id.level_finish_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.tip).getVisibility());

        click(rows.get(0), R.id.dotest_tv);
        PaperListActivity papers = Screens.next(PaperListActivity.class);
        // The paper list receives the level's own class id, 31, as an int extra, not the 101 the
        // level screen was opened with.
        assertEquals(31, papers.getIntent().getIntExtra("classId", 0));
        Bank.rows(papers.getWindow().getDecorView(), R.id.paper_list, 2);
    }

    @Test
    public void aFinishedExamShowsItsReportsOneAfterAnother() {
        // Both papers of the ended exam are handed in, so the report of the first one offers the
        // next paper.
        Bank.handedIn(1, 12, "{\"101\":\"A\",\"103\":\"A\"}", 1704070000);
        Bank.handedIn(1, 13, "{\"112\":\"A\"}", 1704071000);
        LevelActivity screen = levels("2", "JLPT考前在线统考");
        List<View> rows = Bank.rows(screen.getWindow().getDecorView(), R.id.p_lv, 3);
        assertEquals("进入考场", text(rows.get(0), R.id.dotest_tv));
        assertEquals("暂未开始", text(rows.get(1), R.id.dotest_tv));
        assertEquals("考试结束", text(rows.get(2), R.id.has_exam));
        // Only the prefix is checked, so the clock time after the date is not pinned.
        assertTrue(text(rows.get(2), R.id.time).startsWith("考试时间: 2024-01-01 "));

        click(rows.get(2), R.id.dotest_tv);
        SubmitPaperInfoActivity report = Bank.opened(SubmitPaperInfoActivity.class);
        assertEquals("JLPT往期统考试卷（一）", text(report, R.id.paper_title_tv));
        assertEquals("1", text(report, R.id.right_answer));
        assertEquals("下一套试卷", text(report, R.id.check_tv));
        // The button moves the same report screen on to the second paper, so the test waits on
        // that screen's title rather than on a new activity.
        click(report, R.id.check_tv);
        assertTrue(Screens.waitWithClock(() -> text(report, R.id.paper_title_tv).equals("JLPT往期统考试卷（二）")));
        assertEquals("100", text(report, R.id.get_score).replace(".0", ""));
        // After the last paper, the same button only shows the toast '没有报告数据'.
        clickExpectingToast(report, R.id.check_tv, "没有报告数据");
    }

    @Test
    public void aFinishedExamTakenInPartShowsItsReport() {
        // Only paper 12 is handed in, yet the ended row still offers '查看报告' and opens that paper's
        // report.
        Bank.handedIn(1, 12, "{\"101\":\"A\",\"103\":\"A\"}", 1704070000);
        LevelActivity screen = levels("2", "JLPT考前在线统考");
        View ended = Bank.rows(screen.getWindow().getDecorView(), R.id.p_lv, 3).get(2);
        assertEquals("查看报告", text(ended, R.id.dotest_tv));
        click(ended, R.id.dotest_tv);
        assertEquals("JLPT往期统考试卷（一）", text(Bank.opened(SubmitPaperInfoActivity.class), R.id.paper_title_tv));
    }

    @Test
    public void aRecycledRowOfAnExamWithoutPapersOpensNothing() {
        LevelActivity screen = levels("2", "JLPT考前在线统考");
        ListView list = screen.findViewById(R.id.p_lv);
        View open = Bank.rows(screen.getWindow().getDecorView(), R.id.p_lv, 3).get(0);
        // Asks the adapter for row 1 while handing it row 0's view to reuse, as a scrolling list
        // does, so the no-papers row is drawn over a view that was set up for an open exam.
        View noPapers = list.getAdapter().getView(1, open, list);
        assertEquals("暂无试卷", text(noPapers, R.id.level_finish_tv));
        click(noPapers, R.id.dotest_tv);
        // The tap on that recycled row must not start any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
