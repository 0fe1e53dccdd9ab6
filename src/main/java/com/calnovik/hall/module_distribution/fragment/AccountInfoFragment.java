/*
 * Shows a distributor's account balances and opens the withdrawal screen. On lazy view creation it
 * hides the withdraw button, asks AccountInfoPresenter for the account info and subscribes to
 * RxBus. SuccessData then stores the bean, fills four amount fields and reveals the button. The
 * button's listener reads that stored bean, so hiding first and revealing later keeps the listener
 * from running before any data exists. The subscription added in onCreateViewLazy is released in
 * onDestroyViewLazy, and the loading, error and empty callbacks leave the screen unchanged.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.AccountInfoBean;
import com.calnovik.hall.module_distribution.mvp.Presenter.AccountInfoPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.AccountInfoContract;
import com.calnovik.hall.module_distribution.ui.ImmediateWithdrawalActivity;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

public class AccountInfoFragment extends MvpFragment<AccountInfoPresenter> implements AccountInfoContract.AccountInfoView {
    public static AccountInfoFragment newInstance(String pay_states) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putString("pay_states", pay_states);
        fragment.setArguments(args);
        return fragment;
    }

    private TextView wait_price_tv;

    private TextView total_divided_tv;

    private TextView freeze_price_tv;

    private TextView done_price_tv;

    private TextView btn_tixian;

    /**
     * Last bean passed to SuccessData; it stays null until the first success and is read by the
     * withdraw button's listener.
     */
    private AccountInfoBean accountInfoBean;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_account_info_layout);
        wait_price_tv = (TextView) getViewById(R.id.wait_price_tv);
        total_divided_tv = (TextView) getViewById(R.id.total_divided_tv);
        freeze_price_tv = (TextView) getViewById(R.id.freeze_price_tv);
        done_price_tv = (TextView) getViewById(R.id.done_price_tv);
        btn_tixian = (TextView) getViewById(R.id.btn_tixian);
        btn_tixian.setVisibility(View.GONE);
        mPresenter.getAccountInfo();

        // A bus message of type 912 fetches the account info again. All other types are ignored.
        // Kept under this fragment's class name, so onDestroyViewLazy can release it.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(final RxMessageBean bean) throws Exception {
                Log.e("消息介绍", "----" + bean.toString());
                if (bean.getMessageType() == 912){
                    mPresenter.getAccountInfo();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
        // Runs after btn_tixian is bound, because registering the listener earlier would
        // dereference a null field.
        setListener();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops every subscription registered under this fragment, so a later 912 message can no
        // longer reach the destroyed views.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        btn_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ImmediateWithdrawalActivity.class);
                // Both extras are the raw strings from the bean, still in the units that
                // SuccessData divides by 100, not the formatted text shown on screen.
                intent.putExtra("wait_price", accountInfoBean.getWait_price());
                intent.putExtra("min_price",accountInfoBean.getMin_price());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected AccountInfoPresenter onCreatePresenter() {
        return new AccountInfoPresenter(this);
    }

    @Override
    public void SuccessData(AccountInfoBean accountInfoBean) {
        this.accountInfoBean=accountInfoBean;
        // Each amount is a numeric string divided by 100 as a float: "12345" shows as ￥123.45 and
        // "10" as ￥0.1, with no padding to two decimals. A null or non-numeric string makes
        // parseFloat throw, which leaves the later fields and the button untouched.
        wait_price_tv.setText("￥"+ Float.parseFloat(accountInfoBean.getWait_price()) /100);//待提现
        total_divided_tv.setText("￥"+ Float.parseFloat(accountInfoBean.getTotal_divided()) /100);//已分销
        freeze_price_tv.setText("￥"+ Float.parseFloat(accountInfoBean.getFreeze_price()) /100);//待分销
        done_price_tv.setText("￥"+ Float.parseFloat(accountInfoBean.getDone_price()) /100);//已提现
        btn_tixian.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }


    @Override
    public void closeLoadV() {

    }

    @Override
    public boolean isLazyFragment() {
        // Marks this fragment as lazy, and all of its setup sits in onCreateViewLazy.
        return true;
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }
}
