/*
 * Builds a test home page: a top banner, a row of main classification tabs with a sub-tab row
 * under it, a news list, a certificate grid, and six entry tiles that open test screens. The
 * banner and the classifications are fetched straight through HttpManager when the view is
 * created. News and certificates go through the presenter, whose SuccessHotNewsData and
 * SuccessCertificateData callbacks refill the adapter-backed lists. Tab selection keeps classId
 * and className current, and onClick passes them on as routing extras. An RxBus event for this
 * page reloads news and certificates, and that subscription is cleared when the view is destroyed.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CertificateItemAdapter;
import com.soldetec.www.module_main.adapter.NewsItemAdapter;
import com.soldetec.www.module_main.adapter.ReportItemAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CertificateListBean;
import com.soldetec.www.module_main.bean.NewsItemBean;
import com.soldetec.www.module_main.bean.NewsItemData;
import com.soldetec.www.module_main.bean.QuestClassflyListBean;
import com.soldetec.www.module_main.bean.QuestClassflyListData;
import com.soldetec.www.module_main.bean.TestListData;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.soldetec.www.module_main.mvp.contranct.TestListContranct;
import com.soldetec.www.module_main.mvp.presenter.TestListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.webview.WebManager;
import com.wb.baselib.webview.WebViewCallback;
import com.wb.baselib.webview.WebViewClient;
import com.wb.rxbus.taskBean.RxFragmentBackBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @For 测试页面
 */

public class TestListFragment extends MvpFragment<TestListPresenter> implements TestListContranct.TestListView {

    /**
     * Shown only on the success path of getBannser when items exist, and hidden when the response
     * has none.
     */
    private Banner index_top_tb;

    private TabLayout mTabLayout;
    private TabLayout mSubTabLayout;
    private ScrollIndicatorView scrollIndicatorView;
    private MyListView newsListView;

    /**
     * Holds the current classification id sent with routing extras. It starts empty and is
     * replaced by selectClassify with the first child of the chosen main tab, or by a sub-tab
     * selection.
     */
    private String classId = "";
    private String classSub = "";
    private String className;
    /**
     * Keeps the last banner payload so the click listener can map a clicked position back to that
     * item's link.
     */
    private BannerBean indexBean;

    /**
     * Backing list shared with mCertificateAdapter. It is cleared and refilled in place, so the
     * adapter keeps holding the same reference.
     */
    private List<BannerData> certificateList;
    /**
     * Holds entries whose grade is "1", in the same order as the tabs added to mTabLayout, so a
     * main-tab position indexes straight into it.
     */
    private List<QuestClassflyListData> mainClassflyList;

    /**
     * Holds the children of the selected main classification, in the same order as the tabs in
     * mSubTabLayout, which lets the sub-tab listener look a child up by tab position.
     */
    private List<QuestClassflyListData> subClassflyList;

    //新闻相关
    private TextView more_news_tv;
    /**
     * Backing list handed to newsAdapter. Updates change it in place and then call
     * notifyDataSetChanged.
     */
    private List<NewsItemData> newsItemDataList;
    private NewsItemAdapter newsAdapter;

    //私塾入口
    private LinearLayout zhenti_ll;
    private LinearLayout tongkao_ll;
    private LinearLayout zhibo_ll;
    private LinearLayout danciku_ll;
    private LinearLayout chengji_ll;
    private LinearLayout suitang_ll;

    private TextView more_cj_tv;
    private MyGrideView reportListView;
    private ReportItemAdapter reportAdapter;


    private MultipleStatusView newsMultiView;
    private SmartRefreshLayout newsRefreshLayout;
    private SmartRefreshLayout reportRefreshLayout;
    private MultipleStatusView reportMultiView;
    private CertificateItemAdapter mCertificateAdapter;

    public TestListFragment() {
    }

    /**
     * Packs the id and name into the argument bundle under the keys "classId" and "className".
     */
    public static TestListFragment newInstance(String id, String name) {
        TestListFragment fragment = new TestListFragment();
        Bundle args = new Bundle();
        args.putString("classId", id);
        args.putString("className", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TestListPresenter onCreatePresenter() {
        return new TestListPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_testlive_layout);

        index_top_tb = getViewById(R.id.index_top_tb);

        mTabLayout = getViewById(R.id.tabLayout);
        mSubTabLayout = getViewById(R.id.subtabLayout);

        zhenti_ll = getViewById(R.id.zhenti);
        tongkao_ll = getViewById(R.id.kaoqiantongkao);
        zhibo_ll = getViewById(R.id.zhibo);
        danciku_ll = getViewById(R.id.danciku);
        chengji_ll = getViewById(R.id.chengji_ll);
        suitang_ll = getViewById(R.id.suitang_ll);

        more_news_tv = getViewById(R.id.more_news_tv);
        newsListView = getViewById(R.id.newslist_lv);
        newsItemDataList = new ArrayList<>();
        newsAdapter = new NewsItemAdapter(getActivity(), newsItemDataList);
        newsListView.setAdapter(newsAdapter);
        // Views and lists must exist before setListener and the requests below run, because the
        // listeners and the response callbacks write into these fields.
        newsListView.setDivider(null);

        more_cj_tv = getViewById(R.id.more_cj_tv);
        reportListView = getViewById(R.id.chengjilist_lv);

        certificateList = new ArrayList<>();

        mCertificateAdapter = new CertificateItemAdapter(certificateList, getActivity());
        reportListView.setAdapter(mCertificateAdapter);


        mainClassflyList = new ArrayList<>();
        subClassflyList = new ArrayList<>();



        more_cj_tv.setVisibility(View.GONE);

        setListener();
        // Listeners are attached before the classification request, so tab selections made while
        // its response fills the tabs already reach selectClassify and the sub-tab listener.
        initData();
        getBannser("3");
        // Kept by this fragment alone, so onDestroyViewLazy releases it and no other page's.
        mBusSubscriptions.add(RxBus.getIntanceBus().doSubscribe(RxFragmentBackBean.class, new Consumer<RxFragmentBackBean>() {

            @Override
            public void accept(RxFragmentBackBean s) throws Exception {

                // Only events addressed to "Home" with sub fragment "Test" trigger a reload; any
                // other pair is ignored.
                if (s.mToTag.equals("Home") && s.mSubFragment.equals("Test")) {

                    onFragmentStartLazy();

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
    }

    /**
     * Holds the RxBus subscription. clear() disposes it but leaves the container usable, so a
     * recreated view can add a fresh subscription.
     */
    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        mBusSubscriptions.clear();
    }

    @Override
    public void onFragmentStartLazy() {
        // Empties both lists and refreshes the adapters first, so old rows disappear while the
        // presenter requests run. Results arrive later in SuccessHotNewsData and
        // SuccessCertificateData.
        newsItemDataList.clear();
        newsAdapter.notifyDataSetChanged();
        certificateList.clear();
        mCertificateAdapter.notifyDataSetChanged();
        mPresenter.getHotNewsList("2", "");
        mPresenter.getCertificateList("", "0", 1);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showLoadV(String loadText) {
    }


    @Override
    public void closeLoadV() {
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Choosing a main tab rebuilds the sub tabs for that position and resets classId
                // and className to its first child.
                selectClassify(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mSubTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab position indexes subClassflyList because selectClassify adds each child
                // to the list in the same order as its tab. The chosen child replaces the current
                // classId and className.
                QuestClassflyListData questClassflyListData = subClassflyList.get(position);
                classId = questClassflyListData.getId();
                className = questClassflyListData.getName();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        more_news_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/main/informationlist")
                        .withString("place", "2")
                        .navigation();
            }
        });
        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Appends the clicked item's id to a fixed page address. The item's title and
                // abstract become the web title and description, and a non-empty title also makes
                // openUrl build a share address.
                NewsItemData newsData = (NewsItemData) adapterView.getItemAtPosition(i);
                String url = "http://h5.example/outside/schoolinfo.html?id=";
                openUrl(url + newsData.getId(), newsData.getInformation_title(), newsData.getAbstract());
            }
        });

        // All six tiles go to this fragment's onClick, which tells them apart by view id.
        zhenti_ll.setOnClickListener(this);
        tongkao_ll.setOnClickListener(this);
        zhibo_ll.setOnClickListener(this);
        danciku_ll.setOnClickListener(this);
        chengji_ll.setOnClickListener(this);
        suitang_ll.setOnClickListener(this);
    }


    @Override
    public void SuccessData(TestListData indexBean) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showLongToast(errorMsg);
    }
    @Override
    public void SuccessHotNewsData(NewsItemBean data) {
        // The list is replaced rather than appended to, so repeated loads never duplicate rows.
        newsItemDataList.clear();
        newsItemDataList.addAll(data.getList());
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void SuccessCertificateData(CertificateListBean data) {
        // Same replace-in-place pattern as the news list, which keeps the adapter's reference
        // valid.
        certificateList.clear();
        certificateList.addAll(data.getData());
        mCertificateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Most branches open a test screen with the current classId, a paperType where the target
        // takes one, and a title built from className plus a fixed suffix. These values come from
        // the most recent classification selection.
        if (v.getId() == R.id.zhenti) {
            ARouter.getInstance()
                    .build("/test/level")
                    .withString("classId", classId)
                    .withString("paperType", "1")
                    .withString("title", className + "真题模拟考试")
                    .navigation();
        } else if (v.getId() == R.id.kaoqiantongkao) {
            ARouter.getInstance()
                    .build("/test/level")
                    .withString("classId", classId)
                    .withString("paperType", "2")
                    .withString("title", className + "考前在线统考")
                    .navigation();
        } else if (v.getId() == R.id.zhibo) {
            // The course list screen gets a stored classification string instead of classId, or an
            // empty string when nothing has been stored.
            String courseData = SharedPrefsUtil.getValue(getActivity(), "COURSE_CLASSIFY", "COURSE_CLASSIFY", "");

            ARouter.getInstance().build("/main/courselist").
                    withInt("type", 3).
                    withString("classifyList", courseData)
                    .navigation();
        } else if (v.getId() == R.id.danciku) {
            ARouter.getInstance()
                    .build("/test/textbook")
                    .withString("classId", classId)
                    .withString("paperType", "4")
                    .withString("title", className + "单词库")
                    .navigation();
        } else if (v.getId() == R.id.chengji_ll) {
            // This tile only shows a toast and opens no screen.
            showLongToast("功能暂未开放");
        } else if (v.getId() == R.id.suitang_ll) {
            ARouter.getInstance()
                    .build("/test/classpractice")
                    .withString("classId", classId)
                    .withString("title", className + "随堂练习")
                    .navigation();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    private void getBannser(String pos) {
        // Sent through HttpManager.commonRequest. Only onSuccess acts, so a failed request leaves
        // the banner as the layout defined it.
        Observable<Result<BannerBean>> topBanner = HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("2", "3", "0");


        HttpManager.newInstance().commonRequest(topBanner, new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<BannerBean> data) {

                if (data == null) return;

                // A missing payload or an empty list hides the banner instead of starting it with
                // nothing to show.
                if (data.getData() == null || data.getData().getList().size() == 0) {
                    index_top_tb.setVisibility(View.GONE);

                } else {
                    // Stored before the listener is attached, because the listener reads the list
                    // from this field on every click.
                    indexBean = data.getData();
                    index_top_tb.setVisibility(View.VISIBLE);
                    //设置banner样式
                    index_top_tb.setBannerStyle(1);
                    //设置图片加载器
                    index_top_tb.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    index_top_tb.setImages(indexBean.getList());
                    //设置banner动画效果
                    index_top_tb.setBannerAnimation(Transformer.DepthPage);
                    index_top_tb.isAutoPlay(true);
                    //设置轮播时间
                    index_top_tb.setDelayTime(5000);
                    //设置指示器位置（当banner模式中有指示器时）
                    index_top_tb.setIndicatorGravity(6);
                    //banner设置方法全部调用完毕时最后调用
                    index_top_tb.start();

                    // All setup calls come before start(), as the comment above requires. The
                    // click listener is attached afterwards.
                    index_top_tb.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The reported position is treated as one-based, so one is subtracted
                            // before indexing; a click reported as 1 reads the first item. A null
                            // or empty link shows a toast and stops.
                            String url = indexBean.getList().get(position - 1).getLink();
                            if (null == url || url.isEmpty()) {
                                showLongToast("没有链接");
                                return;
                            }
                            String[] strs = url.split("\\?");
                            String clickUrl = "http://h5.example/outside/active.html?";
                            if (strs.length > 1) {
                                clickUrl = "http://h5.example/outside/active.html?" + strs[1];
                            }

                            // The web view opens only when the original link contains an http or
                            // https scheme; other links do nothing. The empty title means openUrl
                            // builds no share address.
                            if (url.contains("http://") || url.contains("https://")) {
                                openUrl(clickUrl, "", "");
                            }
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        Observable<Result<QuestClassflyListBean>> questClassFlyData = HttpManager.newInstance().getService(MainApiService.class).getQuestClassFlyData(2);


        HttpManager.newInstance().commonRequest(questClassFlyData, new BaseObserver<Result<QuestClassflyListBean>>(AppUtils.getContext()) {

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<QuestClassflyListBean> data) {
                // The response can arrive after the fragment has detached. The code below needs
                // getActivity for the display size and the inflater, so it stops here.
                if (getActivity() == null) return;
                mTabLayout.removeAllTabs();
                mSubTabLayout.removeAllTabs();

                mainClassflyList.clear();

                // Entries with grade "1" become main tabs and every other entry goes into
                // subClassflyList. selectClassify clears that list right after, whenever a main
                // entry exists at position 0.
                for (QuestClassflyListData itemBean : data.getData().getList()) {
                    if (itemBean.getClassify_grade().equals("1")) {
                        mainClassflyList.add(itemBean);
                    } else {
                        subClassflyList.add(itemBean);
                    }
                }


                Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                defaultDisplay.getSize(size);
                // Each main tab label gets an equal share of the screen width; with a 1080-pixel
                // width and 3 main entries, each label is 360 pixels wide.
                int width = size.x / mainClassflyList.size();

                for (QuestClassflyListData itemBean : mainClassflyList) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_select, null);
                    TextView name_tv = view.findViewById(R.id.text_tv);
                    name_tv.setText(itemBean.getName());
                    name_tv.setWidth(width);
                    // The entry id is stored as the tab's tag.
                    mTabLayout.addTab(mTabLayout.newTab().setCustomView(view).setTag(itemBean.getId()));
                }

                // Selects the first main classification explicitly, so the sub tabs and classId
                // are filled once loading finishes.
                selectClassify(0);
            }
        });
    }

    private void selectClassify(int position) {
        // An out-of-range position, such as 0 when no main classification exists, returns before
        // anything is cleared. The current sub tabs and selection stay unchanged.
        if (mainClassflyList.size() <= position) return;

        mSubTabLayout.removeAllTabs();
        subClassflyList.clear();

        QuestClassflyListData mainBean = mainClassflyList.get(position);
        // A main entry with no children leaves the sub-tab row empty and keeps the previous
        // classId and className.
        if (null == mainBean.getChild() || mainBean.getChild().size() == 0) {
            return;
        }

        int i = 0;
        for (QuestClassflyListData itemBean : mainBean.getChild()) {
            // Each child is added to the list before its tab. If adding a tab selects it, the
            // sub-tab listener can then already find the child at that position.
            subClassflyList.add(itemBean);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_subtab_select, null);
            TextView name_tv = view.findViewById(R.id.text_tv);
            name_tv.setText(itemBean.getName());
            mSubTabLayout.addTab(mSubTabLayout.newTab().setCustomView(view));

            // the first child becomes the current selection
            if (i == 0){
                classId = itemBean.getId();
                className = itemBean.getName();
            }

            i += 1;
        }
    }


    /**
     * Opens a page through WebManager with a registered mid call and a close callback. The share
     * address is the url plus "&is_share=1", built only when the title is not empty; this assumes
     * the url already carries a query, as the news address does.
     */
    private void openUrl(String url, String title, String description) {
        WebManager.build(getActivity()).addMidCall(
                new WebViewClient.MidCall("detailspage?id=", "ceshi()"),
                new WebViewCallback.WebCallback() {
                    @Override
                    public void onWebClose(String webUrl, String title, String iframe_open) {
                        // When the page closes, the value reported as iframe_open is passed to the
                        // course info screen as course_id.
                        ARouter.getInstance()
                                .build("/course/info")
                                .withString("course_id", iframe_open + "")
                                .navigation();
                    }
                })
                .openWeb(url, "资讯", title, description, title.isEmpty() ? "" : url + "&is_share=1");
    }
}
