/*
 * Runs the order screens end to end for user 13800000001 against the test backend. Each test opens
 * a screen by its ARouter path or by an Intent and drives it through the Screens and OrderScreens
 * helpers. It then checks both the text on screen and the backend records that the requests left
 * behind. setUp resets the backend and logs the user in before every test, so seeded records, such
 * as pending order 2 and paid order 1, start from the data file each time. Where a screen answers
 * asynchronously, the test runs the main looper through TestHost.waitFor until the expected toast,
 * dialog or record appears.
 */
package com.soldetec.www.moduel_order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.seltatix.hall.wxapi.WXPayEntryActivity;
import com.soldetec.www.moduel_order.ui.AgainOrderActivity;
import com.soldetec.www.moduel_order.ui.CommentOrderActivity;
import com.soldetec.www.moduel_order.ui.CourseRefundActivity;
import com.soldetec.www.moduel_order.ui.MatchOrderActivity;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.soldetec.www.moduel_order.ui.OrderMainActivity;
import com.soldetec.www.moduel_order.ui.OrderPayInfoActivity;
import com.soldetec.www.moduel_order.ui.PayOrderActivity;
import com.soldetec.www.module_main.view.MyRatingBar;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static com.soldetec.www.moduel_order.OrderScreens.open;
import static com.soldetec.www.moduel_order.OrderScreens.record;
import static com.seltatix.hall.testing.Screens.row;
import static com.soldetec.www.moduel_order.OrderScreens.shows;
import static com.soldetec.www.moduel_order.OrderScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs: confirm, pay, match sign-up, order detail, comment, order list, refund; user 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Backend state from TestHost.setUp. Tests read its tables and also edit records in place
     * before opening a screen.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        // Must run before logIn: setUp clears the stored login and resets the backend that issues
        // the token.
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void courseOrderIsConfirmedWithACouponAndGoesToPayment() {
        // An empty orderNumber opens the confirm screen for course 3 with no existing order.
        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "3", "orderNumber", "", "orderType", "1");
        shows(again, R.id.shop_name, "日语N3冲刺");
        assertEquals("￥399.0", text(again, R.id.order_price));
        assertEquals("请选择优惠券", text(again, R.id.select_coupon));

        click(again, R.id.coupon_layout);
        // The coupon list opens as a PopupWindow, so it is found through the application shadow
        // rather than among the activity's views.
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) coupons.getContentView().findViewById(R.id.coupon_list)).performItemClick(null, 0, 0);
        assertEquals("满300减50", text(again, R.id.select_coupon));
        assertEquals("￥50.0", text(again, R.id.save_price));
        // 399.0 less the 50 off from the seeded coupon gives 349.0. The server stores the same
        // price as 349.00 below.
        assertEquals("￥349.0", text(again, R.id.order_price));

        // Ticking the agreement and typing an eleven-digit mobile are what enable the buy button.
        click(again, R.id.rule_img);
        Screens.type(again, R.id.mobile_tv, "13800000001");
        click(again, R.id.buy_tv);
        Intent pay = Screens.started(PayOrderActivity.class);
        // The order number handed to the pay screen locates the order the server created. The
        // checks confirm that coupon 1 was recorded and the order still has pay_states 1.
        JsonObject order = record("orders", "order_number", pay.getStringExtra("orderNum"));
        assertEquals("349.00", order.get("order_price").getAsString());
        assertEquals("1", order.get("coupon_id").getAsString());
        assertEquals(1, order.get("pay_states").getAsInt());
        assertEquals("349.00", pay.getStringExtra("orderPrice"));
        assertEquals("日语N3冲刺", pay.getStringExtra("shopName"));
    }

    @Test
    public void freeCourseIsBoughtOnConfirm() {
        List<Integer> messages = new ArrayList<>();
        // Subscribed before the screen opens, so the 901 posted on purchase is captured. setUp
        // gives each test a new bus, so this subscription does not outlive the test.
        RxBus.getIntanceBus().getObservable(RxMessageBean.class).subscribe(b -> messages.add(b.getMessageType()));
        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "20", "orderNumber", "", "orderType", "1");
        shows(again, R.id.order_price, "￥0.0");
        click(again, R.id.rule_img);
        Screens.type(again, R.id.mobile_tv, "13800000001");
        // A zero price skips the pay screen: confirming buys at once, shows the toast, closes the
        // screen and posts a single 901.
        Screens.clickExpectingToast(again, R.id.buy_tv, "购买成功！");
        assertTrue(again.isFinishing());
        assertEquals(java.util.Collections.singletonList(901), messages);
        // Only a lower bound is checked: any pay_states above 7 is accepted. The course also has
        // to appear in user_courses.
        assertTrue(OrderScreens.last("orders").get("pay_states").getAsInt() > 7);
        assertEquals("20", OrderScreens.last("user_courses").get("course_id").getAsString());
    }

    @Test
    public void orderIsPaidByWeChatAlipayAndStarCoins() {
        PayOrderActivity pay = openPay();
        assertEquals("1704153600000002", text(pay, R.id.order_num_tv));
        assertEquals("￥399.00", text(pay, R.id.order_price_tv));
        // cancelTime is now plus 15 minutes, so the countdown reads 0:15:xx, or 0:14:xx if a
        // second has already passed.
        assertTrue(text(pay, R.id.cancel_time_tv).matches("请在0:1[45]:\\d+内完成支付，逾期订单将自动取消"));

        // WeChat (the default): the pay app answers "cancelled", the result screen says so and the pay screen closes
        click(pay, R.id.post_order_tv);
        Intent wx = Screens.started(WXPayEntryActivity.class);
        // A prepay id starting with wx shows that the server prepared a WeChat payment for order 2
        // before the result screen was started.
        assertTrue(record("orders", "id", "2").get("prepay_id").getAsString().startsWith("wx"));
        // The started Intent is handed to the result screen as WeChat would send it. Its cancel
        // toast also closes the pay screen, while order 2 stays at pay_states 1.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(1, record("orders", "id", "2").get("pay_states").getAsInt());

        // Alipay: cancelled too, the screen stays for another try
        PayOrderActivity again = openPay();
        click(again, R.id.alpay_ll);
        click(again, R.id.post_order_tv);
        // The Alipay attempt shows a dialog while it runs, and the wait ends when that dialog is
        // no longer showing. One more idle then lets any queued follow-up run before the test
        // checks that the screen stays open.
        assertTrue(TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        assertEquals(1, record("orders", "id", "2").get("pay_states").getAsInt());

        // star coins: confirmed, charged at 10 a yuan, paid
        state.user("13800000001").addProperty("starCoin", "5000");
        click(again, R.id.star_coin_img);
        click(again, R.id.post_order_tv);
        // Star payment asks for confirmation first, and the dialog's message is checked as it is
        // confirmed.
        assertEquals("你将使用星星币进行支付，是否继续?", OrderScreens.confirm());
        assertTrue(TestHost.waitFor(again::isFinishing, 10000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1010", state.user("13800000001").get("starCoin").getAsString());
        // 8 is the same paid state that the free purchase above reaches, where only a value above
        // 7 was required.
        assertEquals(8, record("orders", "id", "2").get("pay_states").getAsInt());
    }

    /** The pay screen for pending order 2 as the order detail opens it, with 15 minutes to pay. */
    private static PayOrderActivity openPay() {
        // cancelTime is a Unix time in seconds, cast to int. Fifteen minutes ahead gives the
        // countdown matched in the pay test.
        return Screens.route(ARouter.getInstance().build("/order/pay").withString("orderNum", "1704153600000002")
                .withString("orderPrice", "399.00").withString("shopName", "日语N3冲刺")
                .withInt("cancelTime", (int) (System.currentTimeMillis() / 1000 + 15 * 60)).withInt("shop_type", 1), PayOrderActivity.class);
    }

    @Test
    public void freeMatchIsSignedUpAtOnce() {
        // Match 2 gets room for five entrants before the sign-up is tried.
        record("matches", "id", "2").addProperty("max_count", "5");
        MatchOrderActivity match = open("/order/signupmatch", MatchOrderActivity.class, "match_id", "2", "orderNumber", "", "orderType", "1");
        shows(match, R.id.title_tv, "韩语配音大赛");
        // A zero fee signs the user up directly: no pay screen, a toast, and a match_signups row
        // for user 1 and match 2.
        assertEquals("报名费用：￥0.0", text(match, R.id.match_price_tv));
        shows(match, R.id.address_name, "王小明");
        Screens.clickExpectingToast(match, R.id.post_order_tv, "报名成功！");
        assertTrue(match.isFinishing());
        JsonObject signup = OrderScreens.last("match_signups");
        assertEquals("2", signup.get("match_id").getAsString());
        assertEquals("1", signup.get("user_id").getAsString());
    }

    @Test
    public void paidMatchSignUpGoesToPaymentAndStaysUnpaid() {
        MatchOrderActivity match = open("/order/signupmatch", MatchOrderActivity.class, "match_id", "1", "orderNumber", "", "orderType", "1");
        shows(match, R.id.sj_price_tv, "￥50.0");
        assertEquals("比赛地点：上海市徐汇区漕溪北路 88 号", text(match, R.id.match_address_tv));
        shows(match, R.id.address_mobile, "13800000001");
        click(match, R.id.post_order_tv);
        // A paid match goes to WeChat payment like a course order. The order it creates carries
        // the match's name and its 50.00 fee.
        Intent wx = Screens.started(WXPayEntryActivity.class);
        JsonObject order = OrderScreens.last("orders");
        assertEquals("日语演讲比赛", order.get("shop_name").getAsString());
        assertEquals("50.00", order.get("order_price").getAsString());
        assertEquals(1, order.get("pay_states").getAsInt());
        // The payment is never completed here, and no match_signups row points at the new order.
        assertNull(record("match_signups", "order_id", order.get("id").getAsString()));
    }

    @Test
    public void pendingOrderDetailIsPaidOrCancelled() {
        OrderInfoActivity info = open("/order/info", OrderInfoActivity.class, "orderId", "2");
        shows(info, R.id.shop_name, "日语N3冲刺");
        assertEquals("24课时", text(info, R.id.periods));
        assertEquals("有效期365天", text(info, R.id.validity));
        assertEquals("￥399.00", text(info, R.id.order_price));
        assertEquals("立即支付", text(info, R.id.operate));

        // On a pending order, the operate button opens the pay screen with that order's number.
        click(info, R.id.operate);
        Intent pay = Screens.started(PayOrderActivity.class);
        assertEquals("1704153600000002", pay.getStringExtra("orderNum"));

        // Cancel moves order 2 to pay_states 4. The screen then shows 已取消 in operate and hides the
        // cancel button.
        click(info, R.id.cancel);
        shows(info, R.id.operate, "已取消");
        assertEquals(View.GONE, info.findViewById(R.id.cancel).getVisibility());
        assertEquals(4, record("orders", "id", "2").get("pay_states").getAsInt());
    }

    @Test
    public void paidOrderDetailOpensTheCourseAndTheComment() {
        OrderInfoActivity info = open("/order/info", OrderInfoActivity.class, "orderId", "1");
        // On paid order 1 the two buttons change role: operate leads to the comment form, and
        // cancel leads to the course detail.
        shows(info, R.id.operate, "评价");
        assertEquals("课程详情", text(info, R.id.cancel));

        click(info, R.id.cancel);
        // The course detail is reached through an ARouter route, and course 1 is the course of
        // order 1.
        assertEquals("1", Screens.sent("/course/info").getString("course_id"));
        click(info, R.id.operate);
        Intent comment = Screens.started(CommentOrderActivity.class);
        assertEquals("1", comment.getStringExtra("order_id"));
        assertEquals("1", comment.getStringExtra("shop_id"));
    }

    @Test
    public void courseIsCommentedWithStarsAndText() {
        CommentOrderActivity comment = open("/order/comment", CommentOrderActivity.class, "order_id", "1", "shop_id", "1");
        ((MyRatingBar) comment.findViewById(R.id.mRatingBar)).setRating(3);
        Screens.type(comment, R.id.comment_context_ed, "发音讲得细");
        // The toast count is taken before submitting, so the wait below reacts to the answer's
        // toast and not to an older one.
        int shown = ShadowToast.shownToastCount();
        ((TopBarView) comment.findViewById(R.id.comment_tb)).getRightTextView().performClick();
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        JsonObject stored = OrderScreens.last("comments");
        assertEquals("发音讲得细", stored.get("content").getAsString());
        assertEquals(3, stored.get("grade").getAsInt());
        // self_comment on order 1 becomes 1 once the comment is stored.
        assertEquals(1, record("orders", "id", "1").get("self_comment").getAsInt());
    }

    @Test
    public void orderListTabsCancelBuyAgainAndOpenDetail() {
        OrderMainActivity orders = open("/order/orderlist", OrderMainActivity.class);
        assertEquals("60星币", text(row(tab(orders, "0", 5), 0), R.id.order_title));

        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        ListView pending = tab(orders, "1", 1);
        View order = row(pending, 0);
        assertEquals("未支付", text(order, R.id.status_tv));
        assertEquals("实付款：399.0", text(order, R.id.order_pay));
        // On a pending row, jxpay_tv opens the confirm screen with that order's number, while
        // tapping the row opens the order detail by id.
        click(order, R.id.jxpay_tv);
        Intent again = Screens.started(AgainOrderActivity.class);
        assertEquals("1704153600000002", again.getStringExtra("orderNumber"));
        pending.performItemClick(order, 0, 0);
        assertEquals("2", Screens.started(OrderInfoActivity.class).getStringExtra("orderId"));

        click(order, R.id.cancel_order_tv);
        // Cancelling from the list reaches the server asynchronously, so the test waits for order
        // 2 to reach pay_states 4.
        assertTrue(TestHost.waitFor(() -> record("orders", "id", "2").get("pay_states").getAsInt() == 4, 10000));
        // 列表从第 1 页重新读：取消的订单离开"待支付"
        assertTrue(TestHost.waitFor(() -> !pending.isShown(), 10000));
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(4);
        View cancelled = row(tab(orders, "4", 2), 1);
        assertEquals("已取消", text(cancelled, R.id.status_tv));
        click(cancelled, R.id.payagain_tv);
        // Buying a cancelled order again opens a fresh confirm for the same course 3, with an
        // empty order number rather than the old one.
        Intent buy = Screens.started(AgainOrderActivity.class);
        assertEquals("3", buy.getStringExtra("shop_id"));
        assertEquals("", buy.getStringExtra("orderNumber"));

        // isCourse true selects the course wording of the existing-order notice.
        OrderPayInfoActivity notice = Screens.route(ARouter.getInstance().build("/order/orderpayinfo").withBoolean("isCourse", true), OrderPayInfoActivity.class);
        assertEquals("您已有一个本课程的订单", text(notice, R.id.tip_tv));
    }

    @Test
    public void payingAnUnpaidOrderOfAPaidCourseShowsTheExistingOrderNotice() {
        // Creates a new unpaid order for course 4 through the confirm screen. Continuing it from
        // the list then leads to the existing-order notice instead of the pay screen.
        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "4", "orderNumber", "", "orderType", "1");
        shows(again, R.id.shop_name, "韩语TOPIK初级");
        click(again, R.id.rule_img);
        Screens.type(again, R.id.mobile_tv, "13800000001");
        click(again, R.id.buy_tv);
        Screens.started(PayOrderActivity.class);

        OrderMainActivity orders = open("/order/orderlist", OrderMainActivity.class);
        // Row 0 of tab 0 is the order just created.
        click(row(tab(orders, "0", 6), 0), R.id.jxpay_tv);
        assertTrue(Screens.started(OrderPayInfoActivity.class).getBooleanExtra("isCourse", false));
    }

    /** No screen starts the refund form (it is reachable only by an Intent naming it); it stores the request. */
    @Test
    public void refundRequestIsStored() {
        // OrderPrice is passed in cents: 19900 shows as 199 here, and 19999 in the next test shows
        // as 199.99.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRefundActivity.class)
                .putExtra("OrderId", "1").putExtra("OrderName", "日语入门").putExtra("OrderPrice", "19900").putExtra("OrderNum", "1704067200000001");
        CourseRefundActivity refund = Robolectric.buildActivity(CourseRefundActivity.class, intent).setup().get();
        assertEquals("退款金额：199", text(refund, R.id.shop_price_tv));
        // Submitting with no reason ticked is refused with a toast, and the screen stays usable
        // for the retry below.
        Screens.clickExpectingToast(refund, R.id.post_tk_tv, "请选择退款理由！");
        click(refund, R.id.check2);
        click(refund, R.id.post_tk_tv);
        // The server's answer raises an AlertDialog. Confirming it should leave order 1 at
        // pay_states 5 with the reason of check2, and the screen finishing.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        assertEquals("退款申请已提交，请等待审核", OrderScreens.confirm());
        assertEquals(5, record("orders", "id", "1").get("pay_states").getAsInt());
        assertEquals("与其他时间冲突", record("orders", "id", "1").get("refund_reason").getAsString());
        assertTrue(refund.isFinishing());
    }

    @Test
    public void refundAmountKeepsTheCents() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRefundActivity.class)
                .putExtra("OrderId", "1").putExtra("OrderName", "日语入门").putExtra("OrderPrice", "19999").putExtra("OrderNum", "1704067200000001");
        CourseRefundActivity refund = Robolectric.buildActivity(CourseRefundActivity.class, intent).setup().get();
        assertEquals("退款金额：199.99", text(refund, R.id.shop_price_tv));
    }
}
