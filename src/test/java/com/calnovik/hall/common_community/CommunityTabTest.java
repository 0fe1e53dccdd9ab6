/*
 * Covers the 社区 tab hosted in a FragmentActivity: the pager with its 精选, 关注 and college-home
 * pages, the search and post buttons, featured topics, and the follow feed. setUp logs user 1 in.
 * Tests switch pages with setCurrentItem, find each page's list through viewOf, and read started
 * activities in order from the application shadow. count() checks the follow records written to
 * the backend.
 */
package com.calnovik.hall.common_community;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.common_community.fragment.GZFragment;
import com.calnovik.hall.common_community.fragment.JXFragment;
import com.calnovik.hall.common_community.ui.GambitTypeActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.SearchHistoryActivity;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.viewOf;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 社区 tab: 精选 / 关注 / 首页, search and the post button. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void opensOnTheCollegeHomeAndPostsToItsCollege() {
        CommunityFragment community = new CommunityFragment();
        FragmentActivity main = host(community);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager opens on index 2, the college home, not on the first page.
        assertEquals(2, pager.getCurrentItem());
        ListView college = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        waitForRow(college, "日语学院");
        waitForRow(college, "敬语好难");
        // Loading the college home sets the static ConfigInfo.xyId to "1", and posting uses the
        // same college's name.
        assertEquals("1", ConfigInfo.xyId);
        View screen = Screens.laidOut(main.getWindow().getDecorView());
        View postButton = main.findViewById(R.id.community_topic);
        int[] at = new int[2];
        // at[1] receives the button's top y in the window. Its bottom, at[1] plus its height, must
        // not exceed the decor view's height; for example, a top of 1700 with a height of 120
        // passes on a 1920-pixel screen.
        postButton.getLocationInWindow(at);
        assertTrue("the feed has no height", college.getHeight() > 0);
        assertTrue("发帖 is off screen", postButton.getHeight() > 0 && at[1] + postButton.getHeight() <= screen.getHeight());

        main.findViewById(R.id.community_topic).performClick();
        // getNextStartedActivity takes started intents in order, so each click's intent is read
        // straight after that click.
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostMessageActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("日语学院", post.getStringExtra("collegeName"));

        main.findViewById(R.id.community_search).performClick();
        assertEquals(SearchHistoryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedTopicsOnTheFeaturedTab() {
        CommunityFragment community = new CommunityFragment();
        FragmentActivity main = host(community);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        View featured = viewOf(community, JXFragment.class);
        ListView topics = featured.findViewById(R.id.p_lv);
        int row = rowWith(topics, "五十音");
        List<String> texts = texts(Screens.row(topics, row));
        // The row for 五十音 must show its post count, participant count and category among its
        // texts.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3个帖子", "2人参与讨论", "语言学习")));

        // A click at that row's position opens TopicDetalisActivity with groupId "1". grid_more
        // then opens GambitTypeActivity.
        topics.performItemClick(Screens.row(topics, row), row, 0);
        assertEquals("1", Screens.started(TopicDetalisActivity.class).getStringExtra("groupId"));
        featured.findViewById(R.id.grid_more).performClick();
        Screens.started(GambitTypeActivity.class);
    }

    @Test
    public void followFeedAndRecommendedUsers() {
        CommunityFragment community = new CommunityFragment();
        FragmentActivity main = host(community);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView feed = viewOf(community, GZFragment.class).findViewById(R.id.p_lv);
        // 关注的话题（五十音、考试经验）下的帖子
        rowWith(feed, "片假名也要背吗");
        rowWith(feed, "N2备考计划");
        assertFalse(rowTexts(feed).contains("韩语收音规则整理"));

        // Records the toast count before the click, so the wait detects a new toast and not an
        // older one.
        int shown = ShadowToast.shownToastCount();
        clickText(Screens.row(feed, 0), "+ 关注");
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(Screens.row(feed, 0)).contains("已关注"));
        // Exactly one follow record of type 4 for target 2 exists, so the follow was stored once.
        assertEquals(1, count(TestHost.state().table("forum_attentions"), 4, 2));

        Screens.row(feed, 0).findViewById(R.id.item_close).performClick();
        // Item 1 of the close dialog is 不感兴趣; afterwards row 0 no longer shows 已关注.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("不感兴趣", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(Screens.row(feed, 0)).contains("已关注"));
    }

    /** Follow records of user 1 of that type and target. */
    private static int count(JsonArray attentions, int type, int third) {
        int n = 0;
        for (JsonElement e : attentions) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() == 1 && a.get("type").getAsInt() == type && a.get("third_id").getAsInt() == third) {
                n++;
            }
        }
        return n;
    }
}
