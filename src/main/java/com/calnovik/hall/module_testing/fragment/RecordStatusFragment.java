/*
 * Lists the logged-in user's record entries of one type in a list view. The type comes from the
 * arguments. The presenter is asked for records with the user's uid, "0" and that type when the
 * view is first built, and again on every lazy resume with a non-empty type. SuccessRecordList
 * replaces the contents of the shared list, and the other view callbacks switch the status view
 * between loading, empty, error and no-network.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.RecordStatusAdapter;
import com.calnovik.hall.module_testing.bean.RecordStatusData;
import com.calnovik.hall.module_testing.mvp.contranct.RecordStatusContranct;
import com.calnovik.hall.module_testing.mvp.presenter.RecordStatusPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class RecordStatusFragment extends MvpFragment<RecordStatusPresenter> implements RecordStatusContranct.RecordStatusView {
    private RecordStatusAdapter mAdapter;
    private String type;
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<RecordStatusData> recordStatusDataList;

    public static RecordStatusFragment newInstance(String type) {
        RecordStatusFragment mRecordStatusFragment = new RecordStatusFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", type);
        mRecordStatusFragment.setArguments(mBundle);
        return mRecordStatusFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_recordnostatus_layout);
        type = getArguments().getString("type");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Loading replaces content and stays until the presenter calls one of the view callbacks.
        multipleStatusView.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDivider(null);
        recordStatusDataList = new ArrayList<>();
        mAdapter = new RecordStatusAdapter(recordStatusDataList,getActivity());
        mListView.setAdapter(mAdapter);
        // Reads the uid from the stored login info; the second argument is the string "0" on every
        // call in this class.
        mPresenter.getRecordListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), "0",type);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void SuccessRecordList(List<RecordStatusData> recordStatusDataList) {
        // Clearing before adding keeps repeated requests, such as the one on each resume, from
        // duplicating rows.
        this.recordStatusDataList.clear();
        this.recordStatusDataList.addAll(recordStatusDataList);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    protected RecordStatusPresenter onCreatePresenter() {
        return new RecordStatusPresenter(RecordStatusFragment.this);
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
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Skips the reload when no type argument was set.
        if (type == null || type.equals("")){
            return;
        }
        mPresenter.getRecordListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), "0",type);
    }
}
