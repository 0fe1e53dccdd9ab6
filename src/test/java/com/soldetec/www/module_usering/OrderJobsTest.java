/*
 * Robolectric tests that open the my-orders screen by route, switch its ViewPager tabs and check
 * two things: the rows each tab shows, and what the BackendState tables record after a row button
 * is clicked. Each test starts from TestHost.setUp, which returns the state the assertions read,
 * and logs in through UserCentre before the screen opens. The tab helper waits until a tab's list
 * holds the expected number of orders, so later row lookups see loaded data. A click that leaves
 * the screen is checked through the route and extras that Screens.sent reports, and a click that
 * changes an order is checked through the order fields.
 */
package com.soldetec.www.module_usering;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.fragment.OrderListFragments;
import com.soldetec.www.module_usering.ui.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.seltatix.hall.testing.Screens.listRow;
import static com.seltatix.hall.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (/user/myorder): the tabs, pay, cancel, buy again, comment, refund, order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Backend tables the screens read and write, reassigned before every test from TestHost.setUp.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        // Logs in after the host is set up, so every screen opened in a test belongs to the seed
        // user.
        UserCentre.logIn();
    }

    /** Switches to tab index and waits for its list to show count orders. */
    private static ListView tab(MyOrderActivity orders, int index, int count) {
        ((ViewPager) orders.findViewById(R.id.content_page)).setCurrentItem(index);
        // Both arrays are indexed by tab position, and a fragment belongs to a tab only when both
        // its pay_states and comment_states arguments equal the entries at that index; for
        // example, tab 1 is the fragment with "8,9" and "0". Tabs 0 and 4 differ only in
        // comment_states.
        String[] payStates = {"0", "8,9", "1", "4,6", "0"};
        String[] commentStates = {"0", "0", "0", "0", "1"};
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand back the list it found.
        ListView[] list = new ListView[1];
        assertTrue(TestHost.waitFor(() -> {
            // Every poll rescans the fragments, because the pager may create the tab's fragment
            // and its view only after setCurrentItem; a fragment whose view is still null is
            // skipped.
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragments && f.getView() != null
                        && payStates[index].equals(f.getArguments().getString("pay_states"))
                        && commentStates[index].equals(f.getArguments().getString("comment_states"))) {
                    list[0] = (ListView) f.getView().findViewById(R.id.order_list);
                }
            }
            // The poll succeeds only when the list exists and its adapter count equals count, so a
            // tab that is still loading keeps it polling until the 10000 ms limit, when assertTrue
            // fails.
            return list[0] != null && list[0].getAdapter().getCount() == count;
        }, 10000));
        return list[0];
    }

    /**
     * Reads pay_states of the order at a 1-based position in the orders table; for example, order
     * 2 is element 1.
     */
    private int payStates(int order) {
        return state.table("orders").get(order - 1).getAsJsonObject().get("pay_states").getAsInt();
    }

    @Test
    public void pendingOrderIsPaidOrCancelledAndThenBoughtAgain() throws Exception {
        MyOrderActivity orders = Screens.open("/user/myorder", MyOrderActivity.class);
        ListView all = tab(orders, 0, 5);
        assertEquals("60星币", text(listRow(all, 0), R.id.shop_name));

        // Tab 2 holds the single pending order, so its row 0 is the order the rest of this test
        // acts on.
        ListView pending = tab(orders, 2, 1);
        View order = listRow(pending, 0);
        assertEquals("待支付", text(order, R.id.pay_states));
        assertEquals("￥399.00", text(order, R.id.shop_price));
        // On a pending row, the operate button leads to payment, and Screens.sent returns the
        // extras sent to /order/pay.
        order.findViewById(R.id.operate).performClick();
        Bundle pay = Screens.sent("/order/pay");
        assertEquals("1704153600000002", pay.getString("orderNum"));
        assertEquals("399.00", pay.getString("orderPrice"));

        // Cancelling goes through the backend, so the test polls until the refreshed row shows the
        // cancelled state.
        order.findViewById(R.id.cancel).performClick();
        assertTrue(TestHost.waitFor(() -> "已取消".equals(text(listRow(pending, 0), R.id.pay_states)), 10000));
        // The cancelled order stays at row 0 of tab 2, and its operate button now buys again,
        // sending shop_id and orderType.
        assertEquals(4, payStates(2));
        listRow(pending, 0).findViewById(R.id.operate).performClick();
        Bundle again = Screens.sent("/order/again");
        assertEquals("3", again.getString("shop_id"));
        assertEquals("1", again.getString("orderType"));

        // Clicking the row itself, not one of its buttons, opens the order detail with the order's
        // id as a string.
        Screens.clickRow(pending, 0);
        assertEquals("2", Screens.sent("/order/info").getString("orderId"));
    }

    @Test
    public void paidOrderIsCommentedOrRefunded() throws Exception {
        MyOrderActivity orders = Screens.open("/user/myorder", MyOrderActivity.class);
        // Tab 1 lists three orders, and the course checked below is the last of them, at index 2.
        ListView paid = tab(orders, 1, 3);
        View course = listRow(paid, 2);
        assertEquals("日语入门", text(course, R.id.shop_name));
        assertEquals("评价", text(course, R.id.operate));
        assertEquals(View.VISIBLE, course.findViewById(R.id.refund).getVisibility());
        course.findViewById(R.id.operate).performClick();
        assertEquals("1", Screens.sent("/order/comment").getString("order_id"));

        course.findViewById(R.id.refund).performClick();
        // The refund button shows a PopupWindow, and Robolectric's latest-popup lookup returns it.
        PopupWindow form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = form.getContentView();
        // Submitting the form while it is empty keeps the popup open, so the filled-in submit
        // below is the one that reaches the backend.
        popup.findViewById(R.id.submit).performClick();
        assertTrue(form.isShowing());
        ((android.widget.EditText) popup.findViewById(R.id.user_name)).setText("王小明");
        ((android.widget.EditText) popup.findViewById(R.id.user_phone)).setText("13800000001");
        ((android.widget.EditText) popup.findViewById(R.id.reason)).setText("时间冲突");
        // With name, phone and reason filled in, submit closes the popup once the request is done,
        // and order 1 then has pay_states 5 and the stored refund_reason.
        popup.findViewById(R.id.submit).performClick();
        assertTrue(TestHost.waitFor(() -> !form.isShowing(), 10000));
        assertEquals(5, payStates(1));
        assertEquals("时间冲突", state.table("orders").get(0).getAsJsonObject().get("refund_reason").getAsString());
        assertEquals("退款中", text(listRow(paid, 2), R.id.pay_states));

        // Tab 4, whose comment_states is "1", lists one order, and its operate button reads as
        // already commented.
        assertEquals("已评价", text(listRow(tab(orders, 4, 1), 0), R.id.operate));
    }
}
