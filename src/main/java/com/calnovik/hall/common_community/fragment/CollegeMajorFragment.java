/*
 * Shows the posts of one college specialty as a paged list under at most three pinned posts, with
 * pull-to-refresh, load-more, follow, like and gift actions. Lifecycle hooks, listeners and RxBus
 * events ask CollegeMajorFragmentPresenter for data, and the presenter answers through the view
 * callbacks below. Those callbacks fill the two lists that the fragment shares with
 * CollegeMajorAdapter and then notify the adapter. Follow and like clicks save the clicked user or
 * position first, so the matching success callback can update the right posts. Gifts skip the
 * presenter: a lazily built popup collects the choice, the balance is taken off locally, and a
 * direct HTTP request sends the gift.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.CollegeMajorAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.StickListDataBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.config.ConfigInfo;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorFragmentContranct;
import com.calnovik.hall.common_community.mvp.presenter.CollegeMajorFragmentPresenter;
import com.calnovik.hall.common_community.ui.MyJzvdStd;
import com.calnovik.hall.common_community.ui.StickPostActivity;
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
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.wb.rxbus.taskBean.RxFragmentSubBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's callback for gift and pinned-post clicks, and as
 * the gift layout's callback for the chosen gift.
 */
public class CollegeMajorFragment extends MvpFragment<CollegeMajorFragmentPresenter> implements CollegeMajorFragmentContranct.CollegeMajorFragmentView, XYCollectCallback, GiftLayout.GiftCallback {


    /**
     * Switches between the loading, error, no-network and content states. Its retry button
     * restarts from page 1.
     */
    private MultipleStatusView multipleStatusView;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Overlay shown by NoData and hidden again by each successful page.
     */
    private RelativeLayout empty_rl;
    private TextView empty_text;

    private ListView mListView;
    /**
     * Number of the next page to request. It starts at 1, goes up after each page that loads, and
     * goes back to 1 on refresh or retry.
     */
    private int page=1;


    private CollegeMajorAdapter adapter;
    /**
     * Loaded posts. The adapter holds this same list, so it must be changed in place and then
     * notified, never replaced.
     */
    private List<TopicListBean> topicListBeans;

    /**
     * Pinned posts, also shared with the adapter and capped at three by getStickSuccess.
     */
    private List<StickListDataBean> stickListDataBeans;


    private GiftLayout mGiftLayout;
    /**
     * Built on the first gift click and reused after that, so its gift items come from giftList as
     * it was at that moment.
     */
    private PopupWindow mGiftPop;

    //点赞
    private int topicIndex;

    //关注
    private String usersId;

    private String mTopicID;


    /**
     * Static, so one list feeds every instance. setGiftList must fill it before a gift click, or
     * onGiftCallback only shows a toast.
     */
    private static List<GiftItemBean> giftList = new ArrayList<>();

    /**
     * Read from the arguments in onCreateViewLazy. Every request and the pinned-post screen use
     * these values.
     */
    private String collegeId,specialty_id,specialty_name;
    /**
     * Set when the fragment starts and cleared by the RxBus listener when the user switches to a
     * screen other than Community/College.
     */
    private boolean mInFragment = false;//标记fragment是否在tab中
    private TextView stick_all;
    private NestedScrollView scroll_view;

    @Override
    protected CollegeMajorFragmentPresenter onCreatePresenter() {
        return new CollegeMajorFragmentPresenter(this);
    }
    /**
     * The framework recreates fragments through this public no-argument constructor. Use
     * newInstance so the arguments are set.
     */
    public CollegeMajorFragment(){

    }

    /**
     * The bundle keys "id", "specialty_id" and "specialty_name" must match the keys read in
     * onCreateViewLazy.
     */
    public static Fragment newInstance(String id, String specialty_id,String specialty_name) {
        CollegeMajorFragment fragment=new CollegeMajorFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        bundle.putString("specialty_id",specialty_id);
        bundle.putString("specialty_name",specialty_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the contents of the shared static list instead of the reference, so every instance
     * sees the new gifts.
     */
    public static void setGiftList(List<GiftItemBean> list) {
        giftList.clear();
        giftList.addAll(list);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }


    @Override
    public void onFragmentStopLazy() {
        // The null check covers the early return in onCreateViewLazy, where no adapter is created
        // when the arguments are missing.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.college_major_layout);
        multipleStatusView=(MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout=(SmartRefreshLayout) getViewById(R.id.refreshLayout);
        empty_rl=(RelativeLayout) getViewById(R.id.empty_rl);
        empty_text=(TextView) getViewById(R.id.empty_text);
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).defaultRefreSh();
        multipleStatusView.showLoading();
        // If either id is empty, the error state is shown and setup stops. The list, the adapter,
        // the listeners and the RxBus subscriptions are then never created.
        collegeId = getArguments().getString("id");
        specialty_id = getArguments().getString("specialty_id");
        specialty_name=getArguments().getString("specialty_name");
        if (TextUtils.isEmpty(collegeId)||TextUtils.isEmpty(specialty_id)){
            ErrorData();
            return;

        }
        topicListBeans=new ArrayList<>();
        mListView=(ListView) getViewById(R.id.p_lv);
        stickListDataBeans=new ArrayList<>();
        adapter=new CollegeMajorAdapter(getActivity(),stickListDataBeans,topicListBeans);
        adapter.setCallback(this);
        mListView.setAdapter(adapter);
        // Only the pinned posts are requested here.
        mPresenter.getStickData(collegeId,specialty_id);

        //接收专业的切换，更新
        RxBus.getIntanceBus().registerRxBus(RxFragmentSubBean.class, new Consumer<RxFragmentSubBean>() {
            @Override
            public void accept(RxFragmentSubBean rxFragmentSubBean) throws Exception {
                // The event names this specialty: reload, which fetches only while the list is
                // empty. Any other specialty: clear the list, so the next start fetches page 1
                // again.
                if (rxFragmentSubBean.mFromTag.equals("College")&&rxFragmentSubBean.mSubTag.equals(specialty_id)) {
                    //切换到了高校专业专区广场
                    onFragmentStartLazy();
                }else {
                    topicListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        RxBus.getIntanceBus().registerRxBus(RxFragmentBackBean.class, new Consumer<RxFragmentBackBean>() {
            @Override
            public void accept(RxFragmentBackBean rxFragmentBackBean) throws Exception {
                // Any switch to a screen other than the Community/College one marks the fragment
                // as not shown and redraws the adapter once.
                if (! (rxFragmentBackBean.mToTag.equals("Community")&&
                        rxFragmentBackBean.mSubFragment.equals("College"))) {
                    //不是切换到的高校专区
                    if (mInFragment) {
                        mInFragment = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        setListener();
        topicListBeans.clear();
        adapter.notifyDataSetChanged();
        // The first load always starts from page 1 with an empty list: onFragmentStartLazy, which
        // follows at once, asks for it.
        page=1;

    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both the given bundle and the one passed to super are empty, so no fragment or view
        // state is kept. After recreation everything is rebuilt from the arguments, which the
        // framework keeps apart from this bundle.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }
    @Override
    public void onFragmentStartLazy() {
        // Publishes the current specialty in static ConfigInfo fields, so it is readable outside
        // this fragment.
        ConfigInfo.specialty_name = specialty_name;
        ConfigInfo.specialty_id=specialty_id;

        mInFragment = true;
        // Fetches only when nothing is loaded yet, so coming back to a tab that already has posts
        // keeps its list and page.
        if (topicListBeans != null && topicListBeans.size()==0){
            page = 1;
            mPresenter.getCollegePostList(collegeId,specialty_id,page);
        }
    }
    @Override
    protected void onPauseLazy() {
        MyJzvdStd.STOP();
    }
    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1. getCollegePostListData then clears the old posts
                // before it adds the new ones.
                page=1;
                mPresenter.getStickData(collegeId,specialty_id);
                mPresenter.getCollegePostList(collegeId,specialty_id,page);

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the current value of page, which is already one past the last page
                // loaded. For example, after the first load page is 2.
                mPresenter.getCollegePostList(collegeId,specialty_id,page);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                page=1;
                mPresenter.getStickData(collegeId,specialty_id);
                mPresenter.getCollegePostList(collegeId,specialty_id,page);
            }
        });
        adapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String user_id) {
                // A guest is sent to the login screen before any follow request. usersId is saved
                // so setAttentionSuccess can find every post by that user.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                usersId=user_id;
                mPresenter.setAttention("4",user_id);
            }
        });
        adapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String topic_id) {
                // A guest cannot like. The position is stored as topicIndex so
                // setPraiseSuccess can find the post.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
                    MyJzvdStd.STOP();
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                topicIndex=position;
                mPresenter.setPraise("1",topic_id);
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
        // Stops the refresh spinner and shows content, so the empty overlay inside the content
        // stays visible.
        smartRefreshLayout.finishRefresh();
        empty_rl.setVisibility(View.VISIBLE);
        empty_text.setText("还没人发布帖子,好无聊~");
        multipleStatusView.showContent();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void SuccessData(Object data) {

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
    public void getCollegePostListData(List<TopicListBean> topicListBeann) {
        // Runs for each page the presenter delivers. Page 1 replaces the list and leaves the
        // loading state, and later pages are appended.
        empty_rl.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        if (page==1){
            topicListBeans.clear();
            multipleStatusView.showContent();
        }

        topicListBeans.addAll(topicListBeann);
        adapter.notifyDataSetChanged();
        // Moves on to the next page only after a successful load, so a failed load-more asks for
        // the same page again.
        page++;
        mListView.setEnabled(true);
    }

    @Override
    public void isLoadMore(boolean loadMore) {
        // Passes the presenter's more-pages flag to RefreshUtils for this refresh layout.
        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).isLoadData(loadMore);
    }

    @Override
    public void setAttentionSuccess() {
        // Toggles the follow state on every post by the followed user, because one user can have
        // several posts. A value of "0" becomes "1" and any other value becomes "0".
        for (int i = 0; i < topicListBeans.size(); i++) {
            if (topicListBeans.get(i).getUser_id().equals(usersId)) {
                if (topicListBeans.get(i).getIs_attention().equals("0")){
                    topicListBeans.get(i).setIs_attention("1");
                }else{
                    topicListBeans.get(i).setIs_attention("0");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPraiseSuccess() {
        // topicIndex is the list position the adapter passed when the like was clicked.
        // The like is toggled. For example, is_praise "0" with praise_count "7" becomes "1" and
        // "8". praise_count must hold an integer string.
        TopicListBean topicListBean = topicListBeans.get(topicIndex);
        if (topicListBean.getIs_praise().equals("0")) {
            topicListBean.setPraise_count((Integer.parseInt(topicListBean.getPraise_count())+1)+"");
            topicListBean.setIs_praise("1");
        } else {
            topicListBean.setPraise_count((Integer.parseInt(topicListBean.getPraise_count())-1)+"");
            topicListBean.setIs_praise("0");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getStickSuccess(List<StickListDataBean> stickListDataBean) {
        // Keeps the first three pinned posts in the order received. For example, five results
        // leave three, and an empty result clears the section.
        stickListDataBeans.clear();
        for (StickListDataBean bean : stickListDataBean) {
            stickListDataBeans.add(bean);
            if (stickListDataBeans.size()>=3){
                break;
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onGiftCallback(String topicId) {
        // Without gift data the popup cannot be built, so the method stops before it saves the
        // topic.
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }

        // Saved for onGiftClick, which sends the gift to this topic.
        this.mTopicID = topicId;
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(layoutParams);
            List<GiftItem> giftItemList = new ArrayList<>();
            for (GiftItemBean itemBean : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = itemBean.getType();
                giftItem.coin = itemBean.getCoin();
                giftItem.path = itemBean.getImage();
                giftItem.id = itemBean.getID();
                giftItem.title = itemBean.getTitle();
                giftItemList.add(giftItem);
            }
            mGiftLayout.setGiftList(giftItemList);
            mGiftLayout.setCallback(this);
            // The popup fills the screen, takes focus and has a transparent background. It is not
            // closed by touches outside it.
            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }

        // The balance shown is reloaded from the saved login info on each opening. A guest sees
        // whatever the layout showed before.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()!=null)
        mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());


        mGiftPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onStickClick() {
        // Passes the same three values this fragment was created with to the pinned-post screen.
        Intent intent = new Intent(getActivity(),StickPostActivity.class);
        intent.putExtra("id",collegeId);
        intent.putExtra("specialty_id",specialty_id);
        intent.putExtra("specialty_name",specialty_name);
        getActivity().startActivity(intent);
    }

    @Override
    public void onGiftClick(final int type, final int price, int giftId) {
        // A guest is sent to the login screen and no balance changes.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
            MyJzvdStd.STOP();
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }

        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // The balance is taken off locally and saved before the gift request is sent. Type 0
        // spends starCoin and any other type spends starLight. For example, starCoin "50" and
        // price 20 saves "30".
        int starCoin = Integer.parseInt(userLoginBean.getStarCoin());
        int starLight = Integer.parseInt(userLoginBean.getStarLight());
        // The price check runs for type 0 and type 1. On a short balance it stops before anything
        // is taken off.
        if (type==0&&starCoin < price) {
            showLongToast("星光币不足");
            return;
        }
        if (type==1&&starLight < price) {
            showLongToast("星星币不足");
            return;
        }
        if (type == 0) {
            userLoginBean.setStarCoin((starCoin - price) + "");
        } else {
            userLoginBean.setStarLight((starLight - price) + "");
        }
        // The lowered balance is saved before the request, so the new value is visible at once
        // while the request runs.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);

        CmiHttpManager.getInstance()
                .commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift(giftId+"","1",mTopicID),
                        new BaseObserver<Result>(AppUtils.getContext()) {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Result result) {
                                showLongToast("赠送成功");
                                mGiftPop.dismiss();
                                // Shows the balance that was saved before the request, which
                                // already has the price taken off.
                                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
                            }

                            @Override
                            public void onFail(ApiException e) {
                                // Gives the price back to the same currency and saves it. For
                                // example, starCoin "30" left after a 20-price gift becomes "50"
                                // again.
                                UserLoginBean current = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                                if (current != null) {
                                    if (type == 0) {
                                        current.setStarCoin((Integer.parseInt(current.getStarCoin()) + price) + "");
                                    } else {
                                        current.setStarLight((Integer.parseInt(current.getStarLight()) + price) + "");
                                    }
                                    AppLoginUserInfoUtils.getInstance().saveLoginInfo(current);
                                }
                                showLongToast(e.getMessage());
                                mGiftPop.dismiss();

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        // The popup closes as soon as the request is sent, without waiting for the result. The
        // success and failure handlers dismiss it again.
        mGiftPop.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
