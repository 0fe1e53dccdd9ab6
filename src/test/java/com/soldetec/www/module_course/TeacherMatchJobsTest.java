/*
 * Robolectric tests of the teacher page and the match detail screen, each opened through its
 * router path with an id, against the backend tables from TestHost.setUp. The match helper opens a
 * match and waits for its price to load, so later taps act on a filled screen. Sign-up is checked
 * in three steps: logged out, with an incomplete profile, then with a complete one. The collect,
 * hotline, consult and share actions are driven for a login that has already signed up. Results
 * are read from started intents, toasts, dialogs, the share list and the match_collects table.
 */
package com.soldetec.www.module_course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.moduel_order.ui.MatchOrderActivity;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_course.ui.MatchInfoActivity;
import com.soldetec.www.module_course.ui.TeacherInfoActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher page (/course/teacherinfo) and match detail (/match/info). */
@RunWith(RobolectricTestRunner.class)
public class TeacherMatchJobsTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    /**
     * Opens the match with this id and returns once the price text is non-empty, as the sign that
     * the screen has been filled; fails after 10 s.
     */
    private static MatchInfoActivity match(String id) {
        MatchInfoActivity screen = Screens.route(ARouter.getInstance().build("/match/info").withString("matchId", id), MatchInfoActivity.class);
        assertTrue(TestHost.waitFor(() -> !text(screen, R.id.price_tv).isEmpty(), 10000));
        return screen;
    }

    /**
     * True when match_collects holds a row for this match whose user id is 2; the user is fixed at
     * 2, so only that user's collections count.
     */
    private boolean collected(String matchId) {
        for (JsonElement e : state.table("match_collects")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 2 && e.getAsJsonObject().get("game_id").getAsString().equals(matchId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void teacherShowsProfileAndCoursesOnSale() {
        TeacherInfoActivity screen = Screens.route(ARouter.getInstance().build("/course/teacherinfo").withString("teacherId", "1"), TeacherInfoActivity.class);
        assertTrue(TestHost.waitFor(() -> "李老师".equals(text(screen, R.id.teacher_name_tv)), 10000));
        assertEquals("日语语言学硕士", text(screen, R.id.teacher_degree_tv));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("在售课程", tabs.getTabAt(0).getText().toString());
        assertEquals("老师主页", tabs.getTabAt(1).getText().toString());

        ListView courses = screen.findViewById(R.id.p_lv);
        // The adapter can be null until the course data arrives, hence the null check before the
        // count of 10.
        assertTrue(TestHost.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 10, 10000));
        assertEquals("日语入门", text(Screens.row(courses, 0), R.id.title_tv));
        assertEquals("￥199.0", text(Screens.row(courses, 0), R.id.price_tv));
        int shown = ShadowToast.shownToastCount();
        // Pulling up asks for a further page; the last-data toast and the unchanged count of 10
        // show the first page already held every course.
        Screens.pullUp(screen.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("已是最后数据！", ShadowToast.getTextOfLatestToast());
        assertEquals(10, courses.getAdapter().getCount());

        // Tapping a course row opens the course page with that row's id.
        courses.performItemClick(Screens.row(courses, 0), 0, 0);
        Intent course = Screens.started(CourseInfoActivity.class);
        assertEquals("1", course.getStringExtra("course_id"));

        TeacherInfoActivity tutor = Screens.route(ARouter.getInstance().build("/course/teacherinfo").withString("teacherId", "2"), TeacherInfoActivity.class);
        TabLayout tutorTabs = tutor.findViewById(R.id.tabLayout);
        // Teacher 2 ends up with a single homepage tab, so no on-sale tab appears for that
        // teacher.
        assertTrue(TestHost.waitFor(() -> tutorTabs.getTabCount() == 1, 10000));
        assertEquals("老师主页", tutorTabs.getTabAt(0).getText().toString());
    }

    @Test
    public void matchShowsFeeAndSignsUpWithACompleteProfile() {
        MatchInfoActivity screen = match("1");
        assertEquals("报名费 ￥50.0", text(screen, R.id.price_tv));
        assertEquals("立即报名", text(screen, R.id.isbuy_tv));
        // Logged out, signing up goes to the login screen first.
        click(screen, R.id.isbuy_tv);
        Screens.started(LoginActivity.class);

        // With the avatar cleared but name, age and sex set, signing up opens the user profile
        // screen instead of the order.
        UserLoginBean user = TestHost.logIn("13800000001");
        user.setUserAval("");
        user.setUserRealName("王小明");
        user.setUserAge("20");
        user.setUserSex("1");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        screen = match("1");
        click(screen, R.id.isbuy_tv);
        Screens.started(UserActivity.class);

        // The same screen is tapped again after only the saved login info changed, so the check
        // reads that info at tap time, not when the screen opened.
        user.setUserAval("https://api.app.example/uploads/1.jpg");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        click(screen, R.id.isbuy_tv);
        Bundle signUp = Screens.started(MatchOrderActivity.class).getExtras();
        assertEquals("1", signUp.getString("match_id"));
        // The screen shows 50.0 while the extra carries "5000", a factor of 100 between the shown
        // fee and the order value.
        assertEquals("5000", signUp.getString("matchPrice"));
        assertEquals("日语演讲比赛", signUp.getString("matchName"));
        assertEquals("1", signUp.getString("orderType"));
    }

    @Test
    public void consultingOnAMatchWhileLoggedOutOpensLogin() {
        MatchInfoActivity screen = match("1");
        // Consulting needs a login; the login screen is started flagged as a re-login.
        click(screen, R.id.zx_tv);
        assertTrue(Screens.started(LoginActivity.class).getBooleanExtra("isAgainLogin", false));
    }

    @Test
    public void matchCollectOrderHotlineConsultAndShare() {
        TestHost.logIn("13800000002");
        // The ...02 login has already signed up for match 4: the sign-up button is gone and the
        // details row opens that sign-up's order.
        MatchInfoActivity signed = match("4");
        assertEquals(View.GONE, signed.findViewById(R.id.isbuy_tv).getVisibility());
        click(signed, R.id.details_rel);
        assertEquals("8", Screens.started(OrderInfoActivity.class).getStringExtra("orderId"));

        View bar = signed.findViewById(R.id.course_tb);
        // Collect toggles: the first tap adds a match_collects row and the second removes it, each
        // confirmed by its toast.
        clickExpectingToast(bar, R.id.collect_tv, "收藏成功");
        assertTrue(collected("4"));
        clickExpectingToast(bar, R.id.collect_tv, "取消收藏成功");
        assertTrue(!collected("4"));

        // The call permission is granted up front so the hotline's positive button ends in a
        // direct ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(signed, R.id.zd_tv);
        AlertDialog hotline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400 000 0000", shadowOf(hotline).getMessage().toString());
        hotline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The call intent is started after the dialog button, so the test waits for it rather than
        // reading it at once.
        assertTrue(TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getData().toString());

        // Logged in, consulting opens the chat screen instead of login.
        click(signed, R.id.zx_tv);
        Screens.started(MQConversationActivity.class);

        // Counting shares first makes the new share the entry at that index; pick(0) chooses the
        // first option offered.
        int shared = JShareInterface.SHARES.size();
        click(bar, R.id.shape_img);
        CourseDetailJobsTest.pick(0);
        assertEquals("http://h5.match.example/outside/matchinfo.html?id=4", JShareInterface.SHARES.get(shared).url);
    }
}
