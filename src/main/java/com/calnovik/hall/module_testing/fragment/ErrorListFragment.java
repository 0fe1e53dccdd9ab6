/*
 * Shows the logged-in user's wrong-question nodes for one class id. On lazy view creation it
 * builds an adapter over a shared list, requests the data with the user's uid and the class id,
 * and wires the adapter's item callback. SuccessErrorListData replaces the list's whole contents.
 * Each lazy resume requests the data again when the class id is non-empty. Tapping a node routes
 * to the /dotesting/test screen with testType 9. Errors show as a long toast, and progress shows
 * as a loading dialog.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.ErrorListAdapter;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.call.FavoriteThreeCall;
import com.calnovik.hall.module_testing.mvp.contranct.ErrorListContranct;
import com.calnovik.hall.module_testing.mvp.presenter.ErrorListPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ErrorListFragment extends MvpFragment<ErrorListPresenter> implements ErrorListContranct.ErrorListView {
    private String classId;
    private MultipleStatusView multiplestatusview;
    private ErrorListAdapter mAdapter;
    private ListView mListView;
    private List<NodeBean> nodeBeanList;

    public static ErrorListFragment newInstace(String classId) {
        ErrorListFragment fragment = new ErrorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_erroritem_layout);

        // This is null if the fragment was built without newInstace, and the onResumeLazy guard
        // then skips reloading.
        classId = getArguments().getString("classId");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDivider(null);
        nodeBeanList = new ArrayList<>();
        mAdapter = new ErrorListAdapter(nodeBeanList, getActivity());
        mListView.setAdapter(mAdapter);
        // Calls getUid on the login info directly, so a logged-in user is needed here.
        mPresenter.getErrorMainData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), classId);
        // setListener must run after mAdapter is created, because it calls mAdapter.setmCall.
        setListener();
    }


    @Override
    public void SuccessErrorListData(List<NodeBean> nodeData) {
        // No paging: every response replaces the full list, and notifyDataSetChanged redraws it.
        nodeBeanList.clear();
        nodeBeanList.addAll(nodeData);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
    }

    @Override
    protected void setListener() {
        super.setListener();


        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String id, String name) {
                // The tapped node's id, not this fragment's classId, becomes the route's classId,
                // together with its name.
                ARouter.getInstance()
                        .build("/dotesting/test")
                        .withString("classId", id)
                        .withString("testTypeName", name)
                        .withInt("testType", 9)//错题
                        .navigation();
            }
        });


    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected ErrorListPresenter onCreatePresenter() {
        return new ErrorListPresenter(this);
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

    @Override
    public void showErrorMsg(String msg) {
        // Unlike the empty handlers in the other list fragments, here errors reach the user as a
        // long toast.
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Skips the reload when the class id is null or empty, so no request goes out without a
        // class.
        if (classId == null || classId.equals("")) {
            return;
        }

        mPresenter.getErrorMainData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), classId);
    }
}
