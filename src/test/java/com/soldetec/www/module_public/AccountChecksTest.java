/*
 * Robolectric tests that the login, register and change-mobile screens refuse bad input with a
 * toast. The register screen is walked through its checks in order, and each step fixes the field
 * the last toast named, so the next toast proves the next check runs. After the checks, no dialog
 * is open, both screens are still open and the users table has not grown.
 */
package com.soldetec.www.module_public;

import com.seltatix.hall.testing.Screens;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_public.ui.ModifyMobileActivity;
import com.soldetec.www.module_public.ui.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The checks the login and register screens make before sending anything, and the change-mobile screen's code check. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    @Test
    public void loginAndRegisterRefuseBadInputWithoutAskingTheServer() throws Exception {
        BackendState state = TestHost.setUp();
        // Opened through its ARouter path.
        LoginActivity login = Screens.route(ARouter.getInstance().build("/public/LoginActivity"), LoginActivity.class);
        clickExpectingToast(login, R.id.btn_commit, "手机号或密码不能为空");
        // Eleven digits, yet the login screen rejects it as a mobile.
        type(login, R.id.et_phonenum, "12800000001");
        type(login, R.id.et_password, "abc12345");
        clickExpectingToast(login, R.id.btn_commit, "手机号不正确");

        // login 2 opens the screen in register mode, as tapping register on LoginActivity does.
        SignInActivity signIn = Screens.route(ARouter.getInstance().build("/public/SignInActivity").withInt("login", 2), SignInActivity.class);
        // Ten digits, too short for a mobile.
        type(signIn, R.id.et_phonenum, "1380000000");
        clickExpectingToast(signIn, R.id.btn_commit, "手机号码不正确");
        type(signIn, R.id.et_phonenum, "13800000009");
        clickExpectingToast(signIn, R.id.btn_commit, "验证码不能为空");
        type(signIn, R.id.et_inputcode, "123456");
        type(signIn, R.id.et_inputpsd, "abc12345");
        // The confirm field is still empty here.
        clickExpectingToast(signIn, R.id.btn_commit, "密码不能为空");
        type(signIn, R.id.et_confirmpsd, "abc12346");
        clickExpectingToast(signIn, R.id.btn_commit, "两次输入密码不一致");
        // Seven characters; the eight of abc12345 pass the length check.
        password(signIn, "abc1234");
        clickExpectingToast(signIn, R.id.btn_commit, "密码长度不够");
        password(signIn, "abc-12345");
        clickExpectingToast(signIn, R.id.btn_commit, "密码只能包含数字、字母、下划线");
        password(signIn, "abcdefgh");
        // Both letters only and digits only are refused.
        clickExpectingToast(signIn, R.id.btn_commit, "密码需要包含数字和字母");
        password(signIn, "12345678");
        clickExpectingToast(signIn, R.id.btn_commit, "密码需要包含数字和字母");
        password(signIn, "abc12345");
        clickExpectingToast(signIn, R.id.btn_commit, "请勾选阅读并同意用户协议！");

        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing() || signIn.isFinishing());
        // Still 2 users, so no account was registered.
        assertEquals(2, state.table("users").size());
    }

    @Test
    public void changingTheMobileRefusesAWrongCode() throws Exception {
        BackendState state = TestHost.setUp();
        TestHost.logIn("13800000002");
        ModifyMobileActivity modify = Screens.open("/public/modify_mobile", ModifyMobileActivity.class);
        type(modify, R.id.et_phonenum, "15900007777");
        clickExpectingToast(modify, R.id.btn_sendcode, "验证码已发送");
        String code = state.smsCode("15900007777", "editmobile");
        // Whatever code the backend sent, the typed code differs from it.
        type(modify, R.id.et_inputcode, code.equals("000000") ? "111111" : "000000");
        clickExpectingToast(modify, R.id.btn_commit, "验证码错误");
        assertFalse(modify.isFinishing());
        // No account moved to the new number, and the old account keeps id 2.
        assertNull(state.user("15900007777"));
        assertEquals(2, state.user("13800000002").get("id").getAsInt());
    }

    /**
     * Types the same value into both password fields, so the mismatch check passes and the check
     * under test is reached.
     */
    private static void password(SignInActivity signIn, String password) {
        type(signIn, R.id.et_inputpsd, password);
        type(signIn, R.id.et_confirmpsd, password);
    }
}
