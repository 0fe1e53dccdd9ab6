/*
 * Shows a list screen with recommended items on top and a paged list of followed topics, backed by
 * GZFragmentPresenter, which reports results back through the view callbacks below.
 * Pull-to-refresh, retry and load-more all drive the presenter with the shared page counter, which
 * getAttentionListData advances after each page arrives. Follow and praise clicks record the row
 * position in index or praisIndex before calling the presenter, and the matching success callback
 * flips that row's state locally. The gift list is fetched once at start; onGiftCallback opens a
 * popup of those gifts for a topic, and onGiftClick deducts the local balance, sends the gift and
 * restores the balance if the request fails.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.AttentionAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.RecommendListBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GZFragmentContranct;
import com.calnovik.hall.common_community.mvp.presenter.GZFragmentPresenter;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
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
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.fenbetec.www.common_postphoto.ISNav;
import com.fenbetec.www.common_postphoto.common.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GZFragment extends MvpFragment<GZFragmentPresenter> implements GZFragmentContranct.GZFragmentView, XYCollectCallback, GiftLayout.GiftCallback {

    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private AttentionAdapter attentionAdapter;
    private List<RecommendListBean> recommendListBean;
    private List<TopicListBean> topicListBeans;
    /**
     * Next page of followed topics to request; starts at 1, is reset to 1 by refresh and retry,
     * and is incremented only when a page arrives in getAttentionListData.
     */
    private int page = 1;
    /**
     * Row in recommendListBean whose follow state was last requested; setAttentionSuccess reads
     * it, so it must be set before the presenter reports success.
     */
    private int index;
    /**
     * Row in topicListBeans whose praise was last requested; setPraiseSuccess reads it.
     */
    private int praisIndex;
    /**
     * Gifts loaded by getGiftList; stays null until the first usable response, a case
     * onGiftCallback checks for.
     */
    private List<GiftItemBean> giftList;
    /**
     * Topic chosen in onGiftCallback; sent with every giveGift request from onGiftClick.
     */
    private String mTopicID;
    /**
     * Created on the first gift request and reused afterwards, together with mGiftLayout.
     */
    private PopupWindow mGiftPop;
    private GiftLayout mGiftLayout;

    @Override
    protected GZFragmentPresenter onCreatePresenter() {
        return new GZFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        multipleStatusView=getViewById(R.id.multiplestatusview);
        smartRefreshLayout=getViewById(R.id.refreshLayout);
        listView=getViewById(R.id.p_lv);
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).defaultRefreSh();//初始化刷新
        // The loading state stays until getRecommendData calls showContent or a presenter error
        // callback replaces it.
        multipleStatusView.showLoading();
        // Registers an image loader with ISNav that loads through GlideManager, passing
        // community_default as the drawable.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideManager.getInstance().setCommonPhoto(imageView,R.drawable.community_default,context,path,true);
            }
        });
        // intoGZ must run before setListener, because setListener attaches listeners to
        // attentionAdapter, which intoGZ creates.
        intoGZ();
        setListener();
    }

    @Override
    public void onFragmentStartLazy() {
        // Each time the fragment becomes visible, posts an event to RxBus tagged with "Community"
        // and "GZ".
        RxFragmentBackBean rxFragmentBackBean=new RxFragmentBackBean();
        rxFragmentBackBean.mToTag="Community";
        rxFragmentBackBean.mSubFragment="GZ";
        RxBus.getIntanceBus().post(rxFragmentBackBean);
        // Without a logged-in user, stops video playback through MyJzvdStd and opens the login
        // screen with isAgainLogin set.
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            MyJzvdStd.STOP();
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
        }
    }

    /**
     * Binds empty lists to the adapter so later callbacks can fill them in place. It then issues
     * the recommendation request, the request for the first topic page and the gift list request.
     */
    private void intoGZ() {
        recommendListBean=new ArrayList<>();
        topicListBeans=new ArrayList<>();
        attentionAdapter=new AttentionAdapter(getActivity(),recommendListBean,topicListBeans);
        attentionAdapter.setCallback(this);
        listView.setAdapter(attentionAdapter);
        mPresenter.getRecommendList();
        mPresenter.getAttentionTopicList(page);
        getGiftList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Refresh resets paging to page 1, so getAttentionListData clears the old topics before
        // adding the first page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                mPresenter.getRecommendList();
                mPresenter.getAttentionTopicList(page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the current page, which already points past the last page received.
                mPresenter.getAttentionTopicList(page);//加载更多
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading again and reloads both lists from page 1, the same way a
                // refresh does.
                multipleStatusView.showLoading();
                page=1;
                mPresenter.getRecommendList();
                mPresenter.getAttentionTopicList(page);
            }
        });
        //关注或取消关注推荐
        attentionAdapter.setOnRecycleListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int pos, String fouces) {
                // Follow actions need a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                }else {
                    index=pos;
                    mPresenter.setAttention("4",fouces);

                }
            }
        });
        //关注点赞
        attentionAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int pos, String id) {
                // Praise also needs a logged-in user; the presenter receives the fixed type "1"
                // and the topic id.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                }else {
                    praisIndex=pos;
                    mPresenter.setPraise("1",id);
                }
            }
        });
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
    public void getRecommendData(List<RecommendListBean> list) {
        // A null or empty list marks the recommendation area closed in the adapter; any other list
        // reopens it.
        if (list==null||list.size()==0){//关闭推荐
            attentionAdapter.setClose(true);
        }else {
            attentionAdapter.setClose(false);
        }
        // Clears and refills the same list instance that the adapter holds, so the adapter sees
        // the change without being given a new list.
        recommendListBean.clear();
        if (list!=null){
            recommendListBean.addAll(list);
        }
        attentionAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public void setAttentionSuccess() {
        // Toggles is_attention on the row saved in index; "0" becomes "1", and any other value
        // becomes "0".
        if (recommendListBean.get(index).getIs_attention().equals("0")){
            recommendListBean.get(index).setIs_attention("1");
        }else {
            recommendListBean.get(index).setIs_attention("0");
        }
        attentionAdapter.setRefreshData();
    }

    @Override
    public void isLoadMore(boolean hasMore) {
        // hasMore tells RefreshUtils whether more topic pages can be loaded.
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).isLoadData(hasMore);
    }

    @Override
    public void getAttentionListData(List<TopicListBean> list) {
        // Page 1 replaces the list and later pages append to it. Example: after a refresh page is
        // 1, so the reply clears the list and adds its rows, and page becomes 2 for the next
        // load-more.
        if (page==1){
            topicListBeans.clear();
        }
        topicListBeans.addAll(list);
        attentionAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void setPraiseSuccess() {
        // Example: is_praise "0" with praise_count "5" becomes "1" and "6"; a second success turns
        // it back into "0" and "5". praise_count must parse as an integer.
        TopicListBean topicListBean=topicListBeans.get(praisIndex);
        if (topicListBean.getIs_praise().equals("0")){
            topicListBean.setPraise_count(""+(Integer.parseInt(topicListBean.getPraise_count())+1));
            topicListBean.setIs_praise("1");
        }else {
            topicListBean.setPraise_count(""+(Integer.parseInt(topicListBean.getPraise_count())-1));
            topicListBean.setIs_praise("0");
        }
        attentionAdapter.notifyDataSetChanged();
    }

    @Override
    public void isNoData() {
        // Ends the refresh animation and tells the adapter that there are no followed topics.
        smartRefreshLayout.finishRefresh();
        attentionAdapter.setListIsEmpty();//没有关注数据
    }

    @Override
    public void onStickClick() {

    }

    @Override
    public void SuccessData(Object object) {

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    //获取礼物列表
    private void getGiftList() {
        // Keeps the result only when the response, its data and its list are all non-null; a
        // failure leaves giftList as it was.
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(), new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<GiftListBean> GiftListBeanResult) {
                if (GiftListBeanResult != null && GiftListBeanResult.getData() != null && GiftListBeanResult.getData().getList() != null) {
                    if (giftList == null)
                        giftList = new ArrayList<>();
                    // Clearing before adding keeps repeated responses from duplicating gifts.
                    giftList.clear();
                    giftList.addAll(GiftListBeanResult.getData().getList());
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

    //弹出礼物列表
    @Override
    public void onGiftCallback(String topicID) {
        // If no gift list has been loaded, shows a toast and opens nothing.
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID=topicID;
        // The popup and its GiftItem list are built only once, from giftList as it stands on the
        // first call. Later calls reuse them and update only the topic and the balance.
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(layoutParams);
            List<GiftItem> list = new ArrayList<>();
            for (GiftItemBean item : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = item.getType();
                giftItem.coin = item.getCoin();
                giftItem.path = item.getImage();
                giftItem.id = item.getID();
                giftItem.title=item.getTitle();
                list.add(giftItem);
            }
            mGiftLayout.setGiftList(list);
            mGiftLayout.setCallback(this);
            // A focusable, full-screen popup with a transparent background that does not react to
            // outside touches.
            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }
        // When a user is logged in, the balance shown is refreshed from the stored login info each
        // time the popup opens.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }
        mGiftPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onGiftClick(final int type, final int count, int id) {
        // Sending a gift needs a logged-in user; otherwise the login screen opens.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
            return;
        }
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Both balances are stored as strings and must parse as integers here.
        int coin = Integer.parseInt(userLoginBean.getStarCoin());
        int light = Integer.parseInt(userLoginBean.getStarLight());
        // Type 0 is checked against StarCoin and type 1 against StarLight; count is the amount
        // that will be spent.
        if (type == 0 && coin < count) {
            showLongToast("星光币不足");
            return;
        } else if (type == 1 && light < count) {
            showLongToast("星星币不足");
            return;
        } else {
            //先扣减本地余额并保存登录信息，再发起赠送请求
            if (type == 0) {
                // Example: StarCoin "50" with type 0 and count 20 is saved as "30". Any type other
                // than 0 lowers StarLight instead.
                userLoginBean.setStarCoin("" + (coin - count));
            } else {
                userLoginBean.setStarLight("" + (light - count));
            }
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
            // Sends the gift id, the fixed value "1" and the topic saved by onGiftCallback.
            CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift("" + id, "1", mTopicID), new BaseObserver<Result>(AppUtils.getContext()) {
                @Override
                public void onSuccess(Result result) {
                    showLongToast("赠送成功");
                    mGiftPop.dismiss();
                    // Shows the already-deducted balance from the stored login info.
                    mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                }

                @Override
                public void onFail(ApiException e) {
                    // Adds count back to whichever balance was lowered, reading the stored login
                    // info again; in the example above, "30" returns to "50".
                    UserLoginBean current = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                    if (current != null) {
                        if (type == 0) {
                            current.setStarCoin("" + (Integer.parseInt(current.getStarCoin()) + count));
                        } else {
                            current.setStarLight("" + (Integer.parseInt(current.getStarLight()) + count));
                        }
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(current);
                    }
                    showLongToast(e.getMessage());
                    mGiftPop.dismiss();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
        }
    }
}
