/*
 * Shows a paged, filterable list of DisCenterData rows loaded through DistributionCenterPresenter,
 * which answers through the view callbacks at the bottom. The first page is requested once the
 * lazy view is built. Pull-to-refresh and the search button reset page to 1, while load-more sends
 * the current page. SuccessData replaces the list on page 1, appends on later pages and then
 * advances page, so after each success page names the next page to fetch. The filter fields hold
 * the last accepted search values, and refresh and load-more reuse them until the search button
 * validates and stores new ones.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.adapter.DisCenterItemAdapter;
import com.calnovik.hall.module_distribution.bean.DisCenterData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributionCenterPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionCenterContract;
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
 * 分销中心
 */
public class DistributionCenterFragment extends MvpFragment<DistributionCenterPresenter> implements DistributionCenterContract.DistributionCenterView {

    private SmartRefreshLayout swipeRefreshLayout;
    private TextView filter_tv;
    private TextView reset_tv;
    private TextView seacher_tv;
    private ListView mListView;
    private EditText min_transaction_count_et;
    private EditText max_transaction_count_et;
    private EditText min_proportion_et;
    private EditText max_proportion_et;
    private EditText min_price_et;
    private EditText max_price_et;
    private EditText keywords_et;
    /**
     * Number of the page the next request sends; it starts at 1, is reset to 1 by refresh and
     * search, and is moved on only by SuccessData.
     */
    private int page = 1;
    /**
     * Sent with every list request next to page and never changed here.
     */
    private int page_count = 15;

    LinearLayout filter_ll;
    private MultipleStatusView multipleStatusView;
    /**
     * Backing list shared with mAdapter: callbacks change it in place and then call
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<DisCenterData> disCenterDataList;
    private DisCenterItemAdapter mAdapter;
    /**
     * Last accepted filter values, with empty strings meaning no filter; they are written only
     * after the search button passes validation, so refresh and load-more keep using them even
     * after the boxes are edited.
     */
    private String min_transaction_count;
    private String max_transaction_count;
    private String min_proportion;
    private String max_proportion;
    private String min_price;
    private String max_price;
    private String keywords;

    /**
     * Creates the fragment with pay_states stored in its arguments bundle under that same key.
     */
    public static DistributionCenterFragment newInstance(String pay_states) {
        DistributionCenterFragment release = new DistributionCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pay_states", pay_states);
        release.setArguments(bundle);
        return release;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_center_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The view ends in the loading state, which SuccessData, NoData, NoNetWork or ErrorData
        // replace when called.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);
        //设置Adapter為空
        disCenterDataList = new ArrayList<>();
        mAdapter = new DisCenterItemAdapter(getActivity(), disCenterDataList);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);

        filter_tv = (TextView) getViewById(R.id.filter_tv);
        filter_ll = (LinearLayout) getViewById(R.id.filter_ll);
        // The filter panel starts hidden and filter_tv toggles it.
        filter_ll.setVisibility(View.GONE);

        min_transaction_count_et = (EditText) getViewById(R.id.min_transaction_count_et);
        max_transaction_count_et = (EditText) getViewById(R.id.max_transaction_count_et);
        min_proportion_et = (EditText) getViewById(R.id.min_proportion_et);
        max_proportion_et = (EditText) getViewById(R.id.max_proportion_et);
        min_price_et = (EditText) getViewById(R.id.min_price_et);
        max_price_et = (EditText) getViewById(R.id.max_price_et);
        keywords_et = (EditText) getViewById(R.id.keywords_et);
        reset_tv = (TextView) getViewById(R.id.reset_tv);
        seacher_tv = (TextView) getViewById(R.id.seacher_tv);

        // Filters start empty so the first request is unfiltered, and page starts at 1 so
        // SuccessData replaces rather than appends.
        min_transaction_count = "";
        max_transaction_count = "";
        min_proportion = "";
        max_proportion = "";
        min_price = "";
        max_price = "";
        keywords = "";
        page = 1;
        mPresenter.getDisCenterList(min_transaction_count, max_transaction_count, min_proportion, max_proportion,
                min_price, max_price, keywords, page_count, page);

        // Listeners are attached only after every view above is found, because their handlers read
        // these fields.
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page without changing it; SuccessData appends and moves page
                // on, e.g. after page 1 succeeds page is 2, so this asks for page 2.
                mPresenter.getDisCenterList(min_transaction_count, max_transaction_count, min_proportion, max_proportion,
                        min_price, max_price, keywords, page_count, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes SuccessData clear the list before adding the fresh
                // rows.
                page = 1;
                mPresenter.getDisCenterList(min_transaction_count, max_transaction_count, min_proportion, max_proportion,
                        min_price, max_price, keywords, page_count, page);
            }
        });
        filter_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filter_ll.getVisibility() == View.VISIBLE) {
                    filter_ll.setVisibility(View.GONE);
                } else {
                    filter_ll.setVisibility(View.VISIBLE);
                }
            }
        });
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empties the input boxes; the stored filters and the shown list stay until
                // search is pressed.
                min_transaction_count_et.setText("");
                max_transaction_count_et.setText("");
                min_proportion_et.setText("");
                max_proportion_et.setText("");
                min_price_et.setText("");
                max_price_et.setText("");
                keywords_et.setText("");
            }
        });
        seacher_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These locals shadow the fields of the same names, so the fields are written only
                // at the end, after every check has passed.
                String min_transaction_count = min_transaction_count_et.getText().toString().trim();
                String max_transaction_count = max_transaction_count_et.getText().toString().trim();
                String min_proportion_str = min_proportion_et.getText().toString().trim();
                String max_proportion_str = max_proportion_et.getText().toString().trim();
                String min_price_str = min_price_et.getText().toString().trim();
                String max_price_str = max_price_et.getText().toString().trim();
                String keywords_str = keywords_et.getText().toString().trim();
                // Empty proportion and price boxes are skipped; any non-empty one that
                // Float.parseFloat rejects, such as "1.2.3", stops the search with a toast before
                // any range check.
                try {
                    for (String number : new String[]{min_proportion_str, max_proportion_str, min_price_str, max_price_str}) {
                        if (number.length() > 0) {
                            Float.parseFloat(number);
                        }
                    }
                } catch (NumberFormatException e) {
                    showShortToast("请输入数字");
                    return;
                }
                // 区间两端须同时填写，且最大值不小于最小值
                if (min_transaction_count.length() > 0) {
                    if (max_transaction_count.length() == 0) {
                        showShortToast("最大交易量不能为空");
                        return;
                    }
                    // The comparison is strict, so equal ends such as 5 and 5 pass.
                    if (Float.parseFloat(max_transaction_count) < Float.parseFloat(min_transaction_count)) {
                        showShortToast("最大交易量必须大于最小交易量");
                        return;
                    }
                }
                // Catches a filled max with an empty min; when both ends are filled, the order
                // check repeats the one above.
                if (max_transaction_count.length() > 0) {
                    if (min_transaction_count.length() == 0) {
                        showShortToast("最小交易量不能为空");
                        return;
                    }
                    if (Float.parseFloat(min_transaction_count) > Float.parseFloat(max_transaction_count)) {
                        showShortToast("最小交易量必须小于最大交易量");
                        return;
                    }
                }

                if (min_proportion_str.length() > 0) {
                    if (max_proportion_str.length() == 0) {
                        showShortToast("最大分成比例不能为空");
                        return;
                    }
                    if (Float.parseFloat(max_proportion_str) < Float.parseFloat(min_proportion_str)) {
                        showShortToast("最大分成比例必须大于最小分成比例");
                        return;
                    }
                }
                if (max_proportion_str.length() > 0) {
                    if (min_proportion_str.length() == 0) {
                        showShortToast("最小分成比例不能为空");
                        return;
                    }
                    if (Float.parseFloat(min_proportion_str) > Float.parseFloat(max_proportion_str)) {
                        showShortToast("最小分成比例必须小于最大分成比例");
                        return;
                    }
                }

                if (min_price_str.length() > 0) {
                    if (max_price_str.length() == 0) {
                        showShortToast("最大价格不能为空");
                        return;
                    }
                    if (Float.parseFloat(max_price_str) < Float.parseFloat(min_price_str)) {
                        showShortToast("最大价格必须大于最小价格");
                        return;
                    }
                }
                if (max_price_str.length() > 0) {
                    if (min_price_str.length() == 0) {
                        showShortToast("最小价格不能为空");
                        return;
                    }
                    if (Float.parseFloat(min_price_str) > Float.parseFloat(max_price_str)) {
                        showShortToast("最小价格必须小于最大价格");
                        return;
                    }
                }
                // Only now are the accepted values stored for later refresh and load-more calls.
                DistributionCenterFragment.this.min_transaction_count = min_transaction_count;
                DistributionCenterFragment.this.max_transaction_count = max_transaction_count;
                DistributionCenterFragment.this.min_proportion = min_proportion_str;
                DistributionCenterFragment.this.max_proportion = max_proportion_str;
                DistributionCenterFragment.this.min_price = min_price_str;
                DistributionCenterFragment.this.max_price = max_price_str;
                DistributionCenterFragment.this.keywords = keywords_str;
                // Reset to 1 so the results replace the current list instead of being appended.
                page = 1;
                mPresenter.getDisCenterList(DistributionCenterFragment.this.min_transaction_count, DistributionCenterFragment.this.max_transaction_count,
                        DistributionCenterFragment.this.min_proportion, DistributionCenterFragment.this.max_proportion,
                        DistributionCenterFragment.this.min_price, DistributionCenterFragment.this.max_price,
                        DistributionCenterFragment.this.keywords, page_count, page);
            }
        });
    }

    @Override
    public void SuccessData(List<DisCenterData> data) {
        // On page 1 the old rows are dropped first; e.g. with 10 rows shown, a refresh returning
        // 15 leaves 15, while a later page returning 15 gives 25.
        if (page == 1) {
            disCenterDataList.clear();
        }
        disCenterDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
        // Moves page on after every success, whatever the size of data, so the next load-more asks
        // for the following page.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean state) {
        // Passes state to the RefreshUtils helper obtained for this same layout, as in
        // onCreateViewLazy.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(state);
    }

    @Override
    protected DistributionCenterPresenter onCreatePresenter() {
        return new DistributionCenterPresenter(this);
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
        // Clears the rows so no old results stay behind the empty view; page is left as it was.
        disCenterDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }
}
