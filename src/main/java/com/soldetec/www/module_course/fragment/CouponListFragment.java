/*
 * Shows a paged list of coupons filtered by the states string passed in the arguments. The
 * presenter fetches one page at a time and reports back through the view callbacks, which switch
 * MultipleStatusView between loading, empty, error, no-network and content. SuccessCouponList
 * merges each page into the list that the adapter also holds, and it advances the shared page
 * counter. Pull-to-refresh resets that counter to 1, while load-more and retry request whatever
 * page the counter holds.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CouponAdapter;
import com.soldetec.www.module_course.bean.CouponBean;
import com.soldetec.www.module_course.bean.CouponListItemData;
import com.soldetec.www.module_course.mvp.contranct.CouponContranct;
import com.soldetec.www.module_course.mvp.presenter.CouponPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends MvpFragment<CouponPresenter> implements CouponContranct.CouponView{

    /**
     * Filter value read from the "states" argument and sent with every page request.
     */
    private String states;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private CouponAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so edits here appear in the ListView after
     * notifyDataSetChanged.
     */
    private List<CouponListItemData> indexCourseListDataLists;
    //分页
    private int page = 1;

    /**
     * Stores states in the arguments Bundle, which onCreateViewLazy reads back through
     * getArguments.
     */
    public static CouponListFragment newInstance(String states) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("states",states);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_couponlist_layout);
        states = getArguments().getString("states");

        multipleStatusView = getViewById(R.id.multiplestatusview);
        // showLoading runs after showContent, so the screen ends in the loading state until the
        // first callback arrives.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the page the counter currently holds, not always page 1.
                mPresenter.getCouponList(states, page);
            }
        });
        mListView = getViewById(R.id.p_lv);
        swipeRefreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).defaultRefreSh();
        indexCourseListDataLists = new ArrayList<CouponListItemData>();
        // The adapter is built on the shared list, so later clear, remove and addAll calls need no
        // new adapter.
        mAdapter = new CouponAdapter(indexCourseListDataLists,getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mPresenter.getCouponList(states, page);
        setListener();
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

    @Override
    public void showErrorMsg(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more relies on SuccessCouponList having already moved page forward; if it
                // did not, the same page is fetched again.
                mPresenter.getCouponList(states, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the clear for page 1 in SuccessCouponList then
                // drops the old rows.
                page=1;
                mPresenter.getCouponList(states, page);
            }
        });
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessCouponList(CouponBean data) {
        if (data.getPage() == 1) {
            indexCourseListDataLists.clear();
        }
        // Trims rows beyond the start of the returned page so a repeated page replaces its old
        // rows instead of duplicating them; e.g. page 2, limit 10 and 25 rows keep 10 rows before
        // adding.
        if (indexCourseListDataLists.size()>(data.getPage() - 1)*data.getLimit()){
            while (indexCourseListDataLists.size()>(data.getPage() - 1)*data.getLimit()){
                indexCourseListDataLists.remove(indexCourseListDataLists.size()-1);
            }
        }
        indexCourseListDataLists.addAll(data.getList());
        // Moves to the next page only while rows remain; e.g. total 40 with 20 loaded sets page to
        // 3, and at 40 loaded page stays unchanged.
        if (indexCourseListDataLists.size() < data.getTotal()) {
            page = data.getPage() + 1;
        }
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isloadMore(boolean isOkLoad) {
        // Passes the presenter's flag to RefreshUtils, which updates the load-more state of the
        // refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout,getActivity()).isLoadData(isOkLoad);
    }

    @Override
    protected CouponPresenter onCreatePresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
