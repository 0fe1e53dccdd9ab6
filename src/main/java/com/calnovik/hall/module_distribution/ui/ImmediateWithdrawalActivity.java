/*
 * Collects a withdrawal request and submits it. The launching intent supplies the available and
 * minimum amounts as strings, which are divided by 100 for display and for the bounds checks.
 * initBankCardData loads the user's cards into the spinner. The spinner listener fills card_id,
 * the radio group fills way_type, and the radio listener previews the fee. The confirm button
 * checks these fields and the typed amount, recomputes the fee, and hands everything to
 * getWithdrawal, which posts the request and closes the screen on success.
 */
package com.calnovik.hall.module_distribution.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.bean.CardItemData;
import com.calnovik.hall.module_distribution.bean.DisWithdrawalBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请立即提现界面
 */
public class ImmediateWithdrawalActivity extends BaseActivity {
    private TopBarView topbarview;
    private Spinner card_id_sp;
    private RadioGroup way_type_rg;
    private TextView max_txje_tv, min_txje_tv, shouxufei_tv, btn_cancel_fx, btn_confirm_fx;
    private EditText withdraw_price_et;

    private String way_type;//到账方式  1:普通,2:秒到
    /**
     * Backing list of the spinner adapter. It starts with the single placeholder "请选择" and is
     * replaced in place by the card labels once they load.
     */
    private List<String> cardIdList;
    private ArrayAdapter cardIdArrayAdapter;
    /**
     * An empty string means no card has been picked, and confirm stops on it.
     */
    private String card_id;//银行卡ID
    /**
     * Set only when the server returns at least one card. Spinner positions index into its list.
     */
    private CardItemBean cardItemBean;
    /**
     * Raw extra strings, parsed and divided by 100 wherever they are used, so "15000" becomes
     * 150.0.
     */
    private String min_price;
    private String wait_price;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_immediate_withdrawal_layout);
        // Both extras are read before initView because initView parses them for display.
        wait_price = getIntent().getStringExtra("wait_price");
        min_price = getIntent().getStringExtra("min_price");
        topbarview = getViewById(R.id.topbarview);
        card_id_sp = getViewById(R.id.card_id_sp);
        way_type_rg = getViewById(R.id.way_type_rg);
        max_txje_tv = getViewById(R.id.max_txje_tv);
        min_txje_tv = getViewById(R.id.min_txje_tv);
        shouxufei_tv = getViewById(R.id.shouxufei_tv);
        withdraw_price_et = getViewById(R.id.withdraw_price_et);
        btn_cancel_fx = getViewById(R.id.btn_cancel_fx);
        btn_confirm_fx = getViewById(R.id.btn_confirm_fx);
        initView(savedInstanceState);
        initBankCardData();
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.getCenterTextView().setText("申请提现");

        // These empty-string defaults are what the confirm checks test for.
        way_type = "";
        card_id = "";
        cardIdList = new ArrayList<>();
        cardIdList.add("请选择");

        // The adapter holds cardIdList itself, so a later clear and add followed by
        // notifyDataSetChanged updates the spinner without building a new adapter.
        cardIdArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cardIdList);
        cardIdArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        card_id_sp.setAdapter(cardIdArrayAdapter);
        // For example, wait_price "15000" is displayed as "150.0".
        max_txje_tv.setText(Float.parseFloat(wait_price) / 100 + "");
        min_txje_tv.setText(Float.parseFloat(min_price) / 100 + "");
    }

    @Override
    protected void setListener() {
        card_id_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Before the cards load, cardItemBean is null, so selecting the placeholder leaves
                // card_id empty. Afterwards spinner positions match list indexes one to one,
                // because the labels were built in list order.
                if (cardItemBean != null && cardItemBean.getList() != null && cardItemBean.getList().size() > 0) {
                    card_id = cardItemBean.getList().get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        way_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (R.id.miaodao_rb == checkId) {
                    way_type = "2";
                    String withdraw_price = withdraw_price_et.getText().toString().trim();
                    // With no amount entered, no fee is shown, but way_type already follows the
                    // checked radio button.
                    if (TextUtils.isEmpty(withdraw_price)) {
                        showShortToast("提现金额不合法");
                        return;
                    }
                    // The fee shown uses the amount entered when the option is checked. Confirm
                    // recomputes it from the amount entered at that time.
                    //手续费为 2.5元 加提现金额的 0.05%，秒到比普通多收取 1元手续费
                    double shouxufee;
                    try {
                        shouxufee = 2.5 + Math.round(Float.parseFloat(withdraw_price) * 0.0005 * 100) / 100.0;
                    } catch (NumberFormatException e) {
                        showShortToast("提现金额不合法");
                        return;
                    }
                    // For an amount of 200: 200 × 0.0005 = 0.1, rounded to two decimals stays 0.1,
                    // and adding 2.5 shows "2.6".
                    shouxufei_tv.setText(shouxufee + "");
                }
                if (R.id.putong_rb == checkId) {
                    way_type = "1";
                    String withdraw_price = withdraw_price_et.getText().toString().trim();
                    if (TextUtils.isEmpty(withdraw_price)) {
                        showShortToast("提现金额不合法");
                        return;
                    }
                    //手续费为 1.5元 加提现金额的 0.05%
                    double shouxufee;
                    try {
                        // Rounding works as in the instant case, so 200 gives 1.5 + 0.1 = 1.6.
                        shouxufee = 1.5 + Math.round(Float.parseFloat(withdraw_price) * 0.0005 * 100) / 100.0;
                    } catch (NumberFormatException e) {
                        showShortToast("提现金额不合法");
                        return;
                    }
                    shouxufei_tv.setText(shouxufee + "");
                }
            }
        });
        btn_cancel_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_confirm_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String withdraw_price = withdraw_price_et.getText().toString().trim();//提现金额
                // The fee sent is recomputed below from the entered amount and the checked option.
                String charge_price = shouxufei_tv.getText().toString().trim();//手续费
                if (TextUtils.isEmpty(card_id)) {
                    showShortToast("请选择提现到的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(withdraw_price)) {
                    showShortToast("提现金额不合法");
                    return;
                }
                float price;
                try {
                    price = Float.parseFloat(withdraw_price);
                } catch (NumberFormatException e) {
                    showShortToast("提现金额不合法");
                    return;
                }
                // The amount is compared in the same units as the displayed maximum. With
                // wait_price "15000", an entry of 150.01 is refused and 150 passes.
                if (price > Float.parseFloat(wait_price) / 100) {
                    showShortToast("提现金额不能超过可提现金额");
                    return;
                }
                // Zero and negative amounts fail here, as does anything under the displayed
                // minimum. With min_price "1000", an entry of 9.99 is rejected.
                if (price <= 0 || price < Float.parseFloat(min_price) / 100) {
                    showShortToast("提现金额不能低于最低提现金额");
                    return;
                }
                if (Float.parseFloat(wait_price) < 0) {
                    showShortToast("没有可提现的金额");
                    return;
                }
                if (TextUtils.isEmpty(way_type)) {
                    showShortToast("请选择到账方式");
                    return;
                }
                // The fee is recomputed from the parsed amount. 1000 with way "2" gives 2.5 + 0.5
                // = 3.0, and with way "1" gives 2.0. The result overwrites the preview, so the fee
                // shown matches the fee sent.
                double shouxufee = ("2".equals(way_type) ? 2.5 : 1.5) + Math.round(price * 0.0005 * 100) / 100.0;
                charge_price = shouxufee + "";
                shouxufei_tv.setText(charge_price);
                // The amount is sent as the trimmed text typed, while the fee is sent as the
                // double's string form, such as "3.0".
                getWithdrawal(card_id, withdraw_price, way_type, charge_price);
            }
        });
    }

    private void initBankCardData() {
        Observable<Result<CardItemBean>> observable = HttpManager
                .newInstance()
                .getService(DistributionApiService.class)
                .getBankCardList();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<CardItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<CardItemBean> cardItemBeanResult) {
                // A null or empty card list keeps the placeholder and leaves card_id empty, so
                // confirm asks the user to pick a card.
                if (cardItemBeanResult.getData().getList() != null && cardItemBeanResult.getData().getList().size() > 0) {
                    cardItemBean = cardItemBeanResult.getData();
                    // The list is cleared first, so the placeholder is dropped and the labels line
                    // up with list positions.
                    cardIdList.clear();
                    for (CardItemData data : cardItemBean.getList()) {
                        String item = data.getBank_name() + " " + data.getCard_num_two();
                        cardIdList.add(item);
                    }
                    //适配器直接持有 cardIdList，只需刷新
                    cardIdArrayAdapter.notifyDataSetChanged();
                    card_id_sp.setSelection(0, true);
                    // card_id is assigned directly rather than through the selection callback, so
                    // the first card counts as chosen as soon as the list loads.
                    card_id = cardItemBean.getList().get(0).getId();
                }
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 申请提现
     *
     * @param card_id
     * @param withdraw_price
     * @param way
     * @param charge_price
     */
    public void getWithdrawal(String card_id, String withdraw_price, String way, String charge_price) {
        // The dialog is closed in both onSuccess and onFail.
        showLoadDiaLog("提现中...");
        Map<String, String> map = new HashMap<>();
        map.put("card_id", card_id);
        map.put("withdraw_price", withdraw_price);
        map.put("way", way);
        map.put("charge_price", charge_price);

        Observable<Result<DisWithdrawalBean>> observable = HttpManager
                .newInstance()
                .getService(DistributionApiService.class)
                .getWithdrawal(map);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<DisWithdrawalBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<DisWithdrawalBean> disWithdrawalBeanResult) {
                hidLoadDiaLog();
                // A null result closes the dialog but keeps the screen open with no message.
                if (disWithdrawalBeanResult != null) {
                    try {
                        showLongToast("提现成功！");
                        // Posts an RxBus message carrying code 912 and then finishes. If either
                        // step throws, a failure toast is shown and the screen stays open.
                        RxBus.getIntanceBus().post(new RxMessageBean(912, "", ""));
                        finish();
                    } catch (Exception e) {
                        showLongToast("提现失败！");
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A title-bar tap with action 2 closes the screen, and every other action is ignored.
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //点击标题进行返回操作
                if (action == 2) {
                    finish();
                }
            }
        });
    }

}
