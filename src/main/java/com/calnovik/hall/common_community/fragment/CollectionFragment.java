/*
 * Shows the user's collected posts in a paged, pull-to-refresh list and lets them follow authors,
 * like posts and send gifts from each row. getMyCollection fetches page mPage, and onGetCollection
 * merges it into topicListBeans, the same list the adapter renders, then advances mPage. Row
 * clicks reach the fragment through the adapter's listeners and XYCollectCallback; follow and like
 * replies flip flags on the cached rows instead of reloading. Gifts come from a catalogue fetched
 * on each lazy start, shown in a popup built on first use, and paid for by deducting the stored
 * balance before the request and adding it back on failure.
 */
package com.calnovik.hall.common_community.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter's XYCollectCallback and the GiftLayout's GiftCallback, so a gift flows
 * adapter, then onGiftCallback, then the popup, then onGiftClick.
 */
public class CollectionFragment extends LazyFragment implements XYCollectCallback,GiftLayout.GiftCallback {

    private MyListView mListView;
    private SmartRefreshLayout mRefresh;
    private MultipleStatusView multiplestatusview;
    private MyCollectionPostAdapter mAdapter;

    /**
     * Owned here and shared with mAdapter, so changes show after notifyDataSetChanged; it is
     * cleared only when a page 1 reply is merged.
     */
    private List<TopicListBean> topicListBeans;

    private TopBarView mTopBar;
    /**
     * Author id from the latest follow click; setAttentionSuccess reads it when the reply arrives.
     */
    private String mAttUser = "";
    /**
     * Row index for the like in flight; set from the click position, then looked up again on
     * success.
     */
    private Integer mPriseIndex = -1; //点赞坐标

    /**
     * Null until the first successful gift fetch; onGiftCallback refuses to open the popup while
     * it is null or empty.
     */
    private List<GiftItemBean> giftList;
    /**
     * Built on the first gift click and reused; its GiftLayout keeps the items copied at that
     * moment.
     */
    private PopupWindow mGiftPop;
    /**
     * Post id that the next giveGift call sends; set each time the popup opens.
     */
    private String mTopicID;
    private GiftLayout mGiftLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.my_collection_multi_view);
        mListView = getViewById(R.id.col_list);
        mRefresh = getViewById(R.id.refresh);
        multiplestatusview = getViewById(R.id.collection_multi);
        topicListBeans = new ArrayList<>();
        // The adapter holds this exact list instance, so it must be changed in place and never
        // reassigned.
        mAdapter = new MyCollectionPostAdapter(topicListBeans,getActivity());
        mAdapter.setCallback(this);
        mListView.setAdapter(mAdapter);
        RefreshUtils.getInstance(mRefresh,getActivity()).defaultRefreSh();
        // The listeners need mAdapter and mRefresh, so this call comes after both are assigned.
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onFragmentStartLazy() {
        // Each lazy start reloads from the first page and refetches the gift catalogue.
        mPage = 1;
        getGiftList();
        getMyCollection();
        multiplestatusview.showLoading();
    }

    @Override
    protected void setListener() {
        mAdapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String userId) {
                // Without a stored login the click opens the login screen and nothing is sent.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    mAttUser = userId;

                    // The fixed type "4" goes with the author's id to setAttention.
                    attention("4",mAttUser);

                }
            }
        });
        // Used here for liking: the row position is kept and the topic id goes to prise with type
        // "1".
        mAdapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topicId) {
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                } else {
                    // Kept so prise can capture the row object before the request.
                    mPriseIndex = position;
                    prise("1",topicId);

                }
            }
        });


        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for mPage as left by the last merge, without resetting it.
                getMyCollection();
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes onGetCollection clear the list before adding the reply.
                mPage = 1;
                getMyCollection();
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                getMyCollection();
            }
        });

    }

    /**
     * Next page to request, 1-based; onGetCollection raises it whenever the merged list is
     * non-empty.
     */
    private Integer mPage = 1;
    private void getMyCollection(){
        // Sends type "6" and the page number to myCollectionPost; the reply's list goes to
        // onGetCollection.
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).myCollectionPost("6",mPage),
                new BaseObserver<Result<MyCollectionPostBean>>(AppUtils.getContext()) {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<MyCollectionPostBean> result) {
                        // The RefreshUtils call comes first so it runs on every successful reply,
                        // including the empty ones handled below.
                        RefreshUtils.getInstance(mRefresh,getActivity()).isLoadData(true);
                        if (result == null|| result.getData() == null){
                            // A missing body on page 1 empties the list and shows the empty state;
                            // on later pages the list is left as it is.
                            if (mPage == 1){
                                onGetCollection(new ArrayList<TopicListBean>());
                            }
                            return;
                        }

                        onGetCollection(result.getData().getList());

                    }

                    @Override
                    public void onFail(ApiException e) {
                        RefreshUtils.getInstance(mRefresh,getActivity()).isLoadData(true);
                        // Any failure, on any page, switches the whole view to the error state,
                        // whose retry restarts at page 1.
                        multiplestatusview.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    private void onGetCollection(List<TopicListBean> bean){
        if (mPage == 1){
            topicListBeans.clear();
        }
        if (bean.size()>0){

            topicListBeans.addAll(bean);

        }

        // The empty state shows only when nothing is cached at all, not merely when this page was
        // empty.
        if (topicListBeans.size()==0){
            multiplestatusview.showEmpty();
        }else {
            // Example: page 1 returns 10 rows, the list holds 10, mPage becomes 2, and the next
            // load-more asks for page 2.
            mPage++;
            mAdapter.notifyDataSetChanged();
            multiplestatusview.showContent();
        }




    }


    /**
     * 获取礼物列表数据
     */
    private void getGiftList() {

        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(),
                new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<GiftListBean> bean) {

                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            // Created on the first success and then refilled in place; a failed
                            // fetch keeps the previous list, or null.
                            if (giftList == null) {
                                giftList = new ArrayList<>();
                            }
                            giftList.clear();
                            giftList.addAll(bean.getData().getList());
                        }

                    }

                    // Failures are silent here; onGiftCallback later reports the missing data
                    // instead.
                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }



    @Override
    public void onGiftClick(final int type, final int coin, int giftID) {
        UserLoginBean loginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        if (loginBean == null) {
            //未登录
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        // Balances are stored as strings and must parse as decimal integers here.
        int starCoin = Integer.parseInt(loginBean.getStarCoin());
        int starLight = Integer.parseInt(loginBean.getStarLight());
        // Type 0 is checked against starCoin and type 1 against starLight; a short balance stops
        // with a toast before anything changes.
        if (type == 0 && starCoin < coin) {
            showLongToast("星光币不足");
            return;
        } else if (type == 1 && starLight < coin) {
            showLongToast("星星币不足");
            return;
        }



        // The balance is deducted and saved before the request. Example: starCoin "50" and coin 20
        // store "30".
        if (type == 0) {
            loginBean.setStarCoin((starCoin - coin) + "");
        } else {
            loginBean.setStarLight((starLight - coin) + "");
        }

        AppLoginUserInfoUtils.getInstance().saveLoginInfo(loginBean);
        // giveGift takes the gift id, the fixed "1" and the post id chosen in onGiftCallback.
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift("" + giftID, "1", mTopicID),
                new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result bean) {

                        showLongToast("赠送成功");

                        mGiftPop.dismiss();
                        // Reads the already deducted balance back from storage to update the
                        // popup.
                        mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The refund adds coin back to whatever is stored now, so "30" plus 20
                        // returns to "50"; type and coin are final so this callback can use them.
                        UserLoginBean current = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                        if (current != null) {
                            if (type == 0) {
                                current.setStarCoin((Integer.parseInt(current.getStarCoin()) + coin) + "");
                            } else {
                                current.setStarLight((Integer.parseInt(current.getStarLight()) + coin) + "");
                            }
                            AppLoginUserInfoUtils.getInstance().saveLoginInfo(current);
                        }
                        showLongToast(e.getMessage());
                        mGiftPop.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }

    @Override
    public void onGiftCallback(String topicId) {
        // Without a gift catalogue there is nothing to show, so the popup is neither built nor
        // opened.
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID = topicId;
        // Built only once; later calls reuse it, so the items are not rebuilt if giftList changes
        // afterwards.
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(lp);

            //设置礼物样式
            List<GiftItem> items = new ArrayList<>();
            // Copies each GiftItemBean field into the GiftItem that GiftLayout renders.
            for (GiftItemBean itemBean : giftList) {
                GiftItem item = new GiftItem();
                item.type = itemBean.getType();
                item.coin = itemBean.getCoin();
                item.path = itemBean.getImage();
                item.id = itemBean.getID();
                item.title = itemBean.getTitle();
                items.add(item);
            }
            mGiftLayout.setGiftList(items);
            mGiftLayout.setCallback(this);

            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//要为popWindow设置一个背景才有效
            mGiftPop.setOutsideTouchable(false);//外部不可触摸
            mGiftLayout.setPopParent(mGiftPop);
        }

        // Balances are refreshed on every open so they reflect gifts sent since the popup was
        // built.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }

        mGiftPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);//在底部显示PopupWindow

    }

    /**用户关注
     *
     */

    private void attention(String type,String userId){

        // Sends setAttention and, on success, toggles the cached follow flag instead of reloading
        // the page.
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).setAttention(type,userId),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result bean) {
                        showShortToast(bean.getMsg());

                        setAttentionSuccess();

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showShortToast("服务器繁忙,请稍后重试!");

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }
    /**
     * Toggles is_attention on every row whose author matches mAttUser, since one author can own
     * several collected posts; "0" becomes "1" and any other value becomes "0".
     */
    public void setAttentionSuccess(){
        for (int i = 0; i < topicListBeans.size(); i++) {

            if (topicListBeans.get(i).getUser_id().equals(mAttUser)){
                if (topicListBeans.get(i).getIs_attention().equals("0")){
                    topicListBeans.get(i).setIs_attention("1");
                }else {
                    topicListBeans.get(i).setIs_attention("0");
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void prise(String type,String id){
        // The row object is captured before the call because a refresh can clear and refill the
        // list while the request runs; position must be a valid index here.
        final TopicListBean target = topicListBeans.get(mPriseIndex);
        CmiHttpManager.getInstance().commonRequest(
                CmiHttpManager.getInstance().getService(CommunityServiceApi.class).setPraise(type,id),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result bean) {
                        showShortToast(bean.getMsg());

                        // Looks the captured row up again; -1 means indexOf found no match and
                        // nothing is toggled.
                        mPriseIndex = topicListBeans.indexOf(target);
                        if (mPriseIndex >= 0) {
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
                }
        );

    }
    /**
     * Flips is_praise and moves praise_count by one. Example: count "5" with is_praise "0" becomes
     * "6" and "1", while count "5" with is_praise "1" becomes "4" and "0".
     */
    public void setPraiseSuccess(){

        TopicListBean topicListBean = topicListBeans.get(mPriseIndex);
        if (topicListBean.getIs_praise().equals("0")){
            topicListBean.setPraise_count((Integer.parseInt(topicListBean.getPraise_count())+1)+"");
            topicListBean.setIs_praise("1");


        }else {
            topicListBean.setPraise_count((Integer.parseInt(topicListBean.getPraise_count())-1)+"");
            topicListBean.setIs_praise("0");
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Required by XYCollectCallback; stick clicks do nothing on this screen.
     */
    @Override
    public void onStickClick() {

    }
}
