/*
 * Shows a list of recommended groups with pull-to-refresh. A status view switches between loading,
 * content, empty, error and no-network states. onCreateViewLazy finds the views and shows the
 * loading state. intoJX then builds the backing list and adapter and sends the first getHomeData
 * request, and setListener wires the refresh, retry, row and "more" taps. Every reload goes
 * through mPresenter.getHomeData(), and the presenter answers through the view callbacks; the
 * success and failure callbacks stop the refresh spinner and pick a status view. Row taps and the
 * "more" link first send users who are not logged in to the login route.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.ChoicenessAdapter;
import com.calnovik.hall.common_community.adapter.GridViewAdapter;
import com.calnovik.hall.common_community.bean.HomeBean;
import com.calnovik.hall.common_community.bean.HomeRecommendBean;
import com.calnovik.hall.common_community.bean.HomeTopicListBean;
import com.calnovik.hall.common_community.mvp.contranct.JXFragmentContranct;
import com.calnovik.hall.common_community.mvp.presenter.JXFragmentPresenter;
import com.calnovik.hall.common_community.ui.GambitTypeActivity;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.TopicDetalisActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxFragmentBackBean;

import java.util.ArrayList;
import java.util.List;

public class JXFragment extends MvpFragment<JXFragmentPresenter> implements JXFragmentContranct.JXFragmentView {

    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private ChoicenessAdapter choicenessAdapter;
    private MultipleStatusView multipleStatusView;

    private GridViewAdapter mAdapter;
    private TextView grid_more;
    /**
     * Backing list for mAdapter, which is built from it in intoJX. SuccessData clears and refills
     * this same list instead of assigning a new one, and item clicks index into it by row
     * position.
     */
    private List<HomeRecommendBean> recommend;
    /**
     * Only ever created empty and cleared; SuccessData never adds to it.
     */
    private List<HomeTopicListBean> topic_list;

    @Override
    protected JXFragmentPresenter onCreatePresenter() {
        return new JXFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.jx_fragment_layout);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        grid_more = (TextView) getViewById(R.id.grid_more);
        listView = (ListView) getViewById(R.id.p_lv);
        listView.setDivider(null);

        RefreshUtils.getInstance(smartRefreshLayout, getActivity())
                .defaultRefreSh();
        // The loading state goes up before the first request starts, and one of the presenter
        // callbacks later replaces it with content, empty, error or no-network.
        multipleStatusView.showLoading();
        // intoJX creates recommend and mAdapter before setListener registers the row click
        // handler, which reads recommend.
        intoJX();
        setListener();

    }

    private void intoJX() {
        recommend = new ArrayList<>();
        topic_list = new ArrayList<>();
        // Load-more is turned off because the home data arrives in one response with no page
        // number, so only pull-down refresh reloads it.
        smartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new GridViewAdapter(getActivity(), recommend);
        listView.setAdapter(mAdapter);
        mPresenter.getHomeData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getHomeData();
            }
        });

        // Both the retry button and a plain tap anywhere on the status view show loading and
        // request the home data again, so either gesture retries.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ", "setOnRetryClickListener");
                multipleStatusView.showLoading();
                mPresenter.getHomeData();
            }
        });

        multipleStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ", "setOnClickListener");
                multipleStatusView.showLoading();
                mPresenter.getHomeData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no logged-in user, the tap calls MyJzvdStd.STOP(), opens the login route
                // with isAgainLogin set to true, and returns without opening the detail screen.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                Intent intent = new Intent(getActivity(), TopicDetalisActivity.class);
                // The position indexes recommend directly; no header views are added to listView
                // in this class, so rows line up with the list entries.
                intent.putExtra("groupId", recommend.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        grid_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                // Guarded by the same login check as the row tap before opening
                // GambitTypeActivity.
                ToActivityUtil.newInsance().toNextActivity(getActivity(), GambitTypeActivity.class);
            }
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        smartRefreshLayout.finishRefresh();
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        smartRefreshLayout.finishRefresh();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        smartRefreshLayout.finishRefresh();
        multipleStatusView.showError();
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

    /**
     * Called by the presenter with a HomeBean. It stops the refresh, swaps in the new recommended
     * rows, shows the content view and then notifies the adapter. Any object other than a HomeBean
     * makes the cast throw ClassCastException.
     */
    @Override
    public void SuccessData(Object data) {
        smartRefreshLayout.finishRefresh();
        HomeBean bean = (HomeBean) data;

        recommend.clear();
        recommend.addAll(bean.getRecommend());

        topic_list.clear();

        multipleStatusView.showContent();
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onFragmentStartLazy() {
        // Each time the lazy fragment starts, an RxFragmentBackBean tagged "Community" with
        // sub-fragment "JX" is posted on the RxBus for any subscribers.
        RxFragmentBackBean b = new RxFragmentBackBean();
        b.mToTag = "Community";
        b.mSubFragment = "JX";
        RxBus.getIntanceBus().post(b);

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
