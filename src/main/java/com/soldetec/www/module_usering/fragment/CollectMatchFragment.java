/*
 * Shows the user's collected matches as a paged, pull-to-refresh list and opens a match detail
 * page on tap. It reuses the course fragment's layout and MyCollectPresenter but calls
 * getMyCollectMatchList. Views are built in onCreateViewLazy, and onFragmentStartLazy requests
 * page 1. SuccessMatchData then fills the list and advances page, while the NoData, NoNetWork and
 * ErrorData callbacks switch the status view. Refresh and retry reset page to 1 before requesting,
 * whereas load-more sends page as it stands.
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
import com.soldetec.www.module_usering.adapter.CollectMatchAdapter;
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

public class CollectMatchFragment  extends MvpFragment<MyCollectPresenter> implements MyCollectContract.MyCollectView{

    private ListView mListView;
    private SmartRefreshLayout swipeRefreshLayout;

    private CollectMatchAdapter mAdapter;

    private TextView order_count_tv;
    private TextView divide_into_tv;
    private TextView today_divide_tv;

    /**
     * Next match page to fetch. It is set back to 1 by start, refresh and retry, and is
     * incremented only after SuccessMatchData has stored a page.
     */
    private int page = 1;
    private int page_count = 15;

    /**
     * 空态缺省页
     **/
    private MultipleStatusView multipleStatusView;
    private int index;

    public CollectMatchFragment() {
    }

    public static CollectMatchFragment newInstance() {
        return new CollectMatchFragment();
    }

    /**
     * Adapter's data source. It is assigned once at setup and afterwards only cleared, appended to
     * or trimmed in place.
     */
    private List<CollectMatchData> collectItemDataList;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected MyCollectPresenter onCreatePresenter() {
        // Passes this fragment to the presenter as the MyCollectView that receives match results.
        return new MyCollectPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.user_fragment_collect_course);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The loading state set right after showContent is what the user sees until a callback
        // replaces it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mPresenter.getMyCollectMatchList(page);
            }
        });

        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();


        mListView = (ListView) getViewById(R.id.p_lv);

        collectItemDataList = new ArrayList<>();

        mAdapter = new CollectMatchAdapter(collectItemDataList, getActivity());

        mListView.setAdapter(mAdapter);

        mListView.setDivider(null);

        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        multipleStatusView.showLoading();
        // Resetting to page 1 here makes each visit rebuild the list rather than extend it.
        this.page = 1;
        mPresenter.getMyCollectMatchList(page);
    }

    @Override
    protected void setListener() {
        /**
         * 点击列表跳转赛事详情页面
         **/
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the adapter yields CollectMatchData items; getGame_id is sent to the
                // match route under the key matchId.
                CollectMatchData itemDate = (CollectMatchData) parent.getItemAtPosition(position);
                ARouter.getInstance()
                        .build("/match/info")
                        .withString("matchId", itemDate.getGame_id())
                        .navigation();
            }
        });

        /**
         * 上拉加载更多
         **/
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Uses page unchanged because SuccessMatchData already incremented it; a failed
            // request leaves page as it was, so the next pull repeats the same page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                mPresenter.getMyCollectMatchList(page);
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getMyCollectMatchList(page);
            }
        });
    }

    /**
     * 收到删除的请求后
     **/
    @Override
    public void deleteCollectCourseSuccess() {
        // Drops the row at index from the match list and redraws.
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

    /**
     * Part of the shared contract. This fragment requests only match lists, so course results are
     * ignored.
     */
    @Override
    public void SuccessCourseData(List<CollectCourseData> list) {

    }

    @Override
    public void SuccessMatchData(List<CollectMatchData> list) {
        // A first page replaces the current rows, and later pages append. For example, with 15
        // rows and page 2, a load-more result of 15 grows the list to 30 and sets page to 3.
        if (page == 1) {
            collectItemDataList.clear();
        }
        collectItemDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        page++;

        // Hides the loading, empty or error view once rows are available.
        multipleStatusView.showContent();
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
