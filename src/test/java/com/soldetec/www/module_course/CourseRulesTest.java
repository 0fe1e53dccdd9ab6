/*
 * Robolectric tests of the course screens' display and play rules, run against the in-memory
 * backend tables that TestHost.setUp returns. Each test logs in as one of two seeded logins,
 * because price, lesson, coupon and exchange rules differ by ownership and balance. Table rows are
 * edited before the screen that reads them is opened. Results are checked through rendered text,
 * toasts, started intents and table sizes. The local helpers read one lesson's status label and
 * tap a lesson that must answer with a given toast.
 */
package com.soldetec.www.module_course;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiahulian.player.PlaybackScreenActivity;
import com.baijiahulian.player.video.VideoPlayScreenActivity;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_course.ui.BookListActivity;
import com.soldetec.www.module_course.ui.CouponActivity;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.soldetec.www.module_usering.ui.AddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static com.soldetec.www.module_course.CourseDetailJobsTest.open;
import static com.soldetec.www.module_course.CourseDetailJobsTest.page;
import static com.soldetec.www.module_course.CourseDetailJobsTest.tapLesson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the course jobs rest on: price display, lesson play rules, coupon display and expiry badge, exchange checks. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    /**
     * Backend tables behind the app, fresh for each test; tests seed rows into them before opening
     * a screen and read them back to see what a screen wrote.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
    }

    /**
     * Returns the status text of one child row of the catalogue's expandable list: the packed
     * (group, child) position is converted to the flat row index the list uses, and that row's
     * zhibo_tv text is read.
     */
    private static String label(View catalogue, int group, int child) {
        ExpandableListView list = catalogue.findViewById(R.id.course_exl);
        // A child of a collapsed group has no flat position (getFlatListPosition gives -1), so the
        // group is expanded first.
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return text(Screens.row(list, flat), R.id.zhibo_tv);
    }

    /**
     * Taps a lesson and passes only if a new toast appears within 10 s and the latest toast has
     * exactly the given text.
     */
    private static void tapExpectingToast(View catalogue, int group, int child, String toast) {
        // Counting toasts before the tap keeps an earlier toast with the same text from satisfying
        // the check.
        int shown = ShadowToast.shownToastCount();
        tapLesson(catalogue, group, child);
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceIsFreeDiscountedTruncatedToCentsOrFull() {
        // As the ...02 login, the free, discounted and full-price cases are shown; the ...01
        // login, used later, gets the owned view of course 1.
        TestHost.logIn("13800000002");
        CourseInfoActivity free = open("20", 0);
        assertEquals("免费", text(free, R.id.price_tv));
        assertEquals("免费领取", text(free, R.id.isbuy_tv));
        assertEquals("", text(free, R.id.ori_price_tv));

        // The course row is edited in place before its screen opens; the id check guards that
        // index 1 really is course 2.
        JsonObject course = state.table("courses").get(1).getAsJsonObject();
        assertEquals("2", course.get("id").getAsString());
        course.addProperty("price", "10");
        course.addProperty("activity_min_discount", "0.8888");
        CourseInfoActivity discounted = open("2", 0);
        // 10 × 0.8888 = 8.888, shown as 8.88: the third decimal is dropped, not rounded up to
        // 8.89.
        assertEquals("￥8.88", text(discounted, R.id.price_tv));
        assertEquals("原价：10.0", text(discounted, R.id.ori_price_tv));

        CourseInfoActivity full = open("3", 0);
        assertEquals("￥399.00", text(full, R.id.price_tv));
        assertEquals("", text(full, R.id.ori_price_tv));

        TestHost.logIn("13800000001");
        CourseInfoActivity bought = open("1", 0);
        // Once the course is bought, the button switches to start-learning and the price view is
        // hidden.
        assertEquals("开始学习", text(bought, R.id.isbuy_tv));
        assertEquals(View.GONE, bought.findViewById(R.id.price_tv).getVisibility());
    }

    @Test
    public void lessonsPlayByStateTrialAndPurchase() {
        TestHost.logIn("13800000001");
        View bought = page(open("1", 1), 1, R.id.course_exl);
        // The five labels cover an owner's lesson states: already studied, live now, not yet
        // started, ended with no replay and ended with replay.
        assertEquals("已学习", label(bought, 0, 0));
        assertEquals("进入教室", label(bought, 0, 1));
        assertEquals("未开始", label(bought, 0, 2));
        assertEquals("不支持回放", label(bought, 1, 0));
        assertEquals("查看回放", label(bought, 1, 1));
        // A lesson that has not started and one that ended without replay both refuse to play,
        // each with its own toast.
        tapExpectingToast(bought, 0, 2, "直播未开始！");
        tapExpectingToast(bought, 1, 0, "直播已结束！");

        TestHost.logIn("13800000002");
        View notBought = page(open("1", 1), 1, R.id.course_exl);
        // For a non-owner the label does not decide playback: this lesson reads trial/play yet is
        // refused, while lesson (0, 0) plays as a trial.
        assertEquals("试听/播放", label(notBought, 0, 1));
        tapExpectingToast(notBought, 0, 1, "还未购买，请购买！");
        tapLesson(notBought, 0, 0);
        Intent trial = Screens.started(PlaybackScreenActivity.class);
        assertEquals("90001", trial.getStringExtra("pb_room_id"));

        View recorded = page(open("6", 1), 1, R.id.course_exl);
        // In course 6 one lesson is refused for its video parameters, and the other opens the
        // video player with its video id and a try_see_time of 180.
        tapExpectingToast(recorded, 0, 1, "视频参数异常！");
        tapLesson(recorded, 0, 0);
        VideoPlayScreenActivity video = Screens.next(VideoPlayScreenActivity.class);
        assertEquals(70001L, video.getIntent().getLongExtra("videoId", 0));
        assertEquals(180, video.getIntent().getIntExtra("try_see_time", 0));
    }

    @Test
    public void couponShowsKindConditionAndExpiryBadge() {
        TestHost.logIn("13800000001");
        // Coupon times are Unix seconds; the added coupon expires 3 × 86400 = 259200 s after now,
        // which shows the expiry badge.
        long now = System.currentTimeMillis() / 1000;
        JsonObject soon = new JsonObject();
        soon.addProperty("id", 4);
        soon.addProperty("user_id", 1);
        soon.addProperty("coupon_id", "2");
        soon.addProperty("time", now);
        soon.addProperty("expire", now + 3 * 86400);
        soon.addProperty("states", 1);
        state.table("user_coupons").add(soon);

        CouponActivity screen = Screens.route(ARouter.getInstance().build("/course/couponlist"), CouponActivity.class);
        // Picks the coupon list page whose fragment got states "1", the same states value the
        // added coupon carries.
        ListView unused = CouponGoldJobsTest.pageList(screen, 1, f -> "1".equals(f.getArguments().getString("states")), 2);
        View eight = Screens.row(unused, 0);
        assertEquals("8折", text(eight, R.id.account_tv));
        assertEquals("无限制", text(eight, R.id.threshold_tv));
        assertEquals(View.VISIBLE, eight.findViewById(R.id.going_out).getVisibility());
        View far = Screens.row(unused, 1);
        // The other unused coupon has a 300 threshold and no expiry badge.
        assertEquals("使用条件:≥¥300", text(far, R.id.threshold_tv));
        assertEquals(View.GONE, far.findViewById(R.id.going_out).getVisibility());
        Screens.click(eight, R.id.use_ll);
        // Using the discount coupon opens the course list limited to the coupon's course ids.
        assertEquals("1,3,5", Screens.started(CourseListActivity.class).getStringExtra("courseIds"));
    }

    @Test
    public void exchangeNeedsEnoughGoldAndAnAddress() {
        TestHost.logIn("13800000001");
        BookListActivity shop = Screens.route(ARouter.getInstance().build("/course/booklist"), BookListActivity.class);
        // Waits for the balance and the four books to load before any tap.
        assertTrue(TestHost.waitFor(() -> "700".equals(text(shop, R.id.user_gold_tv)), 10000));
        GridView books = shop.findViewById(R.id.p_gv);
        assertTrue(TestHost.waitFor(() -> books.getAdapter().getCount() == 4, 10000));
        // The fourth book is refused for lack of gold; the gold record count staying at 4 shows
        // nothing was spent.
        clickExpectingToast(Screens.row(books, 3), R.id.ljgm_tv, "金币不足！");
        assertEquals(4, state.table("gold_records").size());

        TestHost.logIn("13800000002");
        BookListActivity noAddress = Screens.route(ARouter.getInstance().build("/course/booklist"), BookListActivity.class);
        assertTrue(TestHost.waitFor(() -> "300".equals(text(noAddress, R.id.user_gold_tv)), 10000));
        GridView noAddressBooks = noAddress.findViewById(R.id.p_gv);
        assertTrue(TestHost.waitFor(() -> noAddressBooks.getAdapter().getCount() == 4, 10000));
        // The ...02 login has gold but no address, so the exchange stops with a toast and opens
        // the address list in order mode; again no gold record is written.
        clickExpectingToast(Screens.row(noAddressBooks, 0), R.id.ljgm_tv, "请选择收货地址！");
        Intent addresses = Screens.started(AddressActivity.class);
        assertTrue(addresses.getBooleanExtra("isOrderAddress", false));
        assertEquals(4, state.table("gold_records").size());
    }
}
