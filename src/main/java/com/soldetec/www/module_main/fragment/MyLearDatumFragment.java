/*
 * Shows grouped file records for the logged-in user in an expandable list, and opens a download
 * dialog when a child entry with a file URL is tapped. freshData drives loading both on start and
 * on retry. Without a login it shows the empty state; otherwise it asks the presenter for the
 * list. SuccessMyDatumData then replaces datumList wholesale and shows the content. Other
 * presenter callbacks only switch the status widget, and error messages go to showLoadDiaLog.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.MyLearDatumAdapter;
import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyDatumChildData;
import com.soldetec.www.module_main.bean.MyDatumData;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.mvp.contranct.MyLearContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearPresenter;
import com.soldetec.www.module_main.utils.DownloadDialog;
import com.calnovik.hall.common_community.view.MyExpandableListView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class MyLearDatumFragment extends MvpFragment<MyLearPresenter> implements MyLearContranct.MyLearView {
    private MultipleStatusView multipleStatusView;
    private MyExpandableListView myExpandableListView;
    private MyLearDatumAdapter mAdapter;
    private List<MyDatumData> datumList;
    private String type;

    /**
     * Stores type in the arguments Bundle, where onCreateViewLazy reads it back.
     */
    public static MyLearDatumFragment newInstcae(String type) {
        MyLearDatumFragment fragment = new MyLearDatumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_mylearndatum_layout);
        type = getArguments().getString("type");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry takes the same path as the start, including the login check.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshData();
            }
        });
        // The adapter gets datumList, which SuccessMyDatumData clears and refills in place before
        // notifying.
        datumList = new ArrayList<>();
        myExpandableListView = (MyExpandableListView) getViewById(R.id.datum_exl);
        mAdapter = new MyLearDatumAdapter(datumList, getActivity());
        myExpandableListView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        freshData();
    }

    public void freshData() {
        // A null login record goes straight to the empty state with no request made, so a
        // logged-out user never triggers getMyDatumList.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            multipleStatusView.showEmpty();
            return;
        }
        multipleStatusView.showLoading();
        mPresenter.getMyDatumList();
    }

    @Override
    public void LoadMore(boolean more) {

    }

    @Override
    public void SuccessMyDatumData(MyDatumBean bean) {
        // Clearing before adding makes each load replace the groups rather than duplicate them;
        // the list is not paged.
        datumList.clear();
        datumList.addAll(bean.getData());
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessIndexItemData(MyLearBean data) {

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected MyLearPresenter onCreatePresenter() {
        return new MyLearPresenter(this);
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
    public void showLoadV(String s) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String s) {
        // Error messages are shown through the base class dialog rather than the status widget.
        showLoadDiaLog(s);
    }

    @Override
    protected void setListener() {
        super.setListener();
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group index maps straight to datumList, and child index to that
                // group's getDatum list. The adapter must lay groups out in the same order.
                MyDatumData myDatumData = datumList.get(groupPosition);
                MyDatumChildData myDatumChildData = myDatumData.getDatum().get(childPosition);
                // TextUtils.isEmpty covers both null and empty URLs, so such children are ignored;
                // the click still returns true and counts as handled.
                if (!TextUtils.isEmpty(myDatumChildData.getFile_url())) {
                    downFile(myDatumChildData.getFile_url());
                }
                return true;
            }
        });
    }

    private void downFile(String file_url) {
        // Each tap builds and shows a new dialog for the given URL.
        DownloadDialog downloadDialog = new DownloadDialog(getActivity(), file_url, "");
        downloadDialog.show();
    }
}
