/*
 * Shows the signed-in user's paged list of collected posts and handles follow, praise and gift
 * actions on its rows. onCreate builds the views and adapter, starts the gift-list and first-page
 * requests, then wires listeners. Each server reply comes back through a BaseObserver callback
 * that updates the shared row list topicListBeans and calls notifyDataSetChanged on the adapter.
 * The gift popup is built on first use from the cached giftList. A gift's cost is taken from the
 * saved user balances before the give request is sent and is added back if that request fails.
 */
package com.calnovik.hall.common_community.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/community/my_collection")
public class MyCollectionPostActivity extends BaseActivity implements XYCollectCallback, GiftLayout.GiftCallback {
    private TopBarView mTopBar;
    private ListView mListView;
    private SmartRefreshLayout mRefresh;
    private MyCollectionPostAdapter mAdapter;
    private MultipleStatusView mMutil;

    /*关注发送请求*/
    private String mAttUser = "";
    /*点赞发送请求*/
    private Integer mPriseIndex = -1;
    /*点赞时记录的条目*/
    private TopicListBean mPriseBean;


    /**
     * Backing list handed to the adapter in initView; every refresh, page load, follow toggle and
     * praise toggle changes this same instance and then notifies the adapter, so it must never be
     * replaced by a new list.
     */
    private List<TopicListBean> topicListBeans;
    /*记录页码*/
    private Integer mPage = 1;

    /**
     * Created lazily on the first gift tap and reused afterwards, so its gift items reflect
     * giftList as it was at that first tap.
     */
    private PopupWindow mGiftPop;
    /**
     * Topic that the next onGiftClick sends its gift to; set on every onGiftCallback before the
     * popup is shown.
     */
    private String mTopicID;
    /**
     * Stays null until the gift-list request succeeds; onGiftCallback treats null or empty as "no
     * gift data".
     */
    private List<GiftItemBean> giftList;
    private GiftLayout mGiftLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because the two requests and setListener all use mRefresh,
        // mAdapter and topicListBeans, which it creates.
        initView(savedInstanceState);
        getGiftList();
        getMyCollection();
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.my_collection_multi_view);
        mListView = getViewById(R.id.col_list);
        mRefresh = getViewById(R.id.refresh);
        mMutil = getViewById(R.id.collection_multi);
        topicListBeans = new ArrayList<>();
        mAdapter = new MyCollectionPostAdapter(topicListBeans, this);
        mAdapter.setCallback(this);
        mTopBar = getViewById(R.id.myself_tb);
        mListView.setAdapter(mAdapter);

        mTopBar.getCenterTextView().setText("我的收藏");
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    // Top-bar action code 2 closes the screen; other action codes are ignored.
                    case 2:
                        finish();
                        break;
                }
            }
        });

        mAdapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String attUser) {
                // Signed-out users are sent to the login route with isAgainLogin set instead of
                // issuing the request.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",
                            true).navigation();
                } else {
                    /*attUser 被关注用户*/
                    mAttUser = attUser;
                    // mAttUser is kept so that setAttentionSuccess can find every row by this
                    // author once the server replies.
                    setAttention("4", attUser);
                }
            }
        });
        mAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topicId) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",
                            true).navigation();
                } else {
                    /*记录点赞位置，成功后刷新该条*/
                    mPriseIndex = position;
                    mPriseBean = topicListBeans.get(position);
                    // The listener's position argument is stored as the row index into
                    // topicListBeans. setPraiseSuccess updates the row that was at that index.
                    prise("1", topicId);
                }
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No page reset here: mPage was already advanced by the previous successful load,
                // so this fetches the next page.
                getMyCollection();
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes onGetCollection clear the old
                // rows before adding the new ones.
                mPage = 1;
                getMyCollection();
            }
        });
    }
    /*获取我的收藏*/
    private void getMyCollection() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).myCollectionPost("6", mPage)
                , new BaseObserver<Result<MyCollectionPostBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<MyCollectionPostBean> result) {
                        // Runs before the data check, so the refresh/load state is updated even
                        // when the reply carries no data.
                        RefreshUtils.getInstance(mRefresh, MyCollectionPostActivity.this).isLoadData(true);
                        if (result != null && result.getData() != null) {
                            onGetCollection(result.getData().getList());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Both indicators are stopped because the failed request may have come
                        // from either a pull-to-refresh or a load-more.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore();
                        showShortToast("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onGetCollection(List<TopicListBean> list) {
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            topicListBeans.clear();
        }
        topicListBeans.addAll(list);
        if (topicListBeans.size() == 0) {
            mMutil.showEmpty();
        } else {
            // The page number only advances while the accumulated list is non-empty; for example,
            // a first page of 10 rows sets mPage to 2 for the next load-more, while an empty first
            // page leaves it at 1 and shows the empty view.
            mPage++;
            mAdapter.notifyDataSetChanged();
            mMutil.showContent();
        }
    }

    /*获取礼物列表*/
    private void getGiftList() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(),
                new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<GiftListBean> result) {
                        // A reply without a list leaves any earlier giftList untouched.
                        if (result != null && result.getData() != null && result.getData().getList() != null) {
                            if (giftList == null) {
                                giftList = new ArrayList<>();
                            }
                            giftList.clear();
                            giftList.addAll(result.getData().getList());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStickClick() {

    }

    @Override
    public void onGiftCallback(String topicID) {
        // With no gift data loaded, no popup is built and only a toast is shown.
        if (giftList != null && giftList.size() != 0) {
            mTopicID = topicID;
            /*展开礼物弹窗*/
            if (mGiftPop == null) {/*只初始化一次*/
                // Each GiftItemBean is copied field by field into a GiftItem for the layout; this
                // happens once, inside the null check on mGiftPop.
                mGiftLayout = new GiftLayout(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mGiftLayout.setLayoutParams(lp);
                List<GiftItem> itemList = new ArrayList<>();
                for (GiftItemBean item : giftList) {
                    GiftItem giftItem = new GiftItem();
                    giftItem.type = item.getType();
                    giftItem.coin = item.getCoin();
                    giftItem.path = item.getImage();
                    giftItem.id = item.getID();
                    giftItem.title = item.getTitle();
                    itemList.add(giftItem);
                }
                mGiftLayout.setGiftList(itemList);
                mGiftLayout.setCallback(this);
                mGiftPop = new PopupWindow(mGiftLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                // A transparent background drawable is set on the focusable full-screen popup, and
                // outside touches are not allowed to dismiss it.
                mGiftPop.setBackgroundDrawable(new ColorDrawable(0));
                mGiftPop.setOutsideTouchable(false);
                mGiftLayout.setPopParent(mGiftPop);
            }

            // Balances are pushed into the layout on every opening, so it shows the values saved
            // by earlier gifts or refunds.
            if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
            }
            // The popup is anchored to the window's decor view at the bottom edge with no offset.
            mGiftPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            showLongToast("无法获取礼物数据");
        }
    }

    /*点击后可赠送礼物*/
    @Override
    public void onGiftClick(final int type, final int coin, int giftId) {
        // Signing in is required before any balance is read, because the balances come from the
        // saved login info.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        int xguangbi = Integer.parseInt(userLoginBean.getStarCoin());
        int xingxingbi = Integer.parseInt(userLoginBean.getStarLight());
        // Type 0 is checked against StarCoin and type 1 against StarLight; the gift is refused
        // with a toast when the balance is below the cost.
        if (type == 0 && xguangbi < coin) {
            showLongToast("星光币不足");
            return;
        }
        if (type == 1 && xingxingbi < coin) {
            showLongToast("星星币不足");
            return;
        }
        /*先做本地同步*/
        if (type == 0) {
            // The deduction is saved locally before the request is sent, and it is given back if
            // the request fails. Example: StarCoin "100" with a gift costing 30 is
            // saved as "70".
            userLoginBean.setStarCoin(xguangbi - coin + "");
        } else {
            // Any type other than 0 is charged against StarLight.
            userLoginBean.setStarLight(xingxingbi - coin + "");
        }
        // The reduced balance is saved before the request, so the values the popup shows next are
        // already reduced.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).
                giveGift(giftId + "", "1", mTopicID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                showLongToast("赠送成功");
                // On success the popup closes and its coin display is reloaded from the balances
                // saved before the request.
                mGiftPop.dismiss();
                /*手动同步俩数据*/
                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),
                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());

            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
                // On failure the same type and cost are handed to refundGift, so the saved balance
                // returns to its value from before the tap.
                refundGift(type, coin);
                mGiftPop.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Adds coin back to the saved balance chosen by type, using the same 0-versus-other rule as
     * onGiftClick; for example, StarCoin "70" with a refund of 30 becomes "100". Does nothing when
     * no user is signed in.
     */
    private void refundGift(int type, int coin) {
        UserLoginBean bean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        if (bean == null) {
            return;
        }
        if (type == 0) {
            bean.setStarCoin(Integer.parseInt(bean.getStarCoin()) + coin + "");
        } else {
            bean.setStarLight(Integer.parseInt(bean.getStarLight()) + coin + "");
        }
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(bean);
    }

    /*关注*/
    private void setAttention(String type, String student_id) {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().
                getService(CommunityServiceApi.class).setAttention(type, student_id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                // Shows the server's message, then flips the follow flag locally instead of
                // reloading the list.
                showShortToast(result.getMsg());
                setAttentionSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Toggles is_attention between "0" and "1" on every row whose user_id equals mAttUser, because
     * one author can appear on several collected posts.
     */
    public void setAttentionSuccess() {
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

    /*点赞*/
    private void prise(String type, String topic_id) {
        // The tapped row is captured now because mPriseBean may be overwritten by another tap
        // before this reply arrives.
        final TopicListBean target = mPriseBean;
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().
                getService(CommunityServiceApi.class).setPraise(type, topic_id), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result result) {
                showShortToast(result.getMsg());
                // mPriseBean is restored to this request's row so that setPraiseSuccess, which
                // reads the field, toggles the row that was actually praised.
                mPriseBean = target;
                setPraiseSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                showShortToast("服务器繁忙,请稍后重试!");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Updates the row that was at the recorded index when praise was tapped. Example: is_praise "0" with
     * praise_count "12" becomes "1" and "13". Pressing again goes back to "0" and "12".
     */
    public void setPraiseSuccess() {
        TopicListBean listBean = mPriseBean;
        if (listBean.getIs_praise().equals("0")) {
            listBean.setPraise_count(Integer.parseInt(listBean.getPraise_count()) + 1 + "");
            listBean.setIs_praise("1");
        } else {
            listBean.setPraise_count(Integer.parseInt(listBean.getPraise_count()) - 1 + "");
            listBean.setIs_praise("0");
        }
        mAdapter.notifyDataSetChanged();
    }
}
