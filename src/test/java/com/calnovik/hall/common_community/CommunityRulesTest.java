/*
 * Checks the rules behind a feed row's gift and share buttons, using the college home feed hosted
 * in a CommunityFragment. The gift test logs in as user 2 and expects refusals tied to each gift's
 * own coin balance, then empties the gift list and expects a different refusal. The share test
 * records shares through JShareInterface.SHARES and checks how titles and text are cleaned and
 * cut.
 */
package com.calnovik.hall.common_community;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calnovik.hall.common_community.fragment.CommunityFragment;
import com.calnovik.hall.common_community.fragment.GZFragment;
import com.calnovik.hall.common_community.fragment.XYFragment;
import com.google.gson.JsonArray;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.share.android.api.JShareInterface;

import static com.seltatix.hall.testing.Screens.clickText;
import static com.seltatix.hall.testing.Screens.host;
import static com.seltatix.hall.testing.Screens.laidOut;
import static com.seltatix.hall.testing.Screens.row;
import static com.seltatix.hall.testing.Screens.rowWith;
import static com.seltatix.hall.testing.Screens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rules the post-row jobs rest on: a gift's price against the balances, what a share carries. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    @Test
    public void giftNeedsTheBalanceOfItsCoinAndTheGiftList() {
        // User 2 is refused both gifts: 鲜花 for 星光币 and 掌声 for 星星币, so each gift is checked against
        // its own coin. forum_post_gifts keeps its single seeded row.
        TestHost.logIn("13800000002");
        View gifts = giftPopup();
        ViewPager pages = gifts.findViewById(R.id.gift_pager);
        View page = (View) pages.getAdapter().instantiateItem(pages, 0);
        clickText(page, "鲜花");
        gifts.findViewById(R.id.send_gift).performClick();
        assertEquals("星光币不足", ShadowToast.getTextOfLatestToast());
        clickText(page, "掌声");
        gifts.findViewById(R.id.send_gift).performClick();
        assertEquals("星星币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state.table("forum_post_gifts").size());

        // Removing index 0 until nothing is left empties forum_gifts before a new fragment is
        // hosted, so the next gift tap finds no gift data.
        JsonArray all = state.table("forum_gifts");
        while (all.size() > 0) {
            all.remove(0);
        }
        CommunityFragment community = new CommunityFragment();
        host(community);
        ListView feed = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        row(feed, rowWith(feed, "敬语好难")).findViewById(R.id.item_gift_ll).performClick();
        assertEquals("无法获取礼物数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedTitleAndTextLoseEmojiCodesAndAreCut() {
        TestHost.logIn("13800000001");
        CommunityFragment community = new CommunityFragment();
        FragmentActivity main = host(community);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView feed = viewOf(community, GZFragment.class).findViewById(R.id.p_lv);
        // Cleared so that indices 0 and 1 are this test's two shares.
        JShareInterface.SHARES.clear();

        // The expected title drops the [u402] and [u401] codes and keeps 15 characters, losing the
        // trailing 呢大家. The expected text stops at 30 characters, in mid-sentence.
        share(row(feed, rowWith(feed, "[u402]N2阅读总是做不完[u401]怎么才能提速呢大家")));
        JShareInterface.Shared shared = JShareInterface.SHARES.get(0);
        assertEquals("N2阅读总是做不完怎么才能提速", shared.title);
        assertEquals("#考试经验# 阅读总是做不完，每次都剩两篇，有没有什么练习方", shared.text);
        // The share link carries the post's id, 6.
        assertEquals("http://share.example/outside/shequshare.html?id=6&top_ishow=1", shared.url);

        // 没有标题的帖子用固定标题
        share(row(feed, feed.getAdapter().getCount() - 1));
        assertEquals("示例学堂", JShareInterface.SHARES.get(1).title);
        assertEquals("#五十音# 五十音图怎么记？有没有好用的记忆方法？", JShareInterface.SHARES.get(1).text);
    }

    /**
     * Taps the row's share button, then picks 朋友圈 in the latest dialog, which adds one entry to
     * SHARES.
     */
    private static void share(View row) {
        row.findViewById(R.id.item_share_ll).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "朋友圈");
    }

    /** The gift popup of the college home's post "敬语好难". */
    private static View giftPopup() {
        CommunityFragment community = new CommunityFragment();
        host(community);
        ListView feed = viewOf(community, XYFragment.class).findViewById(R.id.p_lv);
        // A wait that never succeeds, used as a 500 ms pause before the gift tap.
        TestHost.waitFor(() -> false, 500);
        row(feed, rowWith(feed, "敬语好难")).findViewById(R.id.item_gift_ll).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup window's content view is passed through laidOut before the callers look
        // up its pager and button.
        return laidOut(popup.getContentView());
    }
}
