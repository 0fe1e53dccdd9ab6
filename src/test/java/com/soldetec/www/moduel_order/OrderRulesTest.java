/*
 * Checks the rules behind the order screens and the backend: how coupons and activity discounts
 * price a course on screen and on the server, and when the buy button is enabled. It also covers
 * how the pay countdown runs, when star payments are refused or hidden, and which inputs are
 * refused. Each test starts from a reset backend with user 13800000001 logged in. Each one edits
 * backend records before opening a screen, so the screen loads the edited data. giveCoupon builds
 * coupon rows, pay opens the pay screen for pending order 2, and seconds parses the countdown back
 * into a number.
 */
package com.soldetec.www.moduel_order;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.moduel_order.ui.AgainOrderActivity;
import com.soldetec.www.moduel_order.ui.CommentOrderActivity;
import com.soldetec.www.moduel_order.ui.MatchOrderActivity;
import com.soldetec.www.moduel_order.ui.PayOrderActivity;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static com.soldetec.www.moduel_order.OrderScreens.open;
import static com.soldetec.www.moduel_order.OrderScreens.record;
import static com.soldetec.www.moduel_order.OrderScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: coupon price maths, buy-button enabling, the pay countdown, star payments, input checks. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    /** Gives user 1 a coupon of the given definition, unused and valid for a year. */
    private void giveCoupon(int id, String couponId) {
        // Builds the user_coupons row by hand: owner user 1, issued now, expiring 365 days later
        // (times in seconds), states 1. The coupon test expects states to become 2 once the coupon
        // is spent.
        JsonObject uc = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        uc.addProperty("id", id);
        uc.addProperty("user_id", 1);
        uc.addProperty("coupon_id", couponId);
        uc.addProperty("time", now);
        uc.addProperty("expire", now + 365 * 86400);
        uc.addProperty("states", 1);
        state.table("user_coupons").add(uc);
    }

    @Test
    public void couponPriceMathOnScreenAndServer() {
        // course 3 (399.00) at an activity discount of 0.75; coupons: 满300减50 (seeded), 8折, 500 off
        record("courses", "id", "3").addProperty("activity_min_discount", "0.75");
        giveCoupon(10, "2");
        // Coupon 9 is a deep copy of seeded coupon 1 with its account raised to 500, more than the
        // course costs. Copying keeps the seeded coupon unchanged.
        JsonObject big = record("coupons", "id", "1").deepCopy();
        big.addProperty("id", "9");
        big.addProperty("account", "500");
        state.table("coupons").add(big);
        giveCoupon(11, "9");

        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "3", "orderNumber", "", "orderType", "1");
        // 399.00 × 0.75 = 299.25 before any coupon is applied.
        shows(again, R.id.order_price, "￥299.25");
        click(again, R.id.coupon_layout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView coupons = pop.getContentView().findViewById(R.id.coupon_list);
        // Three coupons are listed: the seeded 满300减50 and the two given above. The clicks below
        // pick them by positions 0, 1 and 2.
        assertEquals(3, coupons.getAdapter().getCount());

        // a fixed coupon comes off the discounted price
        coupons.performItemClick(null, 0, 0);
        assertEquals("￥50.0", text(again, R.id.save_price));
        // 299.25 − 50 = 249.25.
        assertEquals("￥249.25", text(again, R.id.order_price));
        // a percentage coupon works on the base price, not the discounted one
        coupons.performItemClick(null, 1, 1);
        assertEquals("商品价格 ￥399.00", text(again, R.id.shop_price));
        // 8折 on the base 399.00 saves 79.8 and leaves 319.2. While it applies, shop_price shows
        // the base price with the 商品价格 prefix.
        assertEquals("￥79.8", text(again, R.id.save_price));
        assertEquals("￥319.2", text(again, R.id.order_price));
        // a fixed coupon larger than the discounted price saves at most that price
        coupons.performItemClick(null, 2, 2);
        assertEquals("￥299.25", text(again, R.id.save_price));
        // 500 off a 299.25 price saves only 299.25, leaving 0.0.
        assertEquals("￥0.0", text(again, R.id.order_price));
        // tapping the chosen coupon again drops it
        coupons.performItemClick(null, 2, 2);
        assertEquals("请选择优惠券", text(again, R.id.select_coupon));
        // With no coupon the saving reads ￥0, with no decimals.
        assertEquals("￥0", text(again, R.id.save_price));

        // the server prices the order the same way: fully paid by the coupon, bought at once
        coupons.performItemClick(null, 2, 2);
        click(again, R.id.rule_img);
        Screens.type(again, R.id.mobile_tv, "13800000001");
        Screens.clickExpectingToast(again, R.id.buy_tv, "购买成功！");
        JsonObject order = OrderScreens.last("orders");
        assertEquals("0.00", order.get("order_price").getAsString());
        assertEquals(8, order.get("pay_states").getAsInt());
        // Row 11, the coupon spent on this order, moves from states 1 to 2.
        assertEquals(2, record("user_coupons", "id", "11").get("states").getAsInt());
        assertEquals("3", OrderScreens.last("user_courses").get("course_id").getAsString());
    }

    @Test
    public void aDiscountedPriceOnAWholeCentKeepsThatCent() {
        // 1.70 at 0.7 is exactly 1.19; multiplied as doubles it falls just below and was cut to 1.18
        record("courses", "id", "3").addProperty("price", "1.70");
        record("courses", "id", "3").addProperty("activity_min_discount", "0.7");
        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "3", "orderNumber", "", "orderType", "1");
        shows(again, R.id.order_price, "￥1.19");
    }

    @Test
    public void droppingTheCouponRestoresTheDiscountedPrice() {
        record("courses", "id", "3").addProperty("activity_min_discount", "0.75");
        giveCoupon(10, "2");
        AgainOrderActivity again = open("/order/again", AgainOrderActivity.class, "shop_id", "3", "orderNumber", "", "orderType", "1");
        shows(again, R.id.order_price, "￥299.25");
        click(again, R.id.coupon_layout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView coupons = pop.getContentView().findViewById(R.id.coupon_list);
        coupons.performItemClick(null, 1, 1);
        assertEquals("商品价格 ￥399.00", text(again, R.id.shop_price));
        coupons.performItemClick(null, 1, 1);
        assertEquals("￥399.00", text(again, R.id.shop_price));
        // Dropping the percentage coupon removes the 商品价格 prefix and brings the total back to the
        // discounted 299.25, not the base 399.00.
        assertEquals("￥299.25", text(again, R.id.order_price));
    }

    @Test
    public void buyButtonNeedsTheAgreementAndAnElevenDigitMobile() {
        // course 1 is already the user's: the button says so
        AgainOrderActivity owned = open("/order/again", AgainOrderActivity.class, "shop_id", "1", "orderNumber", "", "orderType", "1");
        // The label says 暂时无法购买 for an owned course, yet the steps below still enable the button
        // through the agreement and a mobile number.
        shows(owned, R.id.buy_tv, "暂时无法购买");
        View buy = owned.findViewById(R.id.buy_tv);
        assertFalse(buy.isEnabled());
        click(owned, R.id.rule_img);
        assertFalse(buy.isEnabled());
        // Ten digits keep the button disabled. The eleventh digit enables it, and unticking the
        // agreement disables it again.
        Screens.type(owned, R.id.mobile_tv, "1380000000");
        assertFalse(buy.isEnabled());
        Screens.type(owned, R.id.mobile_tv, "13800000001");
        assertTrue(buy.isEnabled());
        click(owned, R.id.rule_img);
        assertFalse(buy.isEnabled());

        // a star-coin package asks for no mobile: the agreement alone enables buying
        AgainOrderActivity coins = open("/order/again", AgainOrderActivity.class, "shop_id", "2", "orderNumber", "", "orderType", "2");
        shows(coins, R.id.shop_name, "300星币");
        assertEquals(View.GONE, coins.findViewById(R.id.mobile_layout).getVisibility());
        assertFalse(coins.findViewById(R.id.buy_tv).isEnabled());
        click(coins, R.id.rule_img);
        assertTrue(coins.findViewById(R.id.buy_tv).isEnabled());
    }

    /**
     * cancelTime is a Unix time in seconds. 0 gives the fixed 30-minute notice instead of a
     * countdown, and shopType 2 hides both star payment rows.
     */
    private static PayOrderActivity pay(int cancelTime, int shopType) {
        return Screens.route(ARouter.getInstance().build("/order/pay").withString("orderNum", "1704153600000002")
                .withString("orderPrice", "399.00").withString("shopName", "日语N3冲刺")
                .withInt("cancelTime", cancelTime).withInt("shop_type", shopType), PayOrderActivity.class);
    }

    /** Seconds shown by the countdown "请在h:m:s内完成支付…". */
    private static int seconds(PayOrderActivity screen) {
        // Strips the fixed prefix and suffix, leaving h:m:s. For 请在1:2:5内… that gives 1×3600 +
        // 2×60 + 5 = 3725.
        String[] hms = text(screen, R.id.cancel_time_tv).replaceAll("^请在|内完成支付，逾期订单将自动取消$", "").split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    @Test
    public void payCountdownTicksToCancelled() {
        long now = System.currentTimeMillis() / 1000;
        // 3725 seconds ahead is 1 h 2 min 5 s, shown without zero padding. The pattern also
        // accepts 4 in case a second passes before the first draw.
        PayOrderActivity hour = pay((int) (now + 3725), 1);
        assertTrue(text(hour, R.id.cancel_time_tv).matches("请在1:2:[45]内完成支付，逾期订单将自动取消"));
        int first = seconds(hour);
        // idleFor advances the paused looper's clock by one second, so one tick runs and the count
        // drops by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first - 1, seconds(hour));

        PayOrderActivity ending = pay((int) (now + 2), 1);
        // The deadline two seconds ahead passes within three simulated seconds, and the text turns
        // to 订单已取消.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("订单已取消", text(ending, R.id.cancel_time_tv));
        assertEquals("订单将在30分钟后取消，请尽快支付", text(pay(0, 1), R.id.cancel_time_tv));
    }

    @Test
    public void starPaymentNeedsEnoughStarsAndIsOfferedForCoursesOnly() {
        PayOrderActivity course = pay(0, 1);
        click(course, R.id.star_light_img);
        click(course, R.id.post_order_tv);
        // The count is taken before confirming, so the wait below catches the refusal toast that
        // follows the confirm.
        int shown = ShadowToast.shownToastCount();
        assertEquals("你将使用星光币进行支付，是否继续?", OrderScreens.confirm());
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10000));
        assertEquals("星光币不足", ShadowToast.getTextOfLatestToast());
        assertFalse(course.isFinishing());
        // After the refusal the 35 balance is untouched and order 2 stays at pay_states 1.
        assertEquals("35", state.user("13800000001").get("starLight").getAsString());
        assertEquals(1, record("orders", "id", "2").get("pay_states").getAsInt());

        PayOrderActivity coins = pay(0, 2);
        assertEquals(View.GONE, coins.findViewById(R.id.starcoin_pay_ll).getVisibility());
        assertEquals(View.GONE, coins.findViewById(R.id.starlight_pay_ll).getVisibility());
    }

    @Test
    public void inputChecks() {
        CommentOrderActivity comment = open("/order/comment", CommentOrderActivity.class, "order_id", "1", "shop_id", "1");
        ((TopBarView) comment.findViewById(R.id.comment_tb)).getRightTextView().performClick();
        // Submitting with neither text nor a rating is refused with this toast, and the screen
        // stays open.
        assertEquals("评价不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());

        // user 2 has no address: the sign-up asks for one and opens the address list
        TestHost.logIn("13800000002");
        MatchOrderActivity match = open("/order/signupmatch", MatchOrderActivity.class, "match_id", "1", "orderNumber", "", "orderType", "1");
        shows(match, R.id.title_tv, "日语演讲比赛");
        // The address row becomes visible asynchronously, so the test waits for it before
        // submitting.
        assertTrue(TestHost.waitFor(() -> match.findViewById(R.id.select_address_rel).getVisibility() == View.VISIBLE, 10000));
        // Counting the orders before submitting shows that the refusal creates no order, while the
        // address list is routed with isadd true.
        int orders = state.table("orders").size();
        Screens.clickExpectingToast(match, R.id.post_order_tv, "请选择收货地址！");
        assertTrue(Screens.sent("/user/address").getBoolean("isadd"));
        assertEquals(orders, state.table("orders").size());
    }
}
