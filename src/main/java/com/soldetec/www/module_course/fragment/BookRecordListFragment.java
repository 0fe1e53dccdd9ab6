/*
 * Lists the user's exchange records in a paged list backed by the same presenter as the item grid.
 * On lazy start, retry or pull to refresh it sets page to 1 and requests that page, and the
 * presenter answers through SuccessBookRecordList or the status callbacks. Unlike the item grid,
 * page is advanced after each successful load, so it names the next page to fetch and load more
 * simply requests it.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.BookRecordListAdapter;
import com.soldetec.www.module_course.bean.BookListData;
import com.soldetec.www.module_course.bean.BookRecordListData;
import com.soldetec.www.module_course.mvp.contranct.BookListContranct;
import com.soldetec.www.module_course.mvp.presenter.BookListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class BookRecordListFragment extends MvpFragment<BookListPresenter> implements BookListContranct.BookListView  {

    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private BookRecordListAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<BookRecordListData> bookRecordListDataList;
    /**
     * Next page to request; it is set to 1 on start, retry and refresh, and raised by one after
     * each successful load.
     */
    private int page=1;
    public static BookRecordListFragment newInstance() {
        return new BookRecordListFragment();
    }
    @Override
    protected BookListPresenter onCreatePresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_bookexchangelog_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry restarts from page 1, so the result replaces the list.
                page=1;
                mPresenter.getBookRecordList(page);
            }
        });
        mListView =  getViewById(R.id.p_lv);
        swipeRefreshLayout =  getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        bookRecordListDataList=new ArrayList<>();
        mAdapter=new BookRecordListAdapter(bookRecordListDataList,getActivity());
        mListView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        multipleStatusView.showLoading();
        page=1;
        mPresenter.getBookRecordList(page);

    }

    /**
     * Item results are not used by this view; only record callbacks fill its list.
     */
    @Override
    public void SuccessBookList(List<BookListData> indexCourseListDataLists) {

    }

    @Override
    public void SuccessBookRecordList(List<BookRecordListData> indexCourseListDataLists) {

        // Page 1 clears the list before adding. The increment afterwards prepares the next
        // request: after page 1 loads, page becomes 2 and load more asks for 2; once that succeeds
        // it becomes 3.
        if (page==1){
            bookRecordListDataList.clear();

        }
        bookRecordListDataList.addAll(indexCourseListDataLists);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();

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
    public void showErrorMsg(String errorMsg) {

        showShortToast(errorMsg);
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String loadMsg) {

    }


    @Override
    protected void setListener() {
        // Base listener setup runs first, then the refresh layout's load and refresh handlers are
        // attached.
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // No increment here, because SuccessBookRecordList already advanced page. A failed
                // load leaves page unchanged, so the same page is asked for again.
                mPresenter.getBookRecordList(page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                page=1;
                mPresenter.getBookRecordList(page);
            }
        });
    }


    /**
     * 是否能加载更多
     * @param isMore
     */
    @Override
    public void isLoadMore(boolean isMore) {
        // Tells the refresh layout helper whether the presenter reported further pages.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isMore);
    }




}
