/*
 * Shows one topic, identified by the "groupId" intent extra. The presenter loads the topic's
 * details into the header through SuccessData, while two TopicDetailsFragment tabs list its posts
 * as hot ("1") and new ("2"). A gift list is fetched separately and handed to both fragments when
 * it arrives, and its subscription is kept so onDestroy can dispose it. The follow button goes
 * through the presenter, and setAttentionSuccess flips the locally held flag instead of reloading.
 * Each onResume reloads the details and asks both fragments to refresh.
 */
package com.calnovik.hall.common_community.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GambitInfoBean;
import com.calnovik.hall.common_community.bean.GiftItemBean;
import com.calnovik.hall.common_community.bean.GiftListBean;
import com.calnovik.hall.common_community.fragment.TopicDetailsFragment;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetalisActivityContranct;
import com.calnovik.hall.common_community.mvp.presenter.TopicDetalisActivityPresenter;
import com.calnovik.hall.common_community.tools.ShapeUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.adapter.ViewPageTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetalisActivity extends MvpActivity<TopicDetalisActivityPresenter> implements TopicDetalisActivityContranct.TopicDetalisActivityView {
    private ImageView layoutTop_back, layoutTop_image, layoutTop_share,image_top;
    private TextView layoutTop_title, topic_top,num_people,follow,signature,group_tv;
    private String groupId;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    /**
     * Details from the last SuccessData; null until the first load succeeds, which is why the
     * follow and post click handlers return early on null.
     */
    private GambitInfoBean gambitInfoBean;
    /**
     * Created once in initFragment and called directly later by onResume and the gift callback.
     */
    private TopicDetailsFragment hotFragment,newFragment;
    private List<GiftItemBean> giftList;
    /**
     * Held so onDestroy can cancel the gift request if it is still running when the activity goes
     * away.
     */
    private Disposable giftDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_topic_details);
        groupId = getIntent().getStringExtra("groupId");
        // With no group id the method stops before any view is looked up, so every view field
        // stays null; onResume checks group_tv for this case.
        if(TextUtils.isEmpty(groupId)){
            showShortToast("参数错误");
            return;
        }
        layoutTop_back = getViewById(R.id.layoutTop_back);
        layoutTop_title = getViewById(R.id.layoutTop_title);
        layoutTop_share = getViewById(R.id.layoutTop_share);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        mViewPager = getViewById(R.id.viewpager);
        layoutTop_image=getViewById(R.id.layoutTop_image);
        image_top=getViewById(R.id.image_top);
        topic_top=getViewById(R.id.topic_top);
        num_people=getViewById(R.id.num_people);
        follow=getViewById(R.id.topic_detail_header_btn_follow);
        signature=getViewById(R.id.signature);
        group_tv=getViewById(R.id.group_tv);
        // Label shown before details arrive; isAttention replaces it once gambitInfoBean is known.
        follow.setText("+ 关注");
        // The fragments are built after groupId is read because each one is created with the id.
        initFragment();
        mPresenter.getGambitData(groupId);
        getGiftList();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        //返回按钮
        layoutTop_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享按钮
        layoutTop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeUtils.Instance().startShape();
            }
        });
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gambitInfoBean==null)return;
                // Only sends the request; the label changes in setAttentionSuccess when the
                // presenter reports success.
                mPresenter.setAttention("1", gambitInfoBean.getId());
            }
        });
        group_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gambitInfoBean==null)return;
                // Opens the post editor for this topic, passing its id and title as the htId and
                // htTitle extras.
                ToActivityUtil.newInsance().toNextActivity(TopicDetalisActivity.this, PostMessageActivity.class,
                        new String[][]{
                                {"htId", gambitInfoBean.getId()},
                                {"htTitle", gambitInfoBean.getTitle()}});
            }
        });
    }

    /**
     * 初始化Fragment
     **/
    private void initFragment() {
        ArrayList<String> tabNames;
        ArrayList<Fragment> fragmentList;
        tabNames = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tabNames.add("最热");
        tabNames.add("最新");
        // The first argument selects the sort, "1" for hot and "2" for new; tab names are added in
        // the same order, so index 0 is hot and index 1 is new.
        hotFragment=TopicDetailsFragment.newInstance("1",groupId);
        newFragment=TopicDetailsFragment.newInstance("2",groupId);
        fragmentList.add(hotFragment);
        fragmentList.add(newFragment);
        scrollIndicatorView.setSplitAuto(true);
        int selectColor = getResources().getColor(R.color.main_text_blue_458);
        int normalColor = Color.BLACK;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(selectColor, normalColor));
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.main_text_blue_458), 4);
        scrollIndicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        //设置对应的Fragment
        ViewPageTabAdapter tabAdapter = new ViewPageTabAdapter(getSupportFragmentManager(),
                this, fragmentList, tabNames);
        indicatorViewPager.setAdapter(tabAdapter);
        // With the limit equal to the page count (2), neither page is torn down when the other is
        // shown, so both fragments stay ready for reshData and setGiftList.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected TopicDetalisActivityPresenter onCreatePresenter() {
        return new TopicDetalisActivityPresenter(this);
    }
    @Override
    public void showErrorMsg(String tips) {
        showShortToast(tips);
    }
    @Override
    public void showLoadV(String tips) {
        showLoadDiaLog(tips);
    }
    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * 获取话题详情返回参数
     **/
    @Override
    public void SuccessData(Object data) {
        follow.setVisibility(View.VISIBLE);
        // The presenter passes the result as Object; this cast assumes it is a GambitInfoBean.
        this.gambitInfoBean=(GambitInfoBean)data;
            GlideManager.getInstance().setCommonPhoto(layoutTop_image, R.drawable.community_default, this,gambitInfoBean.getImage(),false);
        GlideManager.getInstance().setCommonPhoto(image_top, R.drawable.community_default, this,gambitInfoBean.getImage(),false);
        signature.setText(gambitInfoBean.getIntro());
        topic_top.setText(gambitInfoBean.getTitle());
        layoutTop_title.setText(gambitInfoBean.getTitle());
        // The count gets a text suffix, e.g. 12 becomes "12人参与讨论".
        num_people.setText(gambitInfoBean.getDiscuss_count()+"人参与讨论");
        isAttention();

    }
    /**判断关注按钮的颜色**/
    private void isAttention(){
        // Only "0" means not followed; any other value, such as "1", shows the followed style with
        // text and background colours swapped.
        if(gambitInfoBean.getIs_attention().equals("0")){
            follow.setText("+关注");
            follow.setTextColor(Color.parseColor("#ffffffff"));
            follow.setBackgroundColor(Color.parseColor("#ffce0000"));
        }else {
            follow.setText("已关注");
            follow.setTextColor(Color.parseColor("#ffce0000"));
            follow.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
    }

    @Override
    public void setAttentionSuccess() {
        // Ignores a success callback that arrives before any details were loaded.
        if(gambitInfoBean==null)return;
        // Flips the flag locally ("0" to "1", anything else to "0") instead of reloading the
        // topic, then restyles the button.
        if(gambitInfoBean.getIs_attention().equals("0")){
            gambitInfoBean.setIs_attention("1");
        }else {
            gambitInfoBean.setIs_attention("0");
        }
        isAttention();
    }
    @Override
    protected void onDestroy() {
        // Cancels a gift request still in flight so its callback does not reach the fragments
        // after the activity is destroyed.
        if (giftDisposable != null && !giftDisposable.isDisposed()) {
            giftDisposable.dispose();
        }
        super.onDestroy();
        // Posted after super.onDestroy() on every teardown, including when initView returned
        // early.
        RxBus.getIntanceBus().post(new RxMessageBean(369,"更新",""));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // group_tv is null only when initView returned early for a missing groupId, so nothing is
        // reloaded then.
        if(group_tv==null)return;
        mPresenter.getGambitData(groupId);
        // Each refresh is wrapped separately, so an exception from the hot tab is logged and the
        // new tab still refreshes.
        try{
            hotFragment.reshData("1",groupId);
        }catch (Exception e){
            Log.e("数据异常1","-----");
        }
        try{
            newFragment.reshData("2",groupId);
        }catch (Exception e){
            Log.e("数据异常2","-----");
        }
    }

    /**
     * 获取礼物列表
     **/
    private void getGiftList() {
        CmiHttpManager.getInstance().commonRequest(CmiHttpManager.getInstance().getService(CommunityServiceApi.class).getGiftList(), new BaseObserver<Result<GiftListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                giftDisposable = disposable;
            }

            @Override
            public void onSuccess(Result<GiftListBean> baseResultEntity) {
                // Nothing is updated unless the result, its data and its list are all present;
                // failures are ignored in onFail.
                if (baseResultEntity != null && baseResultEntity.getData()!=null&&baseResultEntity.getData().getList() != null) {
                    if (giftList== null) {
                        giftList= new ArrayList<>();
                    }
                    // The field list is reused and refilled, and the same instance goes to both
                    // fragments, so both tabs share one gift list.
                    giftList.clear();
                    giftList.addAll(baseResultEntity.getData().getList());
                   hotFragment.setGiftList(giftList);
                    newFragment.setGiftList(giftList);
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
}
