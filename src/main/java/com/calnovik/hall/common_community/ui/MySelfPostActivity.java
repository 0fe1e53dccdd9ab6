/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list and lets them follow
 * authors, like posts and send gifts from a popup. onCreate builds the views, wires the listeners,
 * then starts two independent requests: the first page of posts and the gift catalogue. Each
 * successful page is merged into topicListBeans, which the adapter shares, and advances mPage; a
 * refresh resets mPage to 1 so the list is replaced. The adapter reports follow, like and gift
 * taps back here, and follow and like results change flags on the shared list in place before
 * redrawing. Gifting takes the cost off the stored login balance before the request and adds it
 * back if the request fails.
 */
package com.calnovik.hall.common_community.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.MyCollectionPostAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.MyCollectionPostBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.view.GiftItem;
import com.calnovik.hall.common_community.view.GiftLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MySelfPostActivity extends BaseActivity implements XYCollectCallback, GiftLayout.GiftCallback {
    private ListView mListView;//列表
    private MyCollectionPostAdapter mAdapter;//默认列表适配器
    private SmartRefreshLayout mRefresh;//上下拉
    private MultipleStatusView mMutil;//页面状态
    private List<TopicListBean> topicListBeans;//列表源
    private PopupWindow mGiftPop;//礼物框
    private GiftLayout mGiftLayout;//礼物布局
    private List<GiftItemBean> giftList;//礼物列表
    /**
     * User id from the last follow tap; setAttentionSuccess compares every row's author against it
     * once the follow request succeeds.
     */
    private String mAttUser = "";//用户id
    /**
     * Post the gift popup was last opened for; onGiftClick sends every gift to this id, so it must
     * be set by onGiftCallback first.
     */
    private String mTopicID;//帖子id
    private TopBarView mTopBar;//标题栏

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before setListener because the listeners attach to the views and
        // adapter created there.
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
        getMyPost();
        getGiftList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_collection_multi_view);
        mListView = (ListView) getViewById(R.id.col_list);
        mRefresh = (SmartRefreshLayout) getViewById(R.id.refresh);
        mMutil = (MultipleStatusView) getViewById(R.id.collection_multi);
        topicListBeans = new ArrayList<TopicListBean>();
        // The adapter gets this same list instance, so the later clear/addAll calls followed by
        // notifyDataSetChanged are what update the rows.
        mAdapter = new MyCollectionPostAdapter(topicListBeans, this);
        mAdapter.setCallback(this);
        mTopBar = (TopBarView) getViewById(R.id.myself_tb);
        mListView.setAdapter(mAdapter);
        mTopBar.getCenterTextView().setText("我的帖子");
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();
    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 finishes the activity; other top bar actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        mAdapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String userID) {
                // A follow tap while signed out opens the login route with isAgainLogin set, and
                // no request is sent.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    mAttUser = userID;
                    attention("4", mAttUser);
                }
            }
        });
        mAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topicID) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    // The row position is kept because prise takes the post to update from
                    // mPriseIndex when the request is sent.
                    mPriseIndex = position;
                    prise("1", topicID);
                }
            }
        });
        // Load more reuses mPage as last advanced by onGetMyPost, so it asks for the page after
        // the last merged one; refresh sets it back to 1 first.
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyPost();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getMyPost();
            }
        });
    }

    /**
     * Next page to request: starts at 1, advances only inside onGetMyPost and is reset to 1 by
     * pull-to-refresh.
     */
    private Integer mPage = 1;//页码

    /**
     * 获取我的帖子
     */
    private void getMyPost() {
        // With no signed-in user nothing is requested and the empty state is shown.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            mMutil.showEmpty();
            return;
        }
        String uid = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getMyPost(uid, mPage), new BaseObserver<Result<MyCollectionPostBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyCollectionPostBean> o) {
                // Called on both success and failure before the body is examined.
                RefreshUtils.getInstance(mRefresh, MySelfPostActivity.this).isLoadData(true);
                if (o != null && o.getData() != null) {
                    onGetMyPost(o.getData().getList());
                } else if (mPage == 1) {
                    topicListBeans.clear();
                    mAdapter.notifyDataSetChanged();
                    mMutil.showEmpty();
                } else {
                    mMutil.showContent();
                }
            }

            @Override
            public void onFail(ApiException e) {
                RefreshUtils.getInstance(mRefresh, MySelfPostActivity.this).isLoadData(true);
                // The error state is shown for any page, but rows already in topicListBeans are
                // kept.
                mMutil.showError();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 加载帖子
     */
    private void onGetMyPost(List<TopicListBean> trendBeans) {
        // Page 1 replaces the rows and later pages append. Example: page 1 returns 10 rows, giving
        // 10 rows and mPage 2; load more returns 10, giving 20 rows and mPage 3. mPage advances
        // whenever the merged list is non-empty, even if this page added nothing.
        if (mPage == 1) {
            topicListBeans.clear();
        }
        topicListBeans.addAll(trendBeans);
        // When the merged list is empty, mPage is left unchanged, so the next request asks for the
        // same page again.
        if (topicListBeans.size() == 0) {
            mMutil.showEmpty();
            return;
        }
        mPage++;
        mAdapter.notifyDataSetChanged();
        mMutil.showContent();
    }

    /**
     * 获取礼物
     */
    private void getGiftList() {
        // The catalogue is fetched once from onCreate. A failure is silent and leaves giftList
        // null, so onGiftCallback shows a toast instead of the popup.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(), new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<GiftListBean> o) {
                if (o != null && o.getData() != null && o.getData().getList() != null) {
                    // The list is created on first use and cleared before filling, so a repeated
                    // response replaces the entries instead of duplicating them.
                    if (giftList == null) {
                        giftList = new ArrayList<>();
                    }
                    giftList.clear();
                    giftList.addAll(o.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void onGiftCallback(String topicID) {
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        this.mTopicID = topicID;
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(params);
            List<GiftItem> giftItems = new ArrayList<>();
            // Each GiftItemBean is copied field by field into the GiftItem form that GiftLayout
            // displays.
            for (GiftItemBean giftItemBean : giftList) {
                GiftItem item = new GiftItem();
                item.type = giftItemBean.getType();
                item.coin = giftItemBean.getCoin();
                item.path = giftItemBean.getImage();
                item.id = giftItemBean.getID();
                item.title = giftItemBean.getTitle();
                giftItems.add(item);
            }
            mGiftLayout.setGiftList(giftItems);
            mGiftLayout.setCallback(this);
            // The fourth argument makes the popup focusable, and MATCH_PARENT in both directions
            // makes it cover the whole window.
            mGiftPop = new PopupWindow(
                    mGiftLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            //点击其他地方消失
            mGiftPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //非PopupWindow区域是否可触摸
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }
        // Balances are reloaded on every open, so the popup reflects deductions made by earlier
        // gifts.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }
        // Anchored to the decor view at the bottom with zero offsets.
        mGiftPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Required by GiftLayout.GiftCallback; a stick click does nothing here.
     */
    @Override
    public void onStickClick() {

    }

    //赠送礼物
    @Override
    public void onGiftClick(final int currencyType, final int cost, int giftID) {
        //未登录无法赠送
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        //钻石/金币不够则告诉用户
        UserLoginBean bean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Both balances are stored as strings and parsed here for the comparison and the
        // subtraction.
        int xb = Integer.parseInt(bean.getStarCoin());
        int zs = Integer.parseInt(bean.getStarLight());
        if (currencyType == 0 && xb < cost) {
            showLongToast("星光币不足");
            return;
        } else if (currencyType == 1 && zs < cost) {
            showLongToast("星星币不足");
            return;
        }
        //减去钱币
        if (currencyType == 0) {
            // The deduction is saved before the request is sent, so any read of the login info in
            // the meantime already sees the lower balance.
            bean.setStarCoin(xb - cost + "");
        } else {
            bean.setStarLight(zs - cost + "");
        }
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(bean);
        // Sends the gift id, the literal "1" and the post chosen in onGiftCallback.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift(giftID + "", "1", mTopicID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result o) {
                showLongToast("赠送成功");
                mGiftPop.dismiss();
                // After success the layout shows the balances read back from the stored login
                // info, which already have the cost taken off.
                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
                mGiftPop.dismiss();
                // The refund re-reads the login info instead of reusing bean, and is skipped if
                // the user is no longer signed in.
                UserLoginBean info = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                if (info != null) {
                    if (currencyType == 0) {
                        info.setStarCoin(Integer.parseInt(info.getStarCoin()) + cost + "");
                    } else {
                        info.setStarLight(Integer.parseInt(info.getStarLight()) + cost + "");
                    }
                    AppLoginUserInfoUtils.getInstance().saveLoginInfo(info);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 设置关注
     */
    private void attention(String type, String userID) {
        // On success the server's message is shown and the matching rows are toggled; on failure
        // only a generic toast appears and no row changes.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).setAttention(type, userID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result o) {
                showShortToast(o.getMsg());
                setAttentionSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * 设置关注成功
     */
    public void setAttentionSuccess() {
        // Every row whose author equals mAttUser is toggled, so several posts by the same author
        // stay in agreement. Example: is_attention "0" becomes "1", and any other value becomes
        // "0".
        for (int i = 0; i < topicListBeans.size(); i++) {
            if (topicListBeans.get(i).getUser_id().equals(mAttUser)) {
                if (topicListBeans.get(i).getIs_attention().equals("0")) {
                    topicListBeans.get(i).setIs_attention("1");

                } else {
                    topicListBeans.get(i).setIs_attention("0");
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * -1 until the first like tap; setTopicInfoListener sets it before prise reads it.
     */
    private Integer mPriseIndex = -1;//点攒Index
    /**
     * 点赞
     *
     * @param type
     * @param topicID
     */
    private void prise(String type, String topicID) {
        // The row object is captured when the request is sent. On success its index is looked up
        // again, so the update lands on the right row if positions shifted, and nothing is updated
        // if indexOf no longer finds it, for example after a page-1 refresh cleared the list.
        final TopicListBean target = topicListBeans.get(mPriseIndex);
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).setPraise(type, topicID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result o) {
                showShortToast(o.getMsg());
                int index = topicListBeans.indexOf(target);
                if (index >= 0) {
                    mPriseIndex = index;
                    setPraiseSuccess();
                }
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 点攒成功
     */
    public void setPraiseSuccess() {
        // Toggles the like on the row at mPriseIndex. Example: praise_count "5" with is_praise "0"
        // becomes "6" and "1"; the same row liked again goes back to "5" and "0".
        TopicListBean postListBeans = topicListBeans.get(mPriseIndex);
        if (postListBeans.getIs_praise().equals("0")) {
            postListBeans.setPraise_count("" + (Integer.parseInt(postListBeans.getPraise_count()) + 1));
            postListBeans.setIs_praise("1");

        } else {
            postListBeans.setPraise_count("" + (Integer.parseInt(postListBeans.getPraise_count()) - 1));
            postListBeans.setIs_praise("0");

        }
        mAdapter.notifyDataSetChanged();
    }
}
