/*
 * Robolectric tests of user centre and study centre rules, plus a coupon's course list, against
 * backend tables from TestHost.setUp with the ...01 login active and the psd_tip preference set
 * before any home starts. Most tests build a fresh home with Home.start and reach a tab through
 * helpers from other test classes. The helpers here raise the interest popup through RxBus and set
 * user 1's unread course messages to an exact count. Some checks pause for a fixed time and then
 * check again, to see that a count stays put once loading has settled.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.ui.CouponUseActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.rxbus.taskBean.RxLoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the user centre and the study centre (interests, the unread badge, the version tip, my-course pages and sections) and a coupon's course pages. */
@RunWith(RobolectricTestRunner.class)
public class CentreRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.setUp();
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
        TestHost.logIn("13800000001");
    }

    /**
     * Posts an RxLoginBean carrying 102 on the app bus, waits up to 10 s for the latest popup
     * window to be showing, and returns its content view.
     */
    private View interests() {
        RxBus.getIntanceBus().post(new RxLoginBean(102));
        assertTrue(TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 10000));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void atMostThreeInterestsAreKeptATapAgainDropsOneAndSkipSendsNothing() {
        UserCentreJobsTest.userTab(Home.start());
        View popup = interests();
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Home.tap(popup, "跳过");
        assertFalse(first.isShowing());
        // The condition never holds, so this only lets 300 ms pass for any request the skip might
        // have sent.
        TestHost.waitFor(() -> false, 300);
        assertFalse(server.user("13800000001").has("interest_tags"));

        popup = interests();
        // The final tags lack the fourth pick, so only the first three taps are kept; tapping the
        // second again then removes it and frees room for 1V1.
        for (String name : new String[]{"日语", "韩语", "法语", "德语"}) {
            Home.tap(popup, name);
        }
        Home.tap(popup, "韩语");
        Home.tap(popup, "1V1");
        Screens.clickExpectingToast(popup, R.id.confirm, "提交成功");
        // The saved order is the kept tags in tap order: the two left from the first round, then
        // 1V1.
        assertEquals("[\"日语\",\"法语\",\"1V1\"]", server.user("13800000001").get("interest_tags").toString());
    }

    /** Gives user 1 unread course messages until there are unread of them. */
    private void unread(int unread) {
        JsonArray messages = server.table("messages");
        int have = 0;
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("user_id").getAsInt() == 1 && m.get("message_classify").getAsInt() == 1 && m.get("is_read").getAsInt() == 0) {
                // have counts matching messages before the increment, so the first `unread` are
                // left unread; with unread = 2 and three such messages the checks are 0>=2, 1>=2,
                // 2>=2, and only the third is marked read.
                if (have++ >= unread) {
                    m.addProperty("is_read", 1);
                }
            }
        }
        // If too few unread messages remain, new ones are appended with ids from 1000 until the
        // count is met.
        for (int id = 1000; have < unread; have++, id++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", id);
            m.addProperty("user_id", 1);
            m.addProperty("message_classify", 1);
            m.addProperty("message_info", "课程提醒 " + id);
            m.addProperty("created_at", "1704067200");
            m.addProperty("is_read", 0);
            messages.add(m);
        }
    }

    /**
     * Builds a fresh home and, since the condition never holds, waits a full second so the badge
     * reflects the count just set.
     */
    private View badge() {
        View tab = UserCentreJobsTest.userTab(Home.start());
        TestHost.waitFor(() -> false, 1000);
        return tab.findViewById(R.id.msg_count);
    }

    @Test
    public void theUnreadBadgeCountsToNinetyNineThenShowsNinetyNinePlusAndHidesAtNone() {
        // 99 is shown as is, 100 is capped to 99+, and zero hides the badge.
        unread(99);
        assertEquals("99", ((TextView) badge()).getText().toString());
        unread(100);
        assertEquals("99+", ((TextView) badge()).getText().toString());
        unread(0);
        assertFalse(badge().isShown());
    }

    @Test
    public void theVersionTipShowsOnlyWhenTheLatestVersionDiffersFromThisOne() {
        View tab = UserCentreJobsTest.userTab(Home.start());
        // The seeded latest version differs from this app's, so the new tip appears first.
        Home.waitText(tab, "new");

        // A copy of version row 1 with version 1.0 and a later publish time becomes the latest,
        // matching the version the screen shows, so the tip must go.
        JsonObject same = server.table("app_versions").get(1).getAsJsonObject().deepCopy();
        same.addProperty("id", 9);
        same.addProperty("version_code", "1.0");
        same.addProperty("version_name", "1.0");
        same.addProperty("publish_time", 1800000000L);
        server.table("app_versions").add(same);
        View again = UserCentreJobsTest.userTab(Home.start());
        assertTrue(TestHost.waitFor(() -> "1.0".equals(Screens.text(again, R.id.version)), 10000));
        assertFalse(again.findViewById(R.id.new_tip).isShown());
    }

    @Test
    public void myCoursesArePagedToTheTotalAndSectionsFoldAndUnfold() {
        // 小明另买下 18 门课，共 21 门：分页取到总数为止
        for (JsonElement c : server.table("courses")) {
            String id = c.getAsJsonObject().get("id").getAsString();
            if (!id.equals("1") && !id.equals("4") && !id.equals("30")) {
                JsonObject owned = server.table("user_courses").get(0).getAsJsonObject().deepCopy();
                owned.addProperty("course_id", id);
                server.table("user_courses").add(owned);
            }
        }
        View tab = StudyCentreJobsTest.studyTab(Home.start());
        ListView courses = tab.findViewById(R.id.course_list);
        // Pages load until all 21 courses are listed; the pause and second count show no further
        // page is added past the total.
        assertTrue(TestHost.waitFor(() -> courses.getAdapter().getCount() == 21 && courses.isShown(), 10000));
        TestHost.waitFor(() -> false, 500);
        assertEquals(21, courses.getAdapter().getCount());

        // The course section starts unfolded with the fold label; each tap toggles the list's
        // visibility and swaps the label.
        assertEquals("收起", Screens.text(tab, R.id.course_more));
        tab.findViewById(R.id.course_more).performClick();
        assertFalse(courses.isShown());
        assertEquals("全部", Screens.text(tab, R.id.course_more));
        tab.findViewById(R.id.course_more).performClick();
        assertTrue(courses.isShown());

        // 没有收藏的教材：展开时只显示空提示
        assertEquals("全部", Screens.text(tab, R.id.word_more));
        tab.findViewById(R.id.word_more).performClick();
        assertTrue(tab.findViewById(R.id.word_empty).isShown());
        assertEquals("收起", Screens.text(tab, R.id.word_more));
        tab.findViewById(R.id.word_more).performClick();
        assertFalse(tab.findViewById(R.id.word_empty).isShown());
    }

    @Test
    public void aCouponsCoursesLoadPageByPageRefreshAndSort() {
        // Opened with scopeType 2, which lists the 11 recorded courses.
        CouponUseActivity coupon = Screens.route(ARouter.getInstance().build("/main/couponuse").withInt("scopeType", 2),
                CouponUseActivity.class);
        ListView list = coupon.findViewById(R.id.p_lv);
        // 录播课（course_type 5）共 11 门，每页 10 门
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 10, 10000));
        // Pulling up loads the second page, which holds the last course.
        Screens.pullUp(coupon.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 11, 10000));
        assertEquals("适用课程（共11个）", Screens.text(coupon, R.id.coupon_course_total_tv));

        // 选“价格从高到低”（两参数的 setSelection 像真机一样在布局后才通知选中）
        ((Spinner) coupon.findViewById(R.id.course_sort_sp)).setSelection(3, false);
        // A new sort reloads from the first page, so the count falls back to 10 with the
        // highest-priced course first.
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 10
                && "日语N5全程班".equals(Screens.text(Screens.row(list, 0), R.id.name_tv)), 10000));
        // A pull-down refresh keeps the chosen sort: after a pause the list still holds one page
        // with the same first course.
        Screens.pullDown(coupon.findViewById(R.id.refreshLayout));
        TestHost.waitFor(() -> false, 500);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("日语N5全程班", Screens.text(Screens.row(list, 0), R.id.name_tv));
    }
}
