/*
 * Shows a paged, filterable list of distributors and lets the user ban or unban them after a
 * confirmation dialog. Filter values (a date range, three spinners and a keyword) live in string
 * fields. Each reload sends all of them to the presenter together with `page_count` and `page`.
 * The presenter answers through the view callbacks here, and `SuccessData` merges the rows into
 * the list the adapter shares. Pull-to-refresh, search, a finished operation and a bus message of
 * type 910 all restart at page 1, while load-more asks for whatever page `SuccessData` last
 * advanced to.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.content.Intent;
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

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.DistributorItemAdapter;
import com.calnovik.hall.module_distribution.bean.DistributorData;
import com.calnovik.hall.module_distribution.call.DistributorOperateCall;
import com.calnovik.hall.module_distribution.config.ConstantConfig;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributorManagementPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorManagementContract;
import com.calnovik.hall.module_distribution.ui.AddDistributorActivity;
import com.calnovik.hall.module_distribution.ui.DisQRCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description 分销商管理
 */
public class DistributorManagementFragment extends MvpFragment<DistributorManagementPresenter> implements DistributorOperateCall, DistributorManagementContract.DistributorManagementView {

    private TextView start_created_at_tv;
    private TextView finish_created_at_tv;
    private EditText keywords_et;
    private TextView reset_tv;
    private TextView seacher_tv;
    private Spinner distributor_grade_sp;
    private Spinner distributor_states_sp;
    private MultipleStatusView multipleStatusView;
    private Spinner distributor_type_sp;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private DistributorItemAdapter mAdapter;
    private List<DistributorData> distributorDatas;
    /**
     * Next page to request. It starts at 1, `SuccessData` increments it after every successful
     * load, and refresh, search, operations and the bus message reset it to 1.
     */
    private int page = 1;
    /**
     * Page size sent with every list request; `onCreateViewLazy` sets it to 15 again.
     */
    private int page_count = 15;
    /**
     * Filter values passed to every list request. The empty string is both their initial and their
     * reset value.
     */
    private String start_created_at, finish_created_at, states, grade, distributor_type, keywords;
    /**
     * Picked date parts are kept as separate strings so each date picker can limit the other's
     * range. They are empty until a date is picked and again after reset.
     */
    private String start_year, start_month, start_day;
    private String finish_year, finish_month, finish_day;
    private TextView set_distributor_tv;
    private TextView get_distributor_tv;
    private ArrayAdapter disGradeArrayAdapter;
    private ArrayAdapter disStatesArrayAdapter;
    private ArrayAdapter disTypeArrayAdapter;

    /**
     * Stores the given `states` in the fragment arguments under the key "states".
     */
    public static DistributorManagementFragment newInstance(String states) {
        DistributorManagementFragment fragment = new DistributorManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("states", states);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds the views and fills the three spinners from string-array resources. It then clears
     * every filter, requests page 1, subscribes to the bus, and only after that attaches the
     * listeners.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_distributor_management_layout);
        start_created_at_tv = (TextView) getViewById(R.id.start_created_at_tv);
        finish_created_at_tv = (TextView) getViewById(R.id.finish_created_at_tv);
        keywords_et = (EditText) getViewById(R.id.keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);
        distributor_grade_sp = (Spinner) getViewById(R.id.distributor_grade_sp);
        disGradeArrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.distribution_grade_arrs, android.R.layout.simple_spinner_item);
        distributor_grade_sp.setAdapter(disGradeArrayAdapter);
        distributor_states_sp = (Spinner) getViewById(R.id.distributor_states_sp);
        disStatesArrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.distribution_states_arrs, android.R.layout.simple_spinner_item);
        distributor_states_sp.setAdapter(disStatesArrayAdapter);
        distributor_type_sp = (Spinner) getViewById(R.id.distributor_type_sp);
        disTypeArrayAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.distribution_type_arrs, android.R.layout.simple_spinner_item);
        distributor_type_sp.setAdapter(disTypeArrayAdapter);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The content view is switched straight to loading, which stays up until a presenter
        // callback shows content, empty, error or no-network.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        distributorDatas = new ArrayList<>();
        // The adapter gets the same `distributorDatas` list, so clearing or adding to it and then
        // calling `notifyDataSetChanged` updates the rows. Passing `this` as the operate callback
        // routes row actions to `operateDistributor`.
        mAdapter = new DistributorItemAdapter(getActivity(), distributorDatas, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        set_distributor_tv = (TextView) getViewById(R.id.set_distributor_tv);
        get_distributor_tv = (TextView) getViewById(R.id.get_distributor_tv);
        // Filters and paging are reset here so a recreated view does not keep values from its
        // previous life; the first request therefore carries no filters.
        start_year = "";
        start_month = "";
        start_day = "";
        finish_year = "";
        finish_month = "";
        finish_day = "";
        start_created_at = "";
        finish_created_at = "";
        states = "";
        grade = "";
        distributor_type = "";
        keywords = "";
        page_count = 15;
        page = 1;
        mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
        // Kept under this fragment's class name, so onDestroyViewLazy can release it.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                Log.e("消息介绍", "----" + rxMessageBean.toString());
                // Only message type 910 triggers a reload of page 1 with the current filters;
                // every other message is just logged.
                if (rxMessageBean.getMessageType() == 910) {
                    page = 1;
                    mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the bus subscription are swallowed, so a failing subscription ends
            // silently.
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
        setListener();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the subscription registered under this fragment, so the bus can no longer call
        // `mPresenter` after the view is gone.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Load-more does not touch `page`: it requests the value `SuccessData` already advanced.
        // For example, after page 1 loads, `page` is 2, so load-more asks for page 2.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes `SuccessData` clear the list instead of appending.
                page = 1;
                mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
            }
        });
        set_distributor_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddDistributorActivity.class);
                startActivity(intent);
            }
        });
        get_distributor_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DisQRCodeActivity.class);
                intent.putExtra("type", ConstantConfig.HUO_QU_FEN_XIAO_SHANG);
                // The QR-code screen is opened with an empty `basis_id`.
                intent.putExtra("basis_id", "");
                startActivity(intent);
            }
        });
        start_created_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                // `Calendar.MONTH` is zero-based while the picker takes 1-based months, hence +1.
                // For example, month index 2 becomes 3.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                picker.setSelectedItem(2000, 1, 1);
                // Once a finish date exists, it replaces today as the start picker's upper bound,
                // so the start cannot be chosen after the finish. This relies on `onDatePicked`
                // setting all three finish parts together, since `parseInt` would fail on an empty
                // part.
                if (finish_year.length() > 0) {
                    picker.setRangeEnd(Integer.parseInt(finish_year), Integer.parseInt(finish_month), Integer.parseInt(finish_day));
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        start_year = year;
                        start_month = month;
                        start_day = day;
                        // The filter string joins the picker's year, month and day strings with
                        // "-", exactly as the picker returns them.
                        start_created_at = year + "-" + month + "-" + day;
                        start_created_at_tv.setText(start_created_at);
                    }

                });
                picker.show();

            }
        });

        finish_created_at_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker(getActivity());
                Calendar today = Calendar.getInstance();
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                picker.setRangeStart(1970, 1, 1);
                picker.setSelectedItem(2000, 1, 1);
                // Mirror of the start picker: a chosen start date becomes this picker's lower
                // bound, so the finish cannot precede the start.
                if (start_year.length() > 0) {
                    picker.setRangeStart(Integer.parseInt(start_year), Integer.parseInt(start_month), Integer.parseInt(start_day));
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
        distributor_grade_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 clears the grade filter; any other position is sent as its own index.
                // For example, position 2 gives "2".
                if (position == 0) {
                    grade = "";
                } else {
                    grade = "" + position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        distributor_states_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 clears the states filter; other positions shift down by one. For
                // example, position 1 gives "0" and position 3 gives "2".
                if (position == 0) {
                    states = "";
                } else {
                    states = "" + (position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        distributor_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The type filter is always position + 1 and has no empty case here. For example,
                // position 0 gives "1".
                distributor_type = "" + (position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Reset clears the form and the filter fields but does not reload; the cleared values take
        // effect on the next search, refresh or load-more.
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_created_at_tv.setText("");
                finish_created_at_tv.setText("");
                distributor_grade_sp.setSelection(0, true);
                distributor_states_sp.setSelection(0, true);
                distributor_type_sp.setSelection(0, true);
                keywords_et.setText("");
                start_created_at = "";
                finish_created_at = "";
                states = "";
                grade = "";
                distributor_type = "";
                keywords = "";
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
                // The trimmed text is copied into `keywords` only here. Text typed but not
                // searched is ignored by refresh and load-more.
                String keywordsText = keywords_et.getText().toString().trim();
                keywords = keywordsText;
                page = 1;
                mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
            }
        });
    }


    /**
     * For page 1 the list is replaced, otherwise the rows are appended; then `page` moves on. For
     * example, a refresh sets `page` to 1, a success makes it 2, and the next load-more success
     * makes it 3.
     */
    @Override
    public void SuccessData(List<DistributorData> datas) {
        if (page == 1) {
            distributorDatas.clear();
        }
        distributorDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }

    /**
     * After a ban or unban succeeds, the first page is reloaded with the current filters, and the
     * message chosen in `operateDistributor` is shown.
     */
    @Override
    public void SuccessOperate() {
        page = 1;
        mPresenter.getDistributorList(start_created_at, finish_created_at, states, grade, distributor_type, keywords, page_count, page);
        showShortToast(tishi);
    }

    /**
     * Success message chosen by `operateDistributor` before the dialog opens and read later by
     * `SuccessOperate`. A later call to `operateDistributor` overwrites it.
     */
    String tishi = "";

    /**
     * Called by the adapter for a row action. `states` equal to "1" selects the ban wording and
     * message; any other value selects unban. The presenter is called, with `ids` and `states`
     * unchanged, only when the first (confirm) button is pressed; cancel does nothing.
     */
    @Override
    public void operateDistributor(final String ids, final String states) {
        String dec = "";
        if (states.equals("1")) {
            dec = "分销商被封禁后将不能提现和参加任何形式的分销活动，确定封禁吗？";
            tishi = "封禁成功！";
        } else {
            dec = "分销商解除封禁后将恢复提现功能和参加所有的分销活动，确定解禁吗？";
            tishi = "解禁成功！";
        }
        showMdDialog("温馨提示", dec, "确定", "取消", new MyDialogListener() {
            @Override
            public void onFirst() {
                mPresenter.operateDistributor(ids, states);
            }

            @Override
            public void onSecond() {

            }
        });
    }

    @Override
    public void isLoadData(boolean panduan) {
        // Forwards the flag to the shared refresh helper for this refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(panduan);
    }

    @Override
    protected DistributorManagementPresenter onCreatePresenter() {
        return new DistributorManagementPresenter(this);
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
        // The rows are cleared before showing the empty state so a filtered search with no results
        // does not leave stale rows behind.
        distributorDatas.clear();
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
    public void showLoadV(String msg) {

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void closeLoadV() {

    }
}
