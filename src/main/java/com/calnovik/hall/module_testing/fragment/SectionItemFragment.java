/*
 * Shows one class's section nodes in a list, with a banner above it for continuing an unfinished
 * chapter practice. onCreateViewLazy builds the list over the shared lists field, requests the
 * nodes for the logged-in uid and classId, and then wires the listeners. Each lazy resume with a
 * non-empty classId asks the presenter for the continue data. That data arrives in SuccessAgain,
 * which decides whether the banner shows. Tapping a node goes through the adapter callback to the
 * test screen with testType 3, and tapping the banner opens it with testType 6 and the saved
 * report id.
 */
package com.calnovik.hall.module_testing.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.adapter.SectionListAdapter;
import com.calnovik.hall.module_testing.bean.AgainBean;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.call.FavoriteThreeCall;
import com.calnovik.hall.module_testing.mvp.contranct.SectionItemContranct;
import com.calnovik.hall.module_testing.mvp.presenter.SectionItemPresenter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对三级目录的单个碎片
 */
public class SectionItemFragment extends MvpFragment<SectionItemPresenter> implements SectionItemContranct.SectionItemView {
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private SectionListAdapter mAdapter;
    private String classId;
    private List<NodeBean> lists;
    private View again_v;
    private TextView des_tv;
    /**
     * Last continue data that had a non-empty chapter name; it stays null until SuccessAgain
     * stores one, which the banner click checks.
     */
    private AgainBean mAgain;

    public static SectionItemFragment newInstance(String classId) {
        SectionItemFragment mNodeItemFragment = new SectionItemFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("classId", classId);
        mNodeItemFragment.setArguments(mBundle);
        return mNodeItemFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.test_erroritem_layout);
        classId = getArguments().getString("classId");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        again_v = getViewById(R.id.again_v);
        des_tv = getViewById(R.id.des_tv);
        lists = new ArrayList<>();
        // The adapter gets the same list that getSuccessData clears and refills.
        mAdapter = new SectionListAdapter(lists, getActivity());
        mListView.setAdapter(mAdapter);
        mPresenter.getSectionItemData(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid(), classId);
        // Must follow the adapter's creation, since setListener registers the node callback on
        // mAdapter.
        setListener();
    }

    @Override
    public void getSuccessData(List<NodeBean> sectionLists) {
        // Replaces the whole list so a repeated request shows no duplicate nodes.
        this.lists.clear();
        this.lists.addAll(sectionLists);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void SuccessAgain(AgainBean mAgain) {
        // The banner appears only for a non-null, non-empty chapter name; otherwise it is hidden
        // and mAgain keeps whatever it held before.
        if (mAgain.getChapter_name() != null && !mAgain.getChapter_name().equals("")) {
            again_v.setVisibility(View.VISIBLE);
            this.mAgain = mAgain;
            des_tv.setText(mAgain.getChapter_name());
        } else {
            again_v.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        mAdapter.setmCall(new FavoriteThreeCall() {
            @Override
            public void getThreeData(String classId, String testTypeName) {
                Log.e("用户点击了","-----"+classId);
                ARouter.getInstance().build("/dotesting/test")
                        .withString("classId", classId)
                        .withInt("testType", 3)
                        .withString("testTypeName", testTypeName)
                        .navigation();
            }
        });
        again_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come before any continue data with a chapter name has arrived.
                if (mAgain == null){
                    return;
                }
                // Sends testType 6 and the saved report id as testExt, under the chapter-practice
                // continue title.
                ARouter.getInstance().build("/dotesting/test")
                        .withString("classId", classId)
                        .withInt("testType", 6)
                        .withString("testExt",mAgain.getReport_id())
                        .withString("testTypeName", "章节练习继续答题")
                        .navigation();
            }
        });
    }

    @Override
    protected SectionItemPresenter onCreatePresenter() {
        return new SectionItemPresenter(SectionItemFragment.this);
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
        if (classId == null || classId.equals("")){
            return;
        }
        // Refreshes the banner on every lazy resume, not only when the view is created.
        mPresenter.getAgainData(classId);

    }
}
