/*
 * Robolectric tests of the main screen's launch and first actions: the bottom tabs, the back key,
 * storing the public key, the silent re-login once a push id is stored, the password and
 * notification prompts, and the home page filled from the backend. setUp resets the backend state
 * and marks psd_tip as seen, so only the password-tip test, which clears it, sees that dialog.
 * Each test starts MainActivity through Home.start and then reads fragments, dialogs, toasts,
 * started intents and stored preferences. The re-login test also advances the main looper clock so
 * that the screen's repeated checks can run.
 */
package com.soldetec.www.module_main;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_main.fragment.HomeFragment;
import com.soldetec.www.module_main.fragment.IndexFragment;
import com.soldetec.www.module_main.fragment.StudyCenterFragment;
import com.soldetec.www.module_main.fragment.UserMainFragment;
import com.soldetec.www.module_main.ui.MainActivity;
import com.soldetec.www.module_public.ui.FindPasswordActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RsaUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.webview.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the four bottom tabs, back twice, the silent re-login, the two start prompts and the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Application context for preference reads and writes and for the notification service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The returned state is not kept here; the banner test reaches it through
        // TestHost.state().
        TestHost.setUp();
        // 密码安全提示只在第一次启动时出现；除 J3 外都当它已看过
        SharedPrefsUtil.putValue(app, "psd_tip", "psd_tip", true);
    }

    @Test
    public void bottomTabsSwitchAndBackOnceAsksForASecond() {
        MainActivity main = Home.start();
        // The 选课 page, HomeFragment, is the one shown at launch.
        assertNotNull(Home.shown(main.getSupportFragmentManager(), HomeFragment.class));
        Home.tap(main.getWindow().getDecorView(), "学习中心");
        assertNotNull(Home.shown(main.getSupportFragmentManager(), StudyCenterFragment.class));
        Home.tap(main.getWindow().getDecorView(), "社区");
        assertNotNull(Home.shown(main.getSupportFragmentManager(), CommunityFragment.class));
        Home.tap(main.getWindow().getDecorView(), "个人中心");
        // With no one logged in, the personal page offers 登录/注册.
        Home.waitText(Home.page(main, UserMainFragment.class), "登录/注册");
        Home.tap(main.getWindow().getDecorView(), "选课");
        assertNotNull(Home.shown(main.getSupportFragmentManager(), HomeFragment.class));
        // Home.shown only returns visible fragments, so null means the personal page is now
        // hidden.
        assertNull(Home.shown(main.getSupportFragmentManager(), UserMainFragment.class));

        // A single back press only warns with a toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startStoresTheKeyAndReLogsInOnceThePushIdArrives() throws Exception {
        UserLoginBean stale = TestHost.logIn("13800000001");
        stale.setUserNiceName("旧昵称");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(stale);
        // A remembered phone number and password under userLogin are what the silent login uses.
        SharedPrefsUtil.putValue(app, "userLogin", "tel", "13800000001");
        SharedPrefsUtil.putValue(app, "userLogin", "psd", "abc12345");

        Home.start();
        // At launch a public key is fetched and stored under rsa_public_key.
        assertTrue(TestHost.waitFor(() -> !SharedPrefsUtil.getValue(app, "rsa_public_key", "rsa_public_key", "").isEmpty(), 10000));
        String key = SharedPrefsUtil.getValue(app, "rsa_public_key", "rsa_public_key", "");
        // The key is stored without PEM header or footer lines and must still parse as a public
        // key.
        assertFalse(key.contains("-----"));
        assertNotNull(RsaUtils.loadPublicKey(key));
        // 推送服务还没给出设备号：每秒再看一次，不登录
        for (int i = 0; i < 30; i++) {
            // Thirty steps of 100 ms move the looper clock on by three seconds while no ALI_PUSHID
            // is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TestHost.waitFor(() -> false, 500);
        // The nickname is unchanged, so no login was made without the push id.
        assertEquals("旧昵称", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        // 推送服务注册成功，写下设备号（mApp 的活）
        SharedPrefsUtil.putValue(app, "ALI_PUSHID", "ALI_PUSHID", "push-device-1");
        // Once the id is stored, waitWithClock keeps the clock moving until the nickname from the
        // server replaces the stale one.
        assertTrue(Screens.waitWithClock(() -> "小明".equals(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName())));
        // The new login also replaced the saved token.
        assertNotEquals(stale.getUserToken(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken());

        // 记住的密码已不对：静默登录失败，清掉本地用户
        SharedPrefsUtil.putValue(app, "userLogin", "psd", "wrong-pass1");
        Home.start();
        // A failed silent login removes the locally saved user.
        assertTrue(Screens.waitWithClock(() -> AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null));
    }

    @Test
    public void passwordTipShowsOnceAndLeadsToFindPassword() {
        // Removing psd_tip makes this launch count as the first.
        SharedPrefsUtil.clearName(app, "psd_tip");
        Home.start();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(tip.getWindow().getDecorView()).contains("为了您的账户安全考虑，请不要把密码设置得过于简单！"));
        ((android.app.AlertDialog) tip).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> false, 300);
        // The positive button opens FindPasswordActivity with login set to 1.
        assertEquals(1, Screens.started(FindPasswordActivity.class).getIntExtra("login", 0));

        Home.start();
        // The second launch shows no new dialog, so the tip appears only once.
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void notificationsOffPromptsForTheSettings() {
        // Notifications are turned off through the shadow NotificationManager before launch.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Home.start();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("权限提醒"));
        ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.waitFor(() -> false, 300);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void homePageFillsFromTheServerAndBannersOpenTheirLinks() {
        MainActivity main = Home.start();
        View index = Home.page(main, IndexFragment.class);
        for (String shown : new String[]{"日语", "俄语", "1V1", "全部", "日语精选", "日语能力考试", "韩语精选", "热门"}) {
            Home.waitText(index, shown);
        }
        // The loaded classifies are also cached as JSON in COURSE_CLASSIFY.
        assertTrue(SharedPrefsUtil.getValue(app, "COURSE_CLASSIFY", "COURSE_CLASSIFY", "").contains("\"title\":\"俄语\""));

        Banner banner = index.findViewById(R.id.index_top_tb);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // The backend state provides two banners.
        assertEquals(2, pages.getChildCount());
        pages.getChildAt(0).performClick();
        // A banner with a link opens WebViewActivity with that url.
        assertEquals("http://h5.site.example/outside/active.html?id=8", Screens.started(WebViewActivity.class).getStringExtra("url"));
        pages.getChildAt(1).performClick();
        // A banner without a link only shows the 没有链接 toast.
        assertEquals("没有链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudyAbroadBannerOpensItsLinkWithTheUserAdded() {
        // The first banner's link is replaced by a starGoAbroad page before the home page loads.
        TestHost.state().table("banners").get(0).getAsJsonObject()
                .addProperty("link", "https://h5.site.example/starGoAbroad/index.html?id=8");
        View index = Home.page(Home.start(), IndexFragment.class);
        Banner banner = index.findViewById(R.id.index_top_tb);
        assertTrue(TestHost.waitFor(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0, 10000));
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // For that link, per_id and token parameters are appended to the url; both are empty
        // because this test logs no one in.
        assertEquals("https://h5.site.example/starGoAbroad/index.html?id=8&per_id=&token=",
                Screens.started(WebViewActivity.class).getStringExtra("url"));
    }
}
