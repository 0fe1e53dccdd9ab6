/*
 * Walks through the comment-thread screen against the in-memory backend. setUp logs in and opens
 * post "1" through PostJobsTest.open. It then taps the comment with the given text and waits until
 * the thread's reply list holds its two seeded replies, so every test starts from the same loaded
 * thread. Each test acts on the screen (reply, like, long-press delete, gift popup, profile and
 * back links) and then checks what the list shows and which rows landed in the BackendState
 * tables. The replies() helper flattens all row texts so reply lines can be compared as plain
 * strings.
 */
package com.calnovik.hall.common_community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.common_community.ui.CommentListActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.laidOut;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.calnovik.hall.common_community.PostJobsTest.toastAfter;
import static com.seltatix.hall.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment's thread (CommentListActivity), opened from the post page: replies, like, delete a reply, gift. */
@RunWith(RobolectricTestRunner.class)
public class CommentThreadJobsTest {

    /**
     * Backend tables read back after acting on the screen; a fresh state comes from
     * TestHost.setUp() in every setUp.
     */
    private BackendState state;
    private CommentListActivity thread;
    private ListView replies;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
        // 小明's own post, 小红's comment on it
        AdapterView<?> comments = PostJobsTest.open("1").findViewById(R.id.comment_lv);
        row(comments, rowWith(comments, "用五十音之歌记，很好用")).findViewById(R.id.comment_ll).performClick();
        thread = Screens.next(CommentListActivity.class);
        replies = thread.findViewById(R.id.childlist);
        // The adapter fills in asynchronously, so this polls for up to 10 s until it exists with
        // exactly two replies. Row index 1 in the tests below means the second seeded reply.
        assertTrue(TestHost.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 2, 10000));
    }

    @Test
    public void viewTheCommentAndReplyToItAndToAReply() {
        assertEquals("小红", Screens.text(thread, R.id.nc_tv));
        assertEquals("用五十音之歌记，很好用", Screens.text(thread.findViewById(R.id.comment_txt_tv), R.id.rich_text_2));
        assertEquals(Arrays.asList("小明：哪里能找到这首歌？", "小红回复小明：网上搜五十音之歌就有"), replies());

        Screens.type(thread, R.id.emoji_edit_text, "谢谢");
        toastAfter(() -> Screens.click(thread, R.id.send_post_tv), "回复成功");
        assertTrue(TestHost.waitFor(() -> replies().contains("小明：谢谢"), 10000));

        // Tapping the second reply retargets the input, so its hint becomes that reply's author
        // and the next send is addressed to them rather than to the comment.
        replies.performItemClick(replies.getAdapter().getView(1, null, replies), 1, 1);
        assertEquals("小红", ((TextView) thread.findViewById(R.id.emoji_edit_text)).getHint().toString());
        Screens.type(thread, R.id.emoji_edit_text, "找到了");
        toastAfter(() -> Screens.click(thread, R.id.send_post_tv), "回复成功");
        assertTrue(TestHost.waitFor(() -> replies().contains("小明回复小红：找到了"), 10000));
        // forum_replies starts with two rows (indices 0 and 1), so the first reply sent here is
        // index 2 and the targeted one is index 3; its to_user_id is 2, the same uid the
        // commenter's profile link carries.
        assertEquals(2, state.table("forum_replies").get(3).getAsJsonObject().get("to_user_id").getAsInt());
    }

    @Test
    public void likeAndUnlikeTheComment() {
        toastAfter(() -> Screens.click(thread, R.id.dz_ll), "点赞成功");
        assertEquals("1", Screens.text(thread, R.id.dz_tv));
        toastAfter(() -> Screens.click(thread, R.id.pdz_img), "取消点赞成功");
        assertEquals("0", Screens.text(thread, R.id.dz_tv));
        assertEquals(3, state.table("forum_praises").size());
    }

    @Test
    public void thePostsAuthorDeletesAReply() {
        // A fresh view for the second reply is built and handed to the list's own long-click
        // listener, whose dialog offers delete as item 0.
        View reply = replies.getAdapter().getView(1, null, replies);
        replies.getOnItemLongClickListener().onItemLongClick(replies, reply, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(TestHost.waitFor(() -> replies.getAdapter().getCount() == 1, 10000));
        // setUp adds no replies, so deleting one takes both the list and forum_replies from 2 rows
        // down to 1.
        assertEquals(1, state.table("forum_replies").size());
    }

    @Test
    public void giveTheCommentAGift() {
        // A wait whose condition is never true, used only as a 500 ms pause before the gift button
        // is tapped.
        TestHost.waitFor(() -> false, 500);
        Screens.click(thread, R.id.gift_img);
        View gifts = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        // The pager's first page is instantiated directly so the gift labelled 鲜花 can be found and
        // selected on it.
        clickText((View) pages.getAdapter().instantiateItem(pages, 0), "鲜花");
        toastAfter(() -> Screens.click(gifts, R.id.send_gift), "赠送成功");
        // Index 1 is the new row; the table already holds one seeded row at index 0.
        JsonObject gift = state.table("forum_post_gifts").get(1).getAsJsonObject();
        // Joining the three JSON fields checks them in one assertion: type 2, target 1 and sender
        // 1.
        assertEquals("2/1/1", gift.get("type") + "/" + gift.get("target_id") + "/" + gift.get("user_id"));
    }

    @Test
    public void openTheCommentersProfileOrLookAtOthers() {
        Screens.click(thread, R.id.lztx_img);
        assertEquals("2", started(UserInfoActivity.class).getStringExtra("uid"));
        Screens.click(thread, R.id.lookyt_tv);
        // The look-at-others link finishes the thread instead of starting another screen.
        assertTrue(thread.isFinishing());
    }

    /**
     * Builds a new view for each adapter position, passing a null convertView, and appends all of
     * its texts in order. One row can add several strings, and the result follows the adapter's
     * current data.
     */
    private List<String> replies() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < replies.getAdapter().getCount(); i++) {
            View row = replies.getAdapter().getView(i, null, replies);
            out.addAll(Screens.texts(row));
        }
        return out;
    }
}
