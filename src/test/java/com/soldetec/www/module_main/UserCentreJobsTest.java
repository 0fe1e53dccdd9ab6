/*
 * Robolectric tests for the personal-centre tab of MainActivity, covering the header before and
 * after login, the menu rows and the screens they start, the sign-in and message-switch round
 * trips, sharing, and the interest picker after registering. Several tests work on another screen
 * in between. They pause and stop MainActivity through its ActivityController, finish that screen
 * and restart MainActivity, because the tab reads the account again only when it is shown again.
 * Stored logins are seeded with values the server does not hold, so each assertion shows whether
 * the tab used the server's answer.
 */
package com.soldetec.www.module_main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.tencent.TencentManagerActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_course.ui.CouponActivity;
import com.soldetec.www.module_main.fragment.UserMainFragment;
import com.soldetec.www.module_main.ui.MainActivity;
import com.soldetec.www.module_public.ui.AgreementActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_public.ui.SignInActivity;
import com.soldetec.www.module_usering.ui.MyMessageActivity;
import com.soldetec.www.module_usering.ui.MyOrderActivity;
import com.soldetec.www.module_usering.ui.MySetActivity;
import com.soldetec.www.module_usering.ui.VersionInfoActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 个人中心 tab: the header, the menu, settings/messages/sign-in/version, sharing the app, interests after registering. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Backend from TestHost.setUp; user() reads back what the app sent to it.
     */
    private BackendState server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.setUp();
        // As in the study-centre tests, set before any activity is started.
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    /** MainActivity on its 个人中心 tab; the tab's view. */
    static View userTab(MainActivity main) {
        // Switches MainActivity to the tab by its label and returns the UserMainFragment's page.
        Home.tap(main.getWindow().getDecorView(), "个人中心");
        return Home.page(main, UserMainFragment.class);
    }

    @Test
    public void headerOffersLoginThenShowsTheAccountTheServerGives() {
        View tab = userTab(Home.start());
        // Logged out, the header's 登录/注册 opens LoginActivity with isAgainLogin true.
        Home.tap(tab, "登录/注册");
        assertTrue(Screens.started(LoginActivity.class).getBooleanExtra("isAgainLogin", false));

        UserLoginBean stale = TestHost.logIn("13800000001");
        // The stored login gets a stale nickname and a coin count of 0, so the values below can
        // only come from the server's account answer.
        stale.setUserNiceName("旧昵称");
        stale.setStarCoin("0");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(stale);
        tab = userTab(Home.start());
        Home.waitText(tab, "小明");
        Home.waitText(tab, "星光币:120");
        Home.waitText(tab, "星星币:35");
        Home.waitText(tab, "ID:1");
        // After layout, the ID and 星星币 texts must also have a non-zero width, not only the right
        // text.
        Screens.laidOut(tab);
        assertTrue("ID has no width", tab.findViewById(R.id.id_tv).getWidth() > 0);
        assertTrue("星星币 has no width", tab.findViewById(R.id.star_light).getWidth() > 0);
        // The server's count replaces the stored one as well: starCoin 120 backs 星光币.
        assertEquals("120", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsTimesOut() {
        UserLoginBean gone = TestHost.logIn("13800000001");
        // A token the server rejects, so the tab's account request ends the login.
        gone.setUserToken("expired-token");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(gone);
        View tab = userTab(Home.start());
        assertTrue(TestHost.waitFor(() -> "登录超时".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The stored login is cleared and the header falls back to 登录/注册.
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
        Home.waitText(tab, "登录/注册");
    }

    @Test
    public void menuEntriesOpenTheirScreensAfterLoginWhereNeeded() {
        View tab = userTab(Home.start());
        Home.tap(tab, "我的订单");
        // Orders need a login and send a logged-out user to LoginActivity; the agreement row opens
        // without one.
        assertTrue(Screens.started(LoginActivity.class).getBooleanExtra("isAgainLogin", false));
        Home.tap(tab, "用户协议及隐私政策");
        Screens.started(AgreementActivity.class);

        TestHost.logIn("13800000001");
        tab = userTab(Home.start());
        Home.tap(tab, "我的订单");
        Screens.started(MyOrderActivity.class);
        Home.tap(tab, "我的优惠券");
        Screens.started(CouponActivity.class);
    }

    @Test
    public void settingsMessagesSignInAndVersionRowsOpenTheirScreens() {
        View tab = userTab(Home.start());
        ((TopBarView) tab.findViewById(R.id.index_tb)).getRightImageButton().performClick();
        // Logged out, the top bar's right button also leads to LoginActivity.
        Screens.started(LoginActivity.class);

        TestHost.logIn("13800000001");
        // launch returns the controller, so the test can pause, stop and restart MainActivity
        // around other screens.
        ActivityController<MainActivity> main = Home.launch();
        View mine = userTab(main.get());
        // 小明有 4 条未读的课程消息（message_classify 1）
        assertTrue(TestHost.waitFor(() -> mine.findViewById(R.id.msg_count).isShown(), 10000));
        // The count comes from the server's unread messages. The new marker and version 1.0 show
        // as well.
        assertEquals("4", Screens.text(mine, R.id.msg_count));
        Home.waitText(mine, "new");
        assertEquals("1.0", Screens.text(mine, R.id.version));

        ((TopBarView) mine.findViewById(R.id.index_tb)).getRightImageButton().performClick();
        Screens.started(MySetActivity.class);
        Home.tap(mine, "我的消息");
        Screens.started(MyMessageActivity.class);
        Home.tap(mine, "版本");
        Screens.started(VersionInfoActivity.class);

        Home.tap(mine, "签到");
        // MainActivity is paused and stopped so that SignInActivity becomes the screen in front;
        // Screens.next then returns it.
        main.pause().stop();
        com.soldetec.www.module_usering.ui.SignInActivity sign = Screens.next(com.soldetec.www.module_usering.ui.SignInActivity.class);
        // The sign-in answer carries 40 星光, shown on the sign screen's star_light.
        assertTrue(TestHost.waitFor(() -> "40".equals(Screens.text(sign, R.id.star_light)), 10000));
        sign.finish();
        // Back on the tab the account is read again: still logged in, signed today, with the new 星光.
        main.restart().start().resume();
        Home.waitText(mine, "星星币:40");
        Home.waitText(mine, "已签到");
        // The stored starLight is 40 too, and the header shows it as 星星币.
        assertEquals("40", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
    }

    /** Each tap on the settings' message switch is kept by the server: the tab's account answer shows it again. */
    @Test
    public void theMessageSwitchShowsWhatTheServerKeeps() {
        UserLoginBean login = TestHost.logIn("13800000001");
        // -1 marks a switch that no account answer has set yet. Each round waits for the tab's
        // answer to replace it before opening settings.
        login.setMsgOpen(-1);
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(login);
        ActivityController<MainActivity> main = Home.launch();
        View mine = userTab(main.get());
        // on is the state each tap switches to. The switch starts unchecked (!on in round 1), goes
        // on, then off, then on again. Each round sees the state the previous round left on the
        // server.
        for (boolean on : new boolean[]{true, false, true}) {
            assertTrue(TestHost.waitFor(() -> AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getMsgOpen() != -1, 10000));
            ((TopBarView) mine.findViewById(R.id.index_tb)).getRightImageButton().performClick();
            main.pause().stop();
            MySetActivity set = Screens.next(MySetActivity.class);
            CompoundButton messages = set.findViewById(R.id.sw_msg);
            assertEquals(!on, messages.isChecked());
            messages.performClick();
            assertTrue(TestHost.waitFor(() -> AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getMsgOpen() == (on ? 1 : 0), 10000));
            // The server keeps the new state, not only the stored login.
            assertEquals(on ? 1 : 0, server.user("13800000001").get("msgOpen").getAsInt());
            set.finish();
            // Back on the tab, the account answer sets the stored switch again (-1 until it has).
            UserLoginBean stored = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
            // Reset so that the next round's wait proves the restarted tab asked the server again.
            stored.setMsgOpen(-1);
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(stored);
            main.restart().start().resume();
        }
    }

    @Test
    public void shareTheAppToWeChatFriendsAndToQq() throws Exception {
        // Makes WeChat look installed with the SDK's expected signature, so the WeChat share has a
        // package to go to.
        installWeChat();
        View tab = userTab(Home.start());
        Home.tap(tab, "向朋友推荐");
        // The share sheet is the latest popup window.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());

        sheet.getContentView().findViewById(R.id.share_wxcircle).performClick();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The WeChat intent's extras are read back into a SendMessageToWX.Req. share_wxcircle
        // gives the timeline scene, and the description carries the app's web address.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://h5.school.example/", req.message.description);

        sheet.getContentView().findViewById(R.id.share_qq).performClick();
        // QQ sharing goes through TencentManagerActivity. Its operate and share_target extras are
        // checked, and share_content holds the same address.
        Intent qq = Screens.started(TencentManagerActivity.class);
        assertEquals(2, qq.getIntExtra("operate", 0));
        assertEquals(1, qq.getIntExtra("share_target", 0));
        assertEquals("http://h5.school.example/", qq.getStringExtra("share_content"));
    }

    @Test
    public void afterRegisteringTheUserPicksInterests() {
        View tab = userTab(Home.start());
        Home.tap(tab, "登录/注册");
        LoginActivity login = Screens.next(LoginActivity.class);
        // tv_signin on LoginActivity opens the register screen.
        Screens.click(login, com.soldetec.www.module_public.R.id.tv_signin);
        SignInActivity signIn = Screens.next(SignInActivity.class);
        register(signIn, "13800000009");

        // The interest popup appears after the registration answer; waitWithClock waits until it
        // is the latest popup.
        assertTrue(Screens.waitWithClock(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View interests = popup.getContentView();
        GridView grid = interests.findViewById(R.id.cls_grid);
        assertTrue(Screens.rowTexts(grid).contains("1V1"));
        Home.tap(interests, "韩语");
        Home.tap(interests, "1V1");
        Screens.clickExpectingToast(interests, R.id.confirm, "提交成功");
        // The server keeps the tags in the order they were tapped.
        assertEquals("[\"韩语\",\"1V1\"]", server.user("13800000009").get("interest_tags").toString());
        // A successful submit also closes the popup.
        assertTrue(!popup.isShowing());
    }

    /** Registers mobile on the register screen as the user does, with the SMS code the server sent. */
    static void register(SignInActivity signIn, String mobile) {
        Screens.type(signIn, com.soldetec.www.module_public.R.id.et_phonenum, mobile);
        Screens.click(signIn, com.soldetec.www.module_public.R.id.btn_sendcode);
        // Sending the code is asynchronous, so this waits until the backend holds a register code
        // for the number, then types that code.
        assertTrue(TestHost.waitFor(() -> TestHost.state().smsCode(mobile, "register") != null, 10000));
        Screens.type(signIn, com.soldetec.www.module_public.R.id.et_inputcode, TestHost.state().smsCode(mobile, "register"));
        Screens.type(signIn, com.soldetec.www.module_public.R.id.et_inputpsd, "learn2024");
        Screens.type(signIn, com.soldetec.www.module_public.R.id.et_confirmpsd, "learn2024");
        ((CheckBox) signIn.findViewById(com.soldetec.www.module_public.R.id.cb_checkagree)).setChecked(true);
        // The agreement box is ticked first; without it, submitting is refused with a toast, as
        // AccountChecksTest shows.
        Screens.click(signIn, com.soldetec.www.module_public.R.id.btn_commit);
    }

    /** WeChat on the device, signed as the WeChat SDK expects it to be. */
    static void installWeChat() throws Exception {
        // WX_APP_SIGNATURE is a static field of the SDK, read by reflection so the installed
        // package carries exactly the signature the SDK compares with.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registered through Robolectric's package-manager shadow, so lookups of com.tencent.mm
        // find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
