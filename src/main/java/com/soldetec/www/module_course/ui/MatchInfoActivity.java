/*
 * Shows one match's details, fetched by the id passed as the "matchId" extra, and lets the user
 * sign up, favourite, share, call a hotline or open a support chat. initView binds the views and
 * asks MatchInfoPresenter for the details. The presenter answers through the MatchInfoView
 * callbacks, above all SuccessData, which stores the result in matchInfoBean and sets up the
 * price, the sign-up button and the embedded web page. The click handlers read matchInfoBean, and
 * most of them return early while it is still null. Favouriting goes through the presenter and
 * comes back in SuccessCollect, which stores the new flag and updates the icon.
 */
package com.soldetec.www.module_course.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.MatchInfoBean;
import com.soldetec.www.module_course.mvp.contranct.MatchInfoContranct;
import com.soldetec.www.module_course.mvp.presenter.MatchInfoPresenter;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.MQGlideImageLoader4;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 赛事详情
 */
@Route(path = "/match/info")
public class MatchInfoActivity extends MvpActivity<MatchInfoPresenter> implements MatchInfoContranct.MatchInfoView{

    private TopBarView course_tb;
    private MultipleStatusView multipleStatusView;
    private LinearLayout bottom_ll,match_info_ll,match_detail_ll;
    private TextView match_name_tv,order_number_tv,order_time_tv,match_time_tv,
            match_address_tv,match_status_tv,collect_tv,zx_tv,zd_tv,isbuy_tv,price_tv;
    private WebView match_wb;
    private RelativeLayout details_rel;
    /**
     * Holds the last details returned by the presenter. It is null until the first SuccessData and
     * is replaced on each reload.
     */
    private MatchInfoBean matchInfoBean;
    /**
     * May be null when the extra is absent. It is passed unchanged to the presenter and appended
     * to the shared and embedded page addresses.
     */
    private String matchId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_matchinfo_layout);
        matchId = getIntent().getStringExtra("matchId");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The status view ends in its loading state. SuccessData switches it to content, and the
        // other presenter callbacks switch it to no-network, empty or error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        course_tb = getViewById(R.id.course_tb);
        // The favourite toggle lives inside the top bar's custom right view rather than the
        // activity layout, so it is looked up there.
        collect_tv = (TextView) course_tb.getRightCustomView().findViewById(R.id.collect_tv);
        bottom_ll = getViewById(R.id.bottom_ll);
        match_info_ll = getViewById(R.id.match_info_ll);
        match_name_tv = getViewById(R.id.match_name_tv);
        order_number_tv = getViewById(R.id.order_number_tv);
        order_time_tv = getViewById(R.id.order_time_tv);
        match_time_tv = getViewById(R.id.match_time_tv);
        match_address_tv = getViewById(R.id.match_address_tv);
        match_status_tv = getViewById(R.id.match_status_tv);
        match_detail_ll = getViewById(R.id.match_detail_ll);
        match_wb = getViewById(R.id.match_wb);
        zx_tv = getViewById(R.id.zx_tv);
        zd_tv = getViewById(R.id.zd_tv);
        isbuy_tv = getViewById(R.id.isbuy_tv);
        details_rel = getViewById(R.id.details_rel);
        price_tv = getViewById(R.id.price_tv);
        price_tv.setEnabled(false);
        // Requested only after every view is bound, because the presenter's callbacks write to
        // these views.
        mPresenter.getMatchInfo(matchId);
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean bean) throws Exception {
                switch (bean.getMessageType()) {
                    // A bus message of type 901 reloads the same match, which reruns SuccessData
                    // and refreshes every bound view; all other types are ignored.
                    case 901:
                        mPresenter.getMatchInfo(matchId);
                        break;
                    default:
                        break;
                }
            }
        });
        zd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runtime CALL_PHONE permission is requested first. The dialog appears only
                // when it is granted; otherwise a toast says it was not obtained.
                PerMissionsManager.newInstance().getUserPerMissions(MatchInfoActivity.this, new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean isHasPer) {
                        if (!isHasPer) {
                            showShortToast("未获得拨打电话权限");
                            return;
                        }
                        StyledDialog.buildIosAlert("", "400 000 0000", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                                // The permission is checked again right before ACTION_CALL, which
                                // dials directly and needs CALL_PHONE. Without the permission the
                                // confirm button does nothing.
                                if (ActivityCompat.checkSelfPermission(MatchInfoActivity.this,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "4000000000");
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void onSecond() {
                                // The cancel button only dismisses through StyledDialog and places
                                // no call.
                                StyledDialog.dismissLoading();
                            }
                        }).show();
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });
        zx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support chat needs a logged-in user. Without one, the login screen opens with
                // isAgainLogin set and nothing else happens.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity")
                            .withBoolean("isAgainLogin",true)
                            .navigation();
                    return;
                }
                // The chat client is tagged with the user's nickname and avatar, and the user's
                // uid is set as the customized id.
                HashMap<String, String > clientInfoMap = new HashMap<>();
                clientInfoMap.put("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                clientInfoMap.put("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                Intent intent = new MQIntentBuilder(MatchInfoActivity.this)
                        .setClientInfo(clientInfoMap) // 用户信息
                        .setCustomizedId(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid()) // 给本次咨询配置自定义 id
                        .build();
                // The chat SDK's image loader is set to the Glide-based one before the chat screen
                // starts.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setListener() {
        collect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the details have loaded. The presenter receives the
                // current flag and the match id as a string, and the new flag comes back through
                // SuccessCollect.
                if (matchInfoBean == null) {
                    return;
                }
                // 0未收藏、1收藏
                mPresenter.userCollectMatch(matchInfoBean.getIs_collected(),
                        ""+matchInfoBean.getId());
            }
        });
        details_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchInfoBean == null){
                    return;
                }
                // The order screen opens only when the loaded match carries an order id. With an
                // empty or null id the tap does nothing.
                if (!TextUtils.isEmpty(matchInfoBean.getOrder_id())) {
                    ARouter.getInstance().build("/order/info")
                            .withString("orderId", matchInfoBean.getOrder_id())
                            .navigation();
                }
            }
        });
        isbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchInfoBean == null) {
                    return;
                }
                // Sign-up needs a login and then a complete profile. If any of avatar, nickname,
                // real name, age or sex is empty, the profile editor opens instead of the sign-up
                // form.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity")
                            .withBoolean("isAgainLogin",true)
                            .navigation();
                } else {
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval().isEmpty() || AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName().isEmpty()
                            || AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserRealName().isEmpty() || AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAge().isEmpty() ||
                            AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserSex().isEmpty()) {
                        ARouter.getInstance().build("/user/updatauser").navigation();
                    } else {
                        // The sign-up form receives the match data as strings, an empty order
                        // number and order type "1". The price is passed unconverted, in the same
                        // units the server sent.
                        ARouter.getInstance().build("/order/signupmatch")
                                .withString("match_id",""+matchInfoBean.getId())
                                .withString("orderNumber","")
                                .withString("matchTime",matchInfoBean.getTime())
                                .withString("matchPrice",""+matchInfoBean.getPrice())
                                .withString("matchName",matchInfoBean.getName())
                                .withString("matchAddress",matchInfoBean.getAddress())
                                .withString("orderType","1")
                                .navigation();
                    }
                }

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Top bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        course_tb.getRightCustomView().findViewById(R.id.shape_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits for the details because the title is the match name. initShape
                // runs before startShape, and the shared link carries matchId.
                if (matchInfoBean == null) {
                    return;
                }
                ShapeUtils.Instance().initShape();
                String title = matchInfoBean.getName();
                String introduction = "在线学棋更方便、更有效、性价比更高！";
                String url = "http://h5.match.example/outside/matchinfo.html?id=" + matchId;
                ShapeUtils.Instance().startShape(title, introduction, url);
            }
        });
    }

    @Override
    protected MatchInfoPresenter onCreatePresenter() {
        return new MatchInfoPresenter(this);
    }

    /**
     * The presenter's state callbacks map onto the status view: loading here, then no network,
     * empty and error below.
     */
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
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String s) {
        showLoadDiaLog(s);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(MatchInfoBean bean) {
        matchInfoBean = bean;
        multipleStatusView.showContent();
        // Only a price of exactly "0" shows as free. Any other value is parsed as a float and
        // divided by 100, so "1550" shows as ￥15.5. parseFloat throws NumberFormatException on a
        // non-numeric price.
        if (matchInfoBean.getPrice().equals("0")) {
            price_tv.setText("报名费 免费");
        } else {
            price_tv.setText("报名费 ￥" + (Float.parseFloat(matchInfoBean.getPrice()) / 100));
        }
        // When Has_sign is "1", the sign-up button is hidden and the order-details row is shown.
        // Otherwise the row is hidden and the button is set by the checks below.
        if (matchInfoBean.getHas_sign().equals("1")) {
            isbuy_tv.setText("已报名");
            isbuy_tv.setBackground(getResources().getDrawable(R.drawable.course_an3));
            isbuy_tv.setEnabled(true);
            isbuy_tv.setVisibility(View.GONE);
            details_rel.setVisibility(View.VISIBLE);
        } else {
            // Counts are compared as strings, so "10" and "10" count as full but "10" and "010" do
            // not. A full match is tested before a closed one, so a match that is both full and
            // past its deadline reads 已满额.
            if (matchInfoBean.getCur_count().equals(matchInfoBean.getMax_count())) {
                isbuy_tv.setText("已满额");
                isbuy_tv.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray_zj));
                isbuy_tv.setEnabled(false);
                isbuy_tv.setVisibility(View.VISIBLE);
                details_rel.setVisibility(View.GONE);
            } else if (matchInfoBean.getApply_end().equals("1")) {
                isbuy_tv.setText("已截止");
                isbuy_tv.setBackground(getResources().getDrawable(R.drawable.base_shape_button_gray_zj));
                isbuy_tv.setEnabled(false);
                isbuy_tv.setVisibility(View.VISIBLE);
                details_rel.setVisibility(View.GONE);
            } else {
                // The match is open for sign-up, so the button is enabled with the active
                // background.
                isbuy_tv.setText("立即报名");
                isbuy_tv.setBackground(getResources().getDrawable(R.drawable.course_an3));
                isbuy_tv.setEnabled(true);
                isbuy_tv.setVisibility(View.VISIBLE);
                details_rel.setVisibility(View.GONE);
            }
        }

        // The embedded page is loaded with the id from the intent, not the id in the returned
        // bean.
        match_wb.loadUrl("http://h5.match.example/outside/matchinfo.html?id="+matchId);
        match_wb.setWebViewClient(new WebViewClient());
        match_wb.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = match_wb.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //开启文件权限
        webSettings.setAllowFileAccess(true);
        //开启js在线视频自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // This client replaces the plain one set above. Every link the page navigates to is logged
        // and then loaded in this same WebView.
        match_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                view.loadUrl(url);
                return true;
            }
        });

        // A flag of 0 shows the empty favourite icon and any other value the filled one;
        // SuccessCollect uses the same rule.
        collect_tv.setCompoundDrawablesWithIntrinsicBounds(
                matchInfoBean.getIs_collected()==0?R.drawable.public_collection:R.drawable.public_collection_y,0,0,0);
        // Only at this point is the bottom bar shown and the detail section swapped in for the
        // info section.
        bottom_ll.setVisibility(View.VISIBLE);
        match_info_ll.setVisibility(View.GONE);
        match_detail_ll.setVisibility(View.VISIBLE);

    }

    /**
     * Left empty on this screen.
     */
    @Override
    public void initCoorLayout(MatchInfoBean bean) {

    }

    @Override
    public void SuccessBuy(BuyBean bean) {
        // Only logs the returned purchase flag; no view changes.
        Log.e("is_buyis_buy",bean.getIs_buy()+"////");
    }

    @Override
    public void SuccessCollect(int isCollected) {
        // Stores the server's new flag so the next tap sends it as the current state. The icon and
        // toast are then updated to match that flag.
        matchInfoBean.setIs_collected(isCollected);
        collect_tv.setCompoundDrawablesWithIntrinsicBounds(
                matchInfoBean.getIs_collected()==0?R.drawable.public_collection:R.drawable.public_collection_y,0,0,0);
        showShortToast(matchInfoBean.getIs_collected()==0?"取消收藏成功":"收藏成功");
    }

    @Override
    public void SuccessBjyToken(BjyTokenData bjyTokenData) {

    }
}
