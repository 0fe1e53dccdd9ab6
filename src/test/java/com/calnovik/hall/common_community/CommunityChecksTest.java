/*
 * Exercises the validation paths of posting, reporting, logging in and registering, plus comment
 * paging. Each test gets a fresh BackendState, tries bad input, asserts the exact toast and then
 * checks that the tables or the stored login did not change. The paging test seeds extra comment
 * rows before the post opens, so the page sizes can be traced against known counts.
 */
package com.calnovik.hall.common_community;

import android.app.Activity;
import android.widget.AdapterView;

import com.calnovik.hall.common_community.ui.CommentListActivity;
import com.calnovik.hall.common_community.ui.LoginActivity;
import com.calnovik.hall.common_community.ui.SignInActivity;
import com.google.gson.JsonParser;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.calnovik.hall.common_community.PostJobsTest.menu;
import static com.calnovik.hall.common_community.PostJobsTest.pick;
import static com.calnovik.hall.common_community.PostJobsTest.toastAfter;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks the post page, the comment thread and the community's login and register screens make, and comment paging. */
@RunWith(RobolectricTestRunner.class)
public class CommunityChecksTest {

    /**
     * Read after the rejected attempts to show that no rows were written.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    @Test
    public void commentAndReportChecks() {
        TestHost.logIn("13800000001");
        Activity post = PostJobsTest.open("4");
        // Two spaces only: whitespace counts as empty content.
        Screens.type(post, R.id.emoji_edit_text, "  ");
        toastAfter(() -> Screens.click(post, R.id.send_post_tv), "评论内容不能为空");
        // A report with reason 其他 and nothing typed is rejected on submit in the latest popup.
        menu(post, "举报");
        pick("其他");
        toastAfter(() -> Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.submit),
                "内容不能为空");

        // The thread is built straight from an Intent (post 4, comment 5, isMine "0") rather than
        // reached from the post page. Its empty-input toast ends in a full-width exclamation mark,
        // unlike the post page's.
        CommentListActivity thread = Robolectric.buildActivity(CommentListActivity.class, new android.content.Intent()
                .putExtra("pId", "4").putExtra("cId", "5").putExtra("isMine", "0")).setup().get();
        toastAfter(() -> Screens.click(thread, R.id.send_post_tv), "评论内容不能为空！");
        // 6, 2 and 0 are the seeded sizes, so none of the three rejected actions wrote a row.
        assertEquals(6, state.table("forum_comments").size());
        assertEquals(2, state.table("forum_replies").size());
        assertEquals(0, state.table("forum_reports").size());

        // 未登录：去登录页，不发评论
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        Screens.type(post, R.id.emoji_edit_text, "你好");
        Screens.click(post, R.id.send_post_tv);
        assertTrue(started(com.soldetec.www.module_public.ui.LoginActivity.class).getBooleanExtra("isAgainLogin", false));
        assertEquals(6, state.table("forum_comments").size());
    }

    @Test
    public void commentsComeTenAPageRefreshStartsAgain() {
        // Adds twelve comments on post 8 with ids 10 to 21 and created_at values one apart,
        // labelled 第1条 to 第12条.
        for (int i = 0; i < 12; i++) {
            state.table("forum_comments").add(JsonParser.parseString("{\"id\":" + (10 + i) + ",\"post_id\":8,\"user_id\":2,\"info\":\"第"
                    + (i + 1) + "条\",\"images_url\":[],\"created_at\":\"" + (1704300000 + i) + "\"}"));
        }
        Activity post = PostJobsTest.open("8");
        AdapterView<?> comments = post.findViewById(R.id.comment_lv);
        // The first page shows 10 of the 12, while the header still shows the full total.
        assertEquals(10, comments.getAdapter().getCount());
        assertEquals("评论(12)", Screens.text(post, R.id.pl_tv));
        // Pulling up loads the remaining 2 (10 + 2 = 12). Pulling down then reloads from the first
        // page, so the count drops back to 10 rather than staying at 12.
        Screens.pullUp(post.findViewById(R.id.refresh));
        assertTrue(TestHost.waitFor(() -> comments.getAdapter().getCount() == 12, 10000));
        Screens.pullDown(post.findViewById(R.id.refresh));
        assertTrue(TestHost.waitFor(() -> comments.getAdapter().getCount() == 10, 10000));
    }

    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in order: both fields empty, then a 7-digit phone, then a wrong password for
        // a registered number.
        Screens.clickExpectingToast(login, R.id.btn_commit, "手机号或密码不能为空");
        Screens.type(login, R.id.et_phonenum, "1380000");
        Screens.type(login, R.id.et_password, "abc12345");
        Screens.clickExpectingToast(login, R.id.btn_commit, "手机号不正确");
        Screens.type(login, R.id.et_phonenum, "13800000001");
        Screens.type(login, R.id.et_password, "abc1234");
        Screens.clickExpectingToast(login, R.id.btn_commit, "密码错误");
        // A null login info shows that none of the three attempts logged in.
        assertEquals(null, AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void registerChecks() {
        // Each step fixes only the field the previous toast complained about, so every later toast
        // proves the earlier checks pass.
        SignInActivity register = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Screens.type(register, R.id.et_phonenum, "1390000");
        Screens.clickExpectingToast(register, R.id.btn_sendcode, "手机号码不正确");
        Screens.type(register, R.id.et_phonenum, "13800000001");
        // The send-code button refuses a number that already has an account.
        Screens.clickExpectingToast(register, R.id.btn_sendcode, "该手机号已注册");
        Screens.type(register, R.id.et_phonenum, "13900000009");
        Screens.clickExpectingToast(register, R.id.btn_commit, "验证码不能为空");
        Screens.type(register, R.id.et_inputcode, "000000");
        Screens.clickExpectingToast(register, R.id.btn_commit, "密码不能为空");
        Screens.type(register, R.id.et_inputpsd, "abc12");
        Screens.type(register, R.id.et_inputpsd_again, "abc12");
        // A 5-character password fails the length check, and the 6-character one below passes it
        // and reaches the match check.
        Screens.clickExpectingToast(register, R.id.btn_commit, "密码长度不够");
        Screens.type(register, R.id.et_inputpsd, "abc123");
        Screens.type(register, R.id.et_inputpsd_again, "abc124");
        Screens.clickExpectingToast(register, R.id.btn_commit, "两次输入的密码不一致，请重新输入");
        Screens.type(register, R.id.et_inputpsd_again, "abc123");
        // With the form otherwise valid, the code 000000 is rejected, and no user record exists
        // for the number afterwards.
        Screens.clickExpectingToast(register, R.id.btn_commit, "验证码错误");
        assertEquals(null, state.user("13900000009"));
    }
}
