/*
 * Tests the actions on a post row in the college feed. setUp logs in as 13800000001, hosts a
 * CommunityFragment and takes the p_lv list from its XYFragment. Each test finds a row by its
 * text, clicks a view in it, then checks the toast, the rebuilt row and the backend tables.
 * clickSpan is static, and PostJobsTest imports it to tap #topic# spans in the post body.
 */
package com.calnovik.hall.common_community;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.fenbetec.www.common_postphoto.ui.ISLookActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jiguang.share.android.api.JShareInterface;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.started;
import static com.seltatix.hall.testing.Screens.texts;
import static com.seltatix.hall.testing.Screens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a post row offers on any feed (here the college home): like, follow the author, share, give a gift, open things. */
@RunWith(RobolectricTestRunner.class)
public class PostRowActionsTest {

    private BackendState state;
    /**
     * The feed list, found once per test after the fragment is hosted.
     */
    private ListView feed;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
        CommunityFragment community = new CommunityFragment();
        host(community);
        // The feed is the XYFragment's list inside the hosted CommunityFragment.
        feed = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
    }

    @Test
    public void likeAndUnlikeAPost() {
        // Rows are looked up again after each action because the list rebinds them; the count goes
        // 0 → 1 → 0, and the heart is selected while liked.
        View post = row(feed, rowWith(feed, "片假名也要背吗"));
        toastAfter(() -> post.findViewById(R.id.item_like_ll).performClick(), "点赞成功");
        assertTrue(has("forum_praises", "target_id", 8));
        View liked = row(feed, rowWith(feed, "片假名也要背吗"));
        assertEquals("1", ((TextView) liked.findViewById(R.id.item_like)).getText().toString());
        assertTrue(liked.findViewById(R.id.item_like_image).isSelected());

        toastAfter(() -> liked.findViewById(R.id.item_like_ll).performClick(), "取消点赞成功");
        assertEquals("0", ((TextView) row(feed, rowWith(feed, "片假名也要背吗")).findViewById(R.id.item_like)).getText().toString());
    }

    @Test
    public void followTheAuthorOnEveryRowOfHis() {
        View post = row(feed, rowWith(feed, "片假名也要背吗"));
        toastAfter(() -> post.findViewById(R.id.topic_like).performClick(), "关注成功");
        // Following writes a forum_attentions row for author 2, and another row by the same
        // author, 听力素材推荐, then reads 已关注 too.
        assertTrue(has("forum_attentions", "third_id", 2));
        assertEquals("已关注", ((TextView) row(feed, rowWith(feed, "听力素材推荐")).findViewById(R.id.topic_like)).getText().toString());
        // 自己的帖子不显示关注按钮
        assertEquals(View.GONE, row(feed, rowWith(feed, "敬语好难")).findViewById(R.id.topic_like).getVisibility());
    }

    @Test
    public void shareAPostToWeChat() {
        JShareInterface.SHARES.clear();
        row(feed, rowWith(feed, "片假名也要背吗")).findViewById(R.id.item_share_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "微信");
        // Lets queued work run for 100 ms, after which exactly one share must be recorded.
        TestHost.waitFor(() -> false, 100);
        assertEquals(1, JShareInterface.SHARES.size());
        assertEquals("示例学堂", JShareInterface.SHARES.get(0).title);
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giveAGiftSpendsTheBalance() {
        TestHost.waitFor(() -> false, 500);
        row(feed, rowWith(feed, "片假名也要背吗")).findViewById(R.id.item_gift_ll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View gifts = Screens.laidOut(popup.getContentView());
        // The popup shows the logged-in user's balances; sending 鲜花 takes 星光币 from 120 to 110 both
        // on the server and in the saved login info.
        assertTrue(texts(gifts).contains("星光币:120   星星币:35"));
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        toastAfter(() -> gifts.findViewById(R.id.send_gift).performClick(), "赠送成功");
        assertEquals("110", state.user("13800000001").get("starCoin").getAsString());
        assertEquals("110", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
        // The gift row targets post 8.
        assertTrue(has("forum_post_gifts", "target_id", 8));
    }

    /** The post is deleted before the gift arrives: the server refuses it and the balance stays as it was. */
    @Test
    public void aRefusedGiftKeepsTheBalance() {
        TestHost.waitFor(() -> false, 500);
        row(feed, rowWith(feed, "片假名也要背吗")).findViewById(R.id.item_gift_ll).performClick();
        View gifts = Screens.laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        // Post 8 leaves the backend after the gift is picked but before it is sent; the loop runs
        // backwards so removing index i skips no row.
        JsonArray posts = state.table("posts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).getAsJsonObject().get("id").getAsInt() == 8) {
                posts.remove(i);
            }
        }
        toastAfter(() -> gifts.findViewById(R.id.send_gift).performClick(), "帖子不存在");
        // The saved balance stays at 120, the value shown before the send.
        assertEquals("120", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin());
    }

    @Test
    public void openThePostItsAuthorTopicMentionAndPhoto() {
        View post = row(feed, rowWith(feed, "片假名也要背吗"));
        // Each area of the row opens its own screen: the body opens post 8, the header user 2, the
        // #五十音# span topic 1 and the first photo the image viewer.
        post.findViewById(R.id.topic_rl).performClick();
        assertEquals("8", started(InvitationActivity.class).getStringExtra("topicId"));
        post.findViewById(R.id.user_rl).performClick();
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));
        clickSpan(post, "#五十音#");
        assertEquals("1", started(TopicDetalisActivity.class).getStringExtra("groupId"));
        GridView photos = post.findViewById(R.id.item_grid);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        started(ISLookActivity.class);
    }

    /**
     * Same logic as PostJobsTest.toastAfter: waits for a toast newer than those counted before the
     * click, then checks the latest text.
     */
    private void toastAfter(Runnable click, String toast) {
        int shown = ShadowToast.shownToastCount();
        click.run();
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * True for a row of user 1 whose named column equals value; the key lets one helper serve both
     * target_id and third_id tables.
     */
    private boolean has(String table, String key, int value) {
        for (JsonElement e : state.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == 1 && o.get(key).getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** Taps the #topic# or @user span of the row's rich text. */
    static void clickSpan(View row, String text) {
        TextView rich = row.findViewById(R.id.rich_text_2);
        Spanned spanned = (Spanned) rich.getText();
        // Finds the ClickableSpan that covers exactly text and calls its onClick with the
        // TextView, as a tap would; if none matches, the test fails showing the whole text.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(rich);
                return;
            }
        }
        throw new AssertionError("no span " + text + " in " + spanned);
    }
}
