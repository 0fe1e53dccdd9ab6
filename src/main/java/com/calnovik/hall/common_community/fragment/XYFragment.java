/*
 * Shows the campus feed: a list with one header item, pinned entries and pages of posts, filled
 * through the presenter's view callbacks. onCreateViewLazy finds the views, intoXY builds the
 * shared lists and adapter and starts three requests, and each callback refills its list and
 * notifies the adapter. Pull-to-refresh and retry rerun those three requests, while load-more only
 * asks for the next page of posts. Follow and like actions need a logged-in user and keep the user
 * id or position in fields for their success callbacks. Gifts are fetched once at start, shown in
 * a lazily built popup, and a send deducts the balance locally before the request and adds it back
 * on failure.
 */
package com.calnovik.hall.common_community.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CollegeAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.InfoBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.XYFragmentContranct;
import com.calnovik.hall.common_community.mvp.presenter.XYFragmentPresenter;
import com.calnovik.hall.common_community.view.GiftItem;
import com.calnovik.hall.common_community.view.GiftLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园fragment
 */

public class XYFragment extends MvpFragment<XYFragmentPresenter> implements XYFragmentContranct.XYFragmentView, XYCollectCallback, GiftLayout.GiftCallback {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;

    /**
     * Next post page to request: reset to 1 on refresh or retry, and raised by one after each page
     * arrives in getCollegePostListData, so a first load of page 1 leaves it at 2 for the next
     * load-more.
     */
    private int page = 1;

    /**
     * The lists below are handed by reference to the adapter in intoXY, so callbacks mutate them
     * in place and then call notifyDataSetChanged; classListBeans is not given to the adapter.
     */
    private List<InfoBean> infoBeans;
    private CollegeAdapter collegeAdapter;
    private List<TopicListBean> topicListBeans;
    private List<ClassListBean> classListBeans;
    private List<StickListDataBean> stickListDataBeans;

    private ImageView scroll_top;  //滑到顶部

    /**
     * Set just before setAttention is sent; setAttentionSuccess uses it to find which posts to
     * toggle.
     */
    private String usersId; //关注的用户id
    /**
     * Adapter position of the liked post, used by setPraiseSuccess directly as an index into
     * topicListBeans.
     */
    private int topicIndex; //点赞选中帖子

    private GiftLayout mGiftLayout;
    private PopupWindow mGiftPop;

    /**
     * Stays null until getGiftList succeeds; onGiftCallback refuses to open the popup while it is
     * null or empty.
     */
    private List<GiftItemBean> giftList;

    /**
     * Post that the next gift goes to, set in onGiftCallback and sent by onGiftClick.
     */
    private String mTopicID;

    @Override
    protected XYFragmentPresenter onCreatePresenter() {
        return new XYFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        // Views must be found before intoXY, which attaches the adapter to listView.
        setContentView(R.layout.main_mu_resh_scoll_list);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        listView = (ListView) getViewById(R.id.p_lv);
        scroll_top = (ImageView) getViewById(R.id.scroll_top);
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
        // The loading state stays until getCollegeData or getCollegePostListData calls
        // showContent, or the presenter reports no network, no data or an error.
        multipleStatusView.showLoading();
        intoXY();

        getGiftList();

        // Must run after intoXY, because it registers listeners on collegeAdapter, which intoXY
        // creates.
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onFragmentStartLazy() {

    }

    /**
     * 进入校园
     */
    private void intoXY() {
        topicListBeans = new ArrayList<>();
        infoBeans = new ArrayList<>();
        classListBeans = new ArrayList<>();
        stickListDataBeans = new ArrayList<>();
        collegeAdapter = new CollegeAdapter(getActivity(), infoBeans, stickListDataBeans, topicListBeans);
        listView.setAdapter(collegeAdapter);

        collegeAdapter.setCallback(this);
        // The three requests run independently; their results come back through getCollegeData,
        // getStickSuccess and getCollegePostListData in any order.
        page = 1;
        mPresenter.getCollegeData();

        mPresenter.getStickData("0", "0");

        mPresenter.getCollegePostList(page);
    }

    @Override
    protected void setListener() {
        super.setListener();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike intoXY, the adapter and lists are kept; the callbacks clear and refill
                // them, and the post list is cleared only because page is back to 1.
                page = 1;
                mPresenter.getCollegeData();

                mPresenter.getStickData("0", "0");
                mPresenter.getCollegePostList(page);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only posts are paged, and page already points at the page after the last one
                // received.
                mPresenter.getCollegePostList(page);
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                page = 1;
                mPresenter.getCollegeData();

                mPresenter.getStickData("0", "0");
                mPresenter.getCollegePostList(page);
            }
        });

        // 帖子关注监听
        collegeAdapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String userId) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    // Without a logged-in user the login screen is opened instead, and no request
                    // is sent.
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    usersId = userId;
                    mPresenter.setAttention("4", userId);
                }
            }
        });

        // 帖子点赞监听
        collegeAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topicId) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    topicIndex = position;
                    mPresenter.setPraise("1", topicId);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i is the first visible item's position, so the button appears once position 4 or
                // later is at the top and hides again at 0 to 3.
                if (i > 3) {
                    scroll_top.setVisibility(View.VISIBLE);
                } else {
                    scroll_top.setVisibility(View.GONE);
                }
            }
        });

        scroll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void SuccessData(Object result) {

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
    public void setAttentionSuccess() {
        // Every post by the followed user is toggled, since one author can have several posts in
        // the list; any value other than "0" becomes "0".
        for (int i = 0; i < topicListBeans.size(); i++) {
            if (topicListBeans.get(i).getUser_id().equals(usersId)) {
                if (topicListBeans.get(i).getIs_attention().equals("0")) {
                    topicListBeans.get(i).setIs_attention("1");
                } else {
                    topicListBeans.get(i).setIs_attention("0");
                }
            }
        }
        collegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void isLoadMore(boolean isLoad) {
        // The flag is passed to RefreshUtils, which controls whether the layout allows further
        // load-more.
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).isLoadData(isLoad);
    }

    /**
     * infoBeans always holds exactly one header item. Its title and id are also published to
     * ConfigInfo for use elsewhere, and the specialties to the 首页 tab that hosts this plaza.
     */
    @Override
    public void getCollegeData(InfoBean infoBean, List<ClassListBean> list) {
        infoBeans.clear();
        infoBeans.add(infoBean);
        classListBeans.clear();
        classListBeans.addAll(list);
        collegeAdapter.notifyDataSetChanged();
        Log.e("getCollegeData: ", infoBeans.size() + "");
        ConfigInfo.xyBt = infoBean.getTitle();
        ConfigInfo.xyId = infoBean.getId();
        ConfigInfo.classList.clear();
        ConfigInfo.classList.addAll(list);
        if (getParentFragment() instanceof CollegeFragment) {
            ((CollegeFragment) getParentFragment()).showSpecialties(infoBean.getId(), list);
        }
        // Ends the loading state even before posts arrive, since the header alone gives the list
        // content to show.
        multipleStatusView.showContent();
    }

    @Override
    public void getCollegePostListData(List<TopicListBean> list) {
        // Page 1 means a first load or refresh, so old posts are dropped; later pages append.
        if (page == 1) {
            topicListBeans.clear();
        }
        topicListBeans.addAll(list);
        collegeAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void setPraiseSuccess() {
        TopicListBean topicListBean = topicListBeans.get(topicIndex);
        if (topicListBean.getIs_praise().equals("0")) {
            // The count is kept as a string, so it is parsed, changed and stored back: "5" with
            // is_praise "0" becomes "6" and is_praise "1", and a second like turns it back to "5"
            // and "0".
            topicListBean.setPraise_count(Integer.parseInt(topicListBean.getPraise_count()) + 1 + "");
            topicListBean.setIs_praise("1");
        } else {
            topicListBean.setPraise_count(Integer.parseInt(topicListBean.getPraise_count()) - 1 + "");
            topicListBean.setIs_praise("0");
        }
        collegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getStickSuccess(List<StickListDataBean> list) {
        // Pinned entries are replaced as a whole on each response.
        stickListDataBeans.clear();
        stickListDataBeans.addAll(list);
        collegeAdapter.notifyDataSetChanged();
    }

    // 置顶公告的点击事件
    @Override
    public void onStickClick() {

    }

    private void getGiftList() {
        // Fetched directly through CmiHttpManager rather than the presenter, once per view
        // creation.
        Observable<Result<GiftListBean>> observable = CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList();
        CmiHttpManager.getInstance().commonRequest(observable, new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<GiftListBean> result) {
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    if (giftList == null) {
                        giftList = new ArrayList<>();
                    }
                    // The same list instance is cleared and refilled, then shared with
                    // CollegeMajorFragment; a failure is ignored and leaves the earlier contents
                    // or null.
                    giftList.clear();
                    giftList.addAll(result.getData().getList());
                    CollegeMajorFragment.setGiftList(giftList);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onGiftCallback(String topicId) {
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID = topicId;
        // The popup is built once and reused, so gift items are copied from giftList only on the
        // first open; later changes to giftList do not reach an existing popup.
        if (mGiftPop == null) {
            // 礼物的弹出框
            mGiftLayout = new GiftLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(layoutParams);
            List<GiftItem> gifts = new ArrayList<>();
            for (GiftItemBean gift : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = gift.getType();
                giftItem.coin = gift.getCoin();
                giftItem.path = gift.getImage();
                giftItem.id = gift.getID();
                giftItem.title = gift.getTitle();
                gifts.add(giftItem);
            }

            mGiftLayout.setGiftList(gifts);

            mGiftLayout.setCallback(this);
            mGiftPop = new PopupWindow(mGiftLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A transparent background drawable is set along with focusable true and outside touch
            // off, so touches outside the popup do not close it.
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mGiftPop.setOutsideTouchable(false);

            mGiftLayout.setPopParent(mGiftPop);
        }

        // Balances are pushed to the layout on every open so it shows the stored values, including
        // any change from an earlier send.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),
                    AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }
        // 展示礼物列表
        mGiftPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onGiftClick(final int type, final int cost, int giftId) {
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        } else {
            // 判断想送的金额是否足够
            UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
            // Balances are stored as strings; type 0 is checked against starCoin and type 1
            // against starLight before anything is changed.
            int starCoin = Integer.parseInt(userLoginBean.getStarCoin());
            int starLight = Integer.parseInt(userLoginBean.getStarLight());
            if (type == 0 && starCoin < cost) {
                showLongToast("星光币不足");
                return;
            }
            if (type == 1 && starLight < cost) {
                showLongToast("星星币不足");
                return;
            }

            // 把星光币或者星星币,减掉
            if (type == 0) {
                // 用星光币
                userLoginBean.setStarCoin(starCoin - cost + "");
            } else {
                // 用星星币
                userLoginBean.setStarLight(starLight - cost + "");
            }

            // 更新本地储存的用户余额数据
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);

            // 发起网络请求
            Observable<Result> observable = CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift(giftId + "", "1", mTopicID);
            // The request sends giftId, the literal "1" and mTopicID, the post picked in
            // onGiftCallback.
            CmiHttpManager.getInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
                @Override
                public void onSuccess(Result result) {
                    showLongToast("赠送成功");
                    mGiftPop.dismiss();
                    // The stored info already holds the deducted balance, so this only refreshes
                    // the layout's display.
                    mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),
                            AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                }

                @Override
                public void onFail(ApiException e) {
                    // 赠送失败,把减掉的余额加回去
                    UserLoginBean current = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                    if (current != null) {
                        if (type == 0) {
                            current.setStarCoin(Integer.parseInt(current.getStarCoin()) + cost + "");
                        } else {
                            current.setStarLight(Integer.parseInt(current.getStarLight()) + cost + "");
                        }
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(current);
                    }
                    showLongToast(e.getMessage());
                    mGiftPop.dismiss();
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
