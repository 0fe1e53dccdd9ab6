/*
 * Shows a banner carousel above a paged, pull-to-refresh list of match items; a presenter fetches
 * the data and calls back into the view methods here. Each list request (start, retry, refresh,
 * load-more) passes the same filter arguments plus the shared page counter. SuccessData replaces
 * the list for page 1 and appends for later pages, then advances the counter. SuccessBannser hides
 * the carousel when there is nothing to show and opens http or https links in an in-app web view
 * on tap. The status widget switches between loading, content, empty, error and no-network as
 * callbacks arrive.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.DropMenuAdapter;
import com.soldetec.www.module_main.adapter.MatchItemAdapter;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseClassflyBean;
import com.soldetec.www.module_main.bean.FilterUrl;
import com.soldetec.www.module_main.bean.MatchItemListData;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.soldetec.www.module_main.mvp.contranct.MatchItemContranct;
import com.soldetec.www.module_main.mvp.presenter.MatchItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class MatchMainFragment extends MvpFragment<MatchItemPresenter> implements AppBarLayout.OnOffsetChangedListener, MatchItemContranct.MatchItemView {
    private TopBarView course_tb;
    private Banner index_top_tb;
    private MyListView mListView;
    private MultipleStatusView multipleStatusView;
    /**
     * Next page to request. Start, retry and refresh set it to 1, and it grows only after a page
     * arrives successfully, so load-more always asks for the page after the last one received.
     */
    private int page = 1;
    private DropMenuAdapter dropMenuAdapter;
    private CourseClassflyBean courseClassflyBean;
    private SmartRefreshLayout swipeRefreshLayout;
    private List<MatchItemListData> matchItemListDataList;
    private MatchItemAdapter mAdapter;
    private String type;
    /**
     * Read from arguments with -1 when absent; -1 is sent as an empty string and any other value
     * as its decimal text, e.g. 3 becomes "3".
     */
    private int selectoption;

    //分类class1
    private String classId1 = "";
    //分类class2
    private String classId2 = "";
    //查找热门true false
    private String hotId = "";
    //查找最新true false
    private String newId = "";
    //查找免费true false
    private String freeId = "";
    //价格
    private String priceId = "";
    private View fake_status_bar;

    public MatchMainFragment() {
    }

    @Override
    protected MatchItemPresenter onCreatePresenter() {
        return new MatchItemPresenter(this);
    }

    /**
     * Stores both values in the arguments Bundle so they survive fragment recreation;
     * onCreateViewLazy reads them back.
     */
    public static MatchMainFragment newInstance(int selectoption, String type) {
        MatchMainFragment fragment = new MatchMainFragment();
        Bundle args = new Bundle();
        args.putInt("selectoption", selectoption);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the option used by later requests; onCreateViewLazy overwrites it from arguments, so
     * a call made before the view is built does not last.
     */
    public void setOption(int selectoption) {
        this.selectoption = selectoption;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_matchmain_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        // Requires the arguments Bundle, so the fragment has to be made through newInstance rather
        // than the bare constructor.
        type=getArguments().getString("type");
        selectoption=getArguments().getInt("selectoption",-1);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page so SuccessData clears the list instead of
                // appending to it.
                page = 1;
                mPresenter.getBannser("6");
                // Start and retry requests send the filter slots empty and put selectoption in the
                // sixth slot. Refresh and load-more send the same arguments.
                mPresenter
                        .getItemData("", "", "", "", "", selectoption==-1?"":selectoption+"", "", page,type);
            }
        });
        index_top_tb = (Banner) getViewById(R.id.index_top_tb);
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (MyListView) getViewById(R.id.p_lv);
        // Callbacks change this list in place and then notify mAdapter to refresh the rows.
        matchItemListDataList = new ArrayList<>();
        mAdapter = new MatchItemAdapter(matchItemListDataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        initData();
        setListener();
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets reported before the view is built are skipped.
        if (swipeRefreshLayout == null) {
            return;
        }
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0); any
        // upward scroll gives a negative offset and disables it, so a pull inside a collapsed bar
        // scrolls instead of refreshing.
        if (verticalOffset >= 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

    }

    @Override
    protected void onFragmentStartLazy() {
        // On start, shows loading, requests the banners and fetches the first page of items.
        multipleStatusView.showLoading();
        mPresenter.getBannser("6");
        page = 1;
        mPresenter
                .getItemData("", "", "", "", "", selectoption==-1?"":selectoption+"", "", page,type);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the shared FilterUrl state so filters do not carry over into the next time this
        // view is built.
        FilterUrl.instance().clear();
    }

    private void initData() {
    }

    @Override
    public void SuccessData(List<MatchItemListData> dataList) {
        Log.e("课程进来了", "-------");
        // Page 1 replaces the list and later pages append. page then advances: after the first
        // page arrives it is 2, so the next load-more requests page 2.
        if (page == 1) {
            matchItemListDataList.clear();
        }
        matchItemListDataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }


    @Override
    public void isLoadData(boolean isLoadData) {
        // Passes the presenter's more-data flag on to the refresh helper for this layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoadData);
    }

    @Override
    public void SuccessBannser(final List<BannerData> bannerData) {
        // Null or empty banner data hides the carousel entirely.
        if (bannerData == null || bannerData.size() == 0) {
            index_top_tb.setVisibility(View.GONE);
        } else {
            index_top_tb.setVisibility(View.VISIBLE);
            //设置banner样式
            index_top_tb.setBannerStyle(1);
            //设置图片加载器
            index_top_tb.setImageLoader(new GlideImageLoader());
            //设置图片集合
            index_top_tb.setImages(bannerData);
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
                    // The click position is treated as 1-based, so position 1 maps to bannerData
                    // index 0.
                    String url = bannerData.get(position - 1).getLink();
                    if (url.contains("http://") || url.contains("https://")) {
                        new FinestWebView.Builder(getActivity())
                                //设置标题栏在网页加载时显示的内容
                                .titleDefault("正在加载...")
                                //设置是否显示网页顶部的标题
                                .updateTitleFromHtml(true)
                                //设置标题栏滚动的标志
                                .toolbarScrollFlags(5)
                                //设置标题栏图标颜色
                                .iconDefaultColorRes(R.color.white)
                                //设置是否显示标题栏菜单图标
                                .showIconMenu(false)
                                //设置标题字体大小
                                .titleSizeRes(R.dimen.title2)
                                //设置是否启用js
                                .webViewJavaScriptEnabled(true)
                                //设置进度条高度dp
                                .progressBarHeight(PhoneUtils.newInstance().dip2px(getActivity(), 3))
                                //设置进度条颜色
                                .progressBarColorRes(R.color.white)
                                //设置标题栏文字颜色
                                .titleColorRes(R.color.white)
                                //设置标题栏背景颜色
                                .toolbarColorRes(R.color.main_bg)
                                //设置状态栏背景颜色
                                .statusBarColorRes(R.color.main_bg)
                                //设置返回是否自动finish界面
                                .backPressToClose(false)
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                //设置是否显示当前加载的网页URL链接
                                .showUrl(false)
                                .show(url);
                    }
                }
            });
        }
    }

    private void initFilterDropDownView(CourseClassflyBean classflyBean) {
    }

    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page value and relies on SuccessData having already
                // advanced it.
                mPresenter
                        .getItemData("", "", "", "", "", selectoption==-1?"":selectoption+"", "", page,type);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so the reply replaces the whole list.
                page = 1;
                mPresenter
                        .getItemData("", "", "", "", "", selectoption==-1?"":selectoption+"", "", page,type);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item comes from the adapter view, and its id is passed as matchId to
                // the /match/info route.
                MatchItemListData data=(MatchItemListData)adapterView.getItemAtPosition(i);
                ARouter.getInstance()
                        .build("/match/info")
                        .withString("matchId",data.getId())
                        .navigation();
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
        Log.e("进来了", "--null--");
        // Clears the list so items from an earlier load do not linger behind the empty state.
        matchItemListDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showLoadV(String s) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String s) {

    }
}
