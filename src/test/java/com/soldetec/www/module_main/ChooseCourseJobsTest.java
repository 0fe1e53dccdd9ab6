/*
 * Robolectric tests of the home screen's course-choice tab and the free, question bank and campus
 * tabs, started through Home helpers against backend tables from TestHost.setUp, with no login
 * unless a test logs in. Taps are made by visible text, and results are read from started intents
 * or router extras. Where a follow-on screen matters, it is built from the captured intent with
 * Robolectric.buildActivity. Paged lists are driven by pull-up and pull-down on their refresh
 * layouts. The reload test keeps the views of a destroyed home to show that only the live home
 * reloads its pages when the tab is entered again.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.bean.NewsItemData;
import com.soldetec.www.module_main.fragment.CourseFreeFragment;
import com.soldetec.www.module_main.fragment.IndexFragment;
import com.soldetec.www.module_main.fragment.InformationListFragment;
import com.soldetec.www.module_main.fragment.TestListFragment;
import com.soldetec.www.module_main.ui.ApplyOneToOneActivity;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.soldetec.www.module_main.ui.InformationListActivity;
import com.soldetec.www.module_main.ui.MainActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 选课 tab: categories, the 1V1 tile, free courses, the question bank page and campus news. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCourseJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.setUp();
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    @Test
    public void aCategoryOpensItsCoursesAndACourseItsPage() {
        MainActivity main = Home.start();
        View index = Home.page(main, IndexFragment.class);
        Home.tap(index, "韩语");
        Intent browse = Screens.started(CourseListActivity.class);
        assertEquals("2", browse.getStringExtra("specClassify"));
        // The tap only yields an intent, so the list screen is built from it to check its
        // contents.
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, browse).setup().get();
        ListView courses = list.findViewById(R.id.p_lv);
        Screens.waitForRow(courses, "韩语四十音");
        assertEquals("全部课程", Screens.texts(list.findViewById(R.id.course_tb)).get(0));
        // The category filter leaves 5 courses and keeps out a course from another category.
        assertEquals(5, courses.getAdapter().getCount());
        assertFalse(Screens.rowTexts(courses).contains("日语入门"));
        courses.performItemClick(Screens.row(courses, 0), 0, 0);
        // Course rows open the course page through the router with the row's id.
        assertEquals("22", Screens.sent("/course/info").getString("course_id"));

        // 分类推荐里的热门分类：韩语下的 TOPIK
        Home.tap(index, "TOPIK");
        // A hot sub-category sends its parent id and its own id joined by a comma.
        assertEquals("2,22", Screens.started(CourseListActivity.class).getStringExtra("specClassify"));
    }

    @Test
    public void theOneToOneTileAppliesOrListsByTheAccount() {
        MainActivity main = Home.start();
        View index = Home.page(main, IndexFragment.class);
        // Logged out, the 1V1 tile opens the application form.
        Home.tap(index, "1V1");
        Screens.started(ApplyOneToOneActivity.class);

        TestHost.logIn("13800000001");
        Home.tap(index, "1V1");
        // The ...01 login's profile is loaded after the tap and the tile then opens the course
        // list of type 5.
        assertTrue(TestHost.waitFor(() -> "王小明".equals(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserRealName()), 10000));
        assertEquals(5, Screens.started(CourseListActivity.class).getIntExtra("type", 0));

        TestHost.logIn("13800000002");
        Home.tap(index, "1V1");
        // The ...02 login's profile has is_1v1 "0", so the tile opens the application form
        // instead.
        assertTrue(TestHost.waitFor(() -> "0".equals(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getIs_1v1()), 10000));
        Screens.started(ApplyOneToOneActivity.class);
    }

    @Test
    public void freeCoursesScrollToACategoryAndAreClaimed() {
        MainActivity main = Home.start();
        Home.tap(main.getWindow().getDecorView(), "免费学");
        View free = Home.page(main, CourseFreeFragment.class);
        Home.waitText(free, "五十音图速记");
        Home.waitText(free, "法语字母歌");
        assertNull(Home.find(free, "德语入门"));

        NestedScrollView scroll = free.findViewById(R.id.list_scroll_view);
        GridView classifies = free.findViewById(R.id.classify_grid);
        // Waits until the grid has laid out more than one category before the second is clicked.
        assertTrue(Screens.waitWithClock(() -> classifies.getChildCount() > 1));
        classifies.performItemClick(classifies.getChildAt(1), 1, 1);
        // Choosing a category scrolls the page down to its section.
        assertTrue(TestHost.waitFor(() -> scroll.getScrollY() > 0, 5000));

        Home.tap(learnButton(free, "五十音图速记"), "免费领取");
        // Claiming while logged out opens login flagged as a re-login.
        assertTrue(Screens.started(LoginActivity.class).getBooleanExtra("isAgainLogin", false));

        TestHost.logIn("13800000002");
        Home.tap(learnButton(free, "五十音图速记"), "免费领取");
        // After the claim the row's button reads claimed, and the loop below looks for a
        // user_courses row for user 2 and course 20.
        assertTrue(TestHost.waitFor(() -> "已领取".equals(Screens.text(learnButton(free, "五十音图速记"), R.id.learn)), 10000));
        boolean owned = false;
        for (JsonElement e : server.table("user_courses")) {
            // |= keeps owned true once any row has matched.
            owned |= e.getAsJsonObject().get("user_id").getAsInt() == 2 && e.getAsJsonObject().get("course_id").getAsString().equals("20");
        }
        assertTrue(owned);
    }

    /** The row of the free course with that name. */
    private static View learnButton(View free, String course) {
        // Climbs two parents from the name's text view, so it relies on the name sitting two
        // levels below the row in the item layout.
        return (View) Home.waitText(free, course).getParent().getParent();
    }

    @Test
    public void questionBankTilesNewsAndCertificates() {
        MainActivity main = Home.start();
        Home.tap(main.getWindow().getDecorView(), "题库");
        View bank = Home.page(main, TestListFragment.class);
        // Waits for the class tabs, the tiles and the news row to load before any tap.
        Home.waitText(bank, "韩语");
        Home.waitText(bank, "J.TEST");
        Home.waitText(bank, "日语助词は和が的区别");
        GridView certificates = bank.findViewById(R.id.chengjilist_lv);
        assertTrue(TestHost.waitFor(() -> certificates.getAdapter().getCount() == 4, 10000));

        // Tiles pass the current class id and a paper type per tile: 1 for the mock exam tile and
        // 2 for the pre-exam test tile.
        Home.tap(bank, "真题模拟");
        Bundle level = Screens.sent("/test/level");
        assertEquals("101", level.getString("classId"));
        assertEquals("1", level.getString("paperType"));
        assertEquals("JLPT真题模拟考试", level.getString("title"));
        Home.tap(bank, "考前统考");
        assertEquals("2", Screens.sent("/test/level").getString("paperType"));
        // Tapping J.TEST switches the class, so the following tiles carry 102 instead of 101.
        Home.tap(bank, "J.TEST");
        Home.tap(bank, "单词库");
        Bundle words = Screens.sent("/test/textbook");
        assertEquals("102", words.getString("classId"));
        assertEquals("4", words.getString("paperType"));
        Home.tap(bank, "随堂练习");
        assertEquals("J.TEST随堂练习", Screens.sent("/test/classpractice").getString("title"));
        Home.tap(bank, "直播");
        assertEquals(3, Screens.started(CourseListActivity.class).getIntExtra("type", 0));
        Home.tap(bank, "成绩");
        // The score tile only shows a not-yet-open toast.
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());

        // A news item opens the web view on its own info page, and the more link opens the full
        // news list for place 2.
        Home.tap(bank, "日语助词は和が的区别");
        assertEquals("http://h5.example/outside/schoolinfo.html?id=104", Screens.started(WebViewActivity.class).getStringExtra("url"));
        Home.tap(bank, "更多");
        assertEquals("2", Screens.started(InformationListActivity.class).getStringExtra("place"));
    }

    @Test
    public void campusNewsPagesRefreshesAndOpensAnArticle() {
        MainActivity main = Home.start();
        Home.tap(main.getWindow().getDecorView(), "校园");
        View campus = Home.page(main, InformationListFragment.class);
        ListView news = campus.findViewById(R.id.p_lv);
        Screens.waitForRow(news, "图书馆新增外文原版书");
        assertEquals("图书馆新增外文原版书", Screens.text(Screens.row(news, 0), R.id.title));
        // The first page holds 10; pull-up appends the last 2 to make 12, and pull-down refresh
        // goes back to the first 10.
        assertEquals(10, news.getAdapter().getCount());
        Screens.pullUp(campus.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> news.getAdapter().getCount() == 12, 10000));
        Screens.pullDown(campus.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> news.getAdapter().getCount() == 10, 10000));

        // An article opens in the web view with its page address and the news title.
        news.performItemClick(Screens.row(news, 0), 0, 0);
        Intent article = Screens.started(WebViewActivity.class);
        assertEquals("http://h5.site.example/outside/schoolinfo.html?id=5", article.getStringExtra("url"));
        assertEquals("小语种新资讯", article.getStringExtra("title"));
    }

    @Test
    public void aLeftHomesPagesNoLongerReload() {
        // A first home is launched, its question bank and campus pages are loaded, and it is then
        // paused, stopped and destroyed.
        ActivityController<MainActivity> left = Home.launch();
        Home.tap(left.get().getWindow().getDecorView(), "题库");
        GridView leftCertificates = Home.page(left.get(), TestListFragment.class).findViewById(R.id.chengjilist_lv);
        assertTrue(TestHost.waitFor(() -> leftCertificates.getAdapter().getCount() == 4, 10000));
        Home.tap(left.get().getWindow().getDecorView(), "校园");
        ListView leftNews = Home.page(left.get(), InformationListFragment.class).findViewById(R.id.p_lv);
        Screens.waitForRow(leftNews, "图书馆新增外文原版书");
        left.pause().stop().destroy();

        MainActivity main = Home.start();
        View home = main.getWindow().getDecorView();
        Home.tap(home, "题库");
        GridView certificates = Home.page(main, TestListFragment.class).findViewById(R.id.chengjilist_lv);
        assertTrue(TestHost.waitFor(() -> certificates.getAdapter().getCount() == 4, 10000));
        // 新增一张证书；回到首页时题库页重新加载
        server.table("certificates").add(JsonParser.parseString("{\"id\": 5, \"name\": \"DELE西班牙语证书\", \"banner_img\": \"\", \"link\": \"\"}"));
        // Switching to the study centre and back to course choice is what triggers the reload.
        Home.tap(home, "学习中心");
        Home.tap(home, "选课");
        assertTrue(TestHost.waitFor(() -> certificates.getAdapter().getCount() == 5, 10000));

        Home.tap(home, "校园");
        ListView news = Home.page(main, InformationListFragment.class).findViewById(R.id.p_lv);
        Screens.waitForRow(news, "图书馆新增外文原版书");
        // 置顶的那条取消置顶；回到首页时校园页重新加载，最新的一条排到最前
        server.table("news").get(4).getAsJsonObject().addProperty("is_stick", 0);
        Home.tap(home, "学习中心");
        Home.tap(home, "选课");
        assertTrue(TestHost.waitFor(() -> news.getAdapter().getCount() > 0
                && "新学期课程表发布".equals(Screens.text(Screens.row(news, 0), R.id.title)), 10000));

        // The left pages are read from their adapters: their screen is gone, so rows cannot be drawn.
        assertEquals(4, leftCertificates.getAdapter().getCount());
        // The destroyed home still has 4 certificates and the formerly stuck news first, so it did
        // not reload along with the live home.
        assertEquals("图书馆新增外文原版书", ((NewsItemData) leftNews.getItemAtPosition(0)).getInformation_title());
    }

    @Test
    public void theNewsListShowsAPlaceOrItsEmptyView() {
        // Place 2 lists 7 news items.
        InformationListActivity more = Screens.route(ARouter.getInstance().build("/main/informationlist").withString("place", "2"), InformationListActivity.class);
        ListView news = more.findViewById(R.id.p_lv);
        Screens.waitForRow(news, "德语名词性别记忆法");
        assertEquals(7, news.getAdapter().getCount());

        InformationListActivity none = Screens.route(ARouter.getInstance().build("/main/informationlist").withString("place", "9"), InformationListActivity.class);
        // Place 9 has no news, so the list shows the base library's empty text.
        Home.waitText(none.getWindow().getDecorView(), none.getString(com.wb.baselib.R.string.baselib_empty));
    }
}
