/*
 * Shows the free-course tab: a banner, a grid of course categories and a list of course groups,
 * all inside one scroll view with pull-to-refresh. onCreateViewLazy binds the views, subscribes to
 * two bus events and requests the banner and the categories. The course list is loaded only by
 * refreshCourse, which is reached from onFragmentStartLazy, the retry button and the bus events.
 * Tapping a category finds the matching group in mCourseList, stores its position in mScrollIndex
 * and scrolls the outer scroll view by the on-screen gap between that row and the scroll view's
 * top. mCourseList and mClassifyData are the same list objects the adapters hold, so they are
 * cleared and refilled in place and then followed by notifyDataSetChanged.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseListClassifyTabAdapter;
import com.soldetec.www.module_main.adapter.FreeCourseListAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseFreeListBean;
import com.soldetec.www.module_main.bean.CourseFreeListItemData;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.webview.WebManager;
import com.wb.baselib.webview.WebViewCallback;
import com.wb.baselib.webview.WebViewClient;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.wb.rxbus.taskBean.RxLoginBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CourseFreeFragment extends LazyFragment {

    private SmartRefreshLayout swipeRefreshLayout;

    private MyGrideView mClassifyGrid;
    private ListView mCourseListView;
    private Banner mBanner;

    //课程分类
    private List<IndexTopClassflyData> mClassifyData;
    private CourseListClassifyTabAdapter mClassifyAdapter;
    //当前选择的分类下标
    private Integer mSelClassify = 0;

    //课程适配器
    private List<CourseFreeListItemData> mCourseList;
    private FreeCourseListAdapter mCourseAdapter;
    /**
     * Page number; the retry button resets it to 1.
     */
    private Integer page = 1;

    private NestedScrollView mScrollView;
    private CoordinatorLayout mCoorLayout;
    private AppBarLayout mAppBar;
    //初始的屏幕纵坐标
    private Integer mScrollOriY = 0;
    /**
     * Screen Y of the banner, and in mScrollOriY of the scroll view, is captured in
     * onFragmentStartLazy only while the value is still 0, so 0 means not captured yet and a real
     * position of 0 is captured again on the next start.
     */
    private Integer mBannerOriY = 0;

    private MultipleStatusView multipleStatusView;
    //ListView 滚动控制

    //滚动触发的线程
    private Thread mScrollThread;
    /**
     * Child index of the list row to bring to the top, or -1 when no scroll is pending; a category
     * tap sets it, and it is reset on every start and once the row arrives.
     */
    private Integer mScrollIndex = -1;
    //0确定可以滚动 -1 不
    private Handler mhandle = new Handler() {

        // While a target is pending, each message measures the on-screen distance between the
        // target row's top and the scroll view's top. Under 30 px counts as arrived and clears the
        // target; otherwise it scrolls again. Example: row at 830 and scroll view at 200 gives
        // 630, so scrollToView runs; row at 215 gives 15 and the target is cleared.
        @Override
        public void handleMessage(Message msg) {

            if (mScrollIndex >= 0) {

                // getChildAt counts only the list's laid-out children, so mScrollIndex is a child
                // position, not an adapter position.
                View view = mCourseListView.getChildAt(mScrollIndex);
                int location[] = new int[2];
                view.getLocationOnScreen(location);

                int uLocation[] = new int[2];

                mScrollView.getLocationOnScreen(uLocation);

                //滚动到位，取消滚动
                //距离当前不足30，代表着滚轮停止
                int a = Math.abs(location[1] - uLocation[1]);
                if (a < 30) {
                    mScrollIndex = -1;

                } else {

                    scrollToView();
                }
            }

        }
    }
            ;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.main_free_course_layout);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        // Ends in the loading state, which stays until a refreshCourse callback switches to
        // content or empty.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only the course list; the banner and the categories are not
                // requested again.
                page = 1;
                refreshCourse();
            }
        });

        swipeRefreshLayout = getViewById(R.id.refreshLayout);

        mClassifyGrid = getViewById(R.id.classify_grid);
        mCourseListView = getViewById(R.id.p_lv);
        mBanner = getViewById(R.id.index_top_tb);
        mScrollView = getViewById(R.id.list_scroll_view);
        mAppBar = getViewById(R.id.appbar);
        mCoorLayout = getViewById(R.id.coord_layout);

        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();

        mClassifyData = new ArrayList<>();
        mCourseList = new ArrayList<>();

        // The adapter receives the same list object as mClassifyData, so getClassify can refill it
        // in place.
        mClassifyAdapter = new CourseListClassifyTabAdapter(mClassifyData, getActivity(), "0", "0", 4);
        mClassifyGrid.setAdapter(mClassifyAdapter);

        mCourseAdapter = new FreeCourseListAdapter(mCourseList, getActivity());
        mCourseListView.setAdapter(mCourseAdapter);

        mCourseListView.setDivider(null);


        setListener();

        // Both subscriptions are kept by this fragment alone, so onDestroyViewLazy releases them
        // and no other page's.
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean o) throws Exception {

                // A login event of type 99 calls onResumeLazy directly, outside the normal
                // lifecycle callbacks.
                if (o.getLoginType() == 99) {

                    onResumeLazy();
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from this bus stream are ignored.
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));

        //获取rxBus
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxFragmentBackBean.class, new Consumer<RxFragmentBackBean>() {
            @Override
            public void accept(RxFragmentBackBean event) throws Exception {

                // Only a start event that HomeFragment addresses to this tab (mToTag "Home",
                // mSubFragment "Free") reloads the list, in the same way a start does.
                if (event.mToTag.equals("Home") && event.mSubFragment.equals("Free")) {

                    onFragmentStartLazy();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));

        // The banner and the categories load once per view creation; the course list waits for
        // onFragmentStartLazy.
        getBanner();
        getClassify();
    }

    /**
     * Field initializers run when the instance is constructed, so this container exists before
     * onCreateViewLazy adds to it, even though it is declared below that method. clear disposes
     * the subscriptions and leaves the container usable, so a recreated view can add to it again.
     */
    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mBusSubscriptions.clear();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onFragmentStartLazy() {

        // Empties the visible list and cancels any pending category scroll before the reload.
        mCourseList.clear();
        mCourseAdapter.notifyDataSetChanged();
        mScrollIndex = -1;

        int location[] = new int[2];
        mScrollView.getLocationOnScreen(location);

        int bLocatio[] = new int[2];
        mBanner.getLocationOnScreen(bLocatio);
        // The first start captures the reference positions that scrollToView later compares
        // against.
        if (mBannerOriY == 0) {
            mBannerOriY = bLocatio[1];
        }

        if (mScrollOriY == 0) {
            mScrollOriY = location[1];
        }

        refreshCourse();
    }

    @Override
    protected void setListener() {

        mClassifyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position indexes mClassifyData directly, so the grid must show that
                // list in the same order.
                IndexTopClassflyData data = mClassifyData.get(position);

                //遍历课程列表，
                Integer index = 0;
                // index counts only groups that have courses, so it matches the group's position
                // in mCourseList.
                for (CourseFreeListItemData queData : mCourseList) {

                    if (queData.getCourse() == null || queData.getCourse().size() <= 0) {
                        continue;
                    }

                    // Category ids are strings and group ids are numeric; parseInt throws
                    // NumberFormatException for a non-numeric id. Example: category "12" matches
                    // the group whose getID() is 12, and that group's position becomes the scroll
                    // target.
                    if (queData.getID() == Integer.parseInt(data.getId())) {

                        mScrollIndex = index;
                        scrollToView();

                        break;
                    }

                    index++;
                }
            }
        });
    }

    /**
     * Scrolls the outer scroll view by the signed on-screen distance from its top to the target
     * row, so the row ends at the top; a row above the top gives a negative distance and scrolls
     * up. Example: row top at 900 and scroll view top at 250 give scrollBy(0, 650).
     */
    private void scrollToView() {

        View view = mCourseListView.getChildAt(mScrollIndex);

        int banerHeight = mBanner.getHeight();
        int classifyHeight = mClassifyGrid.getHeight();

        int location[] = new int[2];
        view.getLocationOnScreen(location);

        int uLocation[] = new int[2];

        mScrollView.getLocationOnScreen(uLocation);


        int bLocatio[] = new int[2];
        mBanner.getLocationOnScreen(bLocatio);

        int scrollDistance = 0;

        // The banner counts as scrolled away once it has moved up from its captured Y by at least
        // its height minus 10 px.
        if ((mBannerOriY - bLocatio[1]) >= banerHeight - 10) {

            if (location[1] >= uLocation[1]) {
                scrollDistance = location[1] - uLocation[1];
            } else {

                scrollDistance = location[1] - uLocation[1];
            }
        } else {

            if (location[1] >= uLocation[1]) {
                scrollDistance = location[1] - uLocation[1];
            } else {

                scrollDistance = location[1] - uLocation[1];
            }
        }

        mScrollView.scrollBy(0, scrollDistance);
    }


    /**
     * For a non-empty list, shows the banner and starts auto-play; for a null or empty list, hides
     * the banner. A click opens a web page built from the clicked item's link.
     */
    private void SuccessBannser(final List<BannerData> bannerData) {

        //Banner数据为空时隐藏
        if (bannerData != null && bannerData.size() != 0) {

            mBanner.setVisibility(View.VISIBLE);
            mBanner.setBannerStyle(1);
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(bannerData);
            mBanner.setBannerAnimation(Transformer.DepthPage);
            mBanner.isAutoPlay(true);
            // Auto-play interval in milliseconds.
            mBanner.setDelayTime(5000);
            mBanner.setIndicatorGravity(6);
            mBanner.start();

            mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {


                    // The click position is read as one-based, so position 1 maps to the first
                    // item.
                    String link = bannerData.get(position - 1).getLink();
                    if (link == null || link.isEmpty()) {
                        showLongToast("没有链接");
                    } else {

                        // Only the text between the first and second "?" is kept and appended to a
                        // fixed page address; a link without "?" opens that page with an empty
                        // query. Example: "a/b?id=7&x=1" yields the fixed address followed by
                        // "?id=7&x=1".
                        String[] array = link.split("\\?");
                        String url = "";
                        if (array.length > 1) {
                            url = "http://h5.course.example/outside/active.html?" + array[1];
                        } else {
                            url = "http://h5.course.example/outside/active.html?";
                        }

                        WebManager webManager = WebManager.build(getActivity())
                                .addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), new WebViewCallback.WebCallback() {
                                    @Override
                                    public void onWebClose(String s, String s1, String s2) {

                                        // When the page triggers the registered detailspage call,
                                        // the callback's third argument is passed as course_id to
                                        // the course detail route.
                                        ARouter.getInstance().build("/course/info").withString("course_id", "" + s2).navigation();
                                    }
                                });

                        webManager.openWeb(url, "");
                    }
                }
            });

        } else {

            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the free course groups, keeps only the groups that contain at least one course, and
     * shows the empty state when none remain, the response has no data, or the request fails.
     */
    private void refreshCourse() {

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).getFreeCourseList("2"),
                new BaseObserver<Result<CourseFreeListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CourseFreeListBean> data) {

                        if (data == null || data.getData() == null) {

                            multipleStatusView.showEmpty();
                            return;
                        }

                        multipleStatusView.showContent();
                        // Clears the old list before refilling so a reload does not append
                        // duplicates.
                        mCourseList.clear();
                        for (CourseFreeListItemData itemData : data.getData().getList()) {

                            if (itemData.getCourse() != null && itemData.getCourse().size() > 0) {
                                mCourseList.add(itemData);
                            }
                        }

                        if (mCourseList.size() > 0) {

                            mCourseAdapter.notifyDataSetChanged();
                        } else {

                            multipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onFail(ApiException ex) {
                        multipleStatusView.showEmpty();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Loads the categories into mClassifyData; a failure or an empty response leaves the grid
     * unchanged.
     */
    private void getClassify() {

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).getCourseClassify(2, "0"),
                new BaseObserver<Result<IndexTopClassflyBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<IndexTopClassflyBean> data) {

                        if (data == null || data.getData() == null) {
                            return;
                        }

                        mClassifyData.clear();
                        mClassifyData.addAll(data.getData().getList());

                        // setList receives the same list object that was just refilled, followed
                        // by a redraw.
                        mClassifyAdapter.setList(mClassifyData, "0", false);
                        mClassifyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(ApiException ex) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Requests the banner data; a null response leaves the banner as the layout set it, while an
     * empty list hides it through SuccessBannser.
     */
    private void getBanner() {

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("2", "2", "0"),
                new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<BannerBean> data) {

                        if (data == null || data.getData() == null) {
                            return;
                        }

                        SuccessBannser(data.getData().getList());
                    }

                    @Override
                    public void onFail(ApiException ex) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
