/*
 * Robolectric tests that open the course-list, search, one-to-one application and home classify
 * screens against backend state, then check what each one shows or stores. setUp gets a fresh
 * BackendState from TestHost before every test and marks psd_tip as seen, so the password tip does
 * not cover the screens. Screens are opened from ARouter postcards and read through Screens
 * helpers. assertMode is the shared check: it waits for a course list to reach an exact length,
 * then compares the row names in order and the top-bar title. Effects on the server side are read
 * back from the state's tables, such as apply_1v1.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.fragment.IndexFragment;
import com.soldetec.www.module_main.ui.ApplyOneToOneActivity;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.soldetec.www.module_main.ui.SearchActivity;
import com.wb.baselib.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules under the 选课 jobs: what each course-list mode asks for and shows, the search history, the 1v1 form, the classify grid. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourseRulesTest {
    /**
     * Application context used for every SharedPrefsUtil read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp before each test, so tables such as apply_1v1 start from the state
     * TestHost sets up.
     */
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.setUp();
        // Written before any screen starts, so the one-time password tip dialog never appears in
        // these tests.
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    @Test
    public void eachCourseListModeHasItsTitleAndCourses() {
        // 新上架的在前（is_new=2），热门按销量
        Postcard exam = ARouter.getInstance().build("/main/courselist").withInt("type", 3);
        // Type 3 must produce three rows in exactly this order, which is how the ordering rule in
        // the comment above gets checked.
        assertMode(exam, "考前直播", "日语N4精讲", "韩语TOPIK初级", "日语N3冲刺");
        assertMode(ARouter.getInstance().build("/main/courselist").withInt("type", 5), "一对一", "韩语一对一", "日语一对一");
        // This mode is chosen by a string extra instead of type, and expects five courses under
        // the title 热门推荐.
        assertMode(ARouter.getInstance().build("/main/courselist").withString("hotReco", "1"), "热门推荐",
                "日语N3冲刺", "韩语零基础入门", "日语N5全程班", "日语入门", "韩语发音");
        // A searchKey of 韩语 must give the title 课程搜索-韩语 (the prefix plus the keyword) and the four
        // matching courses.
        assertMode(ARouter.getInstance().build("/main/courselist").withString("searchKey", "韩语"), "课程搜索-韩语",
                "韩语四十音", "韩语零基础入门", "韩语TOPIK初级", "韩语发音");
    }

    /** The list of that mode shows title and exactly these courses, in this order. */
    private static void assertMode(Postcard mode, String title, String... courses) {
        CourseListActivity list = Screens.route(mode, CourseListActivity.class);
        ListView rows = list.findViewById(R.id.p_lv);
        // Waiting for the count to equal courses.length means an extra or missing row fails here
        // after the 10000 ms wait, before any names are compared.
        assertTrue(TestHost.waitFor(() -> rows.getAdapter().getCount() == courses.length, 10000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < courses.length; i++) {
            names.add(Screens.text(Screens.row(rows, i), R.id.name_tv));
        }
        assertEquals(Arrays.asList(courses), names);
        // The title is taken as the first text found in the top bar, course_tb.
        assertEquals(title, Screens.texts(list.findViewById(R.id.course_tb)).get(0));
    }

    @Test
    public void searchHistoryKeepsFiveNewestFirstWithoutRepeats() {
        // Each pass through the loop below types a keyword and presses seacher_tv, so six searches
        // are recorded.
        SearchActivity search = Screens.route(ARouter.getInstance().build("/main/search_course"), SearchActivity.class);
        for (String keyword : new String[]{"日语", "韩语", "法语", "德语", "西班牙语", "俄语"}) {
            Screens.type(search, R.id.ss_et, keyword);
            Screens.click(search, R.id.seacher_tv);
        }
        // Six searches leave five entries, newest first; the first keyword, 日语, has been dropped.
        assertEquals("俄语,西班牙语,德语,法语,韩语", SharedPrefsUtil.getValue(app, "lsss", "lsss", ""));
        Screens.type(search, R.id.ss_et, "德语");
        Screens.click(search, R.id.seacher_tv);
        // After searching 德语 again it comes first and its old place is gone; the list now has four
        // entries, and 韩语 is no longer kept either.
        assertEquals("德语,俄语,西班牙语,法语", SharedPrefsUtil.getValue(app, "lsss", "lsss", ""));
    }

    @Test
    public void theOneToOneFormNeedsEveryFieldAndSendsWhatIsTyped() {
        ApplyOneToOneActivity apply = Screens.route(ARouter.getInstance().build("/main/apply1v1"), ApplyOneToOneActivity.class);
        int[] fields = {R.id.name, R.id.mobile, R.id.classify, R.id.goal};
        String[] values = {"李雷", "13912345678", "法语", "日常会话"};
        // Each outer pass blanks a different field and fills the other three, so each of the four
        // required fields is tested alone for the 请填写信息 toast.
        for (int empty = 0; empty < fields.length; empty++) {
            for (int i = 0; i < fields.length; i++) {
                Screens.type(apply, fields[i], i == empty ? "" : values[i]);
            }
            Screens.clickExpectingToast(apply, R.id.submit, "请填写信息");
        }
        // None of the four rejected submits may have reached the server.
        assertEquals(0, server.table("apply_1v1").size());
        // The last pass of the loop left only goal empty, so filling goal alone completes the
        // form.
        Screens.type(apply, R.id.goal, "日常会话");
        Screens.click(apply, R.id.submit);
        JsonArray applies = server.table("apply_1v1");
        assertTrue(TestHost.waitFor(() -> applies.size() == 1, 10000));
        JsonObject sent = applies.get(0).getAsJsonObject();
        assertEquals("13912345678", sent.get("mobile").getAsString());
        assertEquals("法语", sent.get("language").getAsString());
        // No user is logged in during this test, and the stored application must carry no user_id.
        assertNull(sent.get("user_id"));
    }

    @Test
    public void theClassifyGridShowsEightClassifiesThenOneToOneAndAll() {
        // Three more top-level classifies (parent_id 0) are added to the table before the home
        // screen loads it.
        for (String[] c : new String[][]{{"7", "意大利语"}, {"8", "葡萄牙语"}, {"9", "阿拉伯语"}}) {
            JsonObject classify = new JsonObject();
            classify.addProperty("id", c[0]);
            classify.addProperty("title", c[1]);
            classify.addProperty("parent_id", "0");
            classify.addProperty("icon", "");
            server.table("course_classifies").add(classify);
        }
        View index = Home.page(Home.start(), IndexFragment.class);
        GridView grid = index.findViewById(R.id.classify_grid);
        assertTrue(TestHost.waitFor(() -> grid.getAdapter() != null, 10000));
        // Ten cells are expected: eight classifies plus the 1V1 and 全部 cells.
        assertEquals(10, grid.getAdapter().getCount());
        assertNotNull(Home.find(index, "葡萄牙语"));
        // 葡萄牙语 is shown but 阿拉伯语 is not, which checks that the classify cells stop at eight.
        assertNull(Home.find(index, "阿拉伯语"));
        // Comparing as sets accepts 1V1 and 全部 in either order, as long as they fill positions 8
        // and 9.
        assertEquals(new HashSet<>(Arrays.asList("1V1", "全部")),
                new HashSet<>(Screens.rowTexts(grid).subList(8, 10)));
    }
}
