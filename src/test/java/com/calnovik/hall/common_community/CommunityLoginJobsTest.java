/*
 * Follows the community's own login, register and home screens against a fresh BackendState. The
 * first test logs in with remember ticked, checks that a second login screen comes up prefilled,
 * then opens the points log and the saved posts from the home screen that login starts. The second
 * test registers through the login screen and reads the SMS code back from the backend state. The
 * names() helper reduces each list row to its first text.
 */
package com.calnovik.hall.common_community;

import android.widget.ListView;

import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.JFActivity;
import com.calnovik.hall.common_community.ui.LoginActivity;
import com.calnovik.hall.common_community.ui.SignInActivity;
import com.calnovik.hall.common_community.ui.TestActivity;
import com.calnovik.hall.common_community.ui.UserSaveActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.calnovik.hall.common_community.PostJobsTest.toastAfter;
import static com.seltatix.hall.testing.Screens.started;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The community's own login chain: log in (remembered), register, its home with the 社区/积分 tabs, points log, saved posts. */
@RunWith(RobolectricTestRunner.class)
public class CommunityLoginJobsTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    @Test
    public void logInRememberedThenPointsAndSavedPosts() {
        // nothing in the app starts this screen: it is opened by its class
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.et_phonenum, "13800000001");
        Screens.type(login, R.id.et_password, "abc12345");
        // Ticking cb_check makes the credentials persist, which is what the prefilled second
        // LoginActivity below checks.
        Screens.click(login, R.id.cb_check);
        Screens.click(login, R.id.btn_commit);
        assertTrue(TestHost.waitFor(login::isFinishing, 10000));
        // The login screen finishing is followed by TestActivity starting, and the stored uid
        // becomes "1".
        TestActivity home = Screens.next(TestActivity.class);
        assertEquals("1", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001/abc12345", Screens.text(again, R.id.et_phonenum) + "/" + Screens.text(again, R.id.et_password));

        clickText(home.getWindow().getDecorView(), "积分");
        // Switches tabs by label, then waits up to 5 s for my_xgb to exist before clicking it.
        assertTrue(TestHost.waitFor(() -> home.findViewById(R.id.my_xgb) != null, 5000));
        Screens.click(home, R.id.my_xgb);
        ListView points = Screens.next(JFActivity.class).findViewById(R.id.p_lv);
        waitForRow(points, "每日签到");
        // the adapter draws the column header (类型 / 获取时间 / 积分) above the rows, the newest first
        assertEquals(Arrays.asList("类型", "赠送礼物", "发表帖子", "每日签到"), names(points));
        // At least one row carries the negative amount -2.
        assertTrue(rowTexts(points).contains("-2"));

        Screens.click(home, R.id.my_save);
        ListView saved = Screens.next(UserSaveActivity.class).findViewById(R.id.p_lv);
        // Finds the saved post by its text; tapping its pl_ll opens InvitationActivity with
        // topicId "4".
        int plan = rowWith(saved, "#考试经验# 三个月备考N2的时间表。");
        row(saved, plan).findViewById(R.id.pl_ll).performClick();
        assertEquals("4", started(InvitationActivity.class).getStringExtra("topicId"));
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.tv_login);
        SignInActivity register = Screens.next(SignInActivity.class);
        Screens.type(register, R.id.et_phonenum, "13900000009");
        toastAfter(() -> Screens.click(register, R.id.btn_sendcode), "验证码已发送");
        // The code is read from the backend's record for this number under the key forum_1, which
        // the send-code tap created.
        Screens.type(register, R.id.et_inputcode, state.smsCode("13900000009", "forum_1"));
        Screens.type(register, R.id.et_inputpsd, "secret99");
        Screens.type(register, R.id.et_inputpsd_again, "secret99");
        toastAfter(() -> Screens.click(register, R.id.btn_commit), "注册成功");
        // Registering closes the screen and stores the password as typed. A non-empty token shows
        // the new user is logged in as well.
        Screens.closes(register);
        JsonObject user = state.user("13900000009");
        assertEquals("secret99", user.get("user_pass").getAsString());
        assertFalse(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken().isEmpty());
    }

    /**
     * Builds each row's view and keeps its first text; a row with no text would fail on get(0).
     */
    private static java.util.List<String> names(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(Screens.texts(row(list, i)).get(0));
        }
        return out;
    }
}
