/*
 * Shows topic search results for the keyword passed in the "words" extra, loading pages through
 * the presenter into a list shared with the adapter. Praise and follow taps first check that a
 * user is logged in and record which item or user is pending. The matching success callback then
 * flips that state locally. Gift taps open a lazily built popup filled from a static gift list
 * that is fetched when the screen opens. A sent gift is deducted from the stored login balance
 * before the request and restored if the request fails.
 */
package com.calnovik.hall.common_community.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.SearchAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SearchActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.SearchActivityPresenter;
import com.calnovik.hall.common_community.view.GiftItem;
import com.calnovik.hall.common_community.view.GiftLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's gift callback and as the gift layout's click
 * callback, so all three deliver their results back here.
 */
public class SearchActivity extends MvpActivity<SearchActivityPresenter>
        implements SearchActivityContranct.SearchActivityView, XYCollectCallback, GiftLayout.GiftCallback {

    /**
     * Search keyword from the intent; when empty, initView shows the error state and setListener
     * attaches only the cancel handler.
     */
    private String words;
    /**
     * Position of the item whose praise request is in flight, read by setPraiseSuccess to find
     * which bean to update.
     */
    private int topicIndex;
    /**
     * Next page to request: starts at 1, rises by one after each successful load, and goes back to
     * 1 on refresh or retry.
     */
    private int page = 1;
    /**
     * Topic the gift popup was opened for, set in onGiftCallback and sent with the gift request in
     * onGiftClick.
     */
    private String mTopicID;
    /**
     * User whose follow request is in flight, matched against every bean in setAttentionSuccess.
     */
    private String usersId;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private List<TopicListBean> topicListBeans;
    private SearchAdapter searchAdapter;
    private EditText editText;
    private TextView cancel;
    private MultipleStatusView multipleStatusView;

    // 礼物列表
    private static List<GiftItemBean> giftList = new ArrayList<>();
    /**
     * Created on the first gift tap and reused after that, so the gift items it holds come from
     * giftList as it was at that moment.
     */
    private PopupWindow mGiftPop;
    private GiftLayout mGiftLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_search);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        cancel = (TextView) getViewById(R.id.search_cancel);
        words = getIntent().getStringExtra("words");
        // Without a keyword there is nothing to search, so the other views, the adapter and the
        // presenter call are all skipped.
        if (TextUtils.isEmpty(words)) {
            ErrorData();
            return;
        }
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        editText = (EditText) getViewById(R.id.search_editText);
        listView = (ListView) getViewById(R.id.p_lv);
        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();

        // Not focusable, so a tap reaches the click listener that opens the history screen instead
        // of editing the text here.
        editText.setFocusable(false);
        editText.setText(words);

        // The loading view stays until SuccessData, NoData, NoNetWork or ErrorData swaps it out.
        ShowLoadView();
        topicListBeans = new ArrayList<>();
        searchAdapter = new SearchAdapter(this, topicListBeans);
        listView.setAdapter(searchAdapter);
        // First request uses page 1, so SuccessData clears the list before adding results.
        mPresenter.getTopicSearch(words, page);

        searchAdapter.setCallback(this);

        // Gift list request runs alongside the search, so the popup can be refused if a gift tap
        // comes before it succeeds.
        getGiftList();
    }

    @Override
    protected void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The views and adapter used below are only created when a keyword exists, so the
        // listeners stop here otherwise.
        if (TextUtils.isEmpty(words)) {
            return;
        }
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchActivity.this, SearchHistoryActivity.class));
                // Finishing means the history screen replaces this one instead of stacking on top
                // of it.
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes SuccessData replace the list instead of appending.
                page = 1;
                mPresenter.getTopicSearch(words, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so this asks for the next one
                // without changing it.
                mPresenter.getTopicSearch(words, page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                page = 1;
                mPresenter.getTopicSearch(words, page);
            }
        });
        searchAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topicId) {
                // A guest is sent to the login route with isAgainLogin set and any playing video
                // stopped, and no praise request is made.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                // Stored before the request because setPraiseSuccess takes no arguments and uses
                // this index.
                topicIndex = position;
                mPresenter.setPraise("1", topicId);
            }
        });
        searchAdapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String userId) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                // Stored so setAttentionSuccess knows which user's beans to toggle.
                usersId = userId;
                mPresenter.setAttention("4", userId);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        cancel.setText("取消");
    }

    @Override
    protected SearchActivityPresenter onCreatePresenter() {
        return new SearchActivityPresenter(this);
    }

    @Override
    public void loadMore(boolean hasMoreData) {
        RefreshUtils.getInstance(smartRefreshLayout, this).isLoadData(hasMoreData);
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
    public void SuccessData(Object data) {
        // Refresh and load-more are switched on here, once a page has arrived.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (page == 1) {
            topicListBeans.clear();
        }
        topicListBeans.addAll((List<TopicListBean>) data);
        searchAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void setAttentionSuccess() {
        // Every bean by the followed user is flipped, since one user may have several topics in
        // the results, keeping their follow buttons in step.
        for (int i = 0; i < topicListBeans.size(); i++) {
            if (topicListBeans.get(i).getUser_id().equals(usersId)) {
                if (topicListBeans.get(i).getIs_attention().equals("0")) {
                    topicListBeans.get(i).setIs_attention("1");
                } else {
                    topicListBeans.get(i).setIs_attention("0");
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPraiseSuccess() {
        // The praise count is stored as a string, so it is parsed, adjusted and turned back into
        // text; for example "5" with is_praise "0" becomes "6" with is_praise "1".
        TopicListBean bean = topicListBeans.get(topicIndex);
        if (bean.getIs_praise().equals("0")) {
            bean.setPraise_count("" + (Integer.parseInt(bean.getPraise_count()) + 1));
            bean.setIs_praise("1");
        } else {
            bean.setPraise_count("" + (Integer.parseInt(bean.getPraise_count()) - 1));
            bean.setIs_praise("0");
        }
        searchAdapter.notifyDataSetChanged();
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
    public void onStickClick() {
    }

    @Override
    public void onGiftCallback(String topicId) {
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID = topicId;
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(params);
            List<GiftItem> giftList1 = new ArrayList<>();
            // Copies each GiftItemBean's type, coin, image path, id and title into the GiftItem
            // form the layout takes.
            for (GiftItemBean giftItemBean : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = giftItemBean.getType();
                giftItem.coin = giftItemBean.getCoin();
                giftItem.path = giftItemBean.getImage();
                giftItem.id = giftItemBean.getID();
                giftItem.title = giftItemBean.getTitle();
                giftList1.add(giftItem);
            }
            mGiftLayout.setGiftList(giftList1);
            mGiftLayout.setCallback(this);
            // Passing true makes the popup focusable; the transparent drawable set next gives it a
            // background.
            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }
        // Balances are pushed on every opening, because they change after each gift sent.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }
        mGiftPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onGiftClick(int coinType, int coin, int giftId) {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            MyJzvdStd.STOP();
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // The balances are kept as strings in the login bean, so they are parsed to compare with
        // the gift price.
        int mmxb = Integer.parseInt(userLoginBean.getStarCoin());
        int xqb = Integer.parseInt(userLoginBean.getStarLight());
        if(coinType == 0 && mmxb < coin) {
            showLongToast("星光币不足");
            return;
        }
        if(coinType == 1 && xqb < coin) {
            showLongToast("星星币不足");
            return;
        }
        if (coinType == 0){
            userLoginBean.setStarCoin(""+(mmxb-coin));
        }else{
            userLoginBean.setStarLight(""+(xqb - coin));
        }
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        // The gift id is sent as text together with the topic chosen in onGiftCallback.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift(giftId + "", "1", mTopicID),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        showLongToast("赠送成功");
                        mGiftPop.dismiss();
                        // Shows the balance that was already deducted and saved before the
                        // request.
                        mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Puts back the balance captured before the deduction, so a failed gift
                        // costs nothing locally.
                        if (coinType == 0){
                            userLoginBean.setStarCoin(""+mmxb);
                        }else{
                            userLoginBean.setStarLight(""+xqb);
                        }
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        showLongToast(e.getMessage());
                        mGiftPop.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 获取礼物列表
     */
    private void getGiftList() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(),
                new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<GiftListBean> result) {
                        // The shared list is only replaced when the response carries a list, so a
                        // failed or empty response keeps the gifts already loaded.
                        if (result != null && result.getData() != null && result.getData().getList() != null) {
                            if (giftList == null) {
                                giftList = new ArrayList<>();
                            } else {
                                giftList.clear();
                            }
                            giftList.addAll(result.getData().getList());
                            List<GiftItem> giftList1 = new ArrayList<>();
                            for (GiftItemBean giftItemBean : giftList) {
                                GiftItem giftItem = new GiftItem();
                                giftItem.type = giftItemBean.getType();
                                giftItem.coin = giftItemBean.getCoin();
                                giftItem.path = giftItemBean.getImage();
                                giftItem.id = giftItemBean.getID();
                                giftItem.title = giftItemBean.getTitle();
                                giftList1.add(giftItem);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
