/*
 * Shows the full list of colleges and passes the chosen college's id on to the details screen.
 * initView creates the backing list and the adapter that the click handler and SuccessData use
 * later. processLogic and the retry button both show the loading state and ask the presenter for
 * the list. The other view callbacks map presenter outcomes onto the status view, a toast or a
 * loading dialog.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SelectCollegeAdapter;
import com.calnovik.hall.common_community.bean.CollegeListBean;
import com.calnovik.hall.common_community.mvp.contranct.CollegeSelectActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.CollegeSelectActivityPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学院: 列出全部学院, 点一个就打开它的学院详情(CollegeDetailsActivity)
 */
public class CollegeSelectActivity extends MvpActivity<CollegeSelectActivityPresenter> implements CollegeSelectActivityContranct.CollegeSelectActivityView {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private ListView listView;
    private SelectCollegeAdapter mAdapter;
    /**
     * Filled in place by SuccessData and read by the click handler, so a list view position
     * indexes it directly.
     */
    private List<CollegeListBean> collegeListBeans;

    @Override
    protected CollegeSelectActivityPresenter onCreatePresenter() {
        return new CollegeSelectActivityPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.college_select_layout);
        topBarView = getViewById(R.id.top_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        listView = getViewById(R.id.college_lv);
        collegeListBeans = new ArrayList<>();
        mAdapter = new SelectCollegeAdapter(this, collegeListBeans);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollegeSelectActivity.this, CollegeDetailsActivity.class);
                // The college id is sent under the "id" extra. Calling finish right after
                // startActivity removes this picker, so going back from the details screen does
                // not return here.
                intent.putExtra("id", collegeListBeans.get(position).getId());
                startActivity(intent);
                finish();
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again and repeats the whole request.
                multipleStatusView.showLoading();
                mPresenter.getCollegeList();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        multipleStatusView.showLoading();
        mPresenter.getCollegeList();
    }

    @Override
    public void SuccessData(Object data) {
        // Clearing before addAll replaces all rows on every success. The cast expects the
        // presenter to deliver a List of CollegeListBean.
        collegeListBeans.clear();
        collegeListBeans.addAll((List<CollegeListBean>) data);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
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
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        // This is a dialog, separate from the status view's loading state that covers the list
        // itself.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
