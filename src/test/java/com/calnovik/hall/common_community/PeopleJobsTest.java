/*
 * Drives the community's people screens in Robolectric against an in-memory backend, logged in as
 * 13800000001, which the assertions treat as user 1. Each test opens a screen, either by route or
 * by clicking through the personal centre, and waits for the backend's answer. It then checks both
 * the views and the backend tables held in state. The profile helper returns only once the user's
 * name has appeared. The tap helpers send raw down/up touch pairs to rows whose clicks are read
 * from touch events, and follows and message read the tables directly so assertions see what the
 * screens wrote.
 */
package com.calnovik.hall.common_community;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.MyAttentionUserActivity;
import com.calnovik.hall.common_community.ui.MyCollectionPostActivity;
import com.calnovik.hall.common_community.ui.MyGiftActivity;
import com.calnovik.hall.common_community.ui.MyMessageActivity;
import com.calnovik.hall.common_community.ui.MySelfPostActivity;
import com.calnovik.hall.common_community.ui.UserCenterActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import cn.jiguang.share.android.api.JShareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.laidOut;
import static com.calnovik.hall.common_community.PostJobsTest.toastAfter;
import static com.seltatix.hall.testing.Screens.started;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user's profile (/community/userinfo) and the personal centre: unread badge, my posts, collection, follows and fans, messages, gifts. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * Backend returned by TestHost.setUp; tests seed and read its forum_attentions, forum_praises,
     * messages and forum_post_gifts tables through it.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void aProfileWithItsPostsFollowAndLike() {
        UserInfoActivity profile = profile("2");
        assertEquals("Lv.1", Screens.text(profile, R.id.leve_tv));
        assertEquals("7", Screens.text(profile, R.id.ft_tv));
        // User 2's profile lists only that user's posts, so a post text by another author must be
        // absent.
        ListView posts = profile.findViewById(R.id.pration_lv);
        waitForRow(posts, "#五十音# 片假名用得多吗？");
        assertFalse(rowTexts(posts).contains("尊敬语和谦让语总是用反。"));

        // The follow button toggles: each click writes or removes a forum_attentions row and swaps
        // its label, checked both on screen and in the table.
        toastAfter(() -> Screens.click(profile, R.id.gz_tv), "关注成功");
        assertEquals("已关注", Screens.text(profile, R.id.gz_tv));
        assertTrue(follows(1, 2));
        toastAfter(() -> Screens.click(profile, R.id.gz_tv), "取消关注成功");
        assertEquals("关注", Screens.text(profile, R.id.gz_tv));
        assertFalse(follows(1, 2));

        // Lays the window out first so list children exist and have window positions, which
        // tap(row, target) measures.
        laidOut(profile.getWindow().getDecorView());
        // Touches the like view inside the first post row at its centre; the row receives the
        // event rather than the view getting performClick.
        tap(posts.getChildAt(0), posts.getChildAt(0).findViewById(R.id.dz_tv));
        // Waits up to 10 s for forum_praises to reach four rows once the like is written.
        assertTrue(TestHost.waitFor(() -> state.table("forum_praises").size() == 4, 10000));
        // On the logged-in user's own profile (uid 1) the follow button is hidden.
        assertEquals(View.GONE, profile("1").findViewById(R.id.gz_tv).getVisibility());
    }

    @Test
    public void personalCentreBadgeMyPostsCollectionFollowsAndFans() {
        // reached from the college home's "my" (CollegeJobsTest)
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The unread badge fills asynchronously; waits until it reads 2.
        assertTrue(TestHost.waitFor(() -> Screens.text(centre, R.id.msg_count).equals("2"), 10000));

        Screens.click(centre, R.id.my_post);
        ListView mine = Screens.next(MySelfPostActivity.class).findViewById(R.id.col_list);
        // My posts holds the logged-in user's post and not a post by another user.
        waitForRow(mine, "敬语好难");
        assertFalse(rowTexts(mine).contains("片假名也要背吗"));

        Screens.click(centre, R.id.my_collection);
        ListView collected = Screens.next(MyCollectionPostActivity.class).findViewById(R.id.col_list);
        waitForRow(collected, "N2备考计划");
        assertEquals(1, collected.getAdapter().getCount());

        // Fans and follows open the same activity class, each taken from the click just made.
        Screens.click(centre, R.id.my_fans);
        MyAttentionUserActivity fans = Screens.next(MyAttentionUserActivity.class);
        ListView people = fans.findViewById(R.id.p_lv);
        waitForRow(people, "小红");
        // Clicking a fan opens that user's profile with the uid passed as a string extra.
        people.performItemClick(row(people, 0), 0, 0);
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));
        Screens.click(centre, R.id.my_atten);
        MyAttentionUserActivity following = Screens.next(MyAttentionUserActivity.class);
        // The following list counts as empty when it is hidden or its adapter has no rows; either
        // passes.
        assertTrue(TestHost.waitFor(() -> following.findViewById(R.id.p_lv).getVisibility() != View.VISIBLE
                || ((ListView) following.findViewById(R.id.p_lv)).getAdapter().getCount() == 0, 10000));
    }

    @Test
    public void myMessagesOpenThePostOrTheSenderAndDelete() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Screens.click(centre, R.id.my_message);
        MyMessageActivity messages = Screens.next(MyMessageActivity.class);
        ListView list = messages.findViewById(R.id.message_list);
        waitForRow(list, "小红邀请你参加《韩语收音规则整理》讨论");
        assertEquals(2, list.getAdapter().getCount());

        // Rows are SlideViews, so the tap goes in as raw touch events; the first row opens post 2
        // and marks message 15 read in the backend.
        tap(row(list, 0));
        assertEquals("2", started(InvitationActivity.class).getStringExtra("topicId"));
        assertTrue(TestHost.waitFor(() -> message(15).get("is_read").getAsInt() == 1, 10000));
        // The second row comes from user 2 and opens that profile.
        tap(row(list, 1));
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));

        // After the holder view of the second row is clicked the list drops to one row and message
        // 14 leaves the table, so that row was message 14.
        row(list, 1).findViewById(R.id.holder).performClick();
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertNull(message(14));
    }

    @Test
    public void myGiftsReceivedAndSent() {
        // 小红 gave 小明's comment (id 2) 掌声; 小明 gave 小红's post 4 鲜花
        state.table("forum_post_gifts").add(JsonParser.parseString(
                "{\"id\":2,\"gift_id\":2,\"type\":2,\"target_id\":2,\"user_id\":2,\"created_at\":\"1704300000\"}"));
        state.table("forum_post_gifts").add(JsonParser.parseString(
                "{\"id\":3,\"gift_id\":1,\"type\":1,\"target_id\":4,\"user_id\":1,\"created_at\":\"1704303600\"}"));
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Screens.click(centre, R.id.my_gift);
        MyGiftActivity gifts = Screens.next(MyGiftActivity.class);
        // Fragment order follows the tabs: index 0 is the received list, index 1 the sent list.
        List<Fragment> tabs = ((FragmentActivity) gifts).getSupportFragmentManager().getFragments();
        ListView received = tabs.get(0).getView().findViewById(R.id.gift_list);
        ListView sent = tabs.get(1).getView().findViewById(R.id.gift_list);
        waitForRow(received, "掌声");
        ((android.support.design.widget.TabLayout) gifts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitForRow(sent, "鲜花");
        assertEquals(1, received.getAdapter().getCount());
        assertTrue(rowTexts(sent).contains("小红"));
        // A received gift row opens the giver's profile, user 2.
        received.performItemClick(row(received, 0), 0, 0);
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void aPostSharedFromAProfileLosesEmojiCodes() {
        // User 1's own profile, whose list includes post 6.
        ListView posts = profile("1").findViewById(R.id.pration_lv);
        waitForRow(posts, "尊敬语和谦让语总是用反。");
        JShareInterface.SHARES.clear();
        // Shares every row to 朋友圈 through its share sheet, so post 6 is shared whatever its
        // position in the list.
        for (int i = 0; i < posts.getAdapter().getCount(); i++) {
            row(posts, i).findViewById(R.id.shapre_ll).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        }
        boolean shared = false;
        // Finds post 6's share by its URL suffix; the expected text carries no bracketed emoji
        // codes.
        for (JShareInterface.Shared s : JShareInterface.SHARES) {
            if (s.url.endsWith("?id=6&top_ishow=1")) {
                assertEquals("N2阅读总是做不完怎么才能提速", s.title);
                assertEquals("#考试经验# 阅读总是做不完，每次都剩两篇，有没有什么练习方", s.text);
                shared = true;
            }
        }
        assertTrue(shared);
    }

    /**
     * Opens a profile by the /community/userinfo route with uid, then waits up to 10 s for the
     * name view to fill, which marks the profile as loaded.
     */
    private static UserInfoActivity profile(String uid) {
        UserInfoActivity profile = Screens.route(ARouter.getInstance().build("/community/userinfo").withString("uid", uid),
                UserInfoActivity.class);
        assertTrue(TestHost.waitFor(() -> !Screens.text(profile, R.id.nice_tv).isEmpty(), 10000));
        return profile;
    }

    /** A tap on a message row (a SlideView: down and up without moving). */
    private static void tap(View row) {
        // (10, 10) is a point just inside the row's top-left corner.
        tap(row, 10, 10);
    }

    /** A finger on the middle of target, given to the row that holds it: only a view with room there takes it. */
    private static void tap(View row, View target) {
        // Target's window position minus the row's gives its offset in row coordinates, and half
        // its size is added to reach its centre: row at (0, 400), target at (300, 440) sized 80×40
        // gives (340, 60).
        int[] r = new int[2];
        int[] t = new int[2];
        row.getLocationInWindow(r);
        target.getLocationInWindow(t);
        tap(row, t[0] - r[0] + target.getWidth() / 2f, t[1] - r[1] + target.getHeight() / 2f);
    }

    private static void tap(View row, float x, float y) {
        // Down and up at the same point, 50 ms apart with the same down time and no move between,
        // so a sliding row reads a tap rather than a swipe.
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * True when a forum_attentions row has user_id user, type 4 and third_id other, the shape a
     * user follow takes here.
     */
    private boolean follows(int user, int other) {
        for (JsonElement e : state.table("forum_attentions")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() == user && a.get("type").getAsInt() == 4 && a.get("third_id").getAsInt() == other) {
                return true;
            }
        }
        return false;
    }

    /**
     * The messages row with this id, or null once it has been deleted.
     */
    private JsonObject message(int id) {
        for (JsonElement e : state.table("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
