/*
 * Robolectric tests of the topic screens against the test backend: the categories list with its
 * followed-topics block, topic search, a topic page with following and its 最热 and 最新 tabs, a
 * special subject page, sharing, and mention links. Async loads are awaited with TestHost.waitFor
 * or by finding a known row. lists() switches the topic page's ViewPager to a tab and finds that
 * tab's TopicDetailsFragment by its "type" argument. follows() scans forum_attentions for a row of
 * user 1 with the given type and target id, so a follow can be checked in the backend as well as
 * on screen.
 */
package com.calnovik.hall.common_community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.fragment.TopicDetailsFragment;
import com.calnovik.hall.common_community.ui.GambitTypeActivity;
import com.calnovik.hall.common_community.ui.MyAttentionActivity;
import com.calnovik.hall.common_community.ui.PostMessageActivity;
import com.calnovik.hall.common_community.ui.SubjectDetalisActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.TopicSearchActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import cn.jiguang.share.android.api.JShareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowTexts;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Topic categories, searching topics, a topic's page (follow, 最热 / 最新), my followed topics, a special subject. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void categoriesAndTopicSearch() {
        GambitTypeActivity types = Robolectric.buildActivity(GambitTypeActivity.class).setup().get();
        ListView list = types.findViewById(R.id.p_lv);
        // Finding 五十音 waits until the categories have loaded before rows are read.
        rowWith(list, "五十音");
        // Row 0 is the followed-topics block: its header and the three followed topics, with the
        // more link hidden while there are only three.
        List<String> mine = texts(row(list, 0));
        assertTrue(mine.containsAll(java.util.Arrays.asList("我的关注", "五十音", "考试经验", "留学生活")));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.topic_list_item_my_more).getVisibility());

        // Row 1 holds every topic in an expandable list; group 1 is expanded so its topics,
        // including 留学生活, become rows.
        ExpandableListView all = row(list, 1).findViewById(R.id.topic_list_item_group_elv);
        all.expandGroup(1);
        int abroad = rowWith(all, "留学生活");
        all.performItemClick(row(all, abroad), abroad, 0);
        // The topic's id travels to the topic page in the "groupId" extra.
        assertEquals("4", started(TopicDetalisActivity.class).getStringExtra("groupId"));

        row(list, 0).findViewById(R.id.topic_search_et).performClick();
        TopicSearchActivity search = Screens.next(TopicSearchActivity.class);
        // An empty keyword is refused with a toast before any search.
        search(search, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(search, "汉语");
        // A keyword with no hits hides the result list and shows the no-more-content text instead.
        assertTrue(TestHost.waitFor(() -> search.findViewById(R.id.topic_listview).getVisibility() == View.GONE, 10000));
        assertEquals("没有更多内容了", Screens.text(search, R.id.topic_tv));
        search(search, "韩语");
        ListView hits = search.findViewById(R.id.topic_listview);
        int korean = rowWith(hits, "韩语发音");
        hits.performItemClick(row(hits, korean), korean, 0);
        assertEquals("2", started(TopicDetalisActivity.class).getStringExtra("groupId"));
    }

    @Test
    public void topicPageFollowHotAndNewAndMyFollowedTopics() {
        GambitTypeActivity types = Robolectric.buildActivity(GambitTypeActivity.class).setup().get();
        ListView list = types.findViewById(R.id.p_lv);
        rowWith(list, "五十音");

        ActivityController<TopicDetalisActivity> page = Robolectric.buildActivity(TopicDetalisActivity.class,
                new Intent().putExtra("groupId", "2")).setup();
        TopicDetalisActivity topic = page.get();
        // "+关注" means user 1 does not follow topic 2 yet; waits up to 10 s for the header to load.
        assertTrue(TestHost.waitFor(() -> "+关注".equals(Screens.text(topic, R.id.topic_detail_header_btn_follow)), 10000));
        assertEquals("1人参与讨论", Screens.text(topic, R.id.num_people));
        Screens.clickExpectingToast(topic, R.id.topic_detail_header_btn_follow, "关注成功");
        assertEquals("已关注", Screens.text(topic, R.id.topic_detail_header_btn_follow));
        // Type 1 is the kind of follow row written for a topic, here topic 2.
        assertTrue(follows(1, 2));
        topic.findViewById(R.id.group_tv).performClick();
        // The page's post button passes its topic id and title on, which PublishJobsTest's topic
        // test relies on.
        Intent post = started(PostMessageActivity.class);
        assertEquals("2", post.getStringExtra("htId"));
        assertEquals("韩语发音", post.getStringExtra("htTitle"));
        page.pause().stop().destroy();

        // 话题页关掉后分类页重新加载：关注了 4 个话题，"更多" 出现
        assertTrue(TestHost.waitFor(() -> row(list, 0).findViewById(R.id.topic_list_item_my_more).getVisibility() == View.VISIBLE, 10000));
        row(list, 0).findViewById(R.id.topic_list_item_my_more).performClick();
        MyAttentionActivity followed = Screens.next(MyAttentionActivity.class);
        ListView topics = followed.findViewById(R.id.p_lv);
        rowWith(topics, "韩语发音");
        // Following topic 2 adds a fourth followed topic to the three shown earlier.
        assertEquals(4, topics.getAdapter().getCount());

        TopicDetalisActivity kana = Robolectric.buildActivity(TopicDetalisActivity.class,
                new Intent().putExtra("groupId", "1")).setup().get();
        // lists() maps "1" to pager page 0 (最热) and "2" to page 1 (最新).
        ListView hot = lists(kana, "1");
        ListView newest = lists(kana, "2");
        rowWith(hot, "片假名也要背吗");
        rowWith(newest, "片假名也要背吗");
        // 最热按点赞数，最新按时间
        assertTrue(rowTexts(hot).indexOf("平假名练习打卡") < rowTexts(hot).indexOf("片假名也要背吗"));
        assertTrue(rowTexts(newest).indexOf("片假名也要背吗") < rowTexts(newest).indexOf("平假名练习打卡"));
    }

    @Test
    public void specialSubjectPage() {
        SubjectDetalisActivity subject = Robolectric.buildActivity(SubjectDetalisActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        assertTrue(TestHost.waitFor(() -> "入学第一周要看的帖子".equals(Screens.text(subject, R.id.details_content)), 10000));
        ListView posts = subject.findViewById(R.id.details_listview);
        rowWith(posts, "新生入学须知");
        rowWith(posts, "N2备考计划");
        // A post outside the subject must not be listed.
        assertFalse(rowTexts(posts).contains("敬语好难"));
    }

    @Test
    public void aLeftSubjectPageNoLongerFollowsItsAuthors() {
        // A first subject page is opened and destroyed before the follow, to check that it no
        // longer receives the change.
        ActivityController<SubjectDetalisActivity> left = Robolectric.buildActivity(SubjectDetalisActivity.class,
                new Intent().putExtra("id", "1")).setup();
        ListView leftPosts = left.get().findViewById(R.id.details_listview);
        int leftRow = rowWith(leftPosts, "新生入学须知");
        left.pause().stop().destroy();

        SubjectDetalisActivity subject = Robolectric.buildActivity(SubjectDetalisActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ListView posts = subject.findViewById(R.id.details_listview);
        int row = rowWith(posts, "新生入学须知");
        // The profile is opened through its ARouter path with uid 2, the posts' author.
        UserInfoActivity author = Screens.route(ARouter.getInstance().build("/community/userinfo").withString("uid", "2"), UserInfoActivity.class);
        // A non-empty nickname shows the profile has loaded before the follow button is pressed.
        assertTrue(TestHost.waitFor(() -> !Screens.text(author, R.id.nice_tv).isEmpty(), 10000));
        Screens.clickExpectingToast(author, R.id.gz_tv, "关注成功");
        // The open subject page must mark its row as followed after the follow made on the
        // profile.
        assertTrue(Screens.waitWithClock(() -> "已关注".equals(Screens.text(row(posts, row), R.id.topic_like))));
        // The left page's own rows cannot be drawn any more (its images need a live screen); its list holds what they show.
        assertEquals("0", ((TopicListBean) leftPosts.getAdapter().getItem(leftRow)).getIs_attention());
    }

    @Test
    public void aPostSharedFromTheTopicPageLosesEmojiCodes() {
        TopicDetalisActivity exam = Robolectric.buildActivity(TopicDetalisActivity.class,
                new Intent().putExtra("groupId", "3")).setup().get();
        ListView hot = lists(exam, "1");
        // SHARES is a static list, so it is cleared to make index 0 this test's share.
        JShareInterface.SHARES.clear();
        row(hot, rowWith(hot, "[u402]N2阅读总是做不完[u401]怎么才能提速呢大家")).findViewById(R.id.item_share_ll).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        // Compared with the row text, the expected title drops both [u…] codes and ends after 15
        // characters.
        assertEquals("N2阅读总是做不完怎么才能提速", JShareInterface.SHARES.get(0).title);
        // The shared text starts with the topic name between # marks.
        assertEquals("#考试经验# 阅读总是做不完，每次都剩两篇，有没有什么练习方", JShareInterface.SHARES.get(0).text);
    }

    @Test
    public void aMentionOpensTheMentionedUsersProfile() {
        TopicDetalisActivity kana = Robolectric.buildActivity(TopicDetalisActivity.class,
                new Intent().putExtra("groupId", "1")).setup().get();
        ListView hot = lists(kana, "1");
        // Clicking the @小明 span in the post text, not the row itself, must open that user's
        // profile.
        PostRowActionsTest.clickSpan(row(hot, rowWith(hot, "平假名练习打卡")), "@小明");
        // 小明's profile is opened with uid "1".
        assertEquals("1", started(UserInfoActivity.class).getStringExtra("uid"));
    }

    private static void search(TopicSearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.topic_search_et);
        field.setText(keyword);
        // Only the search key starts a search; typing alone does not.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static boolean follows(int type, int third) {
        for (JsonElement e : TestHost.state().table("forum_attentions")) {
            JsonObject a = e.getAsJsonObject();
            // Only follow rows of user_id 1 count.
            if (a.get("user_id").getAsInt() == 1 && a.get("type").getAsInt() == type && a.get("third_id").getAsInt() == third) {
                return true;
            }
        }
        return false;
    }

    /** The list of the topic page's 最热 ("1") or 最新 ("2") tab. */
    private static ListView lists(TopicDetalisActivity topic, String type) {
        ((ViewPager) topic.findViewById(R.id.viewpager)).setCurrentItem(Integer.parseInt(type) - 1);
        assertTrue(TestHost.waitFor(() -> tab(topic, type) != null && tab(topic, type).getView().findViewById(R.id.p_lv) != null, 10000));
        return tab(topic, type).getView().findViewById(R.id.p_lv);
    }

    private static Fragment tab(TopicDetalisActivity topic, String type) {
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their "type" argument; a fragment without a view is skipped,
            // as it has no list to return.
            if (f instanceof TopicDetailsFragment && f.getView() != null && type.equals(f.getArguments().getString("type"))) {
                return f;
            }
        }
        return null;
    }
}
