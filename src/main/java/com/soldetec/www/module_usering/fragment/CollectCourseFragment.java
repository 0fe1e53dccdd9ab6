/*
 * Shows the user's collected courses as a paged, pull-to-refresh list and opens a course detail
 * page on tap. Views are built in onCreateViewLazy, and onFragmentStartLazy then asks
 * MyCollectPresenter for page 1. The presenter answers through the MyCollectView callbacks:
 * SuccessCourseData fills the list and advances page, while NoData, NoNetWork and ErrorData switch
 * the status view. Refresh and retry reset page to 1 before requesting, whereas load-more requests
 * page unchanged.
 */
package com.soldetec.www.module_usering.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.CollectCourseAdapter;
import com.soldetec.www.module_usering.bean.CollectCourseData;
import com.soldetec.www.module_usering.bean.CollectMatchData;
import com.soldetec.www.module_usering.mvp.controller.MyCollectContract;
import com.soldetec.www.module_usering.mvp.presenter.MyCollectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class CollectCourseFragment extends MvpFragment<MyCollectPresenter> implements MyCollectContract.MyCollectView {

    private ListView mListView;
    private SmartRefreshLayout swipeRefreshLayout;

    private CollectCourseAdapter mAdapter;

    private TextView order_count_tv;
    private TextView divide_into_tv;
    private TextView today_divide_tv;

    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh, retry and fragment start,
     * and is raised by one only inside SuccessCourseData.
     */
    private int page = 1;
    private int page_count = 15;

    /**
     * 空态缺省页
     **/
    private MultipleStatusView multipleStatusView;
    private int index;

    public CollectCourseFragment() {
    }

    public static CollectCourseFragment newInstance() {
        return new CollectCourseFragment();
    }

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place and assigned only
     * once at setup, so the adapter keeps the same reference.
     */
    private List<CollectCourseData> collectItemDataList;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected MyCollectPresenter onCreatePresenter() {
        // The presenter receives this fragment as its MyCollectView and reports results through
        // the callbacks below.
        return new MyCollectPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.user_fragment_collect_course);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // showContent is followed at once by showLoading, so loading is the state that stays
        // visible until the first callback.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mPresenter.getMyCollectCourseList(page);
            }
        });

        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();


        mListView = (ListView) getViewById(R.id.p_lv);

        collectItemDataList = new ArrayList<>();

        mAdapter = new CollectCourseAdapter(collectItemDataList, getActivity());

        mListView.setAdapter(mAdapter);

        mListView.setDivider(null);

        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        multipleStatusView.showLoading();
        // Every start reloads from page 1, so returning to the fragment replaces the list instead
        // of appending to it.
        this.page = 1;
        mPresenter.getMyCollectCourseList(page);
    }

    @Override
    protected void setListener() {
        /**
         * 点击列表跳转课程详情页面
         **/
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning CollectCourseData items;
                // course_basis_id is passed under the key course_id.
                CollectCourseData itemDate = (CollectCourseData) parent.getItemAtPosition(position);
                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", itemDate.getCourse_basis_id())
                        .navigation();
            }
        });

        /**
         * 上拉加载更多
         **/
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // There is no reset here, because page was already advanced by the last success. After
            // the first page loads, this asks for page 2. A failed request leaves page as it was,
            // so the next pull asks for the same page again.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                mPresenter.getMyCollectCourseList(page);
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getMyCollectCourseList(page);
            }
        });
    }

    /**
     * 收到删除的请求后
     **/
    @Override
    public void deleteCollectCourseSuccess() {
        // Removes the row at index and redraws the list.
        collectItemDataList.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showLoadV(String message) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void SuccessCourseData(List<CollectCourseData> list) {
        // Page 1 drops the old rows first. For example, after a refresh 15 rows arrive, the list
        // holds those 15 and page becomes 2. A load-more result of 15 is then appended for 30
        // rows, and page becomes 3.
        if (page == 1) {
            collectItemDataList.clear();
        }
        collectItemDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        page++;

        multipleStatusView.showContent();
    }

    /**
     * Required by the shared contract. This fragment requests only course lists, so it leaves
     * match results unhandled.
     */
    @Override
    public void SuccessMatchData(List<CollectMatchData> list) {

    }

    @Override
    public void isLoadData(boolean load) {
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(load);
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
    public void deleteCollectMatchSuccess() {

    }


}
