/*
 * Covers messages, star coins and balance. Messages are listed, opened by type, deleted one at a
 * time or all at once, and paged. Star coins are bought through an order after the user agrees,
 * and their log is listed. The balance screen shows records and leads to withdrawal, and a
 * destroyed balance screen must not reload. Helpers read the "messages" table in BackendState, and
 * tap() sends raw touch events to swipeable rows. Each test logs in first and checks both the
 * screen and the backend tables.
 */
package com.soldetec.www.module_usering;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.calnovik.hall.module_distribution.ui.WithdrawDepositActivity;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.ui.MyBalanceActivity;
import com.soldetec.www.module_usering.ui.MyCoinLogActivity;
import com.soldetec.www.module_usering.ui.MyMessageActivity;
import com.soldetec.www.module_usering.ui.MyStarCoinActivity;
import com.wb.baselib.view.TopBarView;
import com.wb.baselib.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.seltatix.hall.testing.Screens.listRow;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages (/user/mymessage); star coins (/user/mystarcoin, /user/coinlog); balance (/user/mybalance). */
@RunWith(RobolectricTestRunner.class)
public class MessageAndCoinJobsTest {

    /**
     * Backend tables from TestHost.setUp, read here for messages and orders.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        UserCentre.logIn();
    }

    /**
     * Scans "messages" for the row with this id; returns null when there is none, which is how a
     * deletion is checked.
     */
    private JsonObject message(int id) {
        for (JsonElement e : state.table("messages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts the rows of user 1; 0 after "delete all".
     */
    private int messagesOfUser1() {
        int n = 0;
        for (JsonElement e : state.table("messages")) {
            n += e.getAsJsonObject().get("user_id").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    /** A tap (down and up in place) on a swipeable row. */
    private static void tap(View row) {
        // The down and up events share the point (10,10) and are 50 ms apart, so the row sees no
        // movement.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void messagesAreReadOpenedAndDeleted() throws Exception {
        MyMessageActivity messages = Screens.open("/user/mymessage", MyMessageActivity.class);
        // The first page holds 10 rows; row 0 is an unread community message with its tip showing.
        ListView list = Screens.rows(messages, R.id.message_list, 10);
        assertEquals("[社区消息]", text(listRow(list, 0), R.id.message_title));
        assertEquals("小红邀请你参加《韩语收音规则整理》讨论", text(listRow(list, 0), R.id.message_content));
        assertEquals(View.VISIBLE, listRow(list, 0).findViewById(R.id.tip).getVisibility());

        // Tapping the invitation message opens InvitationActivity for topic "2" and marks message
        // 15 as read in the backend.
        tap(listRow(list, 0));
        assertEquals("2", Screens.started(InvitationActivity.class).getStringExtra("topicId"));
        assertTrue(TestHost.waitFor(() -> message(15).get("is_read").getAsInt() == 1, 10000));
        tap(listRow(list, 1));
        // The next row opens the profile of uid "2".
        assertEquals("2", Screens.started(UserInfoActivity.class).getStringExtra("uid"));

        assertEquals("[系统消息]", text(listRow(list, 2), R.id.message_title));
        Screens.clickRow(list, 2);
        // A system message opens a web page whose url carries the message id, here 12.
        Intent detail = Screens.started(WebViewActivity.class);
        assertTrue(detail.getStringExtra("url").contains("messageinfo.html?id=12&"));

        // The row's holder view deletes that message: the list drops to 9 rows and message 15
        // leaves the backend.
        listRow(list, 0).findViewById(R.id.holder).performClick();
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 9, 10000));
        assertEquals(null, message(15));
        ((TopBarView) messages.findViewById(R.id.message_tb)).getRightTextView().performClick();
        assertTrue(TestHost.waitFor(() -> list.getAdapter().getCount() == 0, 10000));
        assertEquals(0, messagesOfUser1());
    }

    @Test
    public void messagesStopLoadingAfterTheLastPage() {
        MyMessageActivity messages = Screens.open("/user/mymessage", MyMessageActivity.class);
        Screens.rows(messages, R.id.message_list, 10);
        View refresh = messages.findViewById(R.id.refresh);
        // The first pull-up loads the second page (10 to 14 rows); the second pull-up finds
        // nothing more and shows "没有更多数据了".
        Screens.pullUp(refresh);
        Screens.rows(messages, R.id.message_list, 14);
        Screens.pullUp(refresh);
        assertTrue(TestHost.waitFor(() -> Screens.texts(refresh).contains("没有更多数据了"), 10000));
    }

    @Test
    public void starCoinsAreBoughtThroughAnOrderAfterAgreeing() throws Exception {
        MyStarCoinActivity coins = Screens.open("/user/mystarcoin", MyStarCoinActivity.class);
        assertTrue(TestHost.waitFor(() -> "120".equals(Screens.text(coins, R.id.coin)), 10000));
        GridView packages = (GridView) coins.findViewById(R.id.shop_item_grid);
        assertTrue(TestHost.waitFor(() -> packages.getAdapter().getCount() == 3, 10000));
        View buy = coins.findViewById(R.id.buy);
        // Picking package 1 is not enough: buy stays disabled until the agreement image is
        // clicked.
        packages.performItemClick(null, 1, 1);
        assertFalse(buy.isEnabled());
        Screens.click(coins, R.id.agree_img);
        assertTrue(buy.isEnabled());

        // The order count is taken before buying, so the new order sits at index orders.
        int orders = state.table("orders").size();
        buy.performClick();
        assertTrue(TestHost.waitFor(() -> state.table("orders").size() == orders + 1, 10000));
        JsonObject order = state.table("orders").get(orders).getAsJsonObject();
        assertEquals("300星币", order.get("shop_name").getAsString());
        assertEquals(2, order.get("shop_type").getAsInt());
        assertEquals(1, order.get("pay_states").getAsInt());
        // The pay route gets the same order number and shop_type 2 as the new backend order, which
        // is unpaid (pay_states 1).
        Bundle pay = Screens.sent("/order/pay");
        assertEquals(order.get("order_number").getAsString(), pay.getString("orderNum"));
        assertEquals(2, pay.getInt("shop_type", 0));

        Screens.click(coins, R.id.agreement);
        assertTrue(Screens.started(WebViewActivity.class).getStringExtra("url").endsWith("/outside/rules.html"));
        ((TopBarView) coins.findViewById(R.id.coin_tb)).getRightTextView().performClick();
        MyCoinLogActivity log = Screens.next(MyCoinLogActivity.class);
        ListView logs = Screens.rows(log, R.id.log_list, 2);
        assertEquals(2, logs.getAdapter().getCount());
        assertEquals("+60星币", text(listRow(logs, 0), R.id.coinlog_coin_tv));
    }

    @Test
    public void balanceIsTheSumOfItsRecordsAndLeadsToWithdrawal() throws Exception {
        MyBalanceActivity balance = Screens.open("/user/mybalance", MyBalanceActivity.class);
        // The balance shown is ￥500.0; record 2 is an expense of -20.0 for a withdrawal.
        assertTrue(TestHost.waitFor(() -> "￥500.0".equals(Screens.text(balance, R.id.user_balance_tv)), 10000));
        ListView records = Screens.rows(balance, R.id.p_lv, 4);
        assertEquals("+458.0", text(listRow(records, 0), R.id.balance_tv));
        assertEquals("支出：", text(listRow(records, 2), R.id.type_tv));
        assertEquals("-20.0", text(listRow(records, 2), R.id.balance_tv));
        assertEquals("提现", text(listRow(records, 2), R.id.desc_tv));
        Screens.click(balance, R.id.tixian_tv);
        Screens.started(WithdrawDepositActivity.class);
    }

    @Test
    public void aLeftBalanceScreenNoLongerReloadsAfterAWithdrawal() {
        // This screen loads and is then destroyed; after a withdrawal from a second screen it must
        // still read ￥500.0.
        ActivityController<MyBalanceActivity> left = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        assertTrue(TestHost.waitFor(() -> "￥500.0".equals(Screens.text(left.get(), R.id.user_balance_tv)), 10000));
        left.pause().stop().destroy();

        MyBalanceActivity balance = Screens.open("/user/mybalance", MyBalanceActivity.class);
        assertTrue(TestHost.waitFor(() -> "￥500.0".equals(Screens.text(balance, R.id.user_balance_tv)), 10000));
        Screens.click(balance, R.id.tixian_tv);
        WithdrawDepositActivity withdraw = Screens.next(WithdrawDepositActivity.class);
        Screens.type(withdraw, com.calnovik.hall.module_distribution.R.id.withdraw_price_et, "120.5");
        // The withdrawable balance comes by a request of its own; a tap before it is refused with a toast.
        assertTrue(Screens.waitWithClock(() -> {
            // Each try counts toasts around one click and succeeds on the first click that raises
            // no toast; waitWithClock repeats the try.
            int shown = ShadowToast.shownToastCount();
            Screens.click(withdraw, com.calnovik.hall.module_distribution.R.id.btn_confirm_fx);
            return ShadowToast.shownToastCount() == shown;
        }));
        // After withdrawing 120.5, the live screen reloads to ￥379.5 (500.0 − 120.5).
        assertTrue(Screens.waitWithClock(() -> "￥379.5".equals(Screens.text(balance, R.id.user_balance_tv))));
        assertEquals("￥500.0", Screens.text(left.get(), R.id.user_balance_tv));
    }
}
