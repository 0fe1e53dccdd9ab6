/*
 * Shows a list of coin log entries from a single HttpManager request. onCreate runs initView,
 * setListener and getLogs itself, in that order. Results with items go to onGetLogs, which clears
 * the list while mPage is 1 and then appends. A null or empty result, or a failed request, shows
 * the empty view. Retry sets mPage to 1 and requests again.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.CoinLogAdapter;
import com.soldetec.www.module_usering.bean.CoinLogBean;
import com.soldetec.www.module_usering.bean.CoinLogItem;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/coinlog")
public class MyCoinLogActivity extends BaseActivity {

    private TopBarView          mTop;
    private MultipleStatusView  mMuti;
    private ListView            mListView;
    private CoinLogAdapter      mAdapter;
    private List<CoinLogItem>   mListData;
    /**
     * Checked in onGetLogs: while it is 1, new entries replace the list instead of adding to it.
     */
    private Integer             mPage = 1;


    /**
     * Views must exist before listeners are set and before getLogs, because its callbacks use
     * mListData, mAdapter and mMuti.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        getLogs();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_coin_log_layout);
        mTop = (TopBarView) getViewById(R.id.log_tb);
        mMuti     = (MultipleStatusView) getViewById(R.id.coin_log_list);
        mListView = (ListView) getViewById(R.id.log_list);
        mListData = new ArrayList<>();
        mAdapter  = new CoinLogAdapter(mListData,this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if(action == 2){
                    finish();
                }
            }
        });
        mMuti.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mPage at 1, the retried result replaces whatever the list held.
                mPage = 1;
                getLogs();
            }
        });
    }

    private void getLogs(){
        Observable<Result<CoinLogBean>> observable = HttpManager
                .newInstance()
                .getService(HttpApiService.class)
                .getCoinLogs("1");
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<CoinLogBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CoinLogBean> result) {
                // Each level is checked in turn, so a null result, null payload, null list or
                // empty list all end in the empty view.
                if (result != null && result.getData() != null && result.getData().getData() != null && result.getData().getData().size() != 0) {
                    onGetLogs(result.getData().getData());
                } else {
                    mMuti.showEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
            @Override
            public void onFail(ApiException e) {
                // Failures also show the empty view, so the retry listener is the way to request
                // again.
                mMuti.showEmpty();
            }
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Clears the list on page 1, appends the entries, switches the status view to content and then
     * has the adapter redraw.
     */
    private void onGetLogs(List<CoinLogItem> listData){
        if (mPage == 1) {
            mListData.clear();
        }
        mListData.addAll(listData);
        mMuti.showContent();
        mAdapter.notifyDataSetChanged();
    }


}
