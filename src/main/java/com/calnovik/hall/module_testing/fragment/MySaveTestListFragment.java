/*
 * Shows the logged-in user's favorited questions as a node list for one class id, using the same
 * layout and adapter class as the wrong-question list. On lazy view creation it puts the adapter
 * into its saved mode and requests the data with the user's uid and the class id. SuccessSaveTest
 * replaces the whole list. Each lazy resume requests the data again when the class id is
 * non-empty. Tapping a node routes to /dotesting/test with testType 10. The message and dialog
 * callbacks are empty, so failures show only through the status view.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ErrorListAdapter;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.call.FavoriteThreeCall;
import com.calnovik.hall.module_testing.mvp.contranct.MySaveTestListContranct;
import com.calnovik.hall.module_testing.mvp.presenter.MySaveTestListPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class MySaveTestListFragment extends MvpFragment<MySaveTestListPresenter> implements MySaveTestListContranct.MySaveTestListView {

    private String classId;
    private MultipleStatusView multiplestatusview;
    private ErrorListAdapter mAdapter;
    private ListView mListView;
    private List<NodeBean> nodeBeanList;


    /**
     * Stores the class id in the arguments bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static MySaveTestListFragment newInstcance(String classId) {
        MySaveTestListFragment fragment = new MySaveTestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_erroritem_layout);

        classId = getArguments().getString("classId");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDivider(null);
        nodeBeanList = new ArrayList<>();
        mAdapter = new ErrorListAdapter(nodeBeanList, getActivity());
        // The mode flag is set before the adapter is attached to the list. It marks this instance
        // as the saved-questions variant of the shared ErrorListAdapter.
        mAdapter.setMysave(true);
        mListView.setAdapter(mAdapter);
        // Calls getUid on the login info directly, so a logged-in user is needed. The request uses
        // the class id read from the arguments just above.
        mPresenter.getSaveTestListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), classId);
        // Must follow the adapter's creation, because setListener calls mAdapter.setmCall.
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected MySaveTestListPresenter onCreatePresenter() {
        return new MySaveTestListPresenter(this);
    }


    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();

    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }

    /**
     * Error text is dropped here. Failures appear only through the ErrorData or NoNetWork status
     * views.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    /**
     * No progress dialog is shown. The loading state comes from ShowLoadView instead.
     */
    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void setListener() {
        super.setListener();


        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String id, String name) {
                // Routes with the tapped node's id as classId and its name as testTypeName, not
                // with this fragment's own classId.
                ARouter.getInstance()
                        .build("/dotesting/test")
                        .withString("classId", id)
                        .withString("testTypeName", name)
                        .withInt("testType", 10)//被收藏的习题
                        .navigation();
            }
        });


    }

    @Override
    public void SuccessSaveTest(List<NodeBean> nodeData) {
        // Each response fully replaces the displayed nodes, since there is no paging.
        nodeBeanList.clear();
        nodeBeanList.addAll(nodeData);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // With no class id the resume reload is skipped, so no request is sent with a null or
        // empty class.
        if (classId == null || classId.equals("")) {
            return;
        }

        mPresenter.getSaveTestListData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), classId);
    }
}
