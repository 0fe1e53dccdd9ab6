/*
 * Shows the list returned by CommunityNewsPresenter's getUserSaveList for type "6", with like
 * toggling and navigation to each post. Results arrive through the view callbacks, are appended to
 * communtityNewsDatas, and are drawn by CommuityNewsAdapter. MultipleStatusView switches between
 * loading, content, empty, error and no-network states as the presenter reports them. A like
 * request carries the row position, which comes back in userDzSuccess or userCancelDz so that only
 * that row is redrawn.
 */
package com.calnovik.hall.common_community.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CommuityNewsAdapter;
import com.calnovik.hall.common_community.bean.CommuntityNewsData;
import com.calnovik.hall.common_community.mvp.contranct.CommunityNewsContranct;
import com.calnovik.hall.common_community.mvp.presenter.CommunityNewsPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class UserSaveActivity extends MvpActivity<CommunityNewsPresenter> implements CommunityNewsContranct.CommunityNewsView {


    private MultipleStatusView multipleStatusView;

    private TopBarView topBarView;

    private ListView mListView;

    /**
     * Backing list shared with mAdapter; it is only appended to, so adapter and list must stay the
     * same objects.
     */
    private List<CommuntityNewsData> communtityNewsDatas;

    private CommuityNewsAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.usersave_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // showLoading runs last, so the loading state is what stays visible until the presenter
        // reports a result.
        multipleStatusView.showLoading();
        topBarView = getViewById(R.id.invitation_tb);
        mListView = getViewById(R.id.p_lv);
        communtityNewsDatas = new ArrayList<>();
        mAdapter = new CommuityNewsAdapter(communtityNewsDatas, this);
        mListView.setAdapter(mAdapter);
        mPresenter.getUserSaveList("6");
        mAdapter.setmCall(new CommuityNewsAdapter.CommentDzCall() {
            @Override
            public void userDz(String topicId, int position, int currentPra) {
                Log.e("currentPra", currentPra + "");
                // Passes "1", the topic id and the row's current like count to the presenter. The
                // position is carried along so the result callbacks can update the same row.
                mPresenter.userDz("1", topicId, currentPra, position);
            }

            @Override
            public void ToA(String topicId) {
                // 跳转到详情界面
                ToActivityUtil.newInsance().toNextActivity(UserSaveActivity.this, InvitationActivity.class, new String[][]{{"topicId", topicId}});
            }

        });

    }

    @Override
    protected CommunityNewsPresenter onCreatePresenter() {
        return new CommunityNewsPresenter(this);

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the page.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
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
    public void SuccessCommuityNewsList(List<CommuntityNewsData> list) {
        // New rows are appended without clearing, so a later result adds after the existing rows.
        // An empty list still switches to the content view here.
        communtityNewsDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void userDzSuccess(String topicId, int position) {
        // updateItem is marked for API 23, so these callbacks carry the same requirement. true
        // redraws the row as liked, and false in userCancelDz redraws it as not liked.
        mAdapter.updateItem(mListView, position, true);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void userCancelDz(String topicId, int position) {
        mAdapter.updateItem(mListView, position, false);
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

}
