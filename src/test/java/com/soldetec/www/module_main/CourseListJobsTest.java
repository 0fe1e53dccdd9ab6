/*
 * Robolectric tests that drive the course list, the search screen and the one-to-one application
 * the way a user reaches them from the main screen, against backend state reset in setUp. Screens
 * are entered by tapping visible texts through Home. The target activity is then built with
 * Robolectric from the intent that the tap started, because Robolectric records startActivity
 * calls instead of launching them. Results are checked on list adapters, stored preferences, sent
 * requests and the state's tables, such as apply_1v1 and the user records.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.fragment.IndexFragment;
import com.soldetec.www.module_main.ui.ApplyOneToOneActivity;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.soldetec.www.module_main.ui.MainActivity;
import com.soldetec.www.module_main.ui.SearchActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course list (filter, sort, pages), searching and the 1v1 application. */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobsTest {
    /**
     * Application context used for the lsss and psd_tip preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        // The BackendState returned here is what applyingForOneToOneSendsTheFormAndTurnsToModify
        // reads its apply_1v1 rows and user record from.
        server = TestHost.setUp();
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    @Test
    public void courseListFiltersSortsAndPages() {
        MainActivity main = Home.start();
        // Tapping 全部 on the index page starts the course list with no filter or search key.
        Home.tap(Home.page(main, IndexFragment.class), "全部");
        // The intent from the tap is only recorded, so the activity is built from it here.
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, Screens.started(CourseListActivity.class)).setup().get();
        View screen = list.getWindow().getDecorView();
        ListView courses = list.findViewById(R.id.p_lv);
        Screens.waitForRow(courses, "法语字母歌");
        // The first page holds 10 rows.
        assertEquals(10, courses.getAdapter().getCount());
        Screens.pullUp(list.findViewById(R.id.refreshLayout));
        // Pulling up appends the next page: 19 rows in all, so the second page adds 9.
        assertTrue(TestHost.waitFor(() -> courses.getAdapter().getCount() == 19, 10000));
        Screens.pullDown(list.findViewById(R.id.refreshLayout));
        // Pulling down reloads and keeps only the first page of 10.
        assertTrue(TestHost.waitFor(() -> courses.getAdapter().getCount() == 10, 10000));

        // 价格页签：先从高到低（↓），再点从低到高（↑）
        Home.tap(screen, "价格↓");
        // With price high-to-low, 日语N3冲刺 is expected first.
        assertTrue(TestHost.waitFor(() -> "日语N3冲刺".equals(Screens.text(Screens.row(courses, 0), R.id.name_tv)), 10000));
        // The label still reads 价格↓ at this point; tapping it again flips the order, and the label
        // becomes 价格↑.
        Home.tap(screen, "价格↓");
        Home.waitText(screen, "价格↑");
        // Low-to-high puts a free course, priced ￥0.0, on top.
        assertTrue(TestHost.waitFor(() -> "￥0.0".equals(Screens.text(Screens.row(courses, 0), R.id.price_tv)), 10000));

        Home.tap(screen, "筛选条件∨");
        // The filter popup is fetched from Robolectric's shadow application as the latest popup
        // window shown.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = filter.getContentView();
        Home.tap(pop, "韩语");
        // Waiting for TOPIK confirms the popup has refreshed for 韩语 before the next taps.
        Home.waitText(pop, "TOPIK");
        Home.tap(pop, "直播");
        Home.tap(pop, "确定");
        // containsAll ignores order, so the count check is what makes the result exactly these
        // three courses.
        assertTrue(TestHost.waitFor(() -> Screens.rowTexts(courses).containsAll(Arrays.asList("韩语发音", "韩语TOPIK初级", "TOPIK中级冲刺"))
                && courses.getAdapter().getCount() == 3, 10000));
        // 价格仍按从低到高
        assertEquals("韩语发音", Screens.text(Screens.row(courses, 0), R.id.name_tv));

        // Clicking the first row (韩语发音) must send a /course/info request with course_id 2.
        courses.performItemClick(Screens.row(courses, 0), 0, 0);
        assertEquals("2", Screens.sent("/course/info").getString("course_id"));
        TopBarView bar = list.findViewById(R.id.course_tb);
        // The right button of the top bar opens the search screen; the left button below closes
        // the list.
        bar.getRightImageButton().performClick();
        Screens.started(SearchActivity.class);
        bar.getLeftImageButton().performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchByKeywordInPlaceAndFromHistory() {
        MainActivity main = Home.start();
        Home.tap(main.getWindow().getDecorView(), "搜索课程");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Screens.started(SearchActivity.class)).setup().get();
        // An empty keyword on se_img only raises a toast.
        Screens.clickExpectingToast(search, R.id.se_img, "请输入要搜索的关键字");
        Screens.type(search, R.id.ss_et, "韩语");
        // se_img leaves for the course list and passes the keyword as searchKey.
        Screens.click(search, R.id.se_img);
        assertEquals("韩语", Screens.started(CourseListActivity.class).getStringExtra("searchKey"));

        Screens.type(search, R.id.ss_et, "日语");
        // seacher_tv searches in place and fills the search screen's own p_lv, here with 6
        // results.
        Screens.click(search, R.id.seacher_tv);
        ListView found = search.findViewById(R.id.p_lv);
        assertTrue(TestHost.waitFor(() -> found.getAdapter().getCount() == 6, 10000));
        assertTrue(Screens.rowTexts(found).contains("日语N4精讲"));

        // 历史：新的在前；删一条；点一条去搜；清空
        Home.tap(main.getWindow().getDecorView(), "搜索课程");
        // A fresh SearchActivity reads the stored history back.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, Screens.started(SearchActivity.class)).setup().get();
        ListView history = again.findViewById(R.id.hist_lv);
        // Both keywords searched earlier are listed, newest first.
        assertEquals(Arrays.asList("日语", "韩语"), Screens.rowTexts(history));
        Home.tap(history, "韩语");
        assertEquals("韩语", Screens.started(CourseListActivity.class).getStringExtra("searchKey"));
        ((View) Home.find(history, "韩语").getParent()).findViewById(R.id.delete_item_img).performClick();
        // Deleting the 韩语 row rewrites lsss to hold only 日语.
        assertEquals("日语", SharedPrefsUtil.getValue(app, "lsss", "lsss", ""));
        Screens.click(again, R.id.clear_himstor_tv);
        assertEquals("", SharedPrefsUtil.getValue(app, "lsss", "lsss", ""));
        // Clearing empties both the preference and the shown list.
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void aSearchThatFindsNothingStillLetsTheUserGoBack() {
        MainActivity main = Home.start();
        Home.tap(main.getWindow().getDecorView(), "搜索课程");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Screens.started(SearchActivity.class)).setup().get();
        Screens.type(search, R.id.ss_et, "火星语");
        // This unknown keyword still opens the course list.
        Screens.click(search, R.id.se_img);
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, Screens.started(CourseListActivity.class)).setup().get();
        // An empty result shows 暂无数据 instead of rows.
        Home.waitText(list.getWindow().getDecorView(), "暂无数据");
        ((TopBarView) list.findViewById(R.id.course_tb)).getLeftImageButton().performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void applyingForOneToOneSendsTheFormAndTurnsToModify() {
        // The form is opened by a logged-in user.
        UserLoginBean user = TestHost.logIn("13800000002");
        // is_1v1 is set to 0 so that the form opens in apply mode.
        user.setIs_1v1("0");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        ApplyOneToOneActivity apply = Screens.route(ARouter.getInstance().build("/main/apply1v1"), ApplyOneToOneActivity.class);
        // The mobile field comes pre-filled from the login, with the middle four digits masked.
        assertEquals("138****0002", Screens.text(apply, R.id.mobile));
        // With name, classify and goal still empty, submit is refused.
        Screens.clickExpectingToast(apply, R.id.submit, "请填写信息");
        Screens.type(apply, R.id.name, "王小红");
        Screens.type(apply, R.id.classify, "韩语");
        Screens.type(apply, R.id.goal, "通过TOPIK二级");
        Screens.clickExpectingToast(apply, R.id.submit, "已领取，请等待老师为您排课！");

        JsonArray applies = server.table("apply_1v1");
        // The last row of apply_1v1 is the one this submit added.
        JsonObject sent = applies.get(applies.size() - 1).getAsJsonObject();
        // The full, unmasked number is sent even though the field shows it masked.
        assertEquals("13800000002", sent.get("mobile").getAsString());
        assertEquals("王小红", sent.get("real_name").getAsString());
        assertEquals("通过TOPIK二级", sent.get("learning_goal").getAsString());
        // After the submit, both the server's user record and the locally saved login carry is_1v1
        // 1.
        assertEquals("1", server.user("13800000002").get("is_1v1").getAsString());
        assertEquals("1", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getIs_1v1());

        ApplyOneToOneActivity again = Screens.route(ARouter.getInstance().build("/main/apply1v1"), ApplyOneToOneActivity.class);
        // Opening the form again shows 修改 on the submit button instead of an apply action.
        assertEquals("修改", Screens.text(again, R.id.submit));
    }
}
