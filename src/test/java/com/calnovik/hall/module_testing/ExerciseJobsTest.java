/*
 * Drives the after-class exercise flow in Robolectric against the backend state that
 * TestHost.setUp returns, with user 13800000001 logged in before each test. A test routes straight
 * to a screen with ARouter, then follows taps through Screens.next and the Bank helpers: a
 * category tab lists exercises, an exercise's info screen shows its chapters and toggles a
 * favourite, and a sub-chapter opens its papers. Each step checks both the text on screen and,
 * where a tap writes data, the backend tables it changes.
 */
package com.calnovik.hall.module_testing;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_dotesting.ui.SubmitPaperInfoActivity;
import com.calnovik.hall.module_testing.fragment.ClassPracticeItemFragment;
import com.calnovik.hall.module_testing.ui.ClassExerciseChapterPaperActivity;
import com.calnovik.hall.module_testing.ui.ClassExerciseInfoAvtivity;
import com.calnovik.hall.module_testing.ui.ClassPracticeActivity;
import com.google.gson.JsonElement;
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

/** After-class exercises: the list by category, an exercise with its chapters and favourite, a chapter's papers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ExerciseJobsTest {

    /**
     * Backend tables, replaced by each setUp and read after taps to check what the app stored.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /**
     * Counts collection rows with user_id 1, type 3 and rec_id 1, so adding and then removing the
     * favourite reads as 1 and then 0; a duplicate row would count 2.
     */
    private int exerciseFavourites() {
        int n = 0;
        for (JsonElement e : state.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            n += c.get("user_id").getAsInt() == 1 && c.get("type").getAsInt() == 3 && c.get("rec_id").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void anExerciseIsChosenByCategoryAndKeptInTheStudyCentre() {
        ClassPracticeActivity screen = Screens.route(ARouter.getInstance().build("/test/classpractice")
                .withString("classId", "101").withString("title", "JLPT随堂练习"), ClassPracticeActivity.class);
        // The tab strip fills in only after loading, so Bank.tab waits for the '入门' tab and for a
        // visible page that has content.
        View page = Bank.tab(screen, "入门", ClassPracticeItemFragment.class);
        List<View> rows = Bank.rows(page, R.id.p_lv, 2);
        assertEquals("问候语练习", text(rows.get(1), R.id.exercise_title));
        // Tapping the first row's intro starts the info screen of that exercise, which
        // Screens.next then opens.
        click(rows.get(0), R.id.exercise_intro);

        ClassExerciseInfoAvtivity info = Screens.next(ClassExerciseInfoAvtivity.class);
        View chapter = Bank.rows(info.getWindow().getDecorView(), R.id.chapter_list, 1).get(0);
        assertEquals("第一章 假名", text(chapter, R.id.chapter_title));
        assertEquals(2, ((GridView) chapter.findViewById(R.id.sub_chapter_list)).getAdapter().getCount());
        assertEquals("收入学习中心", text(info, R.id.collect_tv));
        // The label changes only after the backend answers, hence the wait; the first tap adds the
        // favourite and the second tap removes it.
        click(info, R.id.collect_tv);
        assertTrue(Screens.waitWithClock(() -> text(info, R.id.collect_tv).equals("已收藏")));
        assertEquals(1, exerciseFavourites());
        click(info, R.id.collect_tv);
        assertTrue(Screens.waitWithClock(() -> text(info, R.id.collect_tv).equals("收入学习中心")));
        assertEquals(0, exerciseFavourites());
    }

    @Test
    public void aChapterPaperStartsOrShowsItsReport() {
        ClassExerciseInfoAvtivity info = Screens.route(ARouter.getInstance().build("/test/exerciseinfo")
                .withString("exercise_title", "五十音入门练习").withInt("exercise_id", 1), ClassExerciseInfoAvtivity.class);
        View chapter = Bank.rows(info.getWindow().getDecorView(), R.id.chapter_list, 1).get(0);
        // The chapter's grid has two sub-chapter cells, and tapping the first one opens its paper
        // list.
        Bank.rows(chapter, R.id.sub_chapter_list, 2).get(0).performClick();
        ClassExerciseChapterPaperActivity papers = Screens.next(ClassExerciseChapterPaperActivity.class);
        View paper = Bank.rows(papers.getWindow().getDecorView(), R.id.paper_list, 1).get(0);
        assertEquals("日语N5真题模拟卷（二）", text(paper, R.id.paper_title));
        paper.performClick();
        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        // The paper id travels as a string extra, and '1/2' on the counter shows that the test has
        // loaded its two questions.
        assertEquals("2", test.getIntent().getStringExtra("paperId"));
        assertTrue(Screens.waitWithClock(() -> text(test, R.id.current_count_tv).equals("1/2")));

        // once handed in, the section is done and its paper opens the report
        Bank.handedIn(1, 2, "{\"110\":\"A\",\"111\":\"A\"}", 1714000000);
        // Tapping the same cell again starts a new paper-list screen, which reads the report just
        // added to paper_reports.
        Bank.rows(chapter, R.id.sub_chapter_list, 2).get(0).performClick();
        View done = Bank.rows(Screens.next(ClassExerciseChapterPaperActivity.class).getWindow().getDecorView(), R.id.paper_list, 1).get(0);
        // A handed-in paper's title is drawn in white.
        assertEquals(papers.getResources().getColor(R.color.white), ((TextView) done.findViewById(R.id.paper_title)).getCurrentTextColor());
        done.performClick();
        SubmitPaperInfoActivity report = Bank.opened(SubmitPaperInfoActivity.class);
        // Removing a trailing '.0' lets the score match whether it is shown as a whole number or a
        // decimal.
        assertEquals("100", text(report, R.id.get_score).replace(".0", ""));
    }
}
