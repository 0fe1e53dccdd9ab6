/*
 * Tests that the profile edit screen and the feedback screen reject bad input with a toast and
 * send nothing, then accept valid input. Each save call types the text, taps save, waits for a new
 * toast and compares its text. The field helper builds the edit screen directly with title and
 * type extras, for the age and emergency-phone fields. The seed user's record is read after
 * rejected saves to show it is unchanged, and after accepted ones to show the new value.
 */
package com.soldetec.www.module_usering;

import android.content.Intent;

import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.ui.FeedBackactivity;
import com.soldetec.www.module_usering.ui.ModifyPersonalActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks profile fields and feedback pass before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreChecksTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        UserCentre.logIn();
    }

    private static void save(ModifyPersonalActivity edit, String text, String toast) {
        type(edit, R.id.content_et, text);
        // The toast count is taken before the tap, so two saves in a row that expect the same text
        // cannot pass on the earlier toast.
        int shown = ShadowToast.shownToastCount();
        ((TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static ModifyPersonalActivity field(String title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPersonalActivity.class)
                .putExtra("title", title).putExtra("type", type);
        // setup runs the whole lifecycle up to resumed, so the screen's views and listeners exist
        // before typing.
        return Robolectric.buildActivity(ModifyPersonalActivity.class, intent).setup().get();
    }

    @Test
    public void profileFieldsCheckLengthEmptinessAndPhoneNumbers() {
        UserActivity profile = Screens.open("/user/updatauser", UserActivity.class);
        // Row 3 of the profile list opens the nickname editor.
        Screens.clickRow((android.widget.ListView) profile.findViewById(R.id.lv_personal_list), 3);
        ModifyPersonalActivity nickname = Screens.next(ModifyPersonalActivity.class);
        // 汉字算两个字符：11 个汉字是 22 个，10 个汉字加两个字母正好 22 个也超了，9 个汉字加两个字母是 20 个
        save(nickname, "一二三四五六七八九十一", "昵称不得多于20个字符");
        save(nickname, "ab一二三四五六七八九十", "昵称不得多于20个字符");
        // An empty nickname is refused too. After three refusals, the server record still holds
        // the seed nickname.
        save(nickname, "", "昵称不能不为空");
        assertEquals("小明", state.user("13800000001").get("user_nickname").getAsString());
        // Nine characters counted as two each, plus two letters, make exactly 20, which the limit
        // allows.
        save(nickname, "ab一二三四五六七八九", "修改成功");
        assertEquals("ab一二三四五六七八九", state.user("13800000001").get("user_nickname").getAsString());

        ModifyPersonalActivity age = field("年龄", "age");
        save(age, "", "年龄不能不为空");
        ModifyPersonalActivity emergency = field("紧急联系人电话", "emergency_mobile");
        // A seven-digit number is refused, and the missing emergency_mobile key shows that no
        // request was sent.
        save(emergency, "1380000", "手机号码不合法！");
        assertFalse(state.user("13800000001").has("emergency_mobile"));
        save(emergency, "13900000002", "修改成功");
        assertEquals("13900000002", state.user("13800000001").get("emergency_mobile").getAsString());
    }

    @Test
    public void feedbackNeedsAPhoneNumberAndText() {
        FeedBackactivity feedback = Screens.open("/user/feedback", FeedBackactivity.class);
        type(feedback, R.id.feedback_et_content, "好用");
        type(feedback, R.id.et_phonenum, "1380000");
        // clickExpectingToast taps commit and checks the toast text, here for a seven-digit phone
        // number.
        clickExpectingToast(feedback, R.id.tv_commit, "手机号码不正确");
        type(feedback, R.id.et_phonenum, "13800000001");
        type(feedback, R.id.feedback_et_content, "  ");
        // Content of only spaces counts as empty.
        clickExpectingToast(feedback, R.id.tv_commit, "建议不能为空");
        // No feedback row is stored, and the screen stays open after both refusals.
        assertEquals(0, state.table("feedback").size());
        assertFalse(feedback.isFinishing());
    }
}
