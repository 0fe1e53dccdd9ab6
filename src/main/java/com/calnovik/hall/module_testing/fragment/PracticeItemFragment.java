/*
 * Shows one class's practice items in a two-column grid that is filled lazily through a presenter.
 * onCreateViewLazy reads type and classId from the arguments, builds the grid over
 * practiceDataList, wires the listeners and asks the presenter for page 1 with a page size of 10.
 * The presenter answers through the view callbacks. SuccessPractice fills the shared list, while
 * NoData, NoNetWork and ErrorData switch the status view. Pull-to-refresh resets page to 1 and
 * repeats the request, and the again view opens the test screen for the class.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.PracticeItemAdapter;
import com.calnovik.hall.module_testing.bean.PracticeData;
import com.calnovik.hall.module_testing.mvp.contranct.PracticeItemContranct;
import com.calnovik.hall.module_testing.mvp.presenter.PracticeItemPresenter;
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
 * 针对习题练习的单个碎片
 */
public class PracticeItemFragment extends MvpFragment<PracticeItemPresenter> implements PracticeItemContranct.PracticeItemView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private GridView mGridView;
    private PracticeItemAdapter mAdapter;
    /**
     * Backs the grid adapter, which holds this same instance, so SuccessPractice edits it in place
     * and then calls notifyDataSetChanged.
     */
    private List<PracticeData> practiceDataList;
    /**
     * Page number sent with each request; SuccessPractice treats 1 as a fresh load that replaces
     * the list.
     */
    private int page = 1;
    private View again_v;
    private TextView des_tv;
    private String classId;
    private String type;
    private String currentAgainName;

    /**
     * Stores type and classId in the arguments under the keys that onCreateViewLazy reads back, so
     * both places must use the same key strings.
     */
    public static PracticeItemFragment newInstace(String type, String classId) {
        PracticeItemFragment mPracticeItemFragment = new PracticeItemFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mBundle.putString("classId", classId);
        mPracticeItemFragment.setArguments(mBundle);
        return mPracticeItemFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_practiceitem_layout);
        type = getArguments().getString("type");
        classId = getArguments().getString("classId");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Content is shown and then replaced by the loading state, which stays until a presenter
        // callback switches to content, empty, error or no-network.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        des_tv = getViewById(R.id.des_tv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        again_v = getViewById(R.id.again_v);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity())
                .defaultRefreSh();
        mGridView = (GridView) getViewById(R.id.p_gv);
        mGridView.setNumColumns(2);
        practiceDataList = new ArrayList<>();
        // Shares practiceDataList with the adapter; the third argument is passed as null.
        mAdapter = new PracticeItemAdapter(practiceDataList, getActivity(), null);
        mGridView.setAdapter(mAdapter);
        // Runs after swipeRefreshLayout, mGridView and again_v are looked up, because setListener
        // registers listeners on all three.
        setListener();
        mPresenter.getPracticeListData(classId, page, 10);
    }

    @Override
    public void SuccessPractice(List<PracticeData> dataList) {
        Log.e("dataList", dataList.size() + "*****" + page);
        // On page 1 the old items are dropped before the new ones are added, so a refresh that
        // returns 10 items leaves 10 in the grid, not the earlier 10 plus 10.
        if (page == 1) {
            practiceDataList.clear();
        }
        practiceDataList.addAll(dataList);
        Log.e("practiceDataList", "" + practiceDataList.size());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Passes the flag on to RefreshUtils for the same refresh layout that defaultRefreSh set
        // up.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoadData);
    }

    @Override
    protected PracticeItemPresenter onCreatePresenter() {
        return new PracticeItemPresenter(PracticeItemFragment.this);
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
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page back to 1 first is what makes SuccessPractice clear the list
                // instead of appending.
                page = 1;
                mPresenter.getPracticeListData(classId, page, 10);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PracticeData data = (PracticeData) parent.getItemAtPosition(position);
            }
        });
        again_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the test route for this class with testType 2, passing currentAgainName as
                // the test type name.
                ARouter.getInstance().build("/dotesting/test")
                        .withString("classId", classId)
                        .withString("testTypeName", currentAgainName)
                        .withInt("testType", 2)
                        .navigation();
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Stops here when no classId was passed in the arguments.
        if (classId == null || classId.equals("")){
            return;
        }
    }

}
