/*
 * Shows a paged, filterable list of withdrawal records. onCreateViewLazy binds the views and the
 * two spinners, clears every filter and requests page 1. setListener wires refresh, load-more, two
 * date pickers, both spinners, reset and search. Each picked date is kept twice: as year, month
 * and day strings that bound the other picker's range, and as the joined start_at or finish_at
 * sent with each request. SuccessData replaces the list when page is 1, appends otherwise, and
 * then advances page. The filter controls only change stored fields; requests are made only on
 * first load, refresh, load-more and search.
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

import cn.qqtheme.framework.picker.DatePicker;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.WithdrawalItemAdapter;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemData;
import com.calnovik.hall.module_distribution.mvp.Presenter.FinancialSettlementPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.FinancialSettlementContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分销提现
 */
public class FinancialSettlementFragment extends MvpFragment<FinancialSettlementPresenter> implements FinancialSettlementContract.FinancialSettlementView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;//刷新
    private ListView mListView;
    private WithdrawalItemAdapter mAdapter;
    private List<WithdrawalItemData> withdrawalItemDataList;

    private TextView start_at_tv;//开始时间
    private TextView finish_at_tv;//结束时间
    private TextView reset_tv;//筛选重置按钮
    private TextView seacher_tv;//筛选查询按钮
    private Spinner withdrawal_states_sp;//提现状态 下拉控件
    private ArrayAdapter withdrawalStatesArrayAdapter;
    private Spinner time_states_sp;//申请时间/审核时间 下拉控件
    private ArrayAdapter timeStatesArrayAdapter;

    private EditText keywords_et;//搜索框微信号/手机号/昵称

    /**
     * 时间
     */
    private String start_year;
    /**
     * The start and finish date parts below stay empty until a date is picked. Each picker checks
     * the other side's year with length() > 0 before parsing, so an empty year means no bound.
     */
    private String start_month;
    private String start_day;
    private String finish_year;
    private String finish_month;
    private String finish_day;

    /**
     * 参数
     */
    private String start_at;//开始日期
    private String finish_at;//结束日期
    /**
     * Holds the code chosen through the stateCodes mapping in setListener. An empty string is both
     * the initial value and the code for the first spinner entry.
     */
    private String withdrawal_states;//提现状态
    /**
     * Holds the one-based spinner position as a string, or an empty string after init or reset.
     */
    private String time_states;//时间状态
    private String keywords;//关键词
    private int page_count = 15;//条数
    /**
     * Number of the next page to request. Refresh and search reset it to 1, and only SuccessData
     * advances it.
     */
    private int page = 1;//页数


    /**
     * Puts the given value into the arguments bundle under the "withdrawal_states" key.
     */
    public static FinancialSettlementFragment newInstance(String withdrawalstates) {
        FinancialSettlementFragment fragment = new FinancialSettlementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("withdrawal_states", withdrawalstates);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_financial_settlement_layout);

        start_at_tv = (TextView) getViewById(R.id.start_at_tv);
        finish_at_tv = (TextView) getViewById(R.id.finish_at_tv);
        keywords_et = (EditText) getViewById(R.id.keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        withdrawal_states_sp = (Spinner) getViewById(R.id.withdrawal_states_sp);

        withdrawalStatesArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.distribution_withdrawal_states_arrs, android.R.layout.simple_spinner_item);
        withdrawal_states_sp.setAdapter(withdrawalStatesArrayAdapter);

        time_states_sp = (Spinner) getViewById(R.id.time_states_sp);

        timeStatesArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.distribution_time_states_arrs, android.R.layout.simple_spinner_item);
        time_states_sp.setAdapter(timeStatesArrayAdapter);


        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // Calling showContent and then showLoading leaves the loading view showing until a
        // callback switches the state.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

//刷新
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();

//提现列表
        mListView = (ListView) getViewById(R.id.p_lv);
        withdrawalItemDataList = new ArrayList<>();
        mAdapter = new WithdrawalItemAdapter(getActivity(), withdrawalItemDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);


        /**
         * 参数初始化
         */
        start_year = "";
        start_month = "";
        start_day = "";
        finish_year = "";
        finish_month = "";
        finish_day = "";
        start_at = "";
        finish_at = "";
        withdrawal_states = "";
        time_states = "";
        keywords = "";
        page_count = 15;
        page = 1;

        // First request runs with every filter empty and page 1, before the listeners are
        // attached.
        mPresenter.getWithdrawalItemList(start_at, finish_at, withdrawal_states, time_states, keywords, page_count, page);

        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
//加载更多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the page already advanced by SuccessData, so each load-more fetches the
                // page after the last one received.
                mPresenter.getWithdrawalItemList(start_at, finish_at, withdrawal_states, time_states, keywords, page_count, page);
            }
        });

//下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // With page at 1, SuccessData clears the list before adding the new rows.
                page = 1;
                mPresenter.getWithdrawalItemList(start_at, finish_at, withdrawal_states, time_states, keywords, page_count, page);

            }
        });

        start_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is built on each tap. Its range end is today, with one added to
                // Calendar.MONTH because Calendar months count from 0 while the picker takes 1 to
                // 12.
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                // The same fixed date is preselected on every tap; an earlier pick is not carried
                // over.
                picker.setSelectedItem(2000, 1, 1);

                // Once a finish date exists, this second setRangeEnd replaces today as the bound,
                // so the start date cannot be after the finish date.
                if (finish_year.length() > 0) {
                    picker.setRangeEnd(Integer.parseInt(finish_year), Integer.parseInt(finish_month), Integer.parseInt(finish_day));
                }

                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        // The date parts are saved so that the finish picker can use them as its
                        // lower bound.
                        start_year = year;
                        start_month = month;
                        start_day = day;

                        // Joins year, month and day with hyphens in that order, using the strings
                        // as the picker passed them. The result is both shown in the text view and
                        // sent as the filter.
                        start_at = year + "-" + month + "-" + day;
                        start_at_tv.setText(start_at);

                    }
                });

                picker.show();
            }
        });

        finish_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                picker.setSelectedItem(2000, 1, 1);

                // Mirrors the start picker: once a start date exists, the finish picker's lower
                // bound moves from the fixed start to that date.
                if (start_year.length() > 0) {
                    picker.setRangeStart(Integer.parseInt(start_year), Integer.parseInt(start_month), Integer.parseInt(start_day));
                }


                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        finish_year = year;
                        finish_month = month;
                        finish_day = day;

                        // Built the same way as start_at.
                        finish_at = year + "-" + month + "-" + day;
                        finish_at_tv.setText(finish_at);

                    }
                });

                picker.show();
            }
        });


        withdrawal_states_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Maps spinner position to a state code: 0 gives "", 1 gives "0", 2 gives "2" and
                // 3 gives "1". The order must match the entries of
                // distribution_withdrawal_states_arrs. The array is rebuilt on each selection.
                String[] stateCodes = new String[]{"", "0", "2", "1"};

                withdrawal_states = stateCodes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        time_states_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 gives "1" and position 1 gives "2". The value is only stored until
                // the next search.
                time_states = (position + 1) + "";//位置
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the date text, both spinners and the keyword box. No request is sent and
                // page is left as it is; the cleared filters apply on the next search or refresh.
                start_at_tv.setText("");
                finish_at_tv.setText("");
                withdrawal_states_sp.setSelection(0, true);
                time_states_sp.setSelection(0, true);
                keywords_et.setText("");

                start_at = "";
                finish_at = "";
                withdrawal_states = "";
                time_states = "";
                keywords = "";

                // Clearing the date parts also removes the bounds each picker would take from the
                // other date.
                start_year = "";
                start_month = "";
                start_day = "";
                finish_year = "";
                finish_month = "";
                finish_day = "";
            }
        });

        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyword is read from the box only on search, trimmed, and the query restarts
                // from page 1.
                keywords = keywords_et.getText().toString().trim();
                page = 1;
                mPresenter.getWithdrawalItemList(start_at, finish_at, withdrawal_states, time_states, keywords, page_count, page);
            }
        });

    }

    @Override
    public void SuccessData(List<WithdrawalItemData> data) {
        // A page-1 result comes from a first load, refresh or search, so the old rows are
        // replaced.
        if (page == 1) {
            withdrawalItemDataList.clear();
        }
        withdrawalItemDataList.addAll(data);
        mAdapter.notifyDataSetChanged();

        // Advanced after every delivered batch, so load-more continues from the next page.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean data) {
        // Passes the flag on to the RefreshUtils helper for the same refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(data);
    }

    @Override
    protected FinancialSettlementPresenter onCreatePresenter() {
        return new FinancialSettlementPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Left empty, like showLoadV and closeLoadV below; this screen shows its states through
     * multipleStatusView.
     */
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
        // The list is cleared even when earlier pages were showing, so the empty view does not sit
        // over stale rows.
        withdrawalItemDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }
}
