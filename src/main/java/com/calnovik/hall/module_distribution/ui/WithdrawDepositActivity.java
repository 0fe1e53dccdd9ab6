/*
 * Lets the user request a withdrawal of their distribution balance to a bound bank card. On
 * creation it sends two requests: the card list, whose first card fills the header rows and
 * supplies card_id, and the balance, which divided by 100 becomes wait_price, the upper limit for
 * input. An RxBus subscription refetches the cards when the binding screen reports success, and
 * onDestroy releases it. Tapping confirm checks card_id and the typed amount against wait_price
 * and min_price before posting the withdrawal. On success a bus message is posted and the screen
 * closes.
 */
package com.calnovik.hall.module_distribution.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.BalanceBean;
import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.bean.DisWithdrawalBean;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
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
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/distribution/withdraw")
public class WithdrawDepositActivity extends BaseActivity {
    private TopBarView topbarview;
    private TextView real_name_tv,bank_name_tv,card_num_tv,max_txje_tv,min_txje_tv,btn_confirm_fx;
    private EditText withdraw_price_et;
    private RelativeLayout bankcard_rel;//绑定银行卡按钮
    private String way_type;
    /**
     * Empty until the card list returns at least one card; the confirm handler refuses to submit
     * while it is empty, so submitting depends on initBankCardData having succeeded.
     */
    private String card_id;
    /**
     * Holds the last non-empty card list response and is passed to the binding screen as an extra;
     * it stays null until such a response has arrived.
     */
    private CardItemBean cardItemBean;
    private String min_price = "100";//输入最小金额：这里仅让最小可以为100元
    /**
     * Held in yuan once the balance response arrives; until then it is 0.
     */
    private float wait_price = 0;//最大金额
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_withdraw_deposit_layout);
        topbarview = getViewById(R.id.topbarview);
        real_name_tv = getViewById(R.id.real_name_tv);
        bank_name_tv = getViewById(R.id.bank_name_tv);
        card_num_tv = getViewById(R.id.card_num_tv);
        max_txje_tv = getViewById(R.id.max_txje_tv);
        min_txje_tv = getViewById(R.id.min_txje_tv);
        withdraw_price_et = getViewById(R.id.withdraw_price_et);
        bankcard_rel = getViewById(R.id.bankcard_rel);
        btn_confirm_fx = getViewById(R.id.btn_confirm_fx);
        // initView must run after the view lookups because it writes to topbarview, and before the
        // requests below so that its reset of card_id cannot overwrite a card set by a response.
        initView(savedInstanceState);
        //获取银行卡列表
        initBankCardData();
        //获取最大提现余额
        getUserBalance();
        //注册接收到绑定银行卡信息的CallBack
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                Log.e("消息介绍","----"+rxMessageBean.toString());
                if(rxMessageBean.getMessageType() == 911){//绑定成功收到的消息
                    //获取银行卡列表
                    initBankCardData();
                }
            }
        });
        setListener();
        processLogic(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription registered in onCreate under this activity, so a late bind
        // message no longer triggers a reload for a destroyed screen.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.getCenterTextView().setText("申请提现");
        way_type = "";
        card_id = "";
    }

    @Override
    protected void setListener() {
        bankcard_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定银行卡
                Intent intent = new Intent(WithdrawDepositActivity.this,SetBankCardActivity.class);
                // This path passes type "1", while the automatic redirect after an empty card list
                // passes "0"; cardItemBean may still be null here.
                intent.putExtra("type","1");
                intent.putExtra("cardData",cardItemBean);
                startActivity(intent);
            }
        });

        btn_confirm_fx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认提交申请提现
                String withdraw_price = withdraw_price_et.getText().toString().trim();
                if(TextUtils.isEmpty(card_id)){
                    showShortToast("请选择提现到的银行卡号");
                    return;
                }
                if(TextUtils.isEmpty(withdraw_price)){
                    showShortToast("提现金额不合法");
                    return;
                }
                try{
                    // The parse here only validates; each comparison below parses again. For
                    // example "12a" is rejected here, while "150.5" passes on.
                    Float.parseFloat(withdraw_price);
                }catch(NumberFormatException e){
                    showShortToast("提现金额不合法");
                    return;
                }
                // Example: a balance of "25000" gives wait_price 250, so 300 is rejected here and
                // 150 goes on to the minimum check.
                if(Float.parseFloat(withdraw_price) > wait_price){
                    showShortToast("提现金额不能超过可提现金额");
                    return;
                }
                if(wait_price < 0){
                    showShortToast("没有可提现的金额");
                    return;
                }
                // min_price is kept as a string and parsed on each check; with "100", an input of
                // 99.99 is rejected and 100 passes.
                if(Float.parseFloat(withdraw_price) < Float.parseFloat(min_price)){
                    showShortToast("提现金额大于等于100元才能提现");
                    return;
                }
                // The trimmed text is sent rather than the parsed float, so the server receives
                // the amount exactly as typed.
                getWithdrawal(card_id,withdraw_price);
            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void initBankCardData() {
        Observable<Result<CardItemBean>> tempObservable = HttpManager.newInstance().getService(DistributionApiService.class).getBankCardList();
        HttpManager.newInstance().commonRequest(tempObservable, new BaseObserver<Result<CardItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<CardItemBean> cardItemBeanResult) {
                //如果有：
                if(cardItemBeanResult.getData().getList()!=null && cardItemBeanResult.getData().getList().size()>0){
                    //初始化银行卡数据
                    cardItemBean = cardItemBeanResult.getData();
                    real_name_tv.setText(cardItemBean.getList().get(0).getUser_name());
                    bank_name_tv.setText(cardItemBean.getList().get(0).getBank_name());
                    card_num_tv.setText(cardItemBean.getList().get(0).getCard_num_two());
                    card_id = cardItemBean.getList().get(0).getId();
                }else{
                    //如果为空，意味着没有银行卡
                    //没绑定跳入绑定页
                    Intent setBankIntent1 = new Intent(WithdrawDepositActivity.this, SetBankCardActivity.class);
                    setBankIntent1.putExtra("type","0");
                    setBankIntent1.putExtra("cardData",cardItemBean);
                    // Started for a result with request code 1, but onActivityResult looks only at
                    // the result code.
                    startActivityForResult(setBankIntent1, 1);
                }
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 3 from any started activity closes this screen as well.
        if(resultCode == 3){
            finish();
        }
    }

    /**
     *  获取用户余额
     */
    private void getUserBalance() {
        Observable<Result<BalanceBean>> tempObservable = HttpManager.newInstance().getService(DistributionApiService.class).getUserBalance();
        HttpManager.newInstance().commonRequest(tempObservable, new BaseObserver<Result<BalanceBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<BalanceBean> balanceBeanResult) {
                // Only a status equal to ConstantConfig.SUCCEEDCODE updates the limit, so with any
                // other status wait_price keeps its earlier value. Example: a balance of "12345"
                // becomes 123.45.
                if(balanceBeanResult.getStatus() == ConstantConfig.SUCCEEDCODE){
                    //可提现金额为接口余额除以100
                    wait_price = Float.parseFloat(balanceBeanResult.getData().getBalance())/100;
                }
            }

            // Failures are shown to the user; wait_price stays 0 and every positive amount fails the
            // upper-limit check on submit.
            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * 提现
     * @param card_id 银行卡ID
     * @param withdraw_price 提现金额
     */
    public void getWithdrawal(String card_id,String withdraw_price){
        // The loading dialog opened here is closed in both onSuccess and onFail, so every finished
        // request clears it.
        showLoadDiaLog("提现中...");
        Map<String, String> reqmap = new HashMap<>();
        reqmap.put("card_id", card_id);
        reqmap.put("withdraw_price", withdraw_price);
        Observable<Result<DisWithdrawalBean>> tempObservable = HttpManager.newInstance().getService(DistributionApiService.class).getWithdrawal(reqmap);
        HttpManager.newInstance().commonRequest(tempObservable, new BaseObserver<Result<DisWithdrawalBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<DisWithdrawalBean> disWithdrawalBeanResult) {
                hidLoadDiaLog();
                // A null result leaves the screen open with no message, though the dialog has
                // already been hidden.
                if(disWithdrawalBeanResult!=null){
                    try{
                        showLongToast("提现成功！");
                        getUserBalance();
                        // Posts message type 912 on the bus before this screen closes, so other
                        // subscribers can react to the finished withdrawal.
                        RxBus.getIntanceBus().post(new RxMessageBean(912,"",""));
                        finish();
                    }catch(Exception e){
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
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled, and it closes the screen; every other action from the
                // top bar is ignored.
                switch (action){
                    case 2:
                        //返回
                        finish();
                        break;
                }
            }
        });
    }
}
