/*
 * Shows the signed-in user's learning page as one list with two sections, filled from a single
 * presenter call. freshData is the entry point for the first start, the retry button,
 * pull-to-refresh, load-more and the bus message. When no user is signed in, it builds placeholder
 * rows locally. Otherwise it asks MyLearPresenter, which answers through the MyLearView callbacks;
 * SuccessIndexItemData rebuilds the shared row list and tells the adapter. Rows carry a flag that
 * selects how the adapter draws them, and the order of rows is fixed: the first section, one
 * separator, then the second section.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MyLearListAdapter;
import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.MyLearCourseAllData;
import com.soldetec.www.module_main.bean.MyLearData;
import com.soldetec.www.module_main.bean.MyLearListData;
import com.soldetec.www.module_main.mvp.contranct.MyLearContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyLearFragment extends MvpFragment<MyLearPresenter> implements MyLearContranct.MyLearView {


    private ListView mListView;
    private MultipleStatusView multipleStatusView;
    private MyLearListAdapter mAdapter;

    /**
     * Read from the arguments in onCreateViewLazy and passed unchanged to the presenter on every
     * load.
     */
    private String type;

    /**
     * The same instance is handed to mAdapter, so it is only cleared and refilled in place, and
     * each change is followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<MyLearListData> myLearListDataList;
    private List<MyLearCourseAllData> myLearCourseAllDataList;

    private int page = 1;
    private SmartRefreshLayout swipeRefreshLayout;

    private ListView myListView;
    private MyLearBean myLearBean;
    private ListView allcourse_lv;

    /**
     * Puts type into the arguments bundle that onCreateViewLazy reads back; a fragment made
     * without this factory has no arguments, and the read at creation would fail.
     */
    public static MyLearFragment newInstcae(String type) {
        MyLearFragment fragment = new MyLearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(R.layout.main_mylearn_layout);
        type = getArguments().getString("type");


        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state stays up until a view callback or the signed-out branch replaces it.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshData();
            }
        });

        mListView =  getViewById(R.id.p_lv);
        swipeRefreshLayout =  getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();


        myLearListDataList = new ArrayList<>();
        myLearCourseAllDataList = new ArrayList<>();

        mAdapter = new MyLearListAdapter(myLearListDataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // Must run after swipeRefreshLayout is assigned, because setListener registers both
        // listeners on it.
        setListener();

        // Only message type 13217 triggers a reload; every other message is ignored.
        // Kept by this fragment alone, so onDestroyViewLazy releases it and no other page's.
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean messageBean) throws Exception {
                if (messageBean.getMessageType() == 13217) {
                    freshData();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
    }

    /**
     * clear() disposes the subscriptions it holds but leaves the composite usable, so a view that
     * is created again can add a new subscription.
     */
    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mBusSubscriptions.clear();
    }

    @Override
    protected void onFragmentStartLazy() {
        // Runs on every lazy start, so the list is fetched again each time the fragment starts,
        // not only once.
        freshData();
    }

    public void freshData() {
        // Signed out: builds rows flagged 3, 1 and 4 without any request, the same shape
        // SuccessIndexItemData produces when both lists are empty.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            // Passes false through to the refresh helper, ending load-more for the signed-out
            // page.
            LoadMore(false);
            myLearListDataList.clear();
            MyLearListData data = new MyLearListData();
            data.setFlag(3);
            myLearListDataList.add(data);

            MyLearListData data1 = new MyLearListData();
            data1.setFlag(1);
            myLearListDataList.add(data1);

            MyLearListData data2 = new MyLearListData();
            data2.setFlag(4);
            myLearListDataList.add(data2);

            mAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
            return;
        }
        multipleStatusView.showLoading();
        // No page number is sent, so every call fetches the whole data set; the result returns
        // through SuccessIndexItemData or one of the error callbacks.
        mPresenter.getLearList(type);
    }


    @Override
    public void SuccessMyDatumData(MyDatumBean myDatumBean) {

    }


    /**
     * Rebuilds all rows from scratch, so a repeated load replaces the list rather than appending
     * to it. Example: a list of 2 items and course_all data of 3 give flags [0, 0, 1, 2, 2, 2],
     * six rows; both empty or null give [3, 1, 4].
     */
    @Override
    public void SuccessIndexItemData(MyLearBean myLearBean) {
        this.myLearBean = myLearBean;
        myLearListDataList.clear();
        if (myLearBean.getList() != null && myLearBean.getList().size() > 0) {
            for (MyLearData myLearData : myLearBean.getList()) {
                MyLearListData data = new MyLearListData();
                data.setMyLearData(myLearData);
                data.setFlag(0);
                myLearListDataList.add(data);
            }
        } else {
            MyLearListData data = new MyLearListData();
            data.setFlag(3);
            myLearListDataList.add(data);
        }


        // The flag-1 row is always added, whatever the two sections hold, so it always separates
        // them.
        MyLearListData data = new MyLearListData();
        data.setFlag(1);
        myLearListDataList.add(data);


        if (myLearBean.getCourse_all().getData() != null && myLearBean.getCourse_all().getData().size() > 0) {
            for (MyLearCourseAllData myLearCourseAllData : myLearBean.getCourse_all().getData()) {
                MyLearListData data1 = new MyLearListData();
                data1.setMyLearCourseAllData(myLearCourseAllData);
                data1.setFlag(2);
                myLearListDataList.add(data1);
            }
        } else {
            MyLearListData data1 = new MyLearListData();
            data1.setFlag(4);
            myLearListDataList.add(data1);
        }


        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();

    }


    @Override
    public void LoadMore(boolean isLoadMore) {
        // The isLoadMore argument is ignored; false is always passed to the refresh helper.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(false);
    }

    @Override
    protected MyLearPresenter onCreatePresenter() {
        return new MyLearPresenter(this);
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
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // The message is shown through the loading dialog rather than the status view.
        showLoadDiaLog(msg);
    }

    @Override
    public void showLoadV(String msg) {
    }


    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more also calls freshData, which reloads and rebuilds the whole list
                // instead of fetching a further page.
                freshData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                freshData();
            }
        });

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
