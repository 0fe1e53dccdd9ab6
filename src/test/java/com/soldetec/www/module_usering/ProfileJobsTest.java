/*
 * Tests that drive the profile-editing screen, opened by route, and after each action check three
 * places: the rows of its list, the seed user's record in BackendState, and the login info
 * AppLoginUserInfoUtils holds. setUp only prepares the host; openProfile logs in and then opens
 * the screen, so a test can change the user record first. The rows are addressed by position (0
 * avatar, 1 user name, 2 sex, 4 password, 5 mobile, 6 WeChat, 7 QQ), and value reads a row's
 * right-hand text. Changes made by background requests are awaited with TestHost.waitFor.
 */
package com.soldetec.www.module_usering;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.tencent.TencentManagerActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.fenbetec.www.common_postphoto.ui.ISListActivity;
import com.soldetec.www.module_public.ui.ModifyMobileActivity;
import com.soldetec.www.module_public.ui.FindPasswordActivity;
import com.soldetec.www.module_usering.ui.ModifyPersonalActivity;
import com.soldetec.www.module_usering.ui.MySchoolActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static com.seltatix.hall.testing.Screens.clickRow;
import static com.seltatix.hall.testing.Screens.listRow;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile (/user/updatauser): avatar, user name, sex, password and mobile, WeChat and QQ, logout; the school. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Backend tables and user records, reassigned before every test.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    /**
     * Logging in here instead of in setUp lets a test edit the seed user's record before the
     * session starts and the screen loads it, as the QQ test does.
     */
    private UserActivity openProfile() {
        UserCentre.logIn();
        return Screens.open("/user/updatauser", UserActivity.class);
    }

    /** The user's record on the server. */
    private String field(String key) {
        // Finds the record by mobile number; a missing key reads as "", so a removed binding and a
        // blanked one both compare as empty.
        JsonObject user = state.user("13800000001");
        return user.has(key) ? user.get(key).getAsString() : "";
    }

    private static ListView rows(UserActivity profile) {
        return (ListView) profile.findViewById(R.id.lv_personal_list);
    }

    /**
     * The text shown on the right of the row at position, read from the list's child view for that
     * row.
     */
    private static String value(UserActivity profile, int position) {
        return text(listRow(rows(profile), position), R.id.tv_personal_word);
    }

    @Test
    public void pickedAvatarIsUploadedAndBecomesTheProfileAvatar() throws Exception {
        UserActivity profile = openProfile();
        clickRow(rows(profile), 0);
        // The avatar row starts the picture picker for a result. The test answers in the picker's
        // place with a "result" list that holds one path.
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = UserCentre.picture("avatar");
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        // Waiting for the success toast means the upload and the profile update have both finished
        // before the tables are read.
        assertTrue(TestHost.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject upload = state.table("uploads").get(0).getAsJsonObject();
        assertEquals(photo.getName(), upload.get("filename").getAsString());
        // The path of the first upload must become both the server-side avatar and the avatar
        // saved in the local login info.
        assertEquals(upload.get("path").getAsString(), field("avatar"));
        assertEquals(upload.get("path").getAsString(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
    }

    @Test
    public void userNameChangesOnceAndSexIsChosenFromTheList() {
        UserActivity profile = openProfile();
        clickRow(rows(profile), 1);
        ModifyPersonalActivity edit = Screens.next(ModifyPersonalActivity.class);
        // The edit screen opens pre-filled with the current user name, which for the seed user is
        // the mobile number.
        assertEquals("13800000001", Screens.text(edit, R.id.content_et));
        Screens.type(edit, R.id.content_et, "mingming");
        ((com.wb.baselib.view.TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // Saving closes the edit screen, and only after that are the server record and the row
        // checked.
        Screens.closes(edit);
        assertEquals("mingming", field("user_name"));
        assertTrue(TestHost.waitFor(() -> "mingming".equals(value(profile, 1)), 10000));

        // A second tap on the user-name row is refused with a toast, so a name can be changed only
        // once.
        clickRow(rows(profile), 1);
        assertEquals("用户名只可修改一次", ShadowToast.getTextOfLatestToast());

        // The seed user's sex shows as 女. Picking dialog item 0 stores sex "0", and the row then
        // shows 男.
        assertEquals("女", value(profile, 2));
        clickRow(rows(profile), 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestHost.waitFor(() -> "0".equals(field("sex")), 10000));
        assertTrue(TestHost.waitFor(() -> "男".equals(value(profile, 2)), 10000));
    }

    @Test
    public void passwordAndMobileRowsOpenTheAccountScreens() {
        UserActivity profile = openProfile();
        // The password row always shows six stars, and the mobile row keeps the first three and
        // last four digits, so 13800000001 shows as 138****0001.
        assertEquals("******", value(profile, 4));
        assertEquals("138****0001", value(profile, 5));
        clickRow(rows(profile), 4);
        FindPasswordActivity password = Screens.next(FindPasswordActivity.class);
        // The password screen must receive login=1; the default of 0 makes a missing extra fail
        // the assertion.
        assertEquals(1, password.getIntent().getIntExtra("login", 0));
        clickRow(rows(profile), 5);
        Screens.next(ModifyMobileActivity.class);
    }

    @Test
    public void weChatIsBoundThenUnbound() {
        UserActivity profile = openProfile();
        assertEquals("未绑定", value(profile, 6));
        clickRow(rows(profile), 6);
        // Screens.weChatReturns answers the WeChat sign-in with this openid, which the server
        // stores as wx_openid and the row then masks as 微信****.
        Screens.weChatReturns("o-wx-0003");
        assertTrue(TestHost.waitFor(() -> "o-wx-0003".equals(field("wx_openid")), 10000));
        assertTrue(TestHost.waitFor(() -> "微信****".equals(value(profile, 6)), 10000));

        clickRow(rows(profile), 6);
        // On a bound account the row opens a dialog, and item 0 unbinds, which clears wx_openid on
        // the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestHost.waitFor(() -> field("wx_openid").isEmpty(), 10000));
        assertTrue(TestHost.waitFor(() -> "未绑定".equals(value(profile, 6)), 10000));
    }

    @Test
    public void qqSignInIsAskedForAndABoundQqIsUnbound() {
        // Binding QQ in the seed record before login makes the profile start as bound. The row
        // shows the first three characters of QQAccount plus stars, so qqming shows as qqm****.
        state.user("13800000001").addProperty("qq_openid", "q-0001");
        state.user("13800000001").addProperty("QQAccount", "qqming");
        UserActivity profile = openProfile();
        assertEquals("qqm****", value(profile, 7));
        clickRow(rows(profile), 7);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestHost.waitFor(() -> "未绑定".equals(value(profile, 7)), 10000));
        assertEquals("", field("qq_openid"));

        // With QQ now unbound, the same row starts TencentManagerActivity with operate 1 instead
        // of opening a dialog.
        clickRow(rows(profile), 7);
        Intent qq = Screens.started(TencentManagerActivity.class);
        assertEquals(1, qq.getIntExtra("operate", 0));
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        UserActivity profile = openProfile();
        // The token is read before logout, because the login info is cleared afterwards.
        String token = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken();
        Screens.click(profile, R.id.btn_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.closes(profile);
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
        // A request sent with the old token from outside the app gets a 401 status in its body,
        // which shows the session ended on the server and not only in the local login info.
        Request coins = new Request.Builder().url("https://api.app.example/api/app/user/coins")
                .header("authorization", "bearer" + token).build();
        // try-with-resources closes the response after its body is read.
        try (Response answer = new OkHttpClient().newCall(coins).execute()) {
            assertTrue(answer.body().string().contains("\"status\":401"));
        }
    }

    @Test
    public void schoolIsSaved() {
        // The school screen is opened directly, not through openProfile, so the login is done
        // here.
        UserCentre.logIn();
        MySchoolActivity school = Screens.open("/user/myschool", MySchoolActivity.class);
        Screens.type(school, R.id.school_et, "北京第一中学");
        ((com.wb.baselib.view.TopBarView) school.findViewById(R.id.topbarview)).getRightTextView().performClick();
        assertTrue(TestHost.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("北京第一中学", field("school"));
    }
}
