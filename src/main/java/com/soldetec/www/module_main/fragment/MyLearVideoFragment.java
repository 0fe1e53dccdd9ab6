/*
 * Shows the course part of the learning data on its own, as a flat list of MyLearCourseAllData
 * items. It uses the same layout, presenter and view contract as the combined learning page.
 * freshData is the single path for the first start, retry, pull-to-refresh and load-more. Signed
 * out, it empties the list and shows the empty state without a request. Signed in, the presenter
 * answers through SuccessIndexItemData, which copies only course_all's data into the adapter's
 * list and ignores the rest of the response.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MyLearVideoAdapter;
import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.MyLearCourseAllData;
import com.soldetec.www.module_main.mvp.contranct.MyLearContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class MyLearVideoFragment extends MvpFragment<MyLearPresenter> implements MyLearContranct.MyLearView {


    private ListView mListView;
    private MultipleStatusView multipleStatusView;
    private MyLearVideoAdapter mAdapter;

    private String type;


    /**
     * Shared with mAdapter by reference, so it is cleared and refilled in place and always
     * followed by notifyDataSetChanged.
     */
    private List<MyLearCourseAllData> indexCourseListDataLists;

    private int page = 1;
    private SmartRefreshLayout swipeRefreshLayout;


    /**
     * Stores type in the arguments bundle that onCreateViewLazy reads back; without it
     * getArguments() has nothing to read.
     */
    public static MyLearVideoFragment newInstcae(String type) {
        MyLearVideoFragment fragment = new MyLearVideoFragment();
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
        // Loading stays visible until freshData or a presenter callback changes the state.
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


        indexCourseListDataLists = new ArrayList<>();

        mAdapter = new MyLearVideoAdapter(indexCourseListDataLists, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // Called after swipeRefreshLayout is set, since the listeners are attached to it.
        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        // Each lazy start triggers a full reload.
        freshData();
    }


    public void freshData() {
        // Signed out: clears the rows and ends both the refresh and the load-more animations,
        // because no request will finish them, then shows the empty state.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            indexCourseListDataLists.clear();
            mAdapter.notifyDataSetChanged();
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
            multipleStatusView.showEmpty();
            return;
        }
        multipleStatusView.showLoading();
        // Requests the whole data set with no page number, so refresh and load-more fetch the same
        // thing.
        mPresenter.getLearList(type);
    }


    @Override
    public void SuccessMyDatumData(MyDatumBean myDatumBean) {

    }

    @Override
    public void SuccessIndexItemData(MyLearBean myLearBean) {
        // Clearing first makes each response replace the list. A null data list leaves it empty,
        // yet the content state is still shown, not the empty one.
        indexCourseListDataLists.clear();
        if (myLearBean.getCourse_all().getData() != null) {
            indexCourseListDataLists.addAll(myLearBean.getCourse_all().getData());
        }
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();

    }


    @Override
    public void LoadMore(boolean isLoadMore) {
        // The argument is not used; the helper always receives false.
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
        // Unlike the combined learning page, this view switches to the empty state when told there
        // is no data.
        multipleStatusView.showEmpty();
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
        // Errors are shown through the loading dialog with the given text.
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
                // Load-more reruns the full fetch, and SuccessIndexItemData replaces the list
                // instead of appending.
                freshData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                freshData();
            }
        });

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
