/*
 * Shows the paged posts of the user named by the "uid" argument. onCreateViewLazy builds the list
 * over communtityNewsDatas and requests page 1. The presenter replies through
 * SuccessCommuityNewsList, which replaces the list on page 1 and appends to it otherwise, advances
 * mPage, then tells the optional RefreshCallback. Likes require a logged-in user; the presenter
 * answers through userDzSuccess or userCancelDz to redraw one row. The host activity must be a
 * UserInfoActivity because it is cast to one for the adapter callback.
 */
package com.calnovik.hall.common_community.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CommuityNewsAdapter;
import com.calnovik.hall.common_community.bean.CommuntityNewsData;
import com.calnovik.hall.common_community.call.RefreshCallback;
import com.calnovik.hall.common_community.mvp.contranct.CommunityNewsContranct;
import com.calnovik.hall.common_community.mvp.presenter.CommunityNewsPresenter;
import com.calnovik.hall.common_community.ui.InvitationActivity;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CommunityNewsFragment extends MvpFragment<CommunityNewsPresenter> implements CommunityNewsContranct.CommunityNewsView {

    private MyListView mListView;
    private CommuityNewsAdapter mAdapter;
    private List<CommuntityNewsData> communtityNewsDatas;
    private TextView noem;
    private String mUid;
    private RefreshCallback mCallback;

    /**
     * The uid is stored under "uid", which onCreateViewLazy and refresh read back.
     */
    public static CommunityNewsFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        CommunityNewsFragment fragment = new CommunityNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.invitation_praion);
        mListView = getViewById(R.id.pration_lv);
        noem = getViewById(R.id.noem);
        communtityNewsDatas = new ArrayList<>();
        mAdapter = new CommuityNewsAdapter(communtityNewsDatas,getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(noem);
        // The first request reads the uid straight from the arguments because mUid is only
        // assigned further down.
        mPresenter.getCommunityNewsList(getArguments().getString("uid"), mPage);
        mAdapter.setmCall(new CommuityNewsAdapter.CommentDzCall() {
            @Override
            public void userDz(String cId, int position, int isPraise) {
                // Without a logged-in user the like is not sent; the login screen opens instead
                // with isAgainLogin set.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                Log.e("currentPra", isPraise + "");
                // isPraise is forwarded unchanged, along with the row position the presenter hands
                // back to userDzSuccess or userCancelDz.
                mPresenter.userDz("1", cId, isPraise, position);
            }

            @Override
            public void ToA(String pid) {
                ToActivityUtil.newInsance().toNextActivity(getActivity(), InvitationActivity.class, new String[][]{{"topicId", pid}});

            }
        });
        // Only loadMore uses mUid.
        mUid = getArguments().getString("uid");
        // The host must be a UserInfoActivity or this cast throws ClassCastException.
        mAdapter.setCallback((UserInfoActivity) getActivity());

    }


    /**
     * Optional, since every use of mCallback checks for null. Both success and error report
     * onRefreshFinish(true).
     */
    public void setCallback(RefreshCallback callback) {
        mCallback = callback;
    }

    /**
     * Uses mPage as advanced by the last success. After page 1 loads, this asks for page 2.
     */
    public void loadMore() {
        mPresenter.getCommunityNewsList(mUid, mPage);
    }

    /**
     * Reloads from page 1, so the coming result replaces the list.
     */
    public void refresh() {
        mPage = 1;
        mPresenter.getCommunityNewsList(getArguments().getString("uid"), mPage);
    }

    /**
     * Boxed, so comparisons like mPage == 1 unbox it. Only a success increments it, and refresh
     * resets it.
     */
    private Integer mPage = 1;


    @Override
    public void ErrorData() {
        if (mCallback != null) {
            mCallback.onRefreshFinish(true);
        }
    }

    @Override
    public void NoData() {

    }


    @Override
    public void SuccessCommuityNewsList(List<CommuntityNewsData> communtityNewsDatas) {
        if (mPage == 1) {
            this.communtityNewsDatas.clear();
        }
        this.communtityNewsDatas.addAll(communtityNewsDatas);
        mPage++;
        mAdapter.notifyDataSetChanged();
        if (mCallback != null) {
            mCallback.onRefreshFinish(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void userDzSuccess(String cId, int position) {
        // Redraws only the row at the given position as liked; false in userCancelDz redraws it as
        // not liked.
        mAdapter.updateItem(mListView, position, true);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void userCancelDz(String cId, int position) {
        mAdapter.updateItem(mListView, position, false);
    }

    @Override
    protected CommunityNewsPresenter onCreatePresenter() {
        return new CommunityNewsPresenter(this);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String Msg) {
        showLoadDiaLog(Msg);
    }

    @Override
    public void closeLoadV() {
    hidLoadDiaLog();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void SuccessData(Object data) {

    }
}
