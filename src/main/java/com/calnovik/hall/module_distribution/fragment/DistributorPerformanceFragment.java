/*
 * Shows a paged, filterable list of distributor performance records. onCreateViewLazy binds the
 * views, sets default filter values and requests page 1. setListener then wires pull-to-refresh,
 * load-more, the distributor-type spinner, reset and search, and each of these reads the same
 * filter fields and the shared page counter. Results come back through the view callbacks at the
 * bottom. SuccessData replaces the list when page is 1 and appends otherwise, then advances page.
 * Because of this, refresh and search restart from page 1 while load-more appends the next page.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.PerformanceItemAdapter;
import com.calnovik.hall.module_distribution.bean.PerformanceData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributorPerformancePresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销中心  分销商业绩
 */
public class DistributorPerformanceFragment extends MvpFragment<DistributorPerformancePresenter> implements DistributorPerformanceContract.DistributorPerformanceView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;//刷新
    private ListView mListView;
    private PerformanceItemAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<PerformanceData> performanceDatas;

    private TextView reset_tv;//筛选重置按钮
    private TextView seacher_tv;//筛选查询按钮
    private Spinner distributor_type_sp;//分销商类型 下拉控件
    private ArrayAdapter disTypeArrayAdapter;
    private EditText keywords_et;//搜索框微信号/手机号/昵称

    /**
     * 参数
     */
    private String start_created_at;//开始日期
    private String finish_created_at;//结束日期
    private String states;//状态
    private String grade;//分销商等级
    private String distributor_type;//分销商类型
    private String keywords;//关键词
    /**
     * Rows requested per page; the same value is sent with every request.
     */
    private int page_count = 15;//条数
    /**
     * Number of the next page to request. Refresh and search set it back to 1, and it advances
     * only in SuccessData.
     */
    private int page = 1;//页数

    /**
     * Puts the given states into the arguments bundle under the "states" key.
     */
    public static DistributorPerformanceFragment newInstance(String states) {
        DistributorPerformanceFragment fragment = new DistributorPerformanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("states", states);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_distributor_performance_layout);

        keywords_et = (EditText) getViewById(R.id.keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        distributor_type_sp = (Spinner) getViewById(R.id.distributor_type_sp);

        disTypeArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.distribution_type_arrs, android.R.layout.simple_spinner_item);
        distributor_type_sp.setAdapter(disTypeArrayAdapter);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // Calling showContent and then showLoading leaves the loading view showing until a later
        // callback switches the state.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

//刷新
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();

//业绩列表
        mListView = (ListView) getViewById(R.id.p_lv);
        performanceDatas = new ArrayList<>();
        // The adapter reads performanceDatas directly, so every change to that list below is
        // followed by notifyDataSetChanged.
        mAdapter = new PerformanceItemAdapter(getActivity(), performanceDatas);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);


        /**
         * 参数初始化
         */
        start_created_at = "";
        finish_created_at = "";
        states = "";
        grade = "";
        // Set to "1" to agree with the spinner's first entry under the position + 1 mapping in
        // setListener.
        distributor_type = "1";
        keywords = "";
        page_count = 15;
        page = 1;

        // First request runs with the defaults above and page 1. setListener is called afterwards,
        // so every listener reads fields that are already set.
        mPresenter.getPerformanceList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);

        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
//加载更多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page, which SuccessData has already advanced. For example,
                // once page 1 has loaded, page is 2, so this requests page 2.
                mPresenter.getPerformanceList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
            }
        });

//下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Resetting page makes SuccessData clear the list instead of appending to it.
                page = 1;
                mPresenter.getPerformanceList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);

            }
        });

        distributor_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps spinner position to a one-based type code: position 0 gives "1", position 2
                // gives "3". Selecting a type only stores it; no request is made until search.
                distributor_type = (position + 1) + "";//位置
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the controls are reset and no request is sent. Their values reach the
                // stored filters on the next search.
                distributor_type_sp.setSelection(0, true);
                keywords_et.setText("");

            }
        });

        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyword is read from the box only here, with surrounding spaces trimmed, and
                // the query restarts from page 1.
                keywords = keywords_et.getText().toString().trim();
                page = 1;
                mPresenter.getPerformanceList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
            }
        });
    }

    @Override
    public void SuccessData(List<PerformanceData> data) {
        // Page 1 is the result of a first load, refresh or search, so the old rows are dropped
        // instead of kept.
        if (page == 1) {
            performanceDatas.clear();
        }
        performanceDatas.addAll(data);
        mAdapter.notifyDataSetChanged();

        // Advanced after each delivered batch, so the next load-more asks for the following page.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean data) {
        // Passes the flag on to the RefreshUtils helper for the same refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(data);
    }

    @Override
    protected DistributorPerformancePresenter onCreatePresenter() {
        return new DistributorPerformancePresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    @Override
    public void showLoadV(String msg) {
    }

    @Override
    public void closeLoadV() {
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

        Log.e("进来了", "--null--");
        // The list is cleared even when earlier pages were showing, so the empty view replaces any
        // stale rows.
        performanceDatas.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {

        multipleStatusView.showError();
    }

}
