/*
 * Shows a paged list of orders filtered by payment and comment status, with pull-to-refresh and
 * load-more, inside a lazily created fragment. newInstance stores both filters as arguments.
 * onCreateViewLazy reads them, sets up the refresh layout through RefreshUtils and binds the list
 * to an adapter over mOrderData. Starting the fragment and pulling to refresh both reset mPage to
 * 1 and call getOrderList, while load-more calls it with the current page. Non-empty pages go to
 * onGetOrderData, which replaces or appends to the shared list and advances mPage, and tapping a
 * row routes to the order detail screen.
 */
package com.soldetec.www.module_usering.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.OrderItemAdapter;
import com.soldetec.www.module_usering.bean.MyOrderData;
import com.soldetec.www.module_usering.bean.MyOrderListBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragments extends LazyFragment{

    private ListView mOrderListView;
    private OrderItemAdapter mAdapter;
    private List<MyOrderData> mOrderData;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView mContentView;
    /**
     * Filters sent with every request. The "" initial values are overwritten in onCreateViewLazy
     * by whatever the arguments hold, which is null if newInstance was given null.
     */
    private String mPayStates = "";
    private String mCommentStates = "";
    /**
     * Next page to fetch. It is reset to 1 on start and on refresh, and advanced only after a
     * non-empty page.
     */
    private Integer mPage = 1;


    /**
     * The keys "pay_states" and "comment_states" must match those read in onCreateViewLazy, whose
     * getArguments() call has no null check.
     */
    public static OrderListFragments newInstance(String payStates, String commentStatus) {
        OrderListFragments fragment = new OrderListFragments();
        Bundle bundle = new Bundle();
        bundle.putString("pay_states", payStates);
        bundle.putString("comment_states", commentStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.user_orderlist_layout);
        mContentView = getViewById(R.id.orderlistcontent);
        mOrderListView = getViewById(R.id.order_list);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        // RefreshUtils is fetched for this same layout and activity here and again in the
        // callbacks. There isLoadData is passed whether the last request returned rows.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mOrderData = new ArrayList<>();
        mPayStates = getArguments().getString("pay_states");
        mCommentStates = getArguments().getString("comment_states");
        mAdapter = new OrderItemAdapter(mOrderData, getActivity());
        mOrderListView.setAdapter(mAdapter);
        mOrderListView.setDivider(null);
        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        mPage=1;
        mContentView.showLoading();
        getOrderList();
    }

    @Override
    protected void setListener() {
        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrderData myOrderData = (MyOrderData) parent.getItemAtPosition(position);
                // The order ID is turned into a string and sent under "orderId" to the
                // "/order/info" route, so the receiving screen reads it as a string extra.
                ARouter.getInstance().build("/order/info").withString("orderId", myOrderData.getID() + "").navigation();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getOrderList();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. The adapter keeps the old rows until page 1
                // arrives and onGetOrderData clears them.
                mPage=1;
                mContentView.showLoading();
                getOrderList();
            }
        });
    }


    private void getOrderList() {
        // Unlike the message list, the page number here is passed as an Integer, together with
        // both filters.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getOrderList(mPayStates, mCommentStates, mPage), new BaseObserver<Result<MyOrderListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<MyOrderListBean> orderListBeanResult) {

                // The same non-null, non-empty check decides whether a page has rows. An empty
                // page 1 shows the empty state. An empty page 3 leaves the existing rows in place,
                // and both cases pass false to isLoadData.
                if (orderListBeanResult != null&&orderListBeanResult.getData() != null&&orderListBeanResult.getData().getData()!=null&&orderListBeanResult.getData().getData().size()!=0) {
                    onGetOrderData(orderListBeanResult.getData());
                } else {
                    if (mPage==1){
                        mContentView.showEmpty();
                    }
                    RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
            // Any failure shows the error state, on later pages as well as on the first.
            mContentView.showError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void onGetOrderData(MyOrderListBean orderListBean) {
        // Page 1 replaces the list and later pages append to it. mPage is advanced before the
        // adapter is notified, so the next load-more fetches the following page.
        if (mPage == 1) {
            mOrderData.clear();
        }
        mOrderData.addAll(orderListBean.getData());
        mPage++;
        mAdapter.notifyDataSetChanged();
        mContentView.showContent();
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(true);
    }


    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
