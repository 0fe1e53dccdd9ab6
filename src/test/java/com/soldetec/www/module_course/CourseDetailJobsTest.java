/*
 * Robolectric tests for the course detail screen (/course/info), which open it through ARouter
 * under different logins and check its bottom bar, pager pages and side effects. Most tests first
 * open the screen with open, which waits until the buy button has text, and then reach tabs
 * through page, which selects a pager item and waits for a view on it. Effects that go to the
 * backend, such as collecting, claiming, drawing a coupon and exchanging, are checked by scanning
 * tables of the BackendState set in setUp. Effects that stay on the device are read from
 * Robolectric shadows: started intents, the latest dialog, popup, toast and permission request,
 * plus the share stub's recorded list.
 */
package com.soldetec.www.module_course;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiahulian.livecore.LiveRoomScreenActivity;
import com.baijiahulian.player.PlaybackScreenActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.model_liveplay.activity.LiveRoomActivity;
import com.soldetec.www.moduel_order.ui.AgainOrderActivity;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_main.utils.DownloadDialog;
import com.soldetec.www.module_public.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.wechat.Wechat;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail (/course/info): price and tabs, collect, buy / claim, share, chat, coupons, lessons, materials, comments. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest {

    /**
     * Tests read its collections, user_courses and user_coupons tables to confirm what the screen
     * sent.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        // setUp does not log in. Each test logs in itself, and the buy test opens the detail
        // logged out first to reach the login redirect.
        state = TestHost.setUp();
    }

    /** Opens the course as a list does, waiting until its bottom bar is filled in. */
    static CourseInfoActivity open(String courseId, int gotoDagang) {
        // gotoDagang selects the starting page: with 1 the screen opens on pager item 1, the
        // catalogue, as the live-lesson test asserts.
        CourseInfoActivity screen = Screens.route(ARouter.getInstance().build("/course/info")
                .withString("course_id", courseId).withInt("gotoDagang", gotoDagang), CourseInfoActivity.class);
        // isbuy_tv stays empty until the course data has loaded, so waiting on it means the bottom
        // bar is filled in before any assertion.
        assertTrue(TestHost.waitFor(() -> !text(screen, R.id.isbuy_tv).isEmpty(), 10000));
        return screen;
    }

    /** The page of the detail's pager showing the given view, once built. */
    static View page(CourseInfoActivity screen, int item, int viewId) {
        // The whole pager is returned, not one page, so callers' lookups search every page the
        // pager has built.
        ViewPager pages = screen.findViewById(R.id.content_page);
        pages.setCurrentItem(item);
        assertTrue(TestHost.waitFor(() -> pages.findViewById(viewId) != null, 10000));
        return pages;
    }

    /** Taps lesson (group, child) of the catalogue. */
    static void tapLesson(View catalogue, int group, int child) {
        // The group is expanded first so that its child rows exist in the flat list.
        ExpandableListView list = catalogue.findViewById(R.id.course_exl);
        list.expandGroup(group);
        // This converts (group, child) to a flat row index. With group 0 expanded, child 1 is flat
        // position 2: the header is 0 and child 0 is 1.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(Screens.row(list, flat), flat, flat);
    }

    /**
     * Only rows with type 1 are matched, for the given user and course. It returns null when none
     * match, which the uncollect check relies on.
     */
    private JsonObject collection(int userId, int courseId) {
        for (JsonElement e : state.table("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == userId && c.get("type").getAsInt() == 1 && c.get("rec_id").getAsInt() == courseId) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void detailShowsPriceAndFourTabs() {
        TestHost.logIn("13800000002");
        CourseInfoActivity screen = open("1", 0);
        // Account 13800000002 is expected to see course 1 as not yet bought, priced ￥199.00.
        assertEquals("立即购买", text(screen, R.id.isbuy_tv));
        assertEquals("￥199.00", text(screen, R.id.price_tv));
        TabLayout tabs = screen.findViewById(R.id.pageTabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("课程目录", tabs.getTabAt(1).getText().toString());
        assertEquals("课程评价", tabs.getTabAt(3).getText().toString());
        View detail = page(screen, 0, R.id.valid_day_tv);
        assertEquals("日语入门", text(detail, R.id.title_tv));
        assertEquals("5课时", text(detail, R.id.periods_tv));
        assertEquals("有效期365天", text(detail, R.id.valid_day_tv));
    }

    @Test
    public void collectAndUncollectAreStored() {
        TestHost.logIn("13800000001");
        CourseInfoActivity screen = open("1", 0);
        assertEquals("收藏", text(screen, R.id.collect_tv));
        clickExpectingToast(screen, R.id.collect_layout, "收藏成功");
        assertEquals("已收藏", text(screen, R.id.collect_tv));
        // Account 13800000001 is user id 1 in the backend tables, so the stored collection is
        // looked up as (1, 1).
        assertNotNull(collection(1, 1));
        clickExpectingToast(screen, R.id.collect_layout, "取消收藏成功");
        assertEquals("收藏", text(screen, R.id.collect_tv));
        assertNull(collection(1, 1));
    }

    @Test
    public void buyNeedsLoginOpensTheOrderAndAFreeCourseIsClaimed() {
        CourseInfoActivity screen = open("1", 0);
        // While logged out, buying only starts LoginActivity.
        click(screen, R.id.isbuy_tv);
        Screens.started(LoginActivity.class);

        TestHost.logIn("13800000002");
        // The screen is reopened after logging in because the first one was loaded while logged
        // out.
        screen = open("1", 0);
        click(screen, R.id.isbuy_tv);
        Bundle order = Screens.started(AgainOrderActivity.class).getExtras();
        assertEquals("1", order.getString("shop_id"));
        // A new order carries an empty orderNumber, and its shop_id is the course id.
        assertEquals("", order.getString("orderNumber"));
        assertEquals("1", order.getString("orderType"));

        CourseInfoActivity free = open("20", 0);
        assertEquals("免费领取", text(free, R.id.isbuy_tv));
        // 登录后详情还会再问一次是否已购（SuccessBuy 会重写按钮）：等它答完再领取
        TestHost.waitFor(() -> false, 1000);
        click(free, R.id.isbuy_tv);
        assertTrue(TestHost.waitFor(() -> "开始学习".equals(text(free, R.id.isbuy_tv)), 10000));
        // owned is OR-ed across all rows, so it becomes true if any row pairs user 2 with course
        // "20". user_id is compared as an int and course_id as a string.
        boolean owned = false;
        for (JsonElement e : state.table("user_courses")) {
            owned |= e.getAsJsonObject().get("user_id").getAsInt() == 2 && e.getAsJsonObject().get("course_id").getAsString().equals("20");
        }
        assertTrue(owned);
        CourseInfoActivity again = open("20", 0);
        assertEquals("开始学习", text(again, R.id.isbuy_tv));
        // For an owned course, the button switches the pager to item 1 instead of buying.
        click(again, R.id.isbuy_tv);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.content_page)).getCurrentItem());
    }

    @Test
    public void shareChatAndDrawACoupon() {
        TestHost.logIn("13800000001");
        CourseInfoActivity screen = open("1", 0);
        // The size is taken beforehand so that the new share is found at index shared, whatever
        // earlier tests recorded.
        int shared = JShareInterface.SHARES.size();
        click(screen.findViewById(R.id.course_tb), R.id.shape_im);
        pick(0);
        assertEquals(shared + 1, JShareInterface.SHARES.size());
        JShareInterface.Shared share = JShareInterface.SHARES.get(shared);
        assertEquals(Wechat.Name, share.platform);
        // The link carries basis_id=1, the same as the course id, and distribute_user=1, the same
        // as the logged-in user's id.
        assertEquals("http://h5.course-share.example/#/detailspage?basis_id=1&distribute_user=1", share.url);
        assertTrue(TestHost.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));

        click(screen, R.id.zx_layout);
        Intent chat = Screens.started(MQConversationActivity.class);
        // The chat intent's CLIENT_INFO map carries the user's nickname.
        assertEquals("小明", ((HashMap<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO)).get("name"));

        View detail = page(screen, 0, R.id.coupon_layout);
        click(detail, R.id.coupon_layout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView coupons = popup.getContentView().findViewById(R.id.coupon_lv);
        int eight = 1; // 课程 1 的券：新人立减、8折、满减；8折这张还没领
        assertEquals("日语课程8折券", text(Screens.row(coupons, eight), R.id.name_tv));
        // Tapping the undrawn row draws it. The hasget_tv mark becoming visible shows the draw
        // finished, and the table is checked for coupon "2" under user 1.
        coupons.performItemClick(Screens.row(coupons, eight), eight, eight);
        assertTrue(TestHost.waitFor(() -> Screens.row(coupons, eight).findViewById(R.id.hasget_tv).getVisibility() == View.VISIBLE, 10000));
        boolean drawn = false;
        for (JsonElement e : state.table("user_coupons")) {
            drawn |= e.getAsJsonObject().get("user_id").getAsInt() == 1 && e.getAsJsonObject().get("coupon_id").getAsString().equals("2");
        }
        assertTrue(drawn);
    }

    /** Picks an item of the share sheet (微信, 朋友圈, 复制链接, QQ, QQ空间). */
    static void pick(int index) {
        // The share sheet is the latest dialog, and its grid is found by searching the dialog's
        // view tree.
        GridView platforms = findGrid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        platforms.performItemClick(Screens.row(platforms, index), index, index);
    }

    /**
     * A depth-first, pre-order search that returns the first GridView met, or null if the tree has
     * none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void lessonsOpenTheLiveRoomAndTheReplay() {
        TestHost.logIn("13800000001");
        CourseInfoActivity screen = open("1", 1);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.content_page)).getCurrentItem());
        View catalogue = page(screen, 1, R.id.course_exl);

        tapLesson(catalogue, 0, 1); // 直播中
        LiveRoomActivity classroom = Screens.next(LiveRoomActivity.class);
        // LiveRoomActivity finishes itself and hands over to the live room screen that follows.
        assertTrue(classroom.isFinishing());
        LiveRoomScreenActivity room = Screens.next(LiveRoomScreenActivity.class);
        // The live room screen's text shows the join code and the user's nickname.
        assertTrue(text(room, android.R.id.text1).contains("参加码：S900021"));
        assertTrue(text(room, android.R.id.text1).contains("昵称：小明"));

        tapLesson(catalogue, 0, 0); // 可回放
        PlaybackScreenActivity replay = Screens.next(PlaybackScreenActivity.class);
        // The current text is passed as the failure message, so a mismatch shows what the replay
        // screen displayed.
        assertTrue(text(replay, android.R.id.text1), TestHost.waitFor(() -> text(replay, android.R.id.text1).startsWith("回放房间：90001"), 10000));
    }

    @Test
    public void materialsDownloadAndCommentsShow() {
        TestHost.logIn("13800000001");
        CourseInfoActivity screen = open("1", 0);
        View comments = page(screen, 3, R.id.course_lv);
        ListView commentList = comments.findViewById(R.id.course_lv);
        // Page 3 shows two comments, and its empty hint is hidden.
        assertEquals(2, commentList.getAdapter().getCount());
        assertEquals("小红", text(Screens.row(commentList, 0), R.id.user_nice_tv));
        assertEquals(View.GONE, comments.findViewById(R.id.empt_tv).getVisibility());

        View materials = page(screen, 2, R.id.datum_type_list);
        ListView groups = materials.findViewById(R.id.datum_type_list);
        // Each material group row holds its own nested list of files, and row 0's first file is
        // the handout.
        ListView handouts = Screens.row(groups, 0).findViewById(R.id.datum_list);
        assertEquals("五十音讲义.pdf", text(Screens.row(handouts, 0), R.id.datum_name));
        assertEquals("下载", text(Screens.row(handouts, 0), R.id.datum_download));
        click(Screens.row(handouts, 0), R.id.datum_download);
        // Without permissions, tapping download only requests them, with WRITE_EXTERNAL_STORAGE at
        // index 1 of the requested array.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[1]);

        // Once both storage permissions are granted, the same tap opens a DownloadDialog. Only
        // file1 gets downloaded, while file2 stays absent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(Screens.row(handouts, 0), R.id.datum_download);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertTrue(TestHost.waitFor(() -> DownloadDialog.isDownloaded(screen, "file1"), 10000));
        assertFalse(DownloadDialog.isDownloaded(screen, "file2"));

        // A freshly opened detail shows 打开 for the downloaded file and still shows 下载 for the
        // other file.
        CourseInfoActivity again = open("1", 0);
        ListView groupsAgain = page(again, 2, R.id.datum_type_list).findViewById(R.id.datum_type_list);
        ListView handoutsAgain = Screens.row(groupsAgain, 0).findViewById(R.id.datum_list);
        assertEquals("打开", text(Screens.row(handoutsAgain, 0), R.id.datum_download));
        assertEquals("下载", text(Screens.row(handoutsAgain, 1), R.id.datum_download));
    }
}
