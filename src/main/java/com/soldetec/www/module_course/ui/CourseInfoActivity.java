/*
 * Shows one course's detail screen. The course id comes from a deep-link query parameter or an
 * intent extra, and the presenter is asked for the course. SuccessData then fills in the cover
 * video, the four tab pages, the collect state, the price and the action button, and asks for the
 * purchase state when a user is logged in. SuccessBuy refines the button from that answer. A bus
 * message of type 901 repeats the purchase query. The buy button leads to login, to a free claim
 * through postOrder, or to the order screen. The playback callbacks pick a live, replay or video
 * screen from the token's type and sub_type.
 */
package com.soldetec.www.module_course.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.MyPagerAdapter;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseCouponBean;
import com.soldetec.www.module_course.bean.CourseCouponData;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.fragment.CommentFragment;
import com.soldetec.www.module_course.fragment.CourseDatumFragment;
import com.soldetec.www.module_course.fragment.CourseOutFragment;
import com.soldetec.www.module_course.fragment.CourseWebViewFragment;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.soldetec.www.module_course.mvp.presenter.CourseInfoPresenter;
import com.soldetec.www.module_course.utils.ShapeUtils;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.permissions.PerMissionsManager;
import com.wb.baselib.permissions.interfaces.PerMissionCall;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.MQGlideImageLoader4;
import com.wb.baselib.utils.SpanUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyJzvdStd;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so other modules can open it through ARouter. It is the view
 * side of the course-info contract: the presenter made in onCreatePresenter reports back through
 * the Success, status and loading methods below.
 */
@Route(path = "/course/info")
public class CourseInfoActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoContranct.CourseInfoView {

    private MultipleStatusView multipleStatusView;
    private TopBarView course_tb;
    private TextView price_tv, old_price_tv;
    private LinearLayout collect_layout, bottom_ll,zx_layout;
    private ViewPager mContentPage;
    private ImageView collect_img;
    private TabLayout mTabLayout;
    private TextView title_tv;
    private MyJzvdStd mVideoPlayer;
    /**
     * Passed unchanged to every presenter request and to the share link, so it stays null if
     * neither the URI nor the extra supplies it.
     */
    private String courseId;
    private TextView isbuy_tv, collect_tv;
    /**
     * Null until SuccessData stores the server's course. Every click handler returns early while
     * it is null, and SuccessBuy and SuccessCollect later overwrite its is_buy and is_collect
     * fields.
     */
    private CourseInfoData courseInfoBean;
    /**
     * Filled only by getCourseCouponList. Its contents are replaced only when the server returns a
     * non-empty list, so an empty reply keeps the earlier entries.
     */
    private List<CourseCouponData> courseCouponDataList;

    @Override
    protected CourseInfoPresenter onCreatePresenter() {
        return new CourseInfoPresenter(this);
    }

    /**
     * Kept in a fixed order: detail, catalogue, datum, comments. SuccessBuy casts index 1 to
     * CourseOutFragment, and the code that jumps to the catalogue uses setCurrentItem(1), so that
     * position must stay the catalogue.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Read from the intent. The value 1 makes SuccessData switch to the catalogue page after
     * loading; any other value, including the default 0, leaves the first page selected.
     */
    private int gotoDagang = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_courseinfo_layout);
        courseCouponDataList = new ArrayList<>();
        // getIntent().getData() is null when the activity is started without a URI, and the query
        // call then throws. The catch falls back to the extra, as does the null or empty check for
        // a URI that lacks the parameter.
        try {
            courseId = getIntent().getData().getQueryParameter("course_id");
            if (courseId == null || courseId.equals("")) {
                courseId = getIntent().getStringExtra("course_id");
            }
        } catch (Exception e) {
            courseId = getIntent().getStringExtra("course_id");
        }
        gotoDagang = getIntent().getIntExtra("gotoDagang", 0);
        Log.e("获取的courseId", "" + courseId);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state replaces the content state shown just before. It stays until
        // SuccessData shows content or one of NoNetWork, NoData or ErrorData replaces it.
        multipleStatusView.showLoading();
        zx_layout=(LinearLayout)getViewById(R.id.zx_layout);
        collect_layout = (LinearLayout) getViewById(R.id.collect_layout);
        collect_tv = (TextView) getViewById(R.id.collect_tv);
        collect_img = (ImageView) getViewById(R.id.collect_img);
        price_tv = (TextView) getViewById(R.id.price_tv);
        old_price_tv = (TextView) getViewById(R.id.ori_price_tv);
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        mTabLayout = (TabLayout) getViewById(R.id.pageTabLayout);
        title_tv = (TextView) course_tb.getCenterCustomView().findViewById(R.id.title_tv);
        // These tabs last only until initViewPager calls setupWithViewPager. That call removes all
        // tabs and rebuilds them from the pager adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText("课程详情"));
        mTabLayout.addTab(mTabLayout.newTab().setText("课程目录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("资料下载"));
        mTabLayout.addTab(mTabLayout.newTab().setText("评价"));
        mFragments = new ArrayList<>();
        bottom_ll = (LinearLayout) getViewById(R.id.bottom_ll);
        mContentPage = (ViewPager) getViewById(R.id.content_page);
        mVideoPlayer = (MyJzvdStd) getViewById(R.id.cover_videoplayer);
        isbuy_tv = (TextView) getViewById(R.id.isbuy_tv);
        mVideoPlayer.setVisibility(View.GONE);

        // Started before the bus and click listeners are registered. The answer arrives
        // asynchronously through SuccessData or one of the status callbacks, and the listeners
        // guard against the course not being there yet.
        mPresenter.getCourseInfo(courseId);

        // Any message of type 901 re-queries the purchase state, and SuccessBuy then updates the
        // button and the catalogue page. onDestroy unsubscribes this activity from the bus.
        RxBus.getIntanceBus().registerRxBus(RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 901) {
                    //重新查询当前课程的购买状态
                    mPresenter.getIsBuy(courseId);
                }

            }
        });

        zx_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen needs the user's nickname, avatar and uid, so a logged-out user
                // is sent to the login route with isAgainLogin true instead.
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo()==null){
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }

              HashMap<String, String> clientInfo = new HashMap<>();
               clientInfo.put("name",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                clientInfo.put("avatar",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                Intent intent = new MQIntentBuilder(CourseInfoActivity.this)
                        .setClientInfo(clientInfo)
                        .setCustomizedId(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid())
                        .build();
                // The image loader is set globally on the chat SDK just before the chat screen
                // starts, so that screen loads its pictures through this Glide-based loader.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                startActivity(intent);
            }
        });


    }

    /**
     * Walks every installed package, fetched with flags 0, and returns true at the first exact
     * match of the fixed package name. It returns false when the list is null or nothing matches.
     */
    public static boolean isQQClientAvailable(Context context){

        final PackageManager packageManager = context.getPackageManager();

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                if (pn.equals("com.tencent.mobileqq")){return true;}
            }
        }
        return false;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // outState is emptied and the superclass writes into a fresh Bundle that is then dropped.
        // As a result no view or fragment state is restored; a recreated activity goes through
        // initView and reloads the course from the server.
        outState.clear();
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in initView so that 901 messages no longer reach this
        // destroyed activity or its presenter.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Builds the four pages in the order mFragments relies on. The catalogue page starts as bought
     * when is_buy is above 0, and the comments page reads bean.getComments().getData(), so the
     * server must send a comments object.
     */
    private void initFragments(CourseInfoData bean) {
        CourseWebViewFragment courseWebViewFragment = CourseWebViewFragment.newInstcace(bean);
        CourseOutFragment courseOutFragment = CourseOutFragment.newInstcace(bean, bean.getIs_buy() > 0);
        CourseDatumFragment courseDatumFragment = CourseDatumFragment.newInstance(bean.getDatum());
        CommentFragment commentFragment = CommentFragment.newInstance(bean.getComments().getData());
        mFragments.add(courseWebViewFragment);
        mFragments.add(courseOutFragment);
        mFragments.add(courseDatumFragment);
        mFragments.add(commentFragment);
        initViewPager();
    }

    private void initViewPager() {
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never recreates
        // a fragment or reloads its content.
        mContentPage.setOffscreenPageLimit(4);
        List<String> mTitleList = new ArrayList<>();//页卡标题集合
        mTitleList.add("课程详情");
        mTitleList.add("课程目录");
        mTitleList.add("资料下载");
        mTitleList.add("课程评价");
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        mContentPage.setAdapter(mAdapter);
        // From here on the tab labels come from mTitleList through the adapter, so the fourth tab
        // reads 课程评价 rather than the 评价 added in initView.
        mTabLayout.setupWithViewPager(mContentPage);//将TabLayout和ViewPager关联起来。
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player used the press itself, for example to
        // leave fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the screen leaves the foreground, so video stops and
        // must be started again on return.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void setListener() {

        isbuy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseInfoBean == null) {
                    return;
                }
                // The button's label stands for its state. SuccessData, SuccessBuy and postOrder
                // set it, and the "开始学习" label only switches to the catalogue when the stored
                // is_buy is exactly 1.
                if (isbuy_tv.getText().equals("开始学习")) {
                    //点击直接跳到课程目录页面
                    if (courseInfoBean.getIs_buy() == 1) {
                        mContentPage.setCurrentItem(1);
                    }
                    return;
                }
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                // Type "2" marks a free course, which is claimed at once through postOrder. Any
                // other type goes to the order screen with this course as shop_id, an empty order
                // number and orderType "1".
                if (courseInfoBean.getType().equals("2")) {
                    //免费课程
                    postOrder("" + courseInfoBean.getId());
                } else {
                    ARouter.getInstance().build("/order/again").withString("shop_id", "" + courseInfoBean.getId()).withString("orderNumber", "").withString("orderType", "1").navigation();
                }

            }
        });
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseInfoBean == null) {
                    return;
                }
                // is_collect equal to 0 means not collected, so a tap adds the course; any other
                // value removes it. SuccessCollect then stores the code the presenter returns.
                if (courseInfoBean.getIs_collect() == 0) {
                    mPresenter.userCollectCourse("" + courseInfoBean.getId());
                } else {
                    mPresenter.delCollection("" + courseInfoBean.getId());
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 from the top bar closes the screen; every other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        View rightCustomView = course_tb.getRightCustomView();
        rightCustomView.findViewById(R.id.lq_img).setVisibility(View.GONE);
        rightCustomView.findViewById(R.id.shape_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs the loaded course for its title and a logged-in user, whose uid
                // goes into the link as distribute_user next to basis_id set to courseId.
                if (courseInfoBean == null) {
                    return;
                }
                if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    return;
                }
                ShapeUtils.Instance().initShape();
                String title = courseInfoBean.getTitle();
                String content = "在线学习更方便、更有效、性价比更高！";
                String url="http://h5.course-share.example"+"/#/detailspage?basis_id="+courseId+"&distribute_user="+ AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();;
                ShapeUtils.Instance().startShape(title, content, url);
            }
        });
        rightCustomView.findViewById(R.id.lq_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseId != null && !courseId.equals("")) {
                    return;
                }
            }
        });
    }

    @Override
    public void initCoorLayout(CourseInfoBean data) {

    }

    /**
     * These callbacks switch the multi-status view between its loading, no-network, empty and
     * error states for the presenter's load of the course.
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
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Order matters here. The course is stored first so the click guards pass, the pages are built
     * before content is shown, and the purchase query comes last so SuccessBuy finds the course
     * and the catalogue page in place.
     */
    @Override
    public void SuccessData(CourseInfoData bean) {
        courseInfoBean = bean;
        // The player stays GONE from initView unless the course has a cover video URL. The
        // thumbnail is still loaded into the hidden player when only a cover image exists.
        if (!TextUtils.isEmpty(courseInfoBean.getCover_video())) {
            mVideoPlayer.setUp(courseInfoBean.getCover_video(), "");
            mVideoPlayer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(courseInfoBean.getCourse_cover())) {
            GlideManager.getInstance().setCommonPhoto(mVideoPlayer.thumbImageView, R.drawable.list_qst, this, courseInfoBean.getCourse_cover(), true);
            mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        initFragments(courseInfoBean);
        if (courseInfoBean.getIs_collect() > 0) {
            collect_tv.setText("已收藏");
            collect_img.setImageDrawable(getResources().getDrawable(R.drawable.public_collection_y));
        } else {
            collect_tv.setText("收藏");
            collect_img.setImageDrawable(getResources().getDrawable(R.drawable.public_collection));
        }
        multipleStatusView.showContent();
        // Three price cases: type "2" shows 免费, a minDiscount below 1 shows the discounted price
        // with the original struck through, and anything else shows the plain price. The last two
        // parse getPrice() as a double, so a non-numeric price throws NumberFormatException.
        if (courseInfoBean.getType().equals("2")) {
            //免费课程
            old_price_tv.setVisibility(View.GONE);
            price_tv.setText("免费");
            price_tv.setTextColor(Color.RED);
            // With the original-price line hidden, the price is centered in its parent and the
            // ABOVE rule is dropped, so it no longer sits above the hidden view.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) price_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            price_tv.setLayoutParams(layoutParams);
            price_tv.setTextSize(16);
        } else if (courseInfoBean.getMinDiscount() < 1) {
            // The discounted price is multiplied as decimals and truncated to cents, not rounded.
            // For example, price "10" with minDiscount 0.8888 gives 8.888, shown as 8.88 rather
            // than 8.89. With price "100.00" and 0.85 it shows "￥85.0".
            price_tv.setText("￥" + BigDecimal.valueOf(Double.parseDouble(courseInfoBean.getPrice())).multiply(BigDecimal.valueOf(courseInfoBean.getMinDiscount())).setScale(2, RoundingMode.DOWN).doubleValue());
            String price2 = courseInfoBean.getPrice();
            // Going through Double.parseDouble normalises the text. For example, "100.00" becomes
            // "100.0", and that is what appears struck through after 原价：.
            String oriPrice = "" + Double.parseDouble(price2);
            SpanUtil
                    .create()
                    .addSection("原价：")
                    .addSection(oriPrice)
                    .setStrikethrough(oriPrice)
                    .showIn(old_price_tv);
        } else {
            old_price_tv.setVisibility(View.GONE);
            price_tv.setText("￥" + courseInfoBean.getPrice());
            price_tv.setTextColor(Color.RED);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) price_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            price_tv.setLayoutParams(layoutParams);
            price_tv.setTextSize(16);
        }

        // This first label depends only on the type. The check below replaces it with 开始学习 when
        // is_buy is exactly 1; other positive values keep the buy label here, while SuccessBuy
        // treats any value above 0 as bought.
        if (bean.getType().equals("2")) {
            isbuy_tv.setText("免费领取");
        } else {
            isbuy_tv.setText("立即购买");
        }

        if (bean.getIs_buy() == 1) {
            isbuy_tv.setText("开始学习");
            price_tv.setVisibility(View.GONE);
            old_price_tv.setVisibility(View.GONE);
        } else {
            price_tv.setVisibility(View.VISIBLE);
            old_price_tv.setVisibility(View.VISIBLE);
        }
        //增加是否已经购买的判断
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getIsBuy(courseId);
        }

        // Runs after initFragments has set the adapter, so page 1 exists when setCurrentItem is
        // called.
        if (gotoDagang == 1) {
            //自动跳转到课程目录
            mContentPage.setCurrentItem(1);
        }
    }

    /**
     * Nothing changes until SuccessData has stored a course, and the catalogue page is updated
     * only once it exists. The server's is_buy overrides the stored value and is pushed into the
     * catalogue page.
     */
    @Override
    public void SuccessBuy(BuyBean data) {

        if (courseInfoBean == null) {
            return;
        }
        if (courseInfoBean.getType().equals("2")) {
            //免费课程
            isbuy_tv.setText(data.getIs_buy() == 0 ? "免费领取" : "开始学习");
        } else {
            isbuy_tv.setText(data.getIs_buy() == 0 ? "立即购买" : "开始学习");
        }
        if (data.getIs_buy() > 0) {
            price_tv.setVisibility(View.GONE);
            old_price_tv.setVisibility(View.GONE);
        }
        courseInfoBean.setIs_buy(data.getIs_buy());
        if (mFragments.size() > 1) {
            ((CourseOutFragment) mFragments.get(1)).userPay(data.getIs_buy() > 0);
        }
    }

    /**
     * Chooses a player from the token. Type "1" with sub_type zhibo opens the live room with the
     * user's name, student code, avatar and uid; type "1" with huifang opens replay with the room
     * id, token, session "-1" and deploy 2. Any other type with shipin opens the video player with
     * the video id as a String. The live branch reads the login info, so it expects a logged-in
     * user.
     */
    @Override
    public void SuccessBjyToken(BjyTokenData bjyTokenData) {
        if (bjyTokenData.getType().equals("1")) {
            //直播或者回放
            if (bjyTokenData.getSub_type().equals("zhibo")) {
                //直播
                Bundle bundle = new Bundle();
                bundle.putString("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                bundle.putString("code", bjyTokenData.getStudent_code());
                bundle.putString("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                bundle.putBoolean("isGroup", false);
                bundle.putString("userNum", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                ARouter.getInstance().build("/live/liveroom").with(bundle).navigation();
            } else if (bjyTokenData.getSub_type().equals("huifang")) {
                //回放
                Bundle bundle = new Bundle();
                bundle.putString("pb_room_id", bjyTokenData.getRoom_id() + "");
                bundle.putString("pb_room_token", bjyTokenData.getToken());
                bundle.putString("pb_room_session_id", "-1");
                bundle.putInt("pb_room_deploy", 2);
                ARouter.getInstance().build("/backplay/play").with(bundle).navigation();
            }
        } else {
            if (bjyTokenData.getSub_type().equals("shipin")) {
                //点播
                Bundle bundle = new Bundle();
                bundle.putString("token", bjyTokenData.getToken());
                bundle.putString("bjyId", "33177992");
                bundle.putString("isOnLine", "1");
                bundle.putString("videoId", bjyTokenData.getVideo_id());
                ARouter.getInstance().build("/playvideo/open").with(bundle).navigation();
            }
        }
    }

    //收藏信息的反馈
    @Override
    public void SuccessCollect(int code) {
        // The returned code becomes the new is_collect, so the next tap on collect_layout goes the
        // other way. A code above 0 shows the collected icon, and a code of 0 shows the toast for
        // removal.
        courseInfoBean.setIs_collect(code);
        if (code > 0) {
            collect_tv.setText("已收藏");
            collect_img.setImageDrawable(getResources().getDrawable(R.drawable.public_collection_y));
        } else {
            collect_tv.setText("收藏");
            collect_img.setImageDrawable(getResources().getDrawable(R.drawable.public_collection));
        }
        showShortToast(code == 0 ? "取消收藏成功" : "收藏成功");
    }

    /**
     * For downloads, write-storage permission is requested first, and the callback shows the
     * cannot-download message for any type "1" token whose sub_type is not huifang, whatever
     * status it reports. Otherwise it routes like the two-argument version, with two differences:
     * shipin is checked for every type, and the video id is passed as a long.
     */
    @Override
    public void SuccessBjyToken(final BjyTokenData bjyTokenData, final boolean isDownload, CourseInfoChildData data) {
        if (isDownload) {
            PerMissionsManager.newInstance().getUserPerMissions(this, new PerMissionCall() {
                @Override
                public void userPerMissionStatus(boolean status) {
                    if (bjyTokenData.getType().equals("1")) {
                        if (!bjyTokenData.getSub_type().equals("huifang")) {
                            showErrorMsg("直播无法下载!");
                        }
                    }
                    bjyTokenData.getSub_type().equals("huifang");
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            if (bjyTokenData.getType().equals("1")) {
                //直播或者回放
                if (bjyTokenData.getSub_type().equals("zhibo")) {
                    //直播
                    Bundle bundle = new Bundle();
                    bundle.putString("name", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
                    bundle.putString("code", bjyTokenData.getStudent_code());
                    bundle.putString("avatar", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval());
                    bundle.putBoolean("isGroup", false);
                    bundle.putString("userNum", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                    ARouter.getInstance().build("/live/liveroom").with(bundle).navigation();
                } else if (bjyTokenData.getSub_type().equals("huifang")) {
                    //回放
                    Bundle bundle = new Bundle();
                    bundle.putString("pb_room_id", bjyTokenData.getRoom_id() + "");
                    bundle.putString("pb_room_token", bjyTokenData.getToken());
                    bundle.putString("pb_room_session_id", "-1");
                    bundle.putInt("pb_room_deploy", 2);
                    ARouter.getInstance().build("/backplay/play").with(bundle).navigation();
                }
            }

            if (bjyTokenData.getSub_type().equals("shipin")) {
                //点播
                Bundle bundle = new Bundle();
                bundle.putString("token", bjyTokenData.getToken());
                bundle.putString("bjyId", "33177992");
                bundle.putString("isOnLine", "1");
                // Long.parseLong throws NumberFormatException when the video id is empty or not
                // numeric; the two-argument version passes the raw String instead.
                bundle.putLong("videoId", Long.parseLong(bjyTokenData.getVideo_id()));
                ARouter.getInstance().build("/playvideo/open").with(bundle).navigation();

            }
        }

    }


    /**
     * Prefers the app-specific external "VideoFiles" directory, which is null when external
     * storage is not available. If that yields nothing and storage is mounted, it builds a fixed
     * path under the external storage root; otherwise it returns null.
     */
    public String getVideoDownLoadPath() {
        File fir = getExternalFilesDir("VideoFiles");
        String finalPath = null;
        if (fir != null) {
            finalPath = fir.getAbsolutePath();
        }
        if (TextUtils.isEmpty(finalPath) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            finalPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.soldetec.www.app/cache/VideoFiles/";
        }
        return finalPath;
    }


    /**
     * Claims a free course as an order with coupon_id "0", an empty mobile, tag_type "2" and
     * shop_type "1". The loading dialog shown here is hidden on both success and failure, and only
     * status 200 switches the bottom bar to the 开始学习 state with prices hidden; courseInfoBean's
     * is_buy is not changed.
     */
    private void postOrder(String shop_id) {
        showLoadDiaLog("领取中...");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("tag_type", "2");
        map.put("shop_id", shop_id);
        map.put("shop_type", "1");
        map.put("coupon_id", "0");
        map.put("mobile", "");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class).downOrder(map), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result data) {
                hidLoadDiaLog();
                if (data.getStatus() == 200) {
                    bottom_ll.setVisibility(View.VISIBLE);
                    isbuy_tv.setText("开始学习");
                    price_tv.setVisibility(View.GONE);
                    old_price_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void getCourseCouponList(String courseId) {
        // Reads the uid from the login info, so it needs a logged-in user before the request is
        // built.
        String user_id = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class).getCourseCouponList(courseId, user_id), new BaseObserver<Result<CourseCouponBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<CourseCouponBean> data) {
                hidLoadDiaLog();
                // The list is replaced only by a non-empty server list. A null or empty list
                // leaves the earlier coupons, and a null data object throws inside this callback.
                if (data.getData().getList() != null && data.getData().getList().size() != 0) {
                    courseCouponDataList.clear();
                    courseCouponDataList.addAll(data.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }


    private void userGetCoupon(int id) {

        // The coupon id is sent as a string. A null result shows the server-busy message, and any
        // non-null result shows the server's msg whatever its status, so 200 and other codes look
        // the same to the user.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class).userUseCoupon("" + id), new BaseObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result data) {
                hidLoadDiaLog();
                if (data == null) {
                    showErrorMsg("服务器繁忙，请稍后尝试！");
                } else {
                    if (data.getStatus() == 200) {
                        showErrorMsg(data.getMsg());
                    } else {
                        showErrorMsg(data.getMsg());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
