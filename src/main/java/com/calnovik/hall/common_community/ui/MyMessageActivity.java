/*
 * Shows the user's message list, loaded page by page. initView sets up the views and adapter,
 * resets the page to 1 and fetches it. Load-more then fetches the next page through the same
 * getMessage method. Each request's Disposable is kept in a CompositeDisposable that is cleared in
 * onDestroy, which disposes pending requests. Page 1 replaces the rows, later pages append, and
 * onResume re-notifies the adapter.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.MyMessageAdapter;
import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.MyMessageItemData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.ResultPaginate;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {
    private TopBarView mTop;
    private SmartRefreshLayout mRefresh;
    private MyListView mListView;
    private int mPage =1;
    private List<MyMessageItemData> mData;
    private MyMessageAdapter mAdapter;
    /**
     * Holds the subscription of every message request so onDestroy can dispose those still
     * pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_message_layout);
        mTop =  getViewById(R.id.top_view);
        mRefresh =  getViewById(R.id.refresh);
        mListView =  getViewById(R.id.message_list);
        // Wires the top bar and load-more listeners before the first request; only load-more is
        // registered, with no pull-to-refresh listener.
        setListener();
        mData = new ArrayList<>();
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();
        mAdapter = new MyMessageAdapter(mData,this);
        mListView.setAdapter(mAdapter);
        // Starting at 1 makes the first onGetMessage clear mData rather than append.
        mPage =1;
        getMessage();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from mData each time the screen returns to the foreground.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // clear disposes every tracked request, so callbacks stop for requests that have not yet
        // answered when the activity is destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mTop.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    // Top-bar action code 2 closes the screen.
                    case 2:
                        finish();
                        break;
                }
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMessage();
            }
        });
    }
    /*获取消息*/
    private void getMessage(){
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CommunityApiService.class).getMessageList("6",mPage+""),
                new BaseObserver<ResultPaginate<MyMessageItemData>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy dispose this request.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultPaginate<MyMessageItemData> result) {
                        // A reply with null data changes neither the list nor the load-more state.
                        if (result.getData() != null){
                            onGetMessage(result.getData());
                            // An empty page ends loading more.
                            RefreshUtils.getInstance(mRefresh, MyMessageActivity.this).isLoadData(result.getData().size() != 0);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Stops the load-more indicator and shows the exception's own message.
                        mRefresh.finishLoadMore();
                        showShortToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onGetMessage(List<MyMessageItemData> list) {
        // Only page 1 clears mData, so later pages append to what is already shown.
        if (mPage == 1) {/*第一页刷新数据*/
            mData.clear();
        }
        mData.addAll(list);
        // Advances on every successful page, even an empty one; for example, after pages 1 and 2
        // load, mPage is 3.
        mPage++;
        mAdapter.notifyDataSetChanged();
    }
}
