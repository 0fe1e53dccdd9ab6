/*
 * Shows a paged list of topics for one type and id, and lets the user follow an author, like a
 * topic and send a gift from a popup. Lazy view creation reads the arguments, builds the list and
 * asks the presenter for page 1, and results come back through the view methods this class
 * implements. The page field is shared by refresh, load-more, retry and reshData: setting it to 1
 * makes the next SuccessData replace the rows, and each success advances it. Follow and like taps
 * store their target before the request so the success callback knows which rows to change.
 * Sending a gift deducts coins locally first and adds them back if the request fails.
 */
package com.calnovik.hall.common_community.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.TopicListAdapter;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.TopicListBean;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.config.CommunityConfig;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetailsFragmentContranct;
import com.calnovik.hall.common_community.mvp.presenter.TopicDetailsFragmentPresenter;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicDetailsFragment extends MvpFragment<TopicDetailsFragmentPresenter> implements TopicDetailsFragmentContranct.TopicDetailsFragmentView, XYCollectCallback, GiftLayout.GiftCallback {
    private TopicListAdapter adapter;
    private String type, gambitId;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request; SuccessData increments it after each load, so load-more asks for the
     * page after the last one loaded.
     */
    private int page = 1;
    /**
     * Same list instance the adapter was given, so edits here appear after notifyDataSetChanged;
     * it is only created when both arguments are non-empty.
     */
    private List<TopicListBean> topicListBeans;
    private int topicIndex;//点赞点击的位置
    /**
     * Author id of the most recent follow request, read by setAttentionSuccess.
     */
    private String usersId;
    /**
     * Popup and layout are built on the first gift tap and reused afterwards.
     */
    private PopupWindow mGiftPop;
    private GiftLayout mGiftLayout;
    private List<GiftItemBean> giftList;
    /**
     * Topic the open gift popup belongs to; replaced on each onGiftCallback and sent with
     * giveGift.
     */
    private String mTopicID;

    @Override
    protected TopicDetailsFragmentPresenter onCreatePresenter() {
        return new TopicDetailsFragmentPresenter(this);
    }

    public void setGiftList(List<GiftItemBean> giftList) {
        this.giftList = giftList;
    }

    /**
     * The keys "type" and "id" are read back in onCreateViewLazy; if either value is empty the
     * fragment only shows its error state.
     */
    public static TopicDetailsFragment newInstance(String type, String id) {
        TopicDetailsFragment fragmentOne = new TopicDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", id);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    /**
     * Resetting page to 1 makes SuccessData replace the list instead of appending. The type and
     * gambitId passed here are not stored, so later refresh and load-more still use the fields.
     */
    public void reshData(String type, String gambitId) {
        page = 1;
        mPresenter.getGambitListData(type, gambitId, page);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_mu_resh_scoll);
        //获取数据
        type = getArguments().getString("type");
        gambitId = getArguments().getString("id");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Only this branch creates the list, adapter and refresh layout, and only it attaches
        // listeners; setListener, SuccessData and the success callbacks assume it ran.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(gambitId)) {
            smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
            ListView p_lv = (ListView) getViewById(R.id.p_lv);
            topicListBeans = new ArrayList<>();
            adapter = new TopicListAdapter(getActivity(), topicListBeans);
            adapter.setCallback(this);
            p_lv.setAdapter(adapter);
            ShowLoadView();
            mPresenter.getGambitListData(type, gambitId, page);
            RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
            // Must come after the adapter and smartRefreshLayout are assigned, because setListener
            // dereferences both.
            setListener();
        } else ErrorData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getGambitListData(type, gambitId, page);//刷新
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is not reset here, so this uses the value SuccessData advanced; after pages
                // 1 and 2 have loaded it requests page 3.
                mPresenter.getGambitListData(type, gambitId, page);//加载更多
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and restarts at page 1, so the result replaces
                // whatever rows were there.
                ShowLoadView();
                page = 1;
                mPresenter.getGambitListData(type, gambitId, page);
            }
        });
        adapter.setOnAttentionListener(new CommunityConfig.OnAttentionListener() {
            @Override
            public void setAttentionListener(int position, String ids) {
                // Stored before the request because setAttentionSuccess gets no id and matches
                // rows against this field.
                usersId = ids;
                //请求关注
                mPresenter.setAttention("4", ids);
            }
        });
        adapter.setOnTopicInfoListener(new CommunityConfig.OnTopicInfoListener() {
            @Override
            public void setTopicInfoListener(int position, String ids) {
                // Position is kept for setPraiseSuccess, which updates only the row at this index.
                topicIndex = position;
                mPresenter.setPraise("1", ids);
            }
        });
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
    public void SuccessData(Object bean) {
        // Page 1 means first load, refresh, retry or reshData, so old rows are dropped; the result
        // is cast without a check to a collection of TopicListBean. For example, 10 rows on page 1
        // leave the list at 10 and page at 2, and the next load-more appends to them.
        if (page == 1) topicListBeans.clear();
        topicListBeans.addAll((Collection<? extends TopicListBean>) bean);
        adapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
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
    public void isLoadMore(boolean isLoadMore) {
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).isLoadData(isLoadMore);
    }

    @Override
    public void setAttentionSuccess() {
        // Every row by the followed author is toggled, since one author can have several topics in
        // the list; rows with no user_id are skipped so equals is never called on null.
        for (int i = 0; i < topicListBeans.size(); i++) {
            if (null == topicListBeans.get(i).getUser_id()) {
                continue;
            }
            if (topicListBeans.get(i).getUser_id().equals(usersId)) {
                // Any value other than "0" becomes "0".
                if (topicListBeans.get(i).getIs_attention().equals("0"))
                    topicListBeans.get(i).setIs_attention("1");
                else topicListBeans.get(i).setIs_attention("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPraiseSuccess() {
        // Counts are strings, so they are parsed, adjusted and written back; with is_praise "0"
        // and count "7" the row becomes "8" and "1", and tapping again returns it to "7" and "0".
        TopicListBean bean = topicListBeans.get(topicIndex);
        if (bean.getIs_praise().equals("0")) {//为0 的话，点赞的数量就+1
            bean.setPraise_count((Integer.parseInt(bean.getPraise_count()) + 1) + "");
            bean.setIs_praise("1");
        } else {//为1的话,点赞的数量就-1
            bean.setPraise_count((Integer.parseInt(bean.getPraise_count()) - 1) + "");
            bean.setIs_praise("0");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStickClick() {
    }

    @Override
    public void onGiftCallback(String topicId) {
        // With a null or empty gift list the popup is not built and mTopicID keeps its old value.
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID = topicId;
        // Gift beans are converted only when the popup is first built, so a later setGiftList does
        // not change the items of an existing popup.
        if (mGiftPop == null) {
            //生成礼物pop
            mGiftLayout = new GiftLayout(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGiftLayout.setLayoutParams(layoutParams);
            List<GiftItem> gift = new ArrayList<>();
            for (GiftItemBean bean : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = bean.getType();
                giftItem.coin = bean.getCoin();
                giftItem.path = bean.getImage();
                giftItem.id = bean.getID();
                giftItem.title = bean.getTitle();
                gift.add(giftItem);
            }
            mGiftLayout.setGiftList(gift);
            mGiftLayout.setCallback(this);
            // Full-screen and focusable; the transparent ColorDrawable is set as the popup
            // background.
            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0));
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }
        // Balances are pushed into the layout on every open, and only when a user is logged in.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null)
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(),
                    AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        mGiftPop.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onGiftClick(int type, int coin, int id) {
        // Without a logged-in user it routes to the login screen and no balance is touched.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        //礼物通讯逻辑
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Balances are stored as strings, so Integer.parseInt throws on any non-numeric value.
        int starCoin = Integer.parseInt(userLoginBean.getStarCoin());
        int starLife = Integer.parseInt(userLoginBean.getStarLight());
        //星光不足
        if (type == 0 && starCoin < coin) {
            showLongToast("星光币不足");
            return;
        }
        //星星币不足
        if (type == 1 && starLife < coin) {
            showLongToast("星星币不足");
            return;
        }
        // Coins are taken and saved before the request so the new balance shows at once; for
        // example starCoin "100" with a type 0 gift of 30 is saved as "70", and onFail restores
        // "100".
        if (type == 0) {
            starCoin = starCoin - coin;
            userLoginBean.setStarCoin(starCoin + "");
        } else {
            starLife = starLife - coin;
            userLoginBean.setStarLight(starLife + "");
        }
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        // Final copies let the anonymous observer refund the same currency and amount.
        final int giftType = type, giftCoin = coin;
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance()
                .getService(CommunityServiceApi.class).giveGift(id + "", "1", mTopicID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                showLongToast("赠送成功");
                mGiftPop.dismiss();
                // Reads back the saved balance, which already has the cost deducted.
                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
            }

            @Override
            public void onFail(ApiException e) {
                // The refund goes to starCoin only for type 0 and otherwise to starLight,
                // mirroring where the deduction was made, and it is saved only while a user is
                // still logged in.
                UserLoginBean info = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                if (info != null) {
                    if (giftType == 0)
                        info.setStarCoin((Integer.parseInt(info.getStarCoin()) + giftCoin) + "");
                    else
                        info.setStarLight((Integer.parseInt(info.getStarLight()) + giftCoin) + "");
                    AppLoginUserInfoUtils.getInstance().saveLoginInfo(info);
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
