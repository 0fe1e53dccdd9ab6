/*
 * Shows the user's balance and a paged list of records. The balance comes from a direct
 * HttpManager call in getUserBalance and is reloaded on retry and on RxBus message type 912.
 * Records come from the presenter's getRecordList(page) and arrive in SuccessData. SuccessData
 * clears the list on page 1 and then advances page, so load-more asks for the next page and
 * pull-to-refresh resets to 1. The RxBus subscription made in initView is removed in onDestroy.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.RecordItemAdapter;
import com.soldetec.www.module_usering.bean.BalanceBean;
import com.soldetec.www.module_usering.bean.RecordItemData;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.MyBalanceContract;
import com.soldetec.www.module_usering.mvp.presenter.MyBalancePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/mybalance")
public class MyBalanceActivity extends MvpActivity<MyBalancePresenter> implements MyBalanceContract.MyBalanceView {

    private TopBarView topbarview;
    private ListView mListView;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * page always names the next page to request: it starts at 1 and SuccessData increments it
     * after each delivered page.
     */
    private int page = 1, page_count = 15;

    private RecordItemAdapter mAdapter;
    private List<RecordItemData> recordItemDataList;
    private MultipleStatusView multipleStatusView;
    private TextView user_balance_tv, tixian_tv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_mybalance);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        topbarview.getRightTextView().setVisibility(View.GONE);
        user_balance_tv = (TextView) getViewById(R.id.user_balance_tv);
        tixian_tv = (TextView) getViewById(R.id.tixian_tv);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The second call wins, so the screen shows loading until a presenter callback switches
        // the state.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry resets paging and reloads both the balance and page 1, so the list is replaced
        // rather than appended.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getUserBalance();
                mPresenter.getRecordList(page);
            }
        });
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        recordItemDataList = new ArrayList<>();
        mAdapter = new RecordItemAdapter(recordItemDataList, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        page = 1;
        getUserBalance();
        mPresenter.getRecordList(page);

        // Registered with this activity as the key, which is what unSubscribe in onDestroy uses to
        // drop it.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                Log.e("消息介绍", "----" + rxMessageBean.toString());
                //余额变动消息
                if (rxMessageBean.getMessageType() == 912) {
                    getUserBalance();
                }
            }
        });

        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        tixian_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现
                ARouter.getInstance().build("/distribution/withdraw").navigation();
            }
        });
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page already points past the last loaded page; for example, after pages 1 and 2
                // load, this asks for page 3.
                mPresenter.getRecordList(page);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes SuccessData clear the old rows before adding the fresh
                // ones.
                page = 1;
                mPresenter.getRecordList(page);
            }
        });
    }

    /**
     * When page is 1 the list is replaced, otherwise rows are appended. Either way the adapter is
     * told to redraw, page moves on by one, and the status view switches to content.
     */
    @Override
    public void SuccessData(List<RecordItemData> data) {
        if (page == 1) {
            recordItemDataList.clear();
        }
        recordItemDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Passes the flag to RefreshUtils for the same refresh layout that was set up in initView.
        RefreshUtils.getInstance(swipeRefreshLayout, MyBalanceActivity.this).isLoadData(isLoadData);
    }

    @Override
    protected MyBalancePresenter onCreatePresenter() {
        return new MyBalancePresenter(this);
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
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Loading and error states on this screen go through ShowLoadView, NoNetwork, NoData and
     * ErrorData; these three callbacks do nothing.
     */
    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    /**
     * Runs separately from the presenter. Only status 200 updates the text; other statuses and
     * failures leave it unchanged.
     */
    private void getUserBalance() {
        Observable<Result<BalanceBean>> observable = HttpManager.newInstance().getService(HttpApiService.class).getUserBalance();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<BalanceBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BalanceBean> result) {
                if (result.getStatus() == 200) {
                    // The balance string is parsed and divided by 100, so "1234" is shown as
                    // ￥12.34.
                    user_balance_tv.setText("￥" + Float.parseFloat(result.getData().getBalance()) / 100);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

}
