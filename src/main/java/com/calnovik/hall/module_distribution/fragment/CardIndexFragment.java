/*
 * Lazy fragment that lists the user's bound bank cards and lets them unbind a card or add a new
 * one. Cards are loaded through CardIndexPresenter into cardItemList, which BankCardItemAdapter
 * shows. Unbinding asks for confirmation first, then calls the presenter's relieveCard, and a 200
 * status reloads the list. An RxBus message of type 911 also reloads the list, and the bind button
 * opens BindBankCardActivity. MultipleStatusView switches between the loading, content, empty,
 * no-network and error states as the presenter's callbacks arrive.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.BankCardItemAdapter;
import com.calnovik.hall.module_distribution.bean.CardItemData;
import com.calnovik.hall.module_distribution.call.UnbindBankCardCall;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.Presenter.CardIndexPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.CardIndexContract;
import com.calnovik.hall.module_distribution.ui.BindBankCardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CardIndexFragment extends MvpFragment<CardIndexPresenter> implements UnbindBankCardCall, CardIndexContract.CardIndexView {
    public static CardIndexFragment newInstance(String pay_states) {
        CardIndexFragment fragment = new CardIndexFragment();
        Bundle args = new Bundle();
        args.putString("pay_states", pay_states);
        fragment.setArguments(args);
        return fragment;
    }

    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private BankCardItemAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Created once and handed to the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always sees the current cards.
     */
    private List<CardItemData> cardItemList;
    private TextView binding_bank_card_tv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_cardindex_layout);
        binding_bank_card_tv = (TextView) getViewById(R.id.binding_bank_card_tv);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // showContent followed by showLoading leaves the loading state visible until a presenter
        // callback replaces it.
        multipleStatusView.showLoading();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        cardItemList = new ArrayList<>();
        // The adapter gets both the shared list and this fragment as its UnbindBankCardCall, so
        // unbind taps on a row come back to userUnbindBankCard.
        mAdapter = new BankCardItemAdapter(getActivity(), cardItemList, this);
        mListView.setAdapter(mAdapter);
        // Passing null removes the divider drawn between rows.
        mListView.setDivider(null);
        mPresenter.getBankCardList();
        // Kept under this fragment's class name, so onDestroyViewLazy can release it.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(final RxMessageBean bean) throws Exception {
                Log.e("消息介绍", "----" + bean.toString());
                // Only type 911 reloads the cards; unlike AccountInfoFragment, this fragment
                // ignores type 912.
                if (bean.getMessageType() == 911){
                    mPresenter.getBankCardList();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
        setListener();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the 911 subscription kept under this fragment's class name.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        binding_bank_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BindBankCardActivity.class);
                // The extra is the fixed string "1", whichever card or user is shown.
                intent.putExtra("distributor_id", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected CardIndexPresenter onCreatePresenter() {
        return new CardIndexPresenter(this);
    }

    @Override
    public void SuccessData(List<CardItemData> list) {
        // Refills the same list in place instead of replacing it, because the adapter holds this
        // instance; notifyDataSetChanged must follow every change to it.
        cardItemList.clear();
        cardItemList.addAll(list);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessRelieveCard(Result result) {
        // Any other status shows no toast and keeps the old list on screen.
        if (result.getStatus() == ConstantConfig.SUCCEEDCODE) {
            showShortToast("解除成功！");
            mPresenter.getBankCardList();
        }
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
        return true;
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        Log.e("进来了", "--null--");
        // Clearing before showEmpty drops rows left from an earlier load, such as the last card
        // just unbound, when a reload reports no data.
        cardItemList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Called with the card id from an adapter row. relieveCard runs only from the first dialog
     * button, and the cancel button does nothing here.
     */
    @Override
    public void userUnbindBankCard(final String id) {
        showMdDialog("温馨提示","解除此银行卡将影响提现，确定解除？","确定", "取消", new MyDialogListener() {
            @Override
            public void onFirst() {
                mPresenter.relieveCard(id);
            }

            @Override
            public void onSecond() {

            }
        });
    }
}
