/*
 * Checks the error book and the favourites. Each is opened on its JLPT tab, drilled down level by
 * level in the same list, and ended by redoing one leaf category in CommonTestActivity. The
 * practice helper is also used by PracticeJobsTest, to wait until a test screen has loaded and
 * then read its title.
 */
package com.calnovik.hall.module_testing;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_dotesting.ui.CommonTestActivity;
import com.calnovik.hall.module_testing.fragment.ErrorListFragment;
import com.calnovik.hall.module_testing.fragment.MySaveTestListFragment;
import com.calnovik.hall.module_testing.ui.ErrorMainActivity;
import com.calnovik.hall.module_testing.ui.MySaveTestActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.view.TopBarView;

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

/** The error book and the favourites: categories of a subject, opened branch by branch, and a leaf redone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ReviewJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /** Waits for the test screen to have loaded the practice paper, and returns its title. */
    static String practice(CommonTestActivity test, String count) {
        // The counter shows count, such as '1/5', only once the questions have arrived, and the
        // title is read after that.
        assertTrue(Screens.waitWithClock(() -> text(test, R.id.current_count_tv).equals(count)));
        return test.<TopBarView>findViewById(R.id.top_view).getCenterTextView().getText().toString();
    }

    @Test
    public void wrongAnswersAreListedByCategoryAndALeafIsRedone() {
        // 101, 103 (文字词汇) and 108 (语法阅读) answered wrong
        Bank.handedIn(1, 1, "{\"101\":\"B\",\"102\":\"A,C\",\"103\":\"A\",\"104\":\"にほん,がくせい\",\"108\":\"A\",\"109\":\"たなか\"}", 1714000000);
        ErrorMainActivity book = Screens.route(ARouter.getInstance().build("/test/errormain"), ErrorMainActivity.class);
        View page = Bank.tab(book, "JLPT", ErrorListFragment.class);
        // The error page loads its list twice, so the level row is taken only after the second
        // load.
        View level = Bank.reloaded(page, R.id.p_lv, 1).get(0);
        assertEquals("N5", text(level, R.id.bq));
        // Three of the answers fall under N5 as wrong, and none of them has been redone right yet.
        assertEquals("共3道错题", text(level, R.id.count_tv));
        assertEquals("已做对0道", text(level, R.id.right_count_tv));
        level.performClick();
        // Each tap opens one level deeper in the same list (1 row, then 3, then 1, then 3), so the
        // rows are read again after every tap.
        Bank.rows(page, R.id.p_lv, 3).get(0).performClick();
        Bank.rows(page, R.id.p_lv, 1).get(0).performClick();
        List<View> rows = Bank.rows(page, R.id.p_lv, 3);
        assertEquals("共2道错题", text(Bank.row(rows, R.id.bq, "文字词汇"), R.id.count_tv));
        // The redo button of '文字词汇', which has 2 wrong questions, opens the test as type 9 with 2
        // questions.
        click(Bank.row(rows, R.id.bq, "文字词汇"), R.id.right);

        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        assertEquals(9, test.getIntent().getIntExtra("testType", 0));
        assertEquals("错题重做：文字词汇", practice(test, "1/2"));
    }

    @Test
    public void favouritesAreListedByCategoryAndALeafIsRedone() {
        MySaveTestActivity saved = Screens.route(ARouter.getInstance().build("/test/mysavetest"), MySaveTestActivity.class);
        View page = Bank.tab(saved, "JLPT", MySaveTestListFragment.class);
        // The favourites come already seeded in the backend: two levels, holding 2 questions and 1
        // question.
        List<View> levels = Bank.reloaded(page, R.id.p_lv, 2);
        assertEquals("共2道题", text(levels.get(0), R.id.count_tv));
        assertEquals("共1道题", text(levels.get(1), R.id.count_tv));
        levels.get(0).performClick();
        List<View> rows = Bank.rows(page, R.id.p_lv, 4);
        // The first level expands the list to 4 rows, and the '语法阅读' row starts a favourites redo
        // of type 10 with one question.
        Bank.row(rows, R.id.bq, "语法阅读").performClick();

        CommonTestActivity test = Screens.next(CommonTestActivity.class);
        assertEquals(10, test.getIntent().getIntExtra("testType", 0));
        assertEquals("收藏重做：语法阅读", practice(test, "1/1"));
    }
}
