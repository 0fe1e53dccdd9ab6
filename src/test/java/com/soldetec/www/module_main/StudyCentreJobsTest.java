/*
 * Robolectric tests for the study-centre tab of MainActivity, run against the backend that
 * TestHost.setUp returns. Each test logs in through TestHost or seeds the backend's tables, then
 * starts MainActivity with Home.start and reaches the tab through studyTab. It waits on the tab's
 * lists before asserting on their rows, on the activity a row starts, or on the bundle a row sends
 * to a route. A login made after the tab has shown is only picked up once the tab is left and
 * shown again.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_main.fragment.MyLearFragment;
import com.soldetec.www.module_main.fragment.StudyCenterFragment;
import com.soldetec.www.module_main.ui.MainActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 学习中心 tab: my courses and my collections, and what their rows open. */
@RunWith(RobolectricTestRunner.class)
public class StudyCentreJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Backend from TestHost.setUp; tests add rows to its tables before starting the screens that
     * list them.
     */
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.setUp();
        // Stored before any test starts MainActivity, so every test begins with psd_tip set to
        // true.
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    /** MainActivity on its 学习中心 tab; the tab's view. */
    static View studyTab(MainActivity main) {
        // Taps the tab by its label, then returns the StudyCenterFragment's page; callers look up
        // the tab's lists in that view.
        Home.tap(main.getWindow().getDecorView(), "学习中心");
        return Home.page(main, StudyCenterFragment.class);
    }

    @Test
    public void loggedOutTheStudyCentreShowsItsEmptyViewAndAfterALoginElsewhereItsCourses() {
        MainActivity main = Home.start();
        View tab = studyTab(main);
        // Logged out, the tab shows its empty text and no 我的课程 section.
        Home.waitText(tab, "暂无数据");
        assertTrue(Home.find(tab, "我的课程") == null);

        // Logged in meanwhile: the tab loads again each time it comes back into sight.
        TestHost.logIn("13800000001");
        // Leaving for 选课 and calling studyTab again brings the tab back into view, and that return
        // is what loads it with the new login.
        Home.tap(main.getWindow().getDecorView(), "选课");
        Screens.waitForRow((ListView) studyTab(main).findViewById(R.id.course_list), "日语入门");
    }

    @Test
    public void switchingBackAndForthQuicklyListsEachCourseOnce() {
        TestHost.logIn("13800000001");
        MainActivity main = Home.start();
        ListView courses = studyTab(main).findViewById(R.id.course_list);
        Screens.waitForRow(courses, "日语入门");
        // Two quick returns to the tab: both loads are under way before either answers.
        // The bottom tab strip, below the pages (which show texts of the same names).
        ViewGroup bar = main.findViewById(R.id.main_main_btv);
        View tabs = bar.getChildAt(bar.getChildCount() - 1);
        for (int i = 0; i < 2; i++) {
            ((View) Home.find(tabs, "选课").getParent()).performClick();
            ((View) Home.find(tabs, "学习中心").getParent()).performClick();
        }
        // The condition is never true, so this only lets a full second pass for both loads to
        // answer. The list must then still hold 3 rows, the count one load gives for this account,
        // so no course was added twice.
        TestHost.waitFor(() -> false, 1000);
        assertEquals(3, courses.getAdapter().getCount());
    }

    @Test
    public void aLeftLearningListNoLongerReloadsOnASubmittedPractice() {
        // KcbFragment's 直播课 page, hosted by MainActivity (its list's adapter calls back into it); then another in its place.
        FragmentManager fragments = Home.start().getSupportFragmentManager();
        // Both fragments get the same argument "1". The first is added and then replaced, so only
        // the second stays attached.
        MyLearFragment left = MyLearFragment.newInstcae("1");
        fragments.beginTransaction().add(android.R.id.content, left).commitNow();
        // Taken before the replace, so the left fragment's list can still be checked afterwards.
        View leftList = left.getView().findViewById(R.id.refreshLayout);
        MyLearFragment shown = MyLearFragment.newInstcae("1");
        fragments.beginTransaction().replace(android.R.id.content, shown).commitNow();
        View list = shown.getView().findViewById(R.id.refreshLayout);

        // Logged in meanwhile; a submitted in-class practice (13217) reloads the shown list only.
        TestHost.logIn("13800000001");
        RxBus.getIntanceBus().post(new RxMessageBean(13217, "", ""));
        // The test treats the shown list leaving VISIBLE as the sign of its reload. The left list
        // staying VISIBLE shows the event did not reload it.
        assertTrue(TestHost.waitFor(() -> list.getVisibility() != View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, leftList.getVisibility());
    }

    @Test
    public void myCoursesAndCollectionsListAndOpenWhatTheyHold() {
        TestHost.logIn("13800000001");
        // 小明交过一次《日语N5真题模拟卷（一）》
        server.table("paper_reports").add(JsonParser.parseString("{\"id\": 7, \"user_id\": 1, \"paper_id\": 1, \"states\": 1,"
                + " \"answers\": {\"101\": \"A\", \"102\": \"A,C\"}, \"answer_time\": 300, \"report_at\": 1704070800, \"check_state\": 0}"));
        // 他收藏了教材《N5核心词汇》（3 组里过了 1 组）和课后练习《五十音入门练习》
        server.table("collections").add(JsonParser.parseString("{\"id\": 8, \"user_id\": 1, \"type\": 2, \"rec_id\": 1, \"created_at\": 1704240000}"));
        // Type 2 rows come back in word_list as textbooks, and type 3 rows in class_list as
        // after-class practices, as the checks below show.
        server.table("collections").add(JsonParser.parseString("{\"id\": 9, \"user_id\": 1, \"type\": 3, \"rec_id\": 1, \"created_at\": 1704240000}"));
        server.table("word_passes").add(JsonParser.parseString("{\"user_id\": 1, \"chapter_id\": 1}"));
        View tab = studyTab(Home.start());
        ListView courses = tab.findViewById(R.id.course_list);
        Screens.waitForRow(courses, "日语入门");
        // This account has 3 courses, and with all of them listed the more-button reads 收起.
        assertEquals(3, courses.getAdapter().getCount());
        assertEquals("收起", Screens.text(tab, R.id.course_more));

        // The learn button of the first course opens CourseInfoActivity for course 1, with
        // gotoDagang set to 1.
        Screens.click(Screens.row(courses, 0), R.id.learn);
        Intent course = Screens.started(CourseInfoActivity.class);
        assertEquals("1", course.getStringExtra("course_id"));
        assertEquals(1, course.getIntExtra("gotoDagang", 0));

        ListView words = tab.findViewById(R.id.word_list);
        Screens.waitForRow(words, "N5核心词汇");
        // One passed group out of three gives 1/3, shown as 33%.
        assertEquals("我的进度 33%", Screens.text(Screens.row(words, 0), R.id.progress_title));
        Screens.click(Screens.row(words, 0), R.id.learn);
        // Textbooks and practices open through routes; Screens.sent returns the extras that were
        // sent to each route.
        assertEquals("1", Screens.sent("/test/textbookinfo").getString("textBookId"));
        ListView exercises = tab.findViewById(R.id.class_list);
        Screens.waitForRow(exercises, "五十音入门练习");
        Screens.click(Screens.row(exercises, 0), R.id.learn);
        assertEquals(1, Screens.sent("/test/exerciseinfo").getInt("exercise_id"));

        ListView exams = tab.findViewById(R.id.exam_list);
        Screens.waitForRow(exams, "日语N5真题模拟卷（一）");
        Screens.click(Screens.row(exams, 0), R.id.learn);
        // The report is read only after an activity has been started, so the test waits for one.
        assertTrue(TestHost.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Bundle report = Screens.sent("/dotesting/submit_paper_info");
        // look_report is 1, and submit_info carries the seeded report: id 7 and total_right 2,
        // counted from the two answers stored on it.
        assertEquals(1, report.getInt("look_report"));
        JsonObject info = JsonParser.parseString(report.getString("submit_info")).getAsJsonObject();
        assertEquals(7, info.get("report_id").getAsInt());
        assertEquals(2, info.get("total_right").getAsInt());
    }

    @Test
    public void aNewlyKeptTextbookWithNoGroupsShowsNoProgressOfTheOneBefore() {
        TestHost.logIn("13800000001");
        // 小明收藏了《N5核心词汇》（3 组里过了 1 组）
        server.table("collections").add(JsonParser.parseString("{\"id\": 8, \"user_id\": 1, \"type\": 2, \"rec_id\": 1, \"created_at\": 1704240000}"));
        server.table("word_passes").add(JsonParser.parseString("{\"user_id\": 1, \"chapter_id\": 1}"));
        MainActivity main = Home.start();
        ListView words = studyTab(main).findViewById(R.id.word_list);
        // The first textbook's progress must show before the second collection is added, so the
        // later check sees a reload.
        assertTrue(TestHost.waitFor(() -> words.getChildCount() > 0
                && "我的进度 33%".equals(Screens.text(words.getChildAt(0), R.id.progress_title)), 10000));

        // 后来又收藏了还没分组的《N5场景词汇》，它排在最前
        server.table("collections").add(JsonParser.parseString("{\"id\": 10, \"user_id\": 1, \"type\": 2, \"rec_id\": 2, \"created_at\": 1704326400}"));
        // Leaving and re-showing the tab reloads the list. The new row has the larger created_at
        // and comes first.
        Home.tap(main.getWindow().getDecorView(), "选课");
        studyTab(main);
        assertTrue(TestHost.waitFor(() -> words.getChildCount() > 1
                && "N5场景词汇".equals(Screens.text(words.getChildAt(0), R.id.name)), 10000));
        // The new textbook has no groups, so its row reads 0%. It does not carry over the 33% that
        // the row in that position showed before.
        assertEquals("我的进度 0%", Screens.text(words.getChildAt(0), R.id.progress_title));
    }
}
