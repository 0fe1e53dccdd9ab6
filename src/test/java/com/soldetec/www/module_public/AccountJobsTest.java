/*
 * Robolectric tests that run account jobs end to end against the TestHost backend. The jobs are
 * registering, finding a lost password through FindPasswordActivity or through SignInActivity in
 * its password mode, changing the mobile from the profile, and showing the agreement page. Codes
 * are read from the backend with smsCode, by number and purpose, only after the screen has asked
 * for one. The LoginActivity opened first usually stays open under the other screens. Tests then
 * log in on it, to show that the change took effect on the server.
 */
package com.soldetec.www.module_public;

import com.seltatix.hall.testing.Screens;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_public.ui.AgreementActivity;
import com.soldetec.www.module_public.ui.FindPasswordActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_public.ui.ModifyMobileActivity;
import com.soldetec.www.module_public.ui.SignInActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.closes;
import static com.seltatix.hall.testing.Screens.text;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, finding a lost password (two screens), changing the mobile and reading the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A fresh backend for each test, from setUp.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    @Test
    public void registeredUserIsSavedAndCanThenLogIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_signin);
        SignInActivity signIn = Screens.next(SignInActivity.class);
        // Opened from login, the screen carries login 2, its register mode.
        assertEquals(2, signIn.getIntent().getIntExtra("login", 0));
        type(signIn, R.id.et_phonenum, "13800000009");
        click(signIn, R.id.btn_sendcode);
        // The send button turning into a 重新获取( countdown shows the code request went out; the code
        // is read only after that.
        assertTrue(TestHost.waitFor(() -> text(signIn, R.id.btn_sendcode).startsWith("重新获取("), 10000));
        type(signIn, R.id.et_inputcode, state.smsCode("13800000009", "register"));
        type(signIn, R.id.et_inputpsd, "learn2024");
        type(signIn, R.id.et_confirmpsd, "learn2024");
        ((CheckBox) signIn.findViewById(R.id.cb_checkagree)).setChecked(true);
        click(signIn, R.id.btn_commit);

        // The screen finishes once registration succeeds; waitWithClock advances the clock while
        // waiting.
        assertTrue(Screens.waitWithClock(signIn::isFinishing));
        // The server holds the password, but the login saved in shared preferences must not
        // contain it.
        assertEquals("learn2024", state.user("13800000009").get("user_pass").getAsString());
        String registered = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
        assertEquals("13800000009", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
        assertFalse(SharedPrefsUtil.getValue(signIn, "app_login_user_info", "user_info", "").contains("learn2024"));

        // Logging in on the LoginActivity still open underneath yields a new token for the same
        // phone.
        type(login, R.id.et_phonenum, "13800000009");
        type(login, R.id.et_password, "learn2024");
        click(login, R.id.btn_commit);
        closes(login);
        assertNotEquals(registered, AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken());
        assertEquals("13800000009", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
    }

    @Test
    public void findPasswordInTwoStepsReplacesTheOldPassword() {
        LoginActivity login = openLogin();
        click(login, R.id.tx_forgetpsd);
        FindPasswordActivity find = Screens.next(FindPasswordActivity.class);
        type(find, R.id.et_phonenum, "13800000001");
        click(find, R.id.tv_getsmscode);
        // tv_getsmscode switches to the second step at once and shows where the code went. The
        // code itself arrives later, hence the wait.
        assertEquals(View.VISIBLE, find.findViewById(R.id.setpsd_ll).getVisibility());
        assertEquals("已发送至13800000001", text(find, R.id.tv_phonenum));
        assertTrue(TestHost.waitFor(() -> state.smsCode("13800000001", "getpassword") != null, 10000));
        type(find, R.id.et_inputcode, state.smsCode("13800000001", "getpassword"));
        type(find, R.id.et_inputpsd, "fresh2024");
        click(find, R.id.btn_commit);
        closes(find);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phonenum, "13800000001");
        type(login, R.id.et_password, "abc12345");
        // The old password is now refused and the new one accepted.
        clickExpectingToast(login, R.id.btn_commit, "密码错误");
        type(login, R.id.et_password, "fresh2024");
        click(login, R.id.btn_commit);
        closes(login);
        assertEquals("13800000001", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
    }

    @Test
    public void findPasswordOnTheSignInScreenReplacesTheOldPasswordAndReturnsToLogin() {
        // login 1 opens the same screen for a lost password, so its codes have the getpassword
        // purpose.
        SignInActivity signIn = Screens.route(ARouter.getInstance().build("/public/SignInActivity").withInt("login", 1), SignInActivity.class);
        type(signIn, R.id.et_phonenum, "13800000002");
        click(signIn, R.id.btn_sendcode);
        assertTrue(TestHost.waitFor(() -> state.smsCode("13800000002", "getpassword") != null, 10000));
        type(signIn, R.id.et_inputcode, state.smsCode("13800000002", "getpassword"));
        type(signIn, R.id.et_inputpsd, "other_2025");
        type(signIn, R.id.et_confirmpsd, "other_2025");
        click(signIn, R.id.btn_commit);
        closes(signIn);
        assertEquals("other_2025", state.user("13800000002").get("user_pass").getAsString());

        // Finishing it opens LoginActivity, which carries login 1 along.
        LoginActivity login = Screens.next(LoginActivity.class);
        assertEquals(1, login.getIntent().getIntExtra("login", 0));
        type(login, R.id.et_phonenum, "13800000002");
        type(login, R.id.et_password, "pass2024x");
        clickExpectingToast(login, R.id.btn_commit, "密码错误");
        type(login, R.id.et_password, "other_2025");
        click(login, R.id.btn_commit);
        closes(login);
        assertNotNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void mobileChangedFromTheProfileLogsInWithTheOldPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phonenum, "13800000002");
        type(login, R.id.et_password, "pass2024x");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        // cb_check is ticked for this login, and later the login screen comes back with the number
        // filled in.
        click(login, R.id.btn_commit);
        closes(login);
        UserActivity profile = Screens.open("/user/updatauser", UserActivity.class);
        ListView rows = profile.findViewById(R.id.lv_personal_list);
        // Row 5 of the profile list is the mobile row, which opens ModifyMobileActivity.
        Screens.clickRow(rows, 5);
        ModifyMobileActivity modify = Screens.next(ModifyMobileActivity.class);
        type(modify, R.id.et_phonenum, "15900007777");
        clickExpectingToast(modify, R.id.btn_sendcode, "验证码已发送");
        type(modify, R.id.et_inputcode, state.smsCode("15900007777", "editmobile"));
        click(modify, R.id.btn_commit);
        closes(modify);
        // The account keeps id 2 under the new number, and the stored login follows it.
        assertEquals(2, state.user("15900007777").get("id").getAsInt());
        assertEquals("15900007777", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
        // The profile row shows the number masked, with the first three and last four digits kept.
        assertTrue(TestHost.waitFor(() -> "159****7777".equals(text(rows.getChildAt(5), R.id.tv_personal_word)), 10000));

        // The remembered login now holds the new number, with the old password.
        login = openLogin();
        assertEquals("15900007777", text(login, R.id.et_phonenum));
        // Committing without typing logs in, so the remembered password was kept. A uid of "2"
        // shows it is the same account.
        click(login, R.id.btn_commit);
        closes(login);
        assertEquals("2", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
    }

    @Test
    public void userAgreementLoadsTheAgreementPage() {
        AgreementActivity agreement = Screens.route(ARouter.getInstance().build("/public/agreement"), AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.course_wb);
        // The agreement is shown in the course_wb WebView, and its last loaded URL is the
        // agreement page.
        assertEquals("http://h5.agreement-host.example/outside/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    private static LoginActivity openLogin() {
        // Opens LoginActivity by its ARouter path; every test that starts from login uses it.
        return Screens.route(ARouter.getInstance().build("/public/LoginActivity"), LoginActivity.class);
    }
}
