/*
 * Shows a paged list of class exercises for the class id given in the arguments. onCreateViewLazy
 * builds the list and its adapter, wires the listeners and asks the presenter for page 1 with 10
 * items. SuccessPractice then merges each result and advances the page counter. Pull-to-refresh
 * resets the counter to 1, and load-more requests whatever page the counter holds. The status
 * callbacks switch the MultipleStatusView between loading, content, empty, error and no-network. A
 * tap on a row opens the exercise detail screen for a result.
 */
package com.calnovik.hall.module_testing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.PracticeItemAdapter;
import com.calnovik.hall.module_testing.bean.PracticeData;
import com.calnovik.hall.module_testing.call.ClassExerciseClickCallback;
import com.calnovik.hall.module_testing.mvp.contranct.PracticeItemContranct;
import com.calnovik.hall.module_testing.mvp.presenter.PracticeItemPresenter;
import com.calnovik.hall.module_testing.ui.ClassExerciseInfoAvtivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ClassPracticeItemFragment extends MvpFragment<PracticeItemPresenter> implements PracticeItemContranct.PracticeItemView, ClassExerciseClickCallback.ExerciseClick {

    private MultipleStatusView multipleStatusView;

    private TextView des_tv;

    private SmartRefreshLayout swipeRefreshLayout;

    /**
     * Holds the next page to request. It starts at 1 and goes up by one after each successful
     * load. For example, the first load leaves it at 2, so the next load-more asks for page 2 and
     * then 3.
     */
    private int page = 1;

    private PracticeItemAdapter mAdapter;

    private List<PracticeData> practiceDataList;

    private ListView mListView;

    private String type;
    private String classId;

    /**
     * Type and class id are stored in the arguments bundle, which Android restores when the
     * fragment is recreated.
     */
    public static ClassPracticeItemFragment newInstace(String type, String c_id) {
        ClassPracticeItemFragment fragment = new ClassPracticeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("classId", c_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_class_practiceitem_layout);

        type = getArguments().getString("type");
        classId = getArguments().getString("classId");

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        des_tv = (TextView) getViewById(R.id.des_tv);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (ListView) getViewById(R.id.p_lv);

        practiceDataList = new ArrayList<>();
        // The adapter holds this same list instance and receives this fragment as its
        // ExerciseClick. Later clear and addAll calls, followed by notifyDataSetChanged, update
        // what it shows. Assigning a new list to practiceDataList would leave the adapter showing
        // the old one.
        mAdapter = new PracticeItemAdapter(practiceDataList, getActivity(), this);
        mListView.setAdapter(mAdapter);

        mListView.setDivider(null);
        // Resetting to 1 makes the first response after the view is built clear the list rather
        // than append to it.
        page = 1;
        setListener();
        // Asks for 10 items per page. The same size is used by refresh and load-more.
        mPresenter.getPracticeListData(classId, page, 10);

    }

    @Override
    public void SuccessPractice(List<PracticeData> practiceData) {
        // Page 1 replaces the whole list, whether it comes from the first load or a refresh. Any
        // other page is appended.
        if (page == 1) {
            practiceDataList.clear();
        }

        // The counter goes up even when the returned list is empty, so the next load-more asks for
        // the following page.
        page++;
        practiceDataList.addAll(practiceData);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoad) {
        // Passes the "more data available" flag to RefreshUtils for the refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoad);
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public boolean isLazyFragment() {
        // Returning true marks this fragment as lazy, which is why the setup runs in
        // onCreateViewLazy.
        return true;
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    protected PracticeItemPresenter onCreatePresenter() {
        return new PracticeItemPresenter(this);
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
                page = 1;
                mPresenter.getPracticeListData(classId, page, 10);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: this requests the page number that the last successful load
                // advanced to.
                mPresenter.getPracticeListData(classId, page, 10);

            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
                    PracticeData data = (PracticeData) parent.getItemAtPosition(position);
                    // Integer.parseInt throws NumberFormatException if the row's id is null or not
                    // a decimal integer.
                    onExerciseClick(Integer.parseInt(data.getId()), data.getName());
                }
        );
    }

    /**
     * Resuming never reloads the list. New data comes only from the initial load, pull-to-refresh
     * and load-more.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (classId != null && !classId.equals("")) {
            return;
        }
    }


    /**
     * 课堂练习的点击跳转
     */
    @Override
    public void onExerciseClick(Integer id, String exerciseTitle) {
        // The extras are an Integer under exercise_id and a String under exercise_title. The keys
        // must match what ClassExerciseInfoAvtivity reads.
        Intent intent = new Intent(getActivity(), ClassExerciseInfoAvtivity.class);
        intent.putExtra("exercise_id", id);
        intent.putExtra("exercise_title", exerciseTitle);
        // Starts the screen with request code 1001, which any result handling must match.
        startActivityForResult(intent, 1001);
    }
}
