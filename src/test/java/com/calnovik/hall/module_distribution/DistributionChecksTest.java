/*
 * Exercises the validation rules behind the distribution screens: the limits on commission and
 * balance withdrawals, the payout fee, the checks in the two card forms, and the search filters of
 * the centre's tabs. Each case runs as distributor 13800000001 unless it logs in 13800000002, who
 * has no card. Each rule is driven by typing into fields and tapping, then matching the toast it
 * raises. Each case ends by reading the backend tables to confirm that no rejected input wrote a
 * row.
 */
package com.calnovik.hall.module_distribution;

import android.view.View;
import android.widget.Spinner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_distribution.fragment.AccountInfoFragment;
import com.calnovik.hall.module_distribution.fragment.CardIndexFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionCenterFragment;
import com.calnovik.hall.module_distribution.fragment.DistributionRecordFragment;
import com.calnovik.hall.module_distribution.fragment.FinancialSettlementFragment;
import com.calnovik.hall.module_distribution.ui.BindBankCardActivity;
import com.calnovik.hall.module_distribution.ui.DistributionMainActivity;
import com.calnovik.hall.module_distribution.ui.ImmediateWithdrawalActivity;
import com.calnovik.hall.module_distribution.ui.SetBankCardActivity;
import com.calnovik.hall.module_distribution.ui.WithdrawDepositActivity;
import com.seltatix.hall.backend.BackendState;
import com.seltatix.hall.testing.Screens;
import com.seltatix.hall.testing.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.seltatix.hall.testing.Screens.click;
import static com.seltatix.hall.testing.Screens.clickExpectingToast;
import static com.seltatix.hall.testing.Screens.text;
import static com.seltatix.hall.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the distribution jobs rest on: withdrawal amounts and fees, card forms, list filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DistributionChecksTest {

    /**
     * Kept from setUp so the tables and stored SMS codes can be read after the screens act.
     */
    private BackendState state;

    @Before
    public void setUp() throws Exception {
        state = TestHost.setUp();
        TestHost.logIn("13800000001");
    }

    @Test
    public void commissionWithdrawalChecksTheCardAmountAndWayAndComputesTheFee() {
        ImmediateWithdrawalActivity withdraw = openCommissionWithdrawal();
        Spinner cards = withdraw.findViewById(R.id.card_id_sp);
        // The card spinner fills from a request. Waiting for the first card keeps later taps from
        // stopping at the no-card check, which the second user meets below.
        assertTrue(Screens.waitWithClock(() -> cards.getSelectedItem().toString().startsWith("工商银行")));
        // With an empty amount field, the amount check runs before any other.
        clickExpectingToast(withdraw, R.id.btn_confirm_fx, "提现金额不合法");
        // 1280 yuan may be withdrawn: one cent more may not
        type(withdraw, R.id.withdraw_price_et, "1280.01");
        // The limit is inclusive: 1280 passes, and 1280.01 is refused.
        clickExpectingToast(withdraw, R.id.btn_confirm_fx, "提现金额不能超过可提现金额");
        type(withdraw, R.id.withdraw_price_et, "1280");
        // A valid amount moves the refusal on to the payout way, which is not chosen yet.
        clickExpectingToast(withdraw, R.id.btn_confirm_fx, "请选择到账方式");
        type(withdraw, R.id.withdraw_price_et, "");
        // Choosing a payout way validates the amount in order to compute the fee, so an empty
        // field is refused here too.
        clickExpectingToast(withdraw, R.id.putong_rb, "提现金额不合法");
        // 秒到: 2.5 + 0.05% rounded to cents; 普通: 1.5 + the same
        type(withdraw, R.id.withdraw_price_et, "1234");
        click(withdraw, R.id.miaodao_rb);
        // Fee for 1234 by 秒到: 2.5 + 1234 × 0.0005 = 2.5 + 0.617 = 3.117, rounded to 3.12.
        assertEquals("3.12", text(withdraw, R.id.shouxufei_tv));
        type(withdraw, R.id.withdraw_price_et, "1000");
        click(withdraw, R.id.putong_rb);
        // Fee for 1000 by 普通: 1.5 + 1000 × 0.0005 = 2.0, shown without a second decimal place.
        assertEquals("2.0", text(withdraw, R.id.shouxufei_tv));
        // The table still holds its three seeded withdrawals, so none of the refused attempts
        // wrote a row.
        assertEquals(3, state.table("dis_withdrawals").size());

        TestHost.logIn("13800000002");
        ImmediateWithdrawalActivity noCard = openCommissionWithdrawal();
        type(noCard, R.id.withdraw_price_et, "1");
        // With no card bound, the card check refuses an otherwise valid amount.
        clickExpectingToast(noCard, R.id.btn_confirm_fx, "请选择提现到的银行卡号");
    }

    @Test
    public void balanceWithdrawalNeedsAnAmountFrom100YuanToTheBalance() {
        WithdrawDepositActivity withdraw = Screens.route(ARouter.getInstance().build("/distribution/withdraw"), WithdrawDepositActivity.class);
        // The bound card's number is filled in by a request. The checks below wait for it so that
        // they do not run against an empty screen.
        assertTrue(Screens.waitWithClock(() -> text(withdraw, R.id.card_num_tv).length() > 0));
        clickExpectingToast(withdraw, R.id.btn_confirm_fx, "提现金额不合法");
        type(withdraw, R.id.withdraw_price_et, "500.01");
        // The available amount here is the 500 yuan balance, so 500.01 passes the minimum and is
        // stopped by the maximum.
        clickExpectingToast(withdraw, R.id.btn_confirm_fx, "提现金额不能超过可提现金额");
        type(withdraw, R.id.withdraw_price_et, "99.99");
        // once the balance (500 yuan) has come, the minimum is what stops it
        assertTrue(Screens.waitWithClock(() -> {
            // Tapping is repeated inside the wait because taps made before the balance arrives can
            // raise a different toast.
            click(withdraw, R.id.btn_confirm_fx);
            return "提现金额大于等于100元才能提现".equals(ShadowToast.getTextOfLatestToast());
        }));
        // The four seeded balance logs are unchanged, so no refused attempt debited the balance.
        assertEquals(4, state.table("balance_logs").size());
    }

    @Test
    public void bindingACardChecksThePhoneTheFieldsAndTheSmsCode() {
        View page = Pages.tab(Pages.centre(), "个人账户", CardIndexFragment.class);
        // Waiting for the single seeded card row makes sure the tab has loaded before its bind
        // button is tapped.
        Pages.rows(page, 1);
        click(page, R.id.binding_bank_card_tv);
        BindBankCardActivity bind = Screens.next(BindBankCardActivity.class);
        type(bind, R.id.et_phonenum, "1380000");
        clickExpectingToast(bind, R.id.btn_sendcode, "手机号码不正确");
        // A phone number refused by the send button stores no SMS code in the backend for it.
        assertNull(state.smsCode("1380000", "editmobile"));
        // Submitting checks the phone number first, before any other field.
        clickExpectingToast(bind, R.id.btn_commit, "手机号码不正确");
        type(bind, R.id.et_phonenum, "13800000001");
        clickExpectingToast(bind, R.id.btn_commit, "请输入卡号");
        type(bind, R.id.et_cardnum, "62220212345678");
        // Fourteen digits are too few. The expected toast includes the quote marks as part of its
        // text.
        clickExpectingToast(bind, R.id.btn_commit, "'卡号至少15位'");
        // Fifteen digits meet the minimum, so the check moves on to the holder's name.
        type(bind, R.id.et_cardnum, "622202123456789");
        clickExpectingToast(bind, R.id.btn_commit, "请输入持卡人姓名");
        type(bind, R.id.et_username, "王小明");
        clickExpectingToast(bind, R.id.btn_commit, "请输入身份证号");
        type(bind, R.id.et_identity_card, "110101199001011234");
        clickExpectingToast(bind, R.id.btn_commit, "请输入验证码");
        type(bind, R.id.et_inputcode, "000000");
        // No code was sent for this number in this test, so any code typed is wrong.
        clickExpectingToast(bind, R.id.btn_commit, "验证码错误");
        assertFalse(bind.isFinishing());
        // Only the seeded card remains, so a form refused at its last check adds nothing.
        assertEquals(1, state.table("dis_cards").size());
    }

    @Test
    public void addingACardWithoutSmsChecksTheIdNumberAndTheBank() {
        TestHost.logIn("13800000002");
        WithdrawDepositActivity withdraw = Screens.route(ARouter.getInstance().build("/distribution/withdraw"), WithdrawDepositActivity.class);
        // A user with no card is sent from the withdraw screen to the add-card screen without any
        // tap, so the test waits for that start.
        assertTrue(Screens.waitWithClock(() -> shadowOf(withdraw).peekNextStartedActivity() != null));
        SetBankCardActivity add = Screens.next(SetBankCardActivity.class);
        clickExpectingToast(add, R.id.btn_commit, "请输入卡号");
        type(add, R.id.et_cardnum, "6228480012345678901");
        type(add, R.id.et_username, "李小红");
        // A 16-character ID number is refused.
        type(add, R.id.et_identity_card, "3101011995050500");
        clickExpectingToast(add, R.id.btn_commit, "身份证号不正确");
        // An 18-character ID ending in a lowercase x passes, so the check moves on to the bank
        // name.
        type(add, R.id.et_identity_card, "31010119950505002x");
        clickExpectingToast(add, R.id.btn_commit, "请输入银行名称");
        // A 15-digit ID also passes; the bank name is still empty.
        type(add, R.id.et_identity_card, "310101950505002");
        clickExpectingToast(add, R.id.btn_commit, "请输入银行名称");
        // Still only the seeded card: the refused form added no row.
        assertEquals(1, state.table("dis_cards").size());
    }

    @Test
    public void courseFilterRangesNeedBothEndsInOrder() {
        View page = Pages.tab(Pages.centre(), "分销中心", DistributionCenterFragment.class);
        // The list shows all four courses before any filter is applied.
        Pages.rows(page, 4);
        // Opens the filter fields; the searches below read them.
        click(page, R.id.filter_tv);
        type(page, R.id.min_transaction_count_et, "1");
        // Each range needs both ends: a minimum alone is refused for its missing maximum.
        clickExpectingToast(page, R.id.seacher_tv, "最大交易量不能为空");
        type(page, R.id.max_transaction_count_et, "0");
        // The maximum must be greater than the minimum; 1 to 0 is refused.
        clickExpectingToast(page, R.id.seacher_tv, "最大交易量必须大于最小交易量");
        type(page, R.id.min_transaction_count_et, "");
        // A maximum alone is refused for its missing minimum.
        clickExpectingToast(page, R.id.seacher_tv, "最小交易量不能为空");
        // Reset clears the transaction-count fields, so the next checks start from an empty range.
        click(page, R.id.reset_tv);
        type(page, R.id.max_proportion_et, "15");
        // The share range follows the same both-ends rule.
        clickExpectingToast(page, R.id.seacher_tv, "最小分成比例不能为空");
        type(page, R.id.min_proportion_et, "12");
        type(page, R.id.min_price_et, "700");
        type(page, R.id.max_price_et, "200");
        // The price range with its ends reversed is refused even though the share range is
        // complete.
        clickExpectingToast(page, R.id.seacher_tv, "最大价格必须大于最小价格");

        // 价格 in yuan: 299 and 599 lie in 200-700, and their shares 15% and 12% in 12-15
        type(page, R.id.min_price_et, "200");
        type(page, R.id.max_price_et, "700");
        click(page, R.id.seacher_tv);
        // The share range of 12 to 15 stays set while the prices are corrected, so both filters
        // apply together.
        List<View> rows = Pages.rows(page, 2);
        assertEquals("课程名称：韩语发音", text(rows.get(0), R.id.title_tv));
        assertEquals("课程名称：韩语TOPIK中级", text(rows.get(1), R.id.title_tv));

        // two paid sales of 日语入门 by this distributor
        click(page, R.id.reset_tv);
        type(page, R.id.min_transaction_count_et, "2");
        type(page, R.id.max_transaction_count_et, "5");
        click(page, R.id.seacher_tv);
        // After reset only the transaction-count range applies, and just one course has 2 to 5
        // sales.
        assertEquals("课程名称：日语入门", text(Pages.rows(page, 1).get(0), R.id.title_tv));
    }

    @Test
    public void searchFiltersNarrowOrdersAndWithdrawals() {
        DistributionMainActivity centre = Pages.centre();
        View orders = Pages.tab(centre, "分销记录", DistributionRecordFragment.class);
        // The records tab shows five orders before filtering.
        Pages.rows(orders, 5);
        // the type spinner's first item is "my own orders"
        Pages.select(orders, R.id.pay_states_sp, 3);
        click(orders, R.id.seacher_tv);
        // The filtered list comes from a new request, so the row is awaited rather than read at
        // once.
        assertTrue(Screens.waitWithClock(() -> text(Pages.rows(orders, 1).get(0), R.id.order_number_tv).equals("订单编号：DD2024010500501")));
        Pages.select(orders, R.id.record_type_sp, 1);
        click(orders, R.id.seacher_tv);
        // The type and state filters combine: the state chosen earlier stays in effect.
        assertTrue(Screens.waitWithClock(() -> text(Pages.rows(orders, 1).get(0), R.id.order_number_tv).equals("订单编号：DD2024042000504")));
        // reset clears the state and puts the type back on "my own orders"
        click(orders, R.id.reset_tv);
        // Lets the reset's effects finish before searching again.
        Pages.settle();
        click(orders, R.id.seacher_tv);
        // With the filters cleared, the search returns four rows; the tab's first load showed
        // five.
        assertEquals("订单编号：DD2024050100505", text(Pages.rows(orders, 4).get(0), R.id.order_number_tv));

        View withdrawals = Pages.tab(centre, "财务结算", FinancialSettlementFragment.class);
        Pages.rows(withdrawals, 3);
        // The keyword matches the start of a withdrawal number, and only one of the three seeded
        // withdrawals has that prefix.
        type(withdrawals, R.id.keywords_et, "TX20240301");
        click(withdrawals, R.id.seacher_tv);
        assertEquals("提现单号：TX202403010002", text(Pages.rows(withdrawals, 1).get(0), R.id.withdraw_num_tv));
        type(withdrawals, R.id.keywords_et, "小明");
        // A keyword and a state narrow the list together.
        Pages.select(withdrawals, R.id.withdrawal_states_sp, 3);
        click(withdrawals, R.id.seacher_tv);
        assertTrue(Screens.waitWithClock(() -> text(Pages.rows(withdrawals, 1).get(0), R.id.cause_tv).equals("状态：已通过")));
    }

    /**
     * Every commission-withdrawal case starts from the account tab. The withdraw button is only
     * tapped once it is shown, since it appears after the account data loads.
     */
    private static ImmediateWithdrawalActivity openCommissionWithdrawal() {
        View page = Pages.tab(Pages.centre(), "账户信息", AccountInfoFragment.class);
        assertTrue(Screens.waitWithClock(() -> page.findViewById(R.id.btn_tixian).isShown()));
        click(page, R.id.btn_tixian);
        return Screens.next(ImmediateWithdrawalActivity.class);
    }
}
