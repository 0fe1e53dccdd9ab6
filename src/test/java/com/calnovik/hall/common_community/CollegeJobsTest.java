/*
 * Robolectric tests for the community module's college screens, run against a test host set up by
 * TestHost and logged in as one phone number before each test. The tests host the community
 * fragment or start college activities, find rows by their text with the Screens helpers and click
 * through. They then check the intents started, the text on the next screen, toasts, or rows
 * written to the backend tables. The two private helpers at the end wait for, and return, the
 * college page's fragment for a given specialty id, because those tabs appear asynchronously.
 */
package com.calnovik.hall.common_community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.fragment.CollegeFragment;
import com.calnovik.hall.common_community.fragment.CollegeMajorFragment;
import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.CollegeDetailsActivity;
import com.calnovik.hall.common_community.ui.CollegeIntroActivity;
import com.calnovik.hall.common_community.ui.CollegeMajorIntroActivity;
import com.calnovik.hall.common_community.ui.CollegeSelectActivity;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.StickPostActivity;
import com.calnovik.hall.common_community.ui.UserCenterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.waitForRow;
import static com.seltatix.hall.testing.Screens.viewOf;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The college home's header and specialty tabs, picking a college, a college's page with its specialties, intros and pinned posts. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobsTest {

    /**
     * The backend tables returned by TestHost.setUp; tests read them after an action to check what
     * the app sent.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Every test runs as this user, whose starCoin the gift test checks.
        TestHost.logIn("13800000001");
    }

    @Test
    public void collegeHomeHeaderWithItsPinnedPostsAndMyCentre() {
        CommunityFragment community = new CommunityFragment();
        host(community);
        // The home list sits inside the XYFragment child of the community fragment.
        ListView home = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        // The header is read only after a known post has been found in the list.
        rowWith(home, "新生入学须知");
        // Row 0 is the list's header view.
        View header = row(home, 0);
        assertTrue(texts(header).contains("日语学院"));
        AdapterView<?> pinned = header.findViewById(R.id.college_listview);
        int plan = rowWith(pinned, "N2备考计划");
        pinned.performItemClick(row(pinned, plan), plan, 0);
        // The pinned post opens the post page with its id passed as topicId.
        assertEquals("4", started(InvitationActivity.class).getStringExtra("topicId"));
        header.findViewById(R.id.college_my).performClick();
        started(UserCenterActivity.class);
    }

    /** The picker opens the picked college's page, and its 发帖 posts to that college and the tab's specialty. */
    @Test
    public void pickAnotherCollegeAndPostOnItsPage() {
        CommunityFragment community = new CommunityFragment();
        host(community);
        ListView home = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        rowWith(home, "新生入学须知");
        // The header's select button opens the college picker.
        row(home, 0).findViewById(R.id.college_select).performClick();
        CollegeSelectActivity select = Screens.next(CollegeSelectActivity.class);
        ListView colleges = select.findViewById(R.id.college_lv);
        int korean = rowWith(colleges, "韩语学院");
        colleges.performItemClick(row(colleges, korean), korean, 0);
        // Picking a college closes the picker and opens that college's page.
        assertTrue(select.isFinishing());
        CollegeDetailsActivity college = Screens.next(CollegeDetailsActivity.class);
        // Waits up to 10 s, because the page fills its title only after its data arrives.
        assertTrue(TestHost.waitFor(() -> "韩语学院".equals(Screens.text(college, R.id.college_title)), 10000));
        // The new page's feed for specialty id 3 must show a known post.
        rowWith(majorFeed(college, "3"), "首尔留学第一周");
        // Opening another college's page leaves the static college id at 1.
        assertEquals("1", ConfigInfo.xyId);

        ((TopBarView) college.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // On the college page, the top bar's right text opens the post editor.
        PostMessageActivity post = Screens.next(PostMessageActivity.class);
        Screens.type(post, R.id.emoji_edit_text, "收音终于分清了");
        ((TopBarView) post.findViewById(R.id.postmessage_tb)).getRightTextView().performClick();
        // Success is judged by the toast; the last row of the posts table is then the new post.
        assertTrue(TestHost.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonArray posts = state.table("posts");
        JsonObject created = posts.get(posts.size() - 1).getAsJsonObject();
        // The three fields are joined so one assertion checks the text, college id 2 and specialty
        // id 3 together, showing that posting from the Korean page uses that college rather than
        // ConfigInfo.xyId.
        assertEquals("收音终于分清了/2/3", created.get("info").getAsString() + "/" + created.get("college_id").getAsString()
                + "/" + created.get("specialty_id").getAsString());
    }

    /** 首页's specialty tab: that specialty's posts only, a gift to one of them, and 发帖 to that specialty; back on 广场, 发帖 to no specialty. */
    @Test
    public void aSpecialtyTabOfTheHomeShowsItsPostsAndTakesAGift() {
        CommunityFragment community = new CommunityFragment();
        host(community);
        rowWith(viewOf(community, XYFragment.class).findViewById(R.id.p_lv), "新生入学须知");
        // Clicking the tab text switches to the 日语N2 specialty fragment, which appears
        // asynchronously.
        Screens.clickText(viewOf(community, CollegeFragment.class).findViewById(R.id.spring_indicator), "日语N2");
        assertTrue(TestHost.waitFor(() -> viewOf(community, CollegeMajorFragment.class) != null, 10000));
        ListView n2 = viewOf(community, CollegeMajorFragment.class).findViewById(R.id.p_lv);
        int listening = rowWith(n2, "听力素材推荐");
        // A post from another specialty must not appear in this tab.
        assertFalse(rowTexts(n2).contains("敬语好难"));

        row(n2, listening).findViewById(R.id.item_gift_ll).performClick();
        // The gift picker is a popup window; its content view goes through Screens.laidOut before
        // its views are used.
        View gifts = Screens.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        // Page 0 of the gift pager is built through its adapter, so the 鲜花 item can be clicked.
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        gifts.findViewById(R.id.send_gift).performClick();
        assertTrue(TestHost.waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The backend balance after the gift is 110; set against the 120 kept in the refused-gift
        // test, this gift cost 10.
        assertEquals("110", state.user("13800000001").get("starCoin").getAsString());
        JsonArray given = state.table("forum_post_gifts");
        // The gift row must target post 10, the post the refused-gift test deletes.
        assertEquals(10, given.get(given.size() - 1).getAsJsonObject().get("target_id").getAsInt());

        // Another specialty and back: the switch empties the other tab, which loads its posts once again.
        View tabs = viewOf(community, CollegeFragment.class).findViewById(R.id.spring_indicator);
        Screens.clickText(tabs, "日语初级");
        // Switching to 日语初级 sets the static specialty_id to 1; waiting on it confirms the switch
        // took place.
        assertTrue(TestHost.waitFor(() -> "1".equals(ConfigInfo.specialty_id), 10000));
        Screens.clickText(tabs, "日语N2");
        waitForRow(n2, "听力素材推荐");
        // The condition is never true, so this waits the full half second, giving a duplicate load
        // time to add rows before they are counted.
        TestHost.waitFor(() -> false, 500);
        // Exactly one copy: loading the tab again after the switch must replace the earlier rows,
        // not add to them.
        assertEquals(1, Collections.frequency(rowTexts(n2), "听力素材推荐"));
        community.getView().findViewById(R.id.community_topic).performClick();
        Intent post = started(PostMessageActivity.class);
        // postId carries the college id, and specialty_id carries the tab's specialty, 2 for 日语N2.
        assertEquals("1", post.getStringExtra("postId"));
        assertEquals("2", post.getStringExtra("specialty_id"));

        // 广场 again: its 发帖 goes to the college alone, as before any specialty was chosen.
        Screens.clickText(tabs, "广场");
        community.getView().findViewById(R.id.community_topic).performClick();
        post = started(PostMessageActivity.class);
        // "1/" needs an empty specialty_id; a missing extra would join as "1/null" and fail.
        assertEquals("1/", post.getStringExtra("postId") + "/" + post.getStringExtra("specialty_id"));
    }

    /** A gift on a specialty tab that the server refuses (the post was deleted meanwhile) leaves the balance as it was. */
    @Test
    public void aRefusedGiftOnASpecialtyTabKeepsTheBalance() {
        CommunityFragment community = new CommunityFragment();
        host(community);
        rowWith(viewOf(community, XYFragment.class).findViewById(R.id.p_lv), "新生入学须知");
        Screens.clickText(viewOf(community, CollegeFragment.class).findViewById(R.id.spring_indicator), "日语N2");
        assertTrue(TestHost.waitFor(() -> viewOf(community, CollegeMajorFragment.class) != null, 10000));
        ListView n2 = viewOf(community, CollegeMajorFragment.class).findViewById(R.id.p_lv);
        row(n2, rowWith(n2, "听力素材推荐")).findViewById(R.id.item_gift_ll).performClick();
        View gifts = Screens.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        JsonArray posts = state.table("posts");
        // Counting down keeps the remaining indexes valid while rows are removed.
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).getAsJsonObject().get("id").getAsInt() == 10) {
                // Post 10 is deleted after the gift is chosen but before it is sent, so the server
                // refuses the gift.
                posts.remove(i);
            }
        }
        gifts.findViewById(R.id.send_gift).performClick();
        assertTrue(TestHost.waitFor(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The balance is read from the locally stored login info, so this shows the app did not
        // deduct the gift after the refusal.
        assertEquals("120", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
    }

    @Test
    public void collegePageWithSpecialtiesIntrosAndPinnedPosts() {
        // Started directly with college id 1 as the id extra, without going through the home
        // screen.
        CollegeDetailsActivity college = Robolectric.buildActivity(CollegeDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        assertTrue(TestHost.waitFor(() -> "日语学院".equals(Screens.text(college, R.id.college_title)), 10000));
        ListView beginners = majorFeed(college, "1");
        rowWith(beginners, "敬语好难");
        // Waiting for the 置顶 row ensures the pinned posts have loaded before rows are counted.
        waitForRow(beginners, "置顶");
        // 敬语好难 must appear exactly once after the pinned rows have loaded.
        assertEquals(1, Collections.frequency(rowTexts(beginners), "敬语好难"));
        // A 日语N2 post must not appear in the beginners' tab.
        assertFalse(rowTexts(beginners).contains("听力素材推荐"));

        ((TopBarView) college.findViewById(R.id.topbarview)).getRightTextView().performClick();
        Intent post = started(PostMessageActivity.class);
        assertEquals("1", post.getStringExtra("postId"));
        // From the beginners' tab, the editor gets college 1 and specialty 1.
        assertEquals("1", post.getStringExtra("specialty_id"));

        // Row 0 holds the pinned section's stick_all button, which opens the list of pinned posts.
        row(beginners, 0).findViewById(R.id.stick_all).performClick();
        StickPostActivity pinned = Screens.next(StickPostActivity.class);
        ListView pinnedList = pinned.findViewById(R.id.stick_list);
        int welcome = rowWith(pinnedList, "新生入学须知");
        row(pinnedList, welcome).findViewById(R.id.top_ll).performClick();
        // Tapping the pinned post's row opens it with topicId 3.
        assertEquals("3", started(InvitationActivity.class).getStringExtra("topicId"));

        // The more button opens the college intro.
        college.findViewById(R.id.college_more).performClick();
        CollegeIntroActivity intro = Screens.next(CollegeIntroActivity.class);
        assertEquals("从五十音到N1，一起学日语。", Screens.text(intro, R.id.agency_detail_college));
        AdapterView<?> majors = intro.findViewById(R.id.major_gridview);
        int n2 = rowWith(majors, "日语N2");
        // Clicking a specialty in the intro grid opens that specialty's intro page.
        majors.performItemClick(row(majors, n2), n2, 0);
        CollegeMajorIntroActivity major = Screens.next(CollegeMajorIntroActivity.class);
        assertTrue(TestHost.waitFor(() -> "日语N2".equals(Screens.text(major, R.id.m_toolbar_title)), 10000));
        assertEquals("N2考试的词汇、语法、阅读和听力。", Screens.text(major, R.id.agency_detail_major));
    }

    @Test
    public void collegePageWithoutAnIdCanBeClosed() {
        // Started without the id extra: the page shows a parameter-error toast, and the test then
        // checks that the back button still closes it.
        CollegeDetailsActivity college = Robolectric.buildActivity(CollegeDetailsActivity.class).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        ((TopBarView) college.findViewById(R.id.topbarview)).getLeftImageButton().performClick();
        assertTrue(college.isFinishing());
    }

    /** The post list of the specialty's tab on the college page. */
    private static ListView majorFeed(CollegeDetailsActivity college, String specialtyId) {
        // Waits up to 10 s, because the tab fragment and its view are created after the page
        // opens.
        assertTrue(TestHost.waitFor(() -> major(college, specialtyId) != null, 10000));
        return major(college, specialtyId).getView().findViewById(R.id.p_lv);
    }

    private static Fragment major(CollegeDetailsActivity college, String specialtyId) {
        List<Fragment> fragments = college.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // A fragment matches only if it is a CollegeMajorFragment for this specialty and its
            // view already exists; if none matches, the method returns null and the caller keeps
            // waiting.
            if (f instanceof CollegeMajorFragment && specialtyId.equals(f.getArguments().getString("specialty_id")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
