/*
 * Shows a community user's profile for the "uid" extra and lets the viewer follow that user and
 * send gifts. The presenter loads the profile into the header views, while an embedded
 * CommunityNewsFragment, created for the same uid, shares the SmartRefreshLayout and reports
 * paging results back through onRefreshFinish. Pull-to-refresh reloads both the profile and the
 * fragment, and load-more goes to the fragment only. Follow taps go through the presenter, and
 * each result updates the cached UserInfoData and posts an RxCommuAttentionBean on RxBus. When
 * onGiftCallback is called with a topic id, a popup built from the static gift list opens, and a
 * chosen gift is charged against the locally stored balance before the request is sent; the charge
 * is refunded if the request fails.
 */
package com.calnovik.hall.common_community.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.bean.UserInfoData;
import com.calnovik.hall.common_community.call.RefreshCallback;
import com.calnovik.hall.common_community.call.XYCollectCallback;
import com.calnovik.hall.common_community.fragment.CommunityNewsFragment;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.UserInfoContranct;
import com.calnovik.hall.common_community.mvp.presenter.UserInfoPresenter;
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
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxCommuAttentionBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/userinfo")
public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements UserInfoContranct.UserInfoView, XYCollectCallback, GiftLayout.GiftCallback, RefreshCallback {

    private TextView gz_tv;

    private TextView ft_tv;

    private String uid;

    /**
     * Built lazily on the first onGiftCallback and reused afterwards, so the gift items it shows
     * come from giftList as it was at that first build.
     */
    private PopupWindow mGiftPop;

    private GiftLayout mGiftLayout;

    private TopBarView invitation_tb;

    private TextView qm_tv;

    private ImageView usertx_img;

    private TextView xy_tv;

    private TextView username_tv;

    private TextView nice_tv;

    private TextView leve_tv;

    private SmartRefreshLayout mRefresh;

    /**
     * Static, so every instance of this activity shares it and it outlives any one of them.
     * getGiftList replaces its contents, and onGiftCallback will not open the popup while it is
     * empty.
     */
    private static List<GiftItemBean> giftList = new ArrayList<>();

    /**
     * Topic id from the latest onGiftCallback; onGiftClick sends it with the giveGift request.
     */
    private String mTopicID;

    private CommunityNewsFragment mFragment;

    private ImageView official;


    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.userinfo_layout);
        gz_tv = getViewById(R.id.gz_tv);
        ft_tv = getViewById(R.id.ft_tv);
        invitation_tb = getViewById(R.id.invitation_tb);
        qm_tv = getViewById(R.id.qm_tv);
        usertx_img = getViewById(R.id.usertx_img);
        xy_tv = getViewById(R.id.xy_tv);
        username_tv = getViewById(R.id.username_tv);
        nice_tv = getViewById(R.id.nice_tv);
        leve_tv = getViewById(R.id.leve_tv);
        mRefresh = getViewById(R.id.refresh_layout);
        official = getViewById(R.id.official);
        official.setVisibility(View.GONE);
        // Applies the shared refresh settings to mRefresh. The same helper is told later, in
        // SuccessData and onRefreshFinish, whether more data can be loaded.
        RefreshUtils.getInstance(mRefresh, this).defaultRefreSh();
        uid = getIntent().getStringExtra("uid");
        mPresenter.getUserInfo(uid);
        // The follow button is hidden only when a logged-in user's uid equals this profile's uid.
        // With nobody logged in it stays visible, and a tap then leads to login.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null && AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid().equals(uid)) {
            gz_tv.setVisibility(View.GONE);
        } else {
            gz_tv.setVisibility(View.VISIBLE);
        }
        // Registering this activity as the fragment's callback routes its paging results to
        // onRefreshFinish.
        mFragment = CommunityNewsFragment.newInstance(uid);
        addFragment(mFragment, R.id.context_ff);
        mFragment.setCallback(this);
        // Loads gifts up front so they can be ready before the gift popup is first requested.
        getGiftList();

    }

    @Override
    protected void setListener() {
        gz_tv.setOnClickListener(this);
        invitation_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 from the top bar closes the page.
                if (action == 2) {
                    finish();
                }
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the profile header and the fragment's list together, while
                // load-more below only pages the fragment.
                mPresenter.getUserInfo(uid);
                mFragment.refresh();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mFragment.loadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.gz_tv) {
            // userInfoData stays null until SuccessData runs, so follow taps before the profile
            // loads are ignored.
            if (userInfoData == null)
                return;
            // 关注
            if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                return;
            }
            // An is_attention of "1" means the user is already followed, so the tap sends false to
            // unfollow; any other value sends true to follow. The "4" is passed to the presenter
            // unchanged.
            if (userInfoData.getIs_attention().equals("1")) {
                // 已关注
                mPresenter.userAttention("4", userInfoData.getId(), false);
            } else {
                mPresenter.userAttention("4", userInfoData.getId(), true);
            }

        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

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
     * Cached profile from SuccessData. attentionSuccess and attentionCancel rewrite its
     * is_attention flag, so the next tap on the follow button does the opposite action.
     */
    private UserInfoData userInfoData;

    @Override
    public void SuccessData(Object o) {
        userInfoData = (UserInfoData) o;
        // Reports the finished profile load to the refresh helper with true. This is the same call
        // that onRefreshFinish makes with the fragment's hasNext.
        RefreshUtils.getInstance(mRefresh, this).isLoadData(true);
        // Only "0" gets the unfollowed style; any other value is drawn as followed.
        if (userInfoData.getIs_attention().equals("0")) {
            // 未关注
            gz_tv.setText("关注");
            gz_tv.setBackgroundResource(R.drawable.userinfo_gz_no);
            gz_tv.setTextColor(getResources().getColor(R.color.main_bg_red_ce));
        } else {
            // 已关注
            gz_tv.setText("已关注");
            gz_tv.setBackgroundResource(R.drawable.userinfo_gz_yes);
            gz_tv.setTextColor(getResources().getColor(R.color.white));
        }
        ft_tv.setText(userInfoData.getPost_count());
        qm_tv.setText(userInfoData.getPersonalized());
        nice_tv.setText(userInfoData.getNickName());
        leve_tv.setText("Lv." + userInfoData.getGrade());
        // The official badge shows only when isOfficial is 1. initView keeps it hidden until this
        // runs.
        official.setVisibility(userInfoData.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);
        // Loads the avatar into usertx_img with rounded corners (radius argument 5), using the
        // default account drawable as placeholder.
        GlideManager.getInstance().setRoundPhoto(usertx_img, R.drawable.fragment_home_account_drawable_avatar, this, userInfoData.getAvatar(), 5);
    }


    @Override
    public void attentionSuccess() {
        // 关注成功
        gz_tv.setText("已关注");
        // Updating the cached flag keeps onClick in step, so the next tap unfollows.
        userInfoData.setIs_attention("1");
        gz_tv.setBackgroundResource(R.drawable.userinfo_gz_yes);
        gz_tv.setTextColor(getResources().getColor(R.color.white));
        RxCommuAttentionBean rxCommuAttentionBean = new RxCommuAttentionBean();
        rxCommuAttentionBean.setType(1);
        // parseInt needs the profile id to be a decimal integer string, or it throws
        // NumberFormatException. Type 1 marks a follow here and type 0 marks an unfollow in
        // attentionCancel.
        rxCommuAttentionBean.setUserID(Integer.parseInt(userInfoData.getId()));
        // 通知其他页面刷新
        RxBus.getIntanceBus().post(rxCommuAttentionBean);
    }

    @Override
    public void attentionCancel() {
        gz_tv.setText("关注");
        // Resetting the cached flag to "0" makes the next tap in onClick follow again.
        userInfoData.setIs_attention("0");
        gz_tv.setBackgroundResource(R.drawable.userinfo_gz_no);
        gz_tv.setTextColor(getResources().getColor(R.color.main_bg_red_ce));
        RxCommuAttentionBean rxCommuAttentionBean = new RxCommuAttentionBean();
        rxCommuAttentionBean.setType(0);
        rxCommuAttentionBean.setUserID(Integer.parseInt(userInfoData.getId()));
        // 通知其他页面刷新
        RxBus.getIntanceBus().post(rxCommuAttentionBean);
    }

    @Override
    public void dzSuccess() {

    }

    @Override
    public void dzCancel() {

    }

    @Override
    public void onStickClick() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page and consumes the event, so super is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onGiftCallback(String topicId) {
        // A null or empty gift list gives a toast and no popup.
        if (giftList == null || giftList.size() == 0) {
            showLongToast("无法获取礼物数据");
            return;
        }
        mTopicID = topicId;
        // The popup is built once, copying each GiftItemBean's type, coin, image, id and title
        // into a GiftItem for the layout.
        if (mGiftPop == null) {
            mGiftLayout = new GiftLayout(this);
            mGiftLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            List<GiftItem> gifts = new ArrayList<>();
            for (GiftItemBean item : giftList) {
                GiftItem giftItem = new GiftItem();
                giftItem.type = item.getType();
                giftItem.coin = item.getCoin();
                giftItem.path = item.getImage();
                giftItem.id = item.getID();
                giftItem.title = item.getTitle();
                gifts.add(giftItem);
            }
            mGiftLayout.setGiftList(gifts);
            mGiftLayout.setCallback(this);
            mGiftPop = new PopupWindow(mGiftLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mGiftPop.setBackgroundDrawable(new ColorDrawable(0));
            mGiftPop.setOutsideTouchable(false);
            mGiftLayout.setPopParent(mGiftPop);
        }
        // Balances are pushed on every show, not just at the first build, so the popup reflects
        // spending since then. With no login the layout keeps whatever values it last had.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
        }
        // Shows the popup anchored to the bottom of the activity's decor view.
        mGiftPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onGiftClick(int coinType, int coin, int giftId) {
        // Without a login it calls MyJzvdStd.STOP(), opens the login route, and sends nothing.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            MyJzvdStd.STOP();
            ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
            return;
        }
        UserLoginBean loginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Both balances are stored as strings and must parse as integers, or parseInt throws.
        // coinType 0 is checked against StarCoin and coinType 1 against StarLight.
        int mCoin = Integer.parseInt(loginBean.getStarCoin());
        int mLight = Integer.parseInt(loginBean.getStarLight());
        //星光币
        if (coinType == 0 && mCoin < coin) {
            showLongToast("星光币不足");
            return;
        }
        //星星币
        if (coinType == 1 && mLight < coin) {
            showLongToast("星星币不足");
            return;
        }
        // The balance is deducted and saved before the request. For example, StarCoin "25" and a
        // 10-coin gift become "15", and onFail adds refundCoin back to restore 25.
        if (coinType == 0) {
            int starCoin = mCoin - coin;
            loginBean.setStarCoin("" + starCoin);
        } else {
            int starLight = mLight - coin;
            loginBean.setStarLight("" + starLight);
        }
        //更新sp
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(loginBean);
        // Final copies let the anonymous observer refund the exact type and amount that were
        // charged.
        final int refundType = coinType;
        final int refundCoin = coin;
        //赠送礼物
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).giveGift("" + giftId, "1", mTopicID), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                showLongToast("赠送成功");
                mGiftPop.dismiss();
                // The login info here already holds the deducted balance, so the popup shows the
                // amount left.
                mGiftLayout.setmCoinInfo(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarCoin(), AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getStarLight());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {
                showLongToast(e.getMessage());
                // Login info is read again at failure time. If the user is no longer logged in, no
                // refund is written.
                UserLoginBean failBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                if (failBean != null) {
                    if (refundType == 0) {
                        failBean.setStarCoin("" + (Integer.parseInt(failBean.getStarCoin()) + refundCoin));
                    } else {
                        failBean.setStarLight("" + (Integer.parseInt(failBean.getStarLight()) + refundCoin));
                    }
                    AppLoginUserInfoUtils.getInstance().saveLoginInfo(failBean);
                }
                mGiftPop.dismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Fetches the gift catalogue into the static giftList. A null result, data or list leaves the
     * previous contents untouched, and onFail does nothing, so onGiftCallback keeps showing its
     * toast if no gifts were ever loaded.
     */
    private void getGiftList() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(), new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<GiftListBean> giftListBeanResult) {
                if (giftListBeanResult == null || giftListBeanResult.getData() == null || giftListBeanResult.getData().getList() == null) {

                    return;
                }
                // The list is recreated if it is null, then cleared and refilled, so a second
                // fetch replaces the old gifts rather than appending to them.
                if (giftList == null) {
                    giftList = new ArrayList<>();
                }
                giftList.clear();
                giftList.addAll(giftListBeanResult.getData().getList());
                List<GiftItem> gifts = new ArrayList<>();
                for (GiftItemBean item : giftList) {
                    GiftItem giftItem = new GiftItem();
                    giftItem.type = item.getType();
                    giftItem.coin = item.getCoin();
                    giftItem.path = item.getImage();
                    giftItem.id = item.getID();
                    giftItem.title = item.getTitle();
                    gifts.add(giftItem);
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

    @Override
    public void onRefreshFinish(boolean hasNext) {
        // RefreshCallback hook set on the fragment in initView. hasNext tells the refresh helper
        // whether more pages can be loaded.
        RefreshUtils.getInstance(mRefresh, this).isLoadData(hasNext);
    }
}
