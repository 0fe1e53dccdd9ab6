/*
 * Shows level items in a grid for the class and paper type given in the intent. It uses the same
 * presenter and view callbacks as the list screen, but has no refresh layout and no item click
 * callback. initView requests page 1, and SuccessData clears the grid on page 1, appends each
 * batch and advances page. NoData empties the grid, and the remaining callbacks only switch the
 * status view.
 */
package com.calnovik.hall.module_testing.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.LiveLevelItemAdapter;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.calnovik.hall.module_testing.mvp.presenter.LevelListPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/test/livelevel")
public class LiveLevelActivity extends MvpActivity<LevelListPresenter> implements LevelListContract.LevelListView {

    private TopBarView topBarView;

    private MultipleStatusView multipleStatusView;


    private String classId;
    private String paperType;
    private String title;

    /**
     * Backing list shared with the adapter. It is updated in place and followed by
     * notifyDataSetChanged.
     */
    private List<LevelItemData> userItemDataList;
    private LiveLevelItemAdapter mAdapter;
    private GridView mGridView;

    private TextView reset_tv, seacher_tv;
    private EditText paperType_et;
    private Spinner classId_sp;
    private TextView btn_cancel_fx;
    private TextView btn_confirm_fx;
    /**
     * Next page to request. It starts at 1 and is advanced after each successful batch.
     */
    private int page = 1;
    private int page_count = 15;

    private ArrayAdapter searchTypeArrayAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.test_live_level_layout);

        classId = getIntent().getStringExtra("classId");
        paperType = getIntent().getStringExtra("paperType");
        title = getIntent().getStringExtra("title");
        topBarView = getViewById(R.id.topBarView);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Loading stays visible until one of the data callbacks replaces it.
        multipleStatusView.showLoading();
        mGridView = getViewById(R.id.p_gv);

        userItemDataList = new ArrayList<>();
        // Unlike the list screen, the adapter gets no click callback, only the list and paperType.
        mAdapter = new LiveLevelItemAdapter(this, userItemDataList, paperType);
        mGridView.setAdapter(mAdapter);

        page_count = 15;
        page = 1;
        // The initial request for page 1 at 15 items per page.
        mPresenter.getLevelList(classId, paperType, page_count, page);
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.getCenterTextView().setText(title);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action 2 finishes the activity.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void SuccessData(List<LevelItemData> dataList) {
        // Only the first page replaces the existing rows. Later pages are appended.
        if (page == 1) {
            userItemDataList.clear();
        }
        userItemDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        // Advances after every batch, so a second SuccessData would append rather than clear.
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void closeLoadV() {

    }

    /**
     * The flag is ignored because this screen has no refresh or load-more control to update.
     */
    @Override
    public void isLoadData(boolean flag) {

    }

    @Override
    protected LevelListPresenter onCreatePresenter() {
        return new LevelListPresenter(this);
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
        // Clears the grid before showing the empty state, so stale items are not kept behind it.
        userItemDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        // Only the status view changes. Any rows already loaded remain in the adapter.
        multipleStatusView.showError();
    }


}
