/*
 * Robolectric tests for three screens, each opened through its ARouter route against the backend
 * state that TestHost sets up: the coupon list (/course/couponlist), the usable-coupon picker
 * (/course/usercancoupon) and the gold shop (/course/booklist). Each test starts from a state
 * returned by setUp and is logged in as one account, so the rows, texts and balances asserted are
 * those of that account's data. Pager pages are reached through pageList, which selects a page and
 * polls the fragment manager until the list on that page fills. Server-side effects are checked by
 * seeding or reading the tables of the shared BackendState: books before the shop opens,
 * gold_records after an exchange.
 */
package com.soldetec.www.module_course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_course.fragment.BookRecordListFragment;
import com.soldetec.www.module_course.ui.BookListActivity;
import com.soldetec.www.module_course.ui.CouponActivity;
import com.soldetec.www.module_course.ui.RecordInfoActivity;
import com.soldetec.www.module_course.ui.UserCanCouponActivity;
import com.soldetec.www.module_main.ui.CourseListActivity;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons (/course/couponlist), picking a usable coupon (/course/usercancoupon), the gold shop (/course/booklist). */
@RunWith(RobolectricTestRunner.class)
public class CouponGoldJobsTest {

    /**
     * Set again before every test; tests add rows to its tables before opening a screen and read
     * its tables afterwards to check what the screen sent.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Every expectation below is written for this account's coupons, gold and records.
        TestHost.logIn("13800000001");
    }

    /** The list on the pager's page at index (its fragment picked by which), once it shows count rows. */
    static ListView pageList(FragmentActivity screen, int index, Predicate<Fragment> which, int count) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(index);
        // A one-element array lets the polling lambda store the list it finds, because local
        // variables captured by a lambda must be effectively final.
        ListView[] list = new ListView[1];
        assertTrue(TestHost.waitFor(() -> {
            // Each poll rescans every fragment, and each later match overwrites list[0], so the
            // last matching fragment that has a view is the one returned.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (which.test(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.p_lv);
                }
            }
            // The adapter can still be null when the list is first inflated. The count check is
            // "at least", so extra rows pass, unlike OrderScreens.tab, which needs an exact count.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() >= count;
        }, 10000));
        return list[0];
    }

    /**
     * states is both the pager index and the fragment's "states" argument. For example, states 2
     * selects page 2 and the fragment whose argument is "2".
     */
    private static ListView coupons(FragmentActivity screen, int states, int count) {
        return pageList(screen, states, f -> String.valueOf(states).equals(f.getArguments().getString("states")), count);
    }

    @Test
    public void myCouponsByStateWithRulesAndUse() {
        CouponActivity screen = Screens.route(ARouter.getInstance().build("/course/couponlist"), CouponActivity.class);
        // Page 0 is expected to list three coupons, in this order: one still usable, one used and
        // one expired, as the row assertions below check.
        ListView all = coupons(screen, 0, 3);
        View first = Screens.row(all, 0);
        assertEquals("满300减50", text(first, R.id.name_tv));
        assertEquals("¥50", text(first, R.id.account_tv));
        assertEquals("使用条件:≥¥300", text(first, R.id.threshold_tv));
        assertEquals("已使用", text(Screens.row(all, 1), R.id.invalid_tv));
        assertEquals("已过期", text(Screens.row(all, 2), R.id.invalid_tv));
        assertEquals(1, coupons(screen, 1, 1).getAdapter().getCount());
        assertEquals("新人立减券", text(Screens.row(coupons(screen, 2, 1), 0), R.id.name_tv));
        assertEquals("冬季满减券", text(Screens.row(coupons(screen, 3, 1), 0), R.id.name_tv));

        ((com.wb.baselib.view.TopBarView) screen.findViewById(R.id.coupon_tb)).getRightTextView().performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.cancel_tv).performClick();
        assertFalse(rules.isShowing());

        // Using the first coupon opens the course list filtered by its threshold: the row shows
        // ≥¥300, and minPrice arrives as "300".
        click(Screens.row(all, 0), R.id.use_ll);
        Intent courses = Screens.started(CourseListActivity.class);
        assertEquals("300", courses.getStringExtra("minPrice"));
    }

    @Test
    public void pickingAUsableCouponHandsItBack() {
        List<RxMessageBean> picked = new ArrayList<>();
        // The listener is registered before the screen opens so that the message sent when a row
        // is tapped is captured.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, picked::add);
        UserCanCouponActivity screen = Screens.route(ARouter.getInstance().build("/course/usercancoupon").withString("courseId", "1"), UserCanCouponActivity.class);
        ListView list = screen.findViewById(R.id.p_lv);
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        View row = Screens.row(list, 0);
        assertEquals("满300减50", text(row, R.id.name_tv));
        // The picker formats the same coupon amount differently from the coupon list, as "￥50.0"
        // rather than "¥50".
        assertEquals("￥50.0", text(row, R.id.account_tv));
        row.performClick();
        assertTrue(TestHost.waitFor(() -> !picked.isEmpty(), 10000));
        // The handed-back message carries type 7000, message "3", and extras equal to the "1"
        // passed as courseId. Tapping the row also finishes the picker.
        assertEquals(7000, picked.get(0).getMessageType());
        assertEquals("3", picked.get(0).getMessage());
        assertEquals("1", picked.get(0).getExtras());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bookListLoadsTheNextPageBelowTheFirst() {
        // Eight copies of the first book, ids 5 to 12, join the four books already seeded, for 12
        // in all. The first page shows 10, so a second page is needed for the last 2.
        for (int id = 5; id <= 12; id++) {
            JsonObject book = state.table("books").get(0).getAsJsonObject().deepCopy();
            book.addProperty("id", String.valueOf(id));
            book.addProperty("name", "书" + id);
            state.table("books").add(book);
        }
        BookListActivity screen = Screens.route(ARouter.getInstance().build("/course/booklist"), BookListActivity.class);
        GridView books = screen.findViewById(R.id.p_gv);
        assertTrue(TestHost.waitFor(() -> books.getAdapter().getCount() == 10, 10000));
        // Pulling up loads the next page. The count reaching 12, with row 0 unchanged and row 11
        // being 书12, shows the page was appended below rather than replacing the first.
        Screens.pullUp(screen.findViewById(R.id.refreshLayout));
        assertTrue(TestHost.waitFor(() -> books.getAdapter().getCount() == 12, 10000));
        assertEquals("五十音挂图", text(Screens.row(books, 0), R.id.book_name));
        assertEquals("书12", text(Screens.row(books, 11), R.id.book_name));
    }

    @Test
    public void exchangeLowersGoldAndShowsInTheRecords() {
        BookListActivity screen = Screens.route(ARouter.getInstance().build("/course/booklist"), BookListActivity.class);
        // The gold view can be missing while the header is still being built, hence the null check
        // before the starting balance of 700 is read.
        assertTrue(TestHost.waitFor(() -> screen.findViewById(R.id.user_gold_tv) != null
                && "700".equals(text(screen, R.id.user_gold_tv)), 10000));
        GridView books = screen.findViewById(R.id.p_gv);
        assertTrue(TestHost.waitFor(() -> books.getAdapter().getCount() == 4, 10000));
        assertEquals("N5单词卡", text(Screens.row(books, 1), R.id.book_name));
        assertTrue(TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // 默认收货地址已取到
        // Exchanging the book in row 1 costs 200 gold, so the balance goes from 700 to 500.
        clickExpectingToast(Screens.row(books, 1), R.id.ljgm_tv, "兑换成功");
        assertTrue(TestHost.waitFor(() -> "500".equals(text(screen, R.id.user_gold_tv)), 10000));
        JsonObject record = null;
        // The loop leaves record holding the last row of gold_records, which is the one the
        // exchange added. On an empty table it stays null.
        for (JsonElement e : state.table("gold_records")) {
            record = e.getAsJsonObject();
        }
        assertEquals("2", record.get("book_id").getAsString());
        // The spend is stored as a negative amount, -200, matching the drop from 700 to 500.
        assertEquals(-200, record.get("gold").getAsInt());

        // Page 1 holds the exchange records. Row 0 is the newest, and it shows the 200 spent as
        // "200.0".
        ListView records = pageList(screen, 1, f -> f instanceof BookRecordListFragment, 2);
        View latest = Screens.row(records, 0);
        assertEquals("N5单词卡", text(latest, R.id.title_tv));
        assertEquals("消耗:200.0金币", text(latest, R.id.price_tv));
        click(latest, R.id.check_tv);
        RecordInfoActivity detail = Screens.next(RecordInfoActivity.class);
        assertEquals("N5单词卡", text(detail, R.id.name_tv));
        assertEquals("王小明", text(detail, R.id.author_tv));
        assertEquals("江苏省常州市新北区太湖东路9号", text(detail, R.id.region_name_tv));
        // The courier number of the fresh record is expected to be empty.
        assertEquals("", text(detail, R.id.courier_number_tv));
    }
}
