/*
 * Lists the user's reports in a three-level expandable list loaded through MyReportPresenter.
 * initView inflates the layout, attaches ThreeLevelListAdapter to the shared reportItemList,
 * requests page 1 and then sets the top-bar listener. The presenter answers through the
 * MyReportView callbacks. SuccessData replaces the list contents, while NoNetWork, NoData and
 * ErrorData switch MultipleStatusView to the matching state. The adapter holds the same list
 * object, so data changes must go through reportItemList followed by notifyDataSetChanged.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.ThreeLevelListAdapter;
import com.soldetec.www.module_usering.bean.ReportItemData;
import com.soldetec.www.module_usering.mvp.controller.MyReportContract;
import com.soldetec.www.module_usering.mvp.presenter.MyReportPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/myreport")

public class MyReportActivity extends MvpActivity<MyReportPresenter>  implements MyReportContract.MyReportView {

    private TopBarView topbarview;
    private ExpandableListView expandableListView;
    private List<ReportItemData> reportItemList;
    /**
     * Holds reportItemList by reference. Assigning a new list to that field would leave the
     * adapter showing the old one.
     */
    ThreeLevelListAdapter reportAdapter;
    private MultipleStatusView multipleStatusView;
    /**
     * Page number sent to the presenter. Both the first load and the retry reset it to 1.
     */
    private int page=1;
    private int page_count =15;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_myreport);
        topbarview = getViewById(R.id.topbarview);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // showContent is followed at once by showLoading, so the screen opens in the loading state
        // until the presenter answers.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Retry starts again from the first page, not from the page that failed.
               page=1;
               mPresenter.getMyReportList(page);
            }
        });

        expandableListView =getViewById(R.id.report_exl);
        reportItemList= new ArrayList<>();
        reportAdapter= new ThreeLevelListAdapter(this,reportItemList);
        expandableListView.setAdapter(reportAdapter);
        // 只保留一个展开的分组
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // A field of the anonymous listener, so it remembers the last expanded group between
            // calls. -1 means no group has been expanded yet.
            int previousGroup = -1;
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 3 after group 1 collapses group 1, so only one group stays open.
                // Expanding the same group again collapses nothing.
                if (groupPosition != previousGroup)
                {
                    expandableListView.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });
        page=1;
        // Requested only after the adapter is attached, so SuccessData always has an adapter to
        // notify.
        mPresenter.getMyReportList(page);
        setListener();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
     topbarview.setListener(new TopBarView.OnTitleBarListener() {
         @Override
         public void onClicked(View v, int action, String extra) {
             // Action 2 closes the screen; all other top-bar actions are ignored.
             if (action==2){
                 finish();

             }
         }
     });
    }

    /**
     * 获取数据
     * @param reportItems
     */
    @Override
    public void SuccessData(List<ReportItemData> reportItems) {
        // Clearing and then calling addAll keeps the same list instance the adapter holds. Each
        // call replaces what was shown before instead of appending to it.
        reportItemList.clear();
        reportItemList.addAll(reportItems);
        reportAdapter.notifyDataSetChanged();
      multipleStatusView.showContent();

    }



    @Override
    protected MyReportPresenter onCreatePresenter() {
        // The presenter is given this activity as its view.
        return new MyReportPresenter(this);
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
    public void isLoadData(boolean canLoad) {

    }
}
