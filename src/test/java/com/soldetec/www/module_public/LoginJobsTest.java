/*
 * Drives the login screen under Robolectric with five tests: phone and password, SMS code, WeChat
 * with a bound account, WeChat with an unbound account that then binds a phone, and QQ without the
 * QQ app. Each test opens LoginActivity through openLogin and acts on views by id with the Screens
 * helpers. It then checks three things: the screen (toasts, finishing), the user stored in
 * AppLoginUserInfoUtils, and the BackendState rows that setUp returns. Where a wrong attempt is
 * tested, it comes first, and the test asserts that no user was stored before it makes the right
 * attempt.
 */
package com.soldetec.www.module_public;

import com.seltatix.hall.testing.Screens;
import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.tencent.TencentManagerActivity;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_public.ui.BindPhoneActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_public.ui.SmsLoginActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.closes;
import static com.seltatix.hall.testing.Screens.text;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: phone + password, SMS code, WeChat (bound, and unbound then binding a phone). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Backend tables returned by TestHost.setUp; tests read SMS codes and user rows from it to
     * check what the screens changed.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenStoresTheUserAndRemembersTheForm() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phonenum, "13800000001");
        type(login, R.id.et_password, "abc99999");
        // A wrong password must raise the "密码错误" toast and leave the screen open; the next two
        // asserts prove nothing was stored, so the later success cannot come from this attempt.
        clickExpectingToast(login, R.id.btn_commit, "密码错误");
        assertFalse(login.isFinishing());
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());

        // Only the password is retyped; the phone from the failed attempt stays in its field, and
        // ticking the box asks the form to be remembered.
        type(login, R.id.et_password, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        click(login, R.id.btn_commit);
        closes(login);

        UserLoginBean user = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        assertEquals("13800000001", user.getUserPhone());
        // The backend is expected to give this phone uid "1" and a non-empty token.
        assertEquals("1", user.getUid());
        assertFalse(user.getUserToken().isEmpty());
        // A second LoginActivity, opened after the first has closed, must come back filled with
        // the same phone, password and ticked box; this shows the form is remembered across
        // screens.
        LoginActivity again = openLogin();
        assertEquals("13800000001", text(again, R.id.et_phonenum));
        assertEquals("abc12345", text(again, R.id.et_password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_check)).isChecked());
    }

    @Test
    public void smsLoginSendsACodeCountsDownRefusesAWrongCodeAndLogsInWithTheRightOne() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_smscodelogin);
        SmsLoginActivity sms = Screens.next(SmsLoginActivity.class);
        type(sms, R.id.et_phonenum, "13800000002");
        click(sms, R.id.btn_sendcode);
        // Waits up to 10000 ms for the send button to read the 60 second label, which proves the
        // send request returned and the countdown started.
        assertTrue(TestHost.waitFor(() -> "重新获取(60s)".equals(text(sms, R.id.btn_sendcode)), 10000));
        // The code is read straight from the backend, keyed by phone and the purpose
        // "loginVerify".
        String code = state.smsCode("13800000002", "loginVerify");
        assertNotNull(code);
        // Advancing the main looper by one second moves the label from 60s to 59s, and the button
        // stays disabled while counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(59s)", text(sms, R.id.btn_sendcode));
        assertFalse(sms.findViewById(R.id.btn_sendcode).isEnabled());

        // The wrong code always differs from the real one: if the real code is "000000", "111111"
        // is typed, otherwise "000000".
        type(sms, R.id.et_inputcode, code.equals("000000") ? "111111" : "000000");
        clickExpectingToast(sms, R.id.btn_commit, "验证码错误");
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());

        type(sms, R.id.et_inputcode, code);
        click(sms, R.id.btn_commit);
        closes(sms);
        // A successful SMS login closes both the SMS screen and the login screen beneath it.
        closes(login);
        assertEquals("13800000002", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
        // After a successful login the code is gone from the backend, so it cannot be used twice.
        assertNull(state.smsCode("13800000002", "loginVerify"));
    }

    @Test
    public void weChatLoginWithABoundAccountLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.login_wx_ll);
        // Feeds "o-wx-0002" back as the WeChat result; the asserts below expect it to belong to
        // the account with phone 13800000002.
        Screens.weChatReturns("o-wx-0002");

        closes(login);
        UserLoginBean user = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        assertEquals("13800000002", user.getUserPhone());
        assertEquals("o-wx-0002", user.getWxOpenID());
    }

    @Test
    public void weChatLoginWithAnUnboundAccountBindsAPhoneBySmsCodeAndLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.login_wx_ll);
        Screens.weChatReturns("o-wx-0003");

        // An unbound openid makes the app start another activity; the test waits for it before
        // taking it as BindPhoneActivity.
        assertTrue(TestHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        BindPhoneActivity bind = Screens.next(BindPhoneActivity.class);
        assertEquals("o-wx-0003", bind.getIntent().getStringExtra("openId"));
        type(bind, R.id.et_phonenum, "13800000001");
        click(bind, R.id.btn_sendcode);
        // Waits until the backend holds a code under the purpose "loginOauths" and the send button
        // is disabled, so the code typed next exists.
        assertTrue(TestHost.waitFor(() -> state.smsCode("13800000001", "loginOauths") != null
                && !bind.findViewById(R.id.btn_sendcode).isEnabled(), 10000));
        type(bind, R.id.et_inputcode, state.smsCode("13800000001", "loginOauths"));
        click(bind, R.id.btn_commit);

        closes(bind);
        // Binding writes the openid and the WeChat name "微信新人" into the backend row of the phone
        // that was typed, and logs that phone in.
        assertEquals("o-wx-0003", state.user("13800000001").get("wx_openid").getAsString());
        assertEquals("微信新人", state.user("13800000001").get("WXAccount").getAsString());
        assertEquals("13800000001", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());
    }

    @Test
    public void qqLoginWithoutTheQqAppEndsAsCancelled() {
        LoginActivity login = openLogin();
        click(login, R.id.login_qq_ll);
        // Tapping QQ first shows a dialog; the test later expects it to close again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Screens.next(TencentManagerActivity.class);
        // With no QQ app, the Tencent screen toasts "未安装QQ". The dialog must then close, the login
        // screen must stay open, and no user may be stored.
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertFalse(login.isFinishing());
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    /**
     * Routes "/public/LoginActivity" through ARouter and returns the LoginActivity that
     * Screens.route yields; each call opens a new screen.
     */
    private static LoginActivity openLogin() {
        return Screens.route(ARouter.getInstance().build("/public/LoginActivity"), LoginActivity.class);
    }
}
