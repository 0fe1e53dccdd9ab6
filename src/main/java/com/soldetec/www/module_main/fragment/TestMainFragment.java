/*
 * Home fragment that shows a banner carousel above a tabbed pager of list pages, built lazily
 * through LazyFragment. onCreateViewLazy tints a fake status bar view, binds the banner, pager and
 * indicator views, and then calls initView, which calls initData to request the classify list and
 * build one TestListFragment tab for each entry of grade "1". When the fragment starts, getBannser
 * requests banner data. On success it configures and starts the carousel and installs a click
 * handler that opens http or https links in an in-app web view. Both requests go through
 * HttpManager.commonRequest with anonymous BaseObserver subclasses whose subscribe, failure and
 * completion callbacks are empty.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.QuestClassflyListBean;
import com.soldetec.www.module_main.bean.QuestClassflyListData;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.adapter.CourseListTabAdapter;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.PhoneUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：banner 加多个标题的列表
 */

public class TestMainFragment extends LazyFragment {
    //banner
    private Banner index_top_tb;
    /**
     * Last non-empty banner payload; the click listener reads its list, so it is assigned before
     * the carousel is started and the listener is installed.
     */
    private BannerBean indexBean;
    private View fake_status_bar;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    /**
     * Takes no arguments and puts nothing in a Bundle, so every instance starts the same.
     */
    public static TestMainFragment newInstance() {
        TestMainFragment fragment = new TestMainFragment();
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before any getViewById lookup below, or those lookups have no
        // view tree to search.
        setContentView(R.layout.main_testmain_layout);
        //fake_status_bar 对状态栏着色，6.0以上与以下采用不同颜色
        fake_status_bar=getViewById(R.id.fake_status_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        }else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        index_top_tb = (Banner) getViewById(R.id.index_top_tb);
        mViewPager=(ViewPager) getViewById(R.id.viewpager);
        scrollIndicatorView=(ScrollIndicatorView) getViewById(R.id.spring_indicator);
        // Called last because initData's success callback writes into scrollIndicatorView and
        // mViewPager, which must already be bound.
        initView();
    }

    @Override
    protected void onFragmentStartLazy() {
        // The banner is requested here, with type "1", rather than in onCreateViewLazy, so a new
        // request runs and the carousel is rebuilt whenever this callback fires.
        getBannser("1");
    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    /**
     * 获取首页的banner
     * @param type 类型
     */
    private void getBannser(String type) {
        // The first two arguments are fixed to "1"; only the last comes from the caller.
        Observable<Result<BannerBean>> indexBanner = HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("1", "1", type);
        HttpManager.newInstance().commonRequest(indexBanner, new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<BannerBean> bannerBeanResult) {
                //banner的赋值
                if(bannerBeanResult==null){
                    // A null result leaves the banner exactly as it was, neither hidden nor shown.
                    return;
                }
                // No payload or an empty list hides the carousel, and indexBean keeps whatever
                // earlier payload it held.
                if(bannerBeanResult.getData()==null||bannerBeanResult.getData().getList().size()==0){
                    index_top_tb.setVisibility(View.GONE);
                    return;
                }
                // Stored before setImages so the click handler below indexes the same list the
                // carousel displays.
                indexBean = bannerBeanResult.getData();
                index_top_tb.setVisibility(View.VISIBLE);
                //设置banner样式
                index_top_tb.setBannerStyle(1);
                //设置图片加载器
                index_top_tb.setImageLoader(new GlideImageLoader());
                //设置图片集合
                index_top_tb.setImages(indexBean.getList());
                //设置banner动画效果
                index_top_tb.setBannerAnimation(Transformer.DepthPage);
                //设置自动轮播
                index_top_tb.isAutoPlay(true);
                //设置轮播时间
                index_top_tb.setDelayTime(5000);
                //设置指示器位置（当banner模式中有指示器时）
                index_top_tb.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                index_top_tb.start();
                index_top_tb.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is treated as 1-based: the first image arrives as 1
                        // and maps to list index 0.
                        position--;
                        String link = indexBean.getList().get(position).getLink();
                        // An empty link only shows a toast; nothing is opened.
                        if (link.isEmpty()) {
                            //无连接
                            showLongToast("没有链接");

                        } else {
                            if (link.contains("http://") || link.contains("https://")) {
                                // 5 = SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS
                                new FinestWebView.Builder(getActivity()).titleDefault("正在加载...")
                                        .updateTitleFromHtml(true)
                                        .toolbarScrollFlags(5)
                                        .iconDefaultColorRes(R.color.white)
                                        .showIconMenu(false)
                                        .titleSizeRes(R.dimen.title2)
                                        .webViewJavaScriptEnabled(true)
                                        .progressBarHeight(PhoneUtils.newInstance().dip2px(getActivity(), 3.0F))
                                        .progressBarColorRes(R.color.white)
                                        .titleColorRes(R.color.white)
                                        .toolbarColorRes(R.color.main_bg)
                                        .statusBarColorRes(R.color.main_bg)
                                        .backPressToClose(false)
                                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                        .showUrl(false).show(link);
                            }
                        }
                    }

                });
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initData() {
        // The classify list is requested with the fixed argument 2.
        Observable<Result<QuestClassflyListBean>> questClassFlyData = HttpManager.newInstance().getService(MainApiService.class).getQuestClassFlyData(2);
        HttpManager.newInstance().commonRequest(questClassFlyData, new BaseObserver<Result<QuestClassflyListBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<QuestClassflyListBean> classflyListBeanResult) {
                // A null result or null data builds no tabs, leaving the pager without an adapter.
                if(classflyListBeanResult==null||classflyListBeanResult.getData()==null){
                    return;
                }
                Log.e("获取到的职业",""+classflyListBeanResult.getData().getList());
                List<String> list = new ArrayList<String>();
                List<Fragment> fragmentList = new ArrayList<Fragment>();
                // Titles and fragments are appended in the same step, so index i of list and
                // fragmentList always describe the same tab. For example, entries with grades "1",
                // "2", "1" give two tabs, in source order.
                for (QuestClassflyListData qc:classflyListBeanResult.getData().getList()){
                    if(qc.getClassify_grade().equals("1")){
                        list.add(qc.getName());
                        fragmentList.add(TestListFragment.newInstance(qc.getId(),qc.getName()));
                    }
                }
                //标题
                scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        TextView textView = (TextView) tabItemView.findViewById(R.id.test_tv);
                        return textView;
                    }
                }.setColor(getResources().getColor(R.color.main_bg),Color.BLACK));
                // The sliding bar under the tabs uses the same main_bg colour as the tab text,
                // with 4 passed as its size.
                scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg), 4));
                // IndicatorViewPager couples the indicator and the pager, so the adapter below
                // feeds both the tab titles and the pages.
                IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
                indicatorViewPager.setAdapter(new CourseListTabAdapter(getChildFragmentManager(), getActivity(), fragmentList, list));
                // The limit equals the tab count, so every tab fragment stays alive once created;
                // three tabs give a limit of 3. With no tabs the value is 0, and ViewPager raises
                // anything below 1 to 1.
                mViewPager.setOffscreenPageLimit(fragmentList.size());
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
    public boolean isLazyFragment() {
        return true;
    }
}
