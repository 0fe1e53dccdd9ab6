/*
 * Walks the affiliate centre's jobs from start to finish against the seeded backend, mostly as
 * distributor 13800000001. The covered jobs are tab titles and totals, course promotion links,
 * order and withdrawal searches, binding and unbinding cards, and both kinds of withdrawal.
 * Screens are reached through Pages helpers or routes, and each action is followed by a check of
 * the screen and a read of the backend tables. Each is checked through Pages.rows, the shown
 * texts, toasts and tables such as dis_cards, dis_withdrawals and balance_logs. Amounts appear in
 * yuan on screen but are stored in cents: a 100 yuan withdrawal is saved as 10000.
 */
package com.calnovik.hall.module_distribution;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_distribution.fragment.AccountInfoFragment;
import com.calnovik.hall.module_distribution.fragment.CardIndexFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionCenterFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionRecordFragment;
import com.calnovik.hall.module_distribution.fragment.FinancialSettlementFragment;
import com.calnovik.hall.module_distribution.ui.BindBankCardActivity;
import com.calnovik.hall.module_distribution.ui.DisQRCodeActivity;
import com.calnovik.hall.module_distribution.ui.DistributionHomeActivity;
import com.calnovik.hall.module_distribution.ui.DistributionMainActivity;
import com.calnovik.hall.module_distribution.ui.ImmediateWithdrawalActivity;
import com.calnovik.hall.module_distribution.ui.SetBankCardActivity;
import com.calnovik.hall.module_distribution.ui.WithdrawDepositActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_usering.ui.MyBalanceActivity;
import com.wb.baselib.view.TopBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.text;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The affiliate centre's jobs, for the seeded distributor 13800000001 (and 13800000002, who has no card). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DistributionJobsTest {

    /**
     * Kept from setUp so the tests can read tables and SMS codes after the screens act.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void centreShowsItsTabsAndTheOverviewTotals() {
        DistributionMainActivity centre = Pages.centre();
        // The tab titles sit in the children of the indicator's first child, and each title is in
        // that tab's test_tv.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) centre.findViewById(R.id.spring_indicator)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) tabs.getChildAt(i).findViewById(R.id.test_tv)).getText()).append(' ');
        }
        // Each title is followed by a space, so the expected string ends with one.
        assertEquals("分销首页 分销中心 分销记录 财务结算 个人账户 账户信息 ", titles.toString());

        // three paid orders: 199 + 199 + 999 yuan, earning 19.9 + 19.9 + 199.8
        assertTrue(Screens.waitWithClock(() -> text(centre, R.id.into_count_tv).equals("3")));
        assertEquals("1397.0", text(centre, R.id.price_total_tv));
        // The shares work out to 10%, 10% and 20% of the order prices: 19.9 + 19.9 + 199.8 =
        // 239.6.
        assertEquals("239.6", text(centre, R.id.divide_into_total_tv));
        assertTrue(centre.findViewById(R.id.divide_into_total_tv).isShown());
    }

    @Test
    public void promotingACourseShowsItsLinkWithTheDistributorsCode() {
        View page = Pages.tab(Pages.centre(), "分销中心", DistributionCenterFragment.class);
        List<View> rows = Pages.rows(page, 4);
        assertEquals("课程名称：日语入门", text(rows.get(0), R.id.title_tv));
        assertEquals("课程价格：199.0", text(rows.get(0), R.id.price_tv));
        assertEquals("个人交易量：2", text(rows.get(0), R.id.transaction_count_tv));
        // Two sales of the 199 yuan course at 19.9 each give 2 × 19.9 = 39.8.
        assertEquals("个人分成：39.8", text(rows.get(0), R.id.divide_into_total_tv));

        click(rows.get(2), R.id.woyaofenxiao_tv);
        DisQRCodeActivity qr = Screens.next(DisQRCodeActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(qr, R.id.url_tv).length() > 0));
        // The third row is course 103. The link carries dis=1 for this distributor.
        assertEquals("https://api.app.example/share/course/103?dis=1", text(qr, R.id.url_tv));
    }

    @Test
    public void ordersAreFoundByDatesStateTypeAndKeywords() {
        View page = Pages.tab(Pages.centre(), "分销记录", DistributionRecordFragment.class);
        Pages.rows(page, 5);
        // The month argument counts from 1: 2 is entered as "2024-02-01".
        Pages.pickDate(page, R.id.start_created_at_tv, 2024, 2, 1);
        Pages.pickDate(page, R.id.finish_created_at_tv, 2024, 4, 30);
        assertEquals("2024-02-01", text(page, R.id.start_created_at_tv));
        // The date range, state, type and keyword all apply in a single search, and only order
        // DD2024042000504 passes them all.
        Pages.select(page, R.id.pay_states_sp, 3);
        Pages.select(page, R.id.record_type_sp, 1);
        type(page, R.id.keywords_et, "N2");
        click(page, R.id.seacher_tv);

        View row = Pages.rows(page, 1).get(0);
        assertEquals("订单编号：DD2024042000504", text(row, R.id.order_number_tv));
        assertEquals("订单状态：已支付", text(row, R.id.pay_states_tv));
        assertEquals("分成金额：199.8", text(row, R.id.divide_into_tv));
    }

    @Test
    public void withdrawalsAreFoundByAuditDateAndState() {
        View page = Pages.tab(Pages.centre(), "财务结算", FinancialSettlementFragment.class);
        assertEquals("提现单号：TX202405100003", text(Pages.rows(page, 3).get(0), R.id.withdraw_num_tv));
        Pages.select(page, R.id.withdrawal_states_sp, 2);
        // time_states chooses which date the range is matched against; per the test's name, that
        // is the audit date here.
        Pages.select(page, R.id.time_states_sp, 1);
        Pages.pickDate(page, R.id.start_at_tv, 2024, 3, 2);
        Pages.pickDate(page, R.id.finish_at_tv, 2024, 3, 31);
        click(page, R.id.seacher_tv);

        View row = Pages.rows(page, 1).get(0);
        assertEquals("提现单号：TX202403010002", text(row, R.id.withdraw_num_tv));
        assertEquals("状态：银行卡信息有误", text(row, R.id.cause_tv));
        assertEquals("实到金额：298.35", text(row, R.id.reality_price_tv));
    }

    @Test
    public void unbindingACardTakesItOffTheList() {
        View page = Pages.tab(Pages.centre(), "个人账户", CardIndexFragment.class);
        View row = Pages.rows(page, 1).get(0);
        assertEquals("银行卡：工商银行", text(row, R.id.bank_name_tv));
        assertEquals("6222021234567890123", text(row, R.id.card_num_tv));

        click(row, R.id.jiebang_tv);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("解除此银行卡将影响提现，确定解除？", Screens.text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The card list hides itself once its last row is removed.
        assertTrue(Screens.waitWithClock(() -> !page.findViewById(R.id.p_lv).isShown()));
        assertEquals("解除成功！", ShadowToast.getTextOfLatestToast());
        // The unbind request has removed the only seeded card from the backend.
        assertEquals(0, state.table("dis_cards").size());
    }

    @Test
    public void bindingACardWithAnSmsCodeAddsItToTheList() {
        View page = Pages.tab(Pages.centre(), "个人账户", CardIndexFragment.class);
        Pages.rows(page, 1);
        click(page, R.id.binding_bank_card_tv);
        BindBankCardActivity bind = Screens.next(BindBankCardActivity.class);
        ((Spinner) bind.findViewById(R.id.sp_bankname)).setSelection(3);
        type(bind, R.id.et_phonenum, "13800000001");
        click(bind, R.id.btn_sendcode);
        // The send button turns into a countdown ending in 秒 once the code request succeeds.
        assertTrue(Screens.waitWithClock(() -> text(bind, R.id.btn_sendcode).endsWith("秒")));
        type(bind, R.id.et_cardnum, "6217000011112222333");
        type(bind, R.id.et_username, "王小明");
        type(bind, R.id.et_identity_card, "110101199001011234");
        // The code is read from the backend's store for this phone and the editmobile purpose, so
        // the commit passes the code check.
        type(bind, R.id.et_inputcode, state.smsCode("13800000001", "editmobile"));
        click(bind, R.id.btn_commit);

        // Screens.closes waits for the form to finish before the toast and the tables are read.
        Screens.closes(bind);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The new card is appended after the seeded one, at index 1.
        JsonObject card = state.table("dis_cards").get(1).getAsJsonObject();
        assertEquals("建设银行", card.get("bank_name").getAsString());
        assertEquals("6217000011112222333", card.get("card_num").getAsString());
        // The card tab reloads to two rows, and the new card is the second.
        assertEquals("6217000011112222333", text(Pages.rows(page, 2).get(1), R.id.card_num_tv));
    }

    @Test
    public void withdrawingCommissionLowersTheWithdrawableAmount() {
        View page = Pages.tab(Pages.centre(), "账户信息", AccountInfoFragment.class);
        assertTrue(Screens.waitWithClock(() -> page.findViewById(R.id.btn_tixian).isShown()));
        assertEquals("￥1280.0", text(page, R.id.wait_price_tv));
        click(page, R.id.btn_tixian);
        ImmediateWithdrawalActivity withdraw = Screens.next(ImmediateWithdrawalActivity.class);
        assertEquals("1280.0", text(withdraw, R.id.max_txje_tv));
        Spinner cards = withdraw.findViewById(R.id.card_id_sp);
        assertTrue(Screens.waitWithClock(() -> "工商银行 6222021234567890123".equals(cards.getSelectedItem())));
        type(withdraw, R.id.withdraw_price_et, "100");
        click(withdraw, R.id.putong_rb);
        // Fee by 普通 for 100: 1.5 + 100 × 0.0005 = 1.55.
        assertEquals("1.55", text(withdraw, R.id.shouxufei_tv));
        click(withdraw, R.id.btn_confirm_fx);

        Screens.closes(withdraw);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        // The withdrawable amount drops by the amount withdrawn: 1280 − 100 = 1180.
        assertTrue(Screens.waitWithClock(() -> text(page, R.id.wait_price_tv).equals("￥1180.0")));
        assertEquals("￥600.0", text(page, R.id.done_price_tv));
        JsonArray withdrawals = state.table("dis_withdrawals");
        JsonObject added = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        // Stored in cents: 100 yuan becomes 10000, and the 1.55 fee becomes 155.
        assertEquals(10000, added.get("withdraw_price").getAsInt());
        assertEquals(155, added.get("charge_price").getAsInt());
        // A new withdrawal is saved with states "0".
        assertEquals("0", added.get("states").getAsString());
    }

    @Test
    public void changingTheAmountAfterChoosingThePayoutSendsTheFeeOfTheNewAmount() {
        View page = Pages.tab(Pages.centre(), "账户信息", AccountInfoFragment.class);
        assertTrue(Screens.waitWithClock(() -> page.findViewById(R.id.btn_tixian).isShown()));
        click(page, R.id.btn_tixian);
        ImmediateWithdrawalActivity withdraw = Screens.next(ImmediateWithdrawalActivity.class);
        Spinner cards = withdraw.findViewById(R.id.card_id_sp);
        assertTrue(Screens.waitWithClock(() -> "工商银行 6222021234567890123".equals(cards.getSelectedItem())));
        type(withdraw, R.id.withdraw_price_et, "100");
        click(withdraw, R.id.putong_rb);
        // The amount is changed after the payout way was chosen, so the fee sent must be
        // recomputed for the new amount.
        type(withdraw, R.id.withdraw_price_et, "300");
        click(withdraw, R.id.btn_confirm_fx);

        Screens.closes(withdraw);
        JsonArray withdrawals = state.table("dis_withdrawals");
        JsonObject added = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        assertEquals(30000, added.get("withdraw_price").getAsInt());
        // 1.5 + 300 × 0.0005 = 1.65, stored as 165 cents, not the 155 shown for 100.
        assertEquals(165, added.get("charge_price").getAsInt());
    }

    @Test
    public void withdrawingFromMyBalanceLowersTheBalance() {
        MyBalanceActivity balance = Screens.route(ARouter.getInstance().build("/user/mybalance"), MyBalanceActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(balance, com.soldetec.www.module_usering.R.id.user_balance_tv).equals("￥500.0")));
        click(balance, com.soldetec.www.module_usering.R.id.tixian_tv);
        WithdrawDepositActivity withdraw = Screens.next(WithdrawDepositActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.card_num_tv).equals("6222021234567890123")));
        assertEquals("王小明", text(withdraw, R.id.real_name_tv));
        type(withdraw, R.id.withdraw_price_et, "120.5");
        Pages.tapUntilAccepted(withdraw.getWindow().getDecorView(), R.id.btn_confirm_fx);

        Screens.closes(withdraw);
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());
        // 500 − 120.5 = 379.5, and the balance screen shows it after the withdraw screen closes.
        assertTrue(Screens.waitWithClock(() -> text(balance, com.soldetec.www.module_usering.R.id.user_balance_tv).equals("￥379.5")));
        JsonArray logs = state.table("balance_logs");
        // The newest balance log records the debit as a negative value in cents: −120.5 yuan
        // becomes −12050.
        assertEquals(-12050, logs.get(logs.size() - 1).getAsJsonObject().get("balance").getAsInt());
    }

    @Test
    public void aLoneDecimalPointIsRefusedOnTheBalanceWithdrawScreen() {
        WithdrawDepositActivity withdraw = Screens.route(ARouter.getInstance().build("/distribution/withdraw"), WithdrawDepositActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.card_num_tv).equals("6222021234567890123")));
        // A lone decimal point is refused with the invalid-amount toast, and the screen stays
        // open.
        type(withdraw, R.id.withdraw_price_et, ".");
        click(withdraw, R.id.btn_confirm_fx);
        assertEquals("提现金额不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void withNoCardTheBalanceScreenAddsOneWithoutSmsThenEditsIt() {
        TestHost.logIn("13800000002");
        WithdrawDepositActivity withdraw = Screens.route(ARouter.getInstance().build("/distribution/withdraw"), WithdrawDepositActivity.class);
        assertTrue(Screens.waitWithClock(() -> shadowOf(withdraw).peekNextStartedActivity() != null));
        SetBankCardActivity add = Screens.next(SetBankCardActivity.class);
        // Opened with no card to edit, the form is titled as adding a card.
        assertEquals("添加银行卡", ((TopBarView) add.findViewById(R.id.topbarview)).getCenterTextView().getText().toString());
        type(add, R.id.et_cardnum, "6228480012345678901");
        type(add, R.id.et_username, "李小红");
        // An 18-character ID ending in an uppercase X is accepted.
        type(add, R.id.et_identity_card, "31010119950505002X");
        type(add, R.id.et_bankname, "农业银行");
        click(add, R.id.btn_commit);
        Screens.closes(add);
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.bank_name_tv).equals("农业银行")));
        // The added card belongs to the logged-in user 2 and follows the seeded card at index 1.
        assertEquals("2", state.table("dis_cards").get(1).getAsJsonObject().get("user_id").getAsString());

        click(withdraw, R.id.bankcard_rel);
        SetBankCardActivity edit = Screens.next(SetBankCardActivity.class);
        // Opened from the card row, the form is filled with that card's number, so it edits the
        // card rather than adding one.
        assertEquals("6228480012345678901", text(edit, R.id.et_cardnum));
        type(edit, R.id.et_bankname, "中国银行");
        click(edit, R.id.btn_commit);
        Screens.closes(edit);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.bank_name_tv).equals("中国银行")));
        // Editing changes the card in place, and the table stays at two rows.
        assertEquals(2, state.table("dis_cards").size());
    }

    @Test
    public void aLeftWithdrawScreenNoLongerReloadsItsCard() {
        // Navigating from a plain activity records the intent the router would start.
        // Screens.started then hands that intent to a controller the test drives itself.
        ARouter.getInstance().build("/distribution/withdraw").navigation(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<WithdrawDepositActivity> left = Robolectric.buildActivity(WithdrawDepositActivity.class,
                Screens.started(WithdrawDepositActivity.class)).setup();
        assertTrue(Screens.waitWithClock(() -> text(left.get(), R.id.bank_name_tv).equals("工商银行")));
        // This screen is paused, stopped and destroyed while its card is still shown.
        left.pause().stop().destroy();

        WithdrawDepositActivity withdraw = Screens.open("/distribution/withdraw", WithdrawDepositActivity.class);
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.bank_name_tv).equals("工商银行")));
        click(withdraw, R.id.bankcard_rel);
        SetBankCardActivity edit = Screens.next(SetBankCardActivity.class);
        type(edit, R.id.et_bankname, "中国银行");
        click(edit, R.id.btn_commit);
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.bank_name_tv).equals("中国银行")));
        // The destroyed screen keeps its old bank name: only the live screen reloads after the
        // edit.
        assertEquals("工商银行", text(left.get(), R.id.bank_name_tv));
    }

    @Test
    public void courseDistributionHomeShowsTotalsAndEarningsPerCourse() {
        DistributionHomeActivity home = Screens.route(ARouter.getInstance().build("/distribution/home"), DistributionHomeActivity.class);
        // The two course rows of the home screen are read from its content view.
        List<View> rows = Pages.rows(home.findViewById(android.R.id.content), 2);
        // The totals come by a request of their own, which may answer after the rows.
        assertTrue(Screens.waitWithClock(() -> !text(home, R.id.order_count_tv).isEmpty()));
        assertEquals("3单", text(home, R.id.order_count_tv));
        assertEquals("￥239.6", text(home, R.id.divide_into_tv));
        // Today's earnings are 0.0, even though the running total counts all three orders.
        assertEquals("￥0.0", text(home, R.id.today_divide_tv));
        assertEquals("日语N2冲刺", text(rows.get(0), R.id.title_tv));
        assertEquals("分销2单", text(rows.get(1), R.id.pay_price_tv));
        // The second course's two sales earned 2 × 19.9 = 39.8.
        assertEquals("累计收益 ￥39.8", text(rows.get(1), R.id.divide_into_tv));
    }
}
