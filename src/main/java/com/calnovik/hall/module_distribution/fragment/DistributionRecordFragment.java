/*
 * Shows a paged, pull-to-refresh list of distribution records, filtered by a creation date range,
 * two spinner choices and a keyword. The filter widgets only store their choices in string fields.
 * Requests go out on first display, on search, on pull-to-refresh and on load-more, and each
 * passes the current fields and page to the presenter's getDisRecordList. The view callbacks then
 * fill the shared disRecordDataList behind the list adapter and switch the status view between
 * loading, content, empty, error and no-network. The page field is state shared by all these
 * paths: requests read it, search and refresh reset it to 1, and each successful result advances
 * it.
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
import com.calnovik.hall.module_distribution.adapter.DisRecordItemAdapter;
import com.calnovik.hall.module_distribution.bean.DisRecordData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributionRecordPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionRecordContract;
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
 * 应用分销记录--每个fragment
 */
public class DistributionRecordFragment extends MvpFragment<DistributionRecordPresenter> implements DistributionRecordContract.DistributionRecordView {

    //筛选条件
    private TextView start_created_at_tv;
    private TextView finish_created_at_tv;
    private EditText keywords_et;
    private TextView reset_tv;
    private TextView seacher_tv;
    private Spinner pay_states_sp;
    private ArrayAdapter payStatesArrayAdapter;
    private Spinner record_type_sp;
    private ArrayAdapter recordTypeArrayAdapter;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    //内容展示
    private ListView mListView;
    private DisRecordItemAdapter mAdapter;
    //默认状态
    private String start_year;//开始时间默认状态
    private String start_month;
    private String start_day;
    private String finish_year;//结束时间默认状态
    private String finish_month;
    private String finish_day;
    /**
     * These filter values are sent to the presenter as they are, with an empty string meaning no
     * filter on that field.
     */
    private String start_created_at;
    private String finish_created_at;
    private String pay_states;
    private String type;
    private String keywords;
    /**
     * This is the page size sent with every request; page is the next page to ask for.
     */
    private int page_count = 15;
    private int page = 1;//开始页为1
    //存储数据的集合
    private List<DisRecordData> disRecordDataList;

    /**
     * 创建Fragment
     */
    public static DistributionRecordFragment newInstance(String s) {
        DistributionRecordFragment fragment = new DistributionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pay_states",s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Views are looked up and the adapter is built before any request is made, so the result
        // callbacks always find the list and the status view ready.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_record_layout);
        start_created_at_tv = (TextView) getViewById(R.id.start_created_at_tv);
        finish_created_at_tv = (TextView) getViewById(R.id.finish_created_at_tv);
        keywords_et = (EditText) getViewById(R.id.keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        pay_states_sp = (Spinner) getViewById(R.id.pay_states_sp);
        payStatesArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.distribution_pay_states_arrs, android.R.layout.simple_spinner_item);
        pay_states_sp.setAdapter(payStatesArrayAdapter);//为spinner绑定我们定义好的数据
        record_type_sp = (Spinner) getViewById(R.id.record_type_sp);
        recordTypeArrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.distribution_record_type_arrs, android.R.layout.simple_spinner_item);
        record_type_sp.setAdapter(recordTypeArrayAdapter);//为spinner绑定我们定义好的数据
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The last call wins, so the status view shows loading until a callback replaces it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        //展示列表的适配器
        mListView = (ListView) getViewById(R.id.p_lv);
        // The adapter is given this same list object, so clearing or adding to it and then calling
        // notifyDataSetChanged is how the rows change; the field must not be replaced with a new
        // list.
        disRecordDataList = new ArrayList<>();
        mAdapter = new DisRecordItemAdapter(getActivity(), disRecordDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        //设置默认状态
        start_year = "";
        start_month = "";
        start_day = ""; //开始时间默认状态
        finish_year = "";
        finish_month = "";
        finish_day = ""; //结束时间默认状态
        start_created_at = "";
        finish_created_at = "";
        pay_states = "";
        type = "";
        keywords = "";
        page_count = 15;
        page = 1;//开始页为1
        mPresenter.getDisRecordList(start_created_at, finish_created_at, pay_states, type, keywords, page_count, page);
        // Listeners are set only after the fields have values, because the handlers read them, for
        // example finish_year.length().
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which SuccessData has already moved past the
                // last page shown. After the first page, page is 2, so this asks for page 2. A
                // failed request leaves page unchanged, so the next load-more asks for the same
                // page again.
                mPresenter.getDisRecordList(start_created_at, finish_created_at, pay_states, type, keywords, page_count, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next SuccessData clear the old rows before adding
                // the fresh ones.
                page = 1;
                mPresenter.getDisRecordList(start_created_at, finish_created_at, pay_states, type, keywords, page_count, page);
            }
        });
        //创建时间--开始时间的选择
        start_created_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so one is added to match the picker's 1-based
                // months; January comes back as 0 and is passed as 1.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                picker.setSelectedItem(2000, 1, 1);
                // A start date may not fall after a chosen end date, so the upper limit moves from
                // today to the stored finish date.
                if (finish_year.length() > 0) {
                    picker.setRangeEnd(Integer.parseInt(finish_year), Integer.parseInt(finish_month), Integer.parseInt(finish_day));//如果设置了结束时间，那么开始时间结束的上限为设置的结束时间
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        start_year = year;
                        start_month = month;
                        start_day = day;
                        // The date is sent as the picker's year, month and day strings joined by
                        // hyphens.
                        start_created_at = year + "-" + month + "-" + day;
                        start_created_at_tv.setText(start_created_at);
                    }
                });
                picker.show();
            }
        });
        //创建时间--结束时间的选择
        finish_created_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                picker.setSelectedItem(2000, 1, 1);
                // An end date may not fall before a chosen start date, so the lower limit moves
                // from 1970 to the stored start date.
                if (start_year.length() > 0) {
                    picker.setRangeStart(Integer.parseInt(start_year), Integer.parseInt(start_month), Integer.parseInt(start_day));//如果设置了开始时间，那么结束时间的下限为设置的开始时间
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        finish_year = year;
                        finish_month = month;
                        finish_day = day;
                        finish_created_at = year + "-" + month + "-" + day;
                        finish_created_at_tv.setText(finish_created_at);
                    }
                });
                picker.show();
            }
        });
        pay_states_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The first entry means any pay state and sends an empty string. Every later entry
                // sends its index minus one, so position 2 sends "1".
                if (position == 0) {
                    pay_states = "";
                } else {
                    pay_states = (position - 1) + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        record_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Each entry sends its index plus one with no empty choice, so the first entry
                // sends "1" and a type is always sent once one is selected.
                type = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //重置
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the widgets and every filter field, including the date parts that
                // limit the pickers, but it makes no request; the list changes only on the next
                // search or refresh.
                start_created_at_tv.setText("");
                finish_created_at_tv.setText("");
                // Moving each spinner to entry 0 lines it up with the cleared field, since entry 0
                // of the pay-state spinner is the no-filter choice.
                pay_states_sp.setSelection(0, true);
                record_type_sp.setSelection(0, true);
                keywords_et.setText("");
                start_created_at = "";
                finish_created_at = "";
                pay_states = "";
                type = "";
                keywords = "";
                start_year = "";
                start_month = "";
                start_day = "";
                finish_year = "";
                finish_month = "";
                finish_day = "";
            }
        });
        //搜索
        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read from the text box only here, so text typed without pressing
                // search is not used by refresh or load-more.
                String keywordsText = keywords_et.getText().toString().trim();
                keywords = keywordsText;
                // A new search starts from page 1 so its results replace the old ones rather than
                // being appended.
                page = 1;
                mPresenter.getDisRecordList(start_created_at, finish_created_at, pay_states, type, keywords, page_count, page);
            }
        });
    }

    @Override
    public void SuccessData(List<DisRecordData> list) {
        // Page 1 comes from the first load, a refresh or a search, so the old rows are cleared;
        // any later page is appended to them.
        if (page == 1) {
            disRecordDataList.clear();
        }
        disRecordDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Moving to the next page here, only after a success, means load-more never skips a page.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isMore) {
        // The more-data flag is passed to the refresh helper for this layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isMore);
    }

    @Override
    protected DistributionRecordPresenter onCreatePresenter() {
        return new DistributionRecordPresenter(this);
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
        // The list is cleared as well, so a search with no results leaves no rows from an earlier
        // search behind the empty view.
        disRecordDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public boolean isLazyFragment() {
        // Returning true marks the fragment as lazy, so its views are built in onCreateViewLazy.
        return true;
    }

    @Override
    public void showLoadV(String title) {

    }

    @Override
    public void closeLoadV() {

    }
}
