/*
 * Shows a paged list of courses with an optional banner, a title bar and a sort and filter tab
 * strip, all set up from the fragment arguments. onCreateViewLazy reads the arguments built by
 * newInstance and fixes the page mode (type) and the selected classification path. initView then
 * hides widgets for that mode and starts the first load. Every list request goes through
 * refreshCourse, which builds a parameter map from the shared filter fields and the page counter
 * and passes it to the presenter. Presenter callbacks fill the list, switch the status view,
 * advance page and clear isLoading. Tab taps, popup dismissal and pull-to-refresh reset page to 1
 * before reloading, while load-more keeps it.
 */
package com.soldetec.www.module_main.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseItemAdapter;
import com.soldetec.www.module_main.adapter.CourseListClassifyTabAdapter;
import com.soldetec.www.module_main.adapter.DropMenuAdapter;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.FilterUrl;
import com.soldetec.www.module_main.call.ClassifyTabFilterCallback;
import com.soldetec.www.module_main.loader.GlideImageLoader;
import com.soldetec.www.module_main.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_main.mvp.presenter.CourseItemPresenter;
import com.soldetec.www.module_main.ui.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.interfaces.OnFilterDoneListener;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.DropDownMenu;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view for CourseItemPresenter, which answers through SuccessData, SuccessBannser,
 * NoData, ErrorData, NoNetWork and showErrorMsg. It also receives classification picks from the
 * filter popup through onSelectClassify.
 */
public class CourseMainFragment extends MvpFragment<CourseItemPresenter>
        implements AppBarLayout.OnOffsetChangedListener, OnFilterDoneListener, CourseItemContranct.CourseItemView, ClassifyTabFilterCallback {
    private AppBarLayout barLayout;
    /**
     * Backs mAdapter: SuccessData replaces its contents when page is 1 and appends for later
     * pages, and NoData empties it.
     */
    private List<CourseItemListData> courseItemListDataList;//普通的
    private CourseItemAdapter mAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private MyListView mListView;
    private Banner index_top_tb;
    /**
     * Next page to request. It starts at 1, goes up by one after each successful batch, and is
     * reset to 1 by refresh, retry, sort-tab and popup changes.
     */
    private int page = 1;
    private String classId1 = "", classId2 = "";
    private String hotId = "", newId = "", freeId = "", priceId = "";
    private String courseType = "";
    //筛选条件
    private Integer isHot = 0;
    private Integer isPrice = 0;
    private Integer isNew = 2;
    private DropDownMenu dropDownMenu;
    private DropMenuAdapter dropMenuAdapter;
    private TopBarView course_tb;
    private MyGrideView mThirdClsGrid;
    private List<IndexTopClassflyData> mClassifyListData;
    /**
     * Selected classification path, ordered from root to leaf. Its last entry is sent as
     * classify_id, and its first three entries drive the three grids of the filter popup.
     */
    private List<String> mSpecClassify;//指定的入参分类
    private Boolean mSingleCls;
    private TabLayout mTabLayout;
    private PopupWindow pop;
    private TextView mTypeAll, mTypeZhibo, mTypeLubo;
    private View fake_status_bar;
    private String mCourseType = "0";//课程类型(0=全部,1=直播,5=录播)
    private String mCourseIds = "";//指定课程ids
    private Boolean mIsHotReco;//是否热门推荐
    private NestedScrollView mScroll;
    private int selectoption; //0位收费课程 ，1为免费课程
    /**
     * Overwritten in onCreateViewLazy and initView. refreshCourse sends it as the "type" parameter
     * and uses it to choose the title.
     */
    private Integer type;//0，搜索，1，全部课程/热门推荐，2，免费学，3，考前直播，5，一对一

    /**
     * Stores the option and forwards it to onFilterDone as position 2, with a free (1) or paid
     * label and the option as a string.
     */
    public void setOption(int selectoption) {
        this.selectoption = selectoption;
        this.onFilterDone(2, selectoption == 1 ? "免费课" : "收费课", "" + this.selectoption, "");
    }

    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    /**
     * Packs the arguments under the keys that onCreateViewLazy reads back. singleCls, hotReco and
     * type are unboxed by putBoolean/putInt, so they must not be null.
     */
    public static CourseMainFragment newInstance(int selectoption, String classifyList,
                                                 String specClassify, Boolean singleCls, Boolean hotReco, Integer type, String courseIds, String maxPrice, String minPrice, String key) {
        CourseMainFragment courseMainFragment = new CourseMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("selectoption", selectoption);
        bundle.putString("classifyList", classifyList);
        bundle.putString("specClassify", specClassify);
        bundle.putBoolean("singleCls", singleCls);
        bundle.putBoolean("hotReco", hotReco);
        bundle.putInt("type", type);
        bundle.putString("courseIds", courseIds);
        bundle.putString("maxPrice", maxPrice);
        bundle.putString("minPrice", minPrice);
        bundle.putString("searchKey", key);
        courseMainFragment.setArguments(bundle);
        return courseMainFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_coursemain_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        fake_status_bar.setVisibility(View.GONE);
        // Defaults to 0 when the argument is absent.
        type = getArguments().getInt("type", 0);
        String specClassify = getArguments().getString("specClassify");
        mSpecClassify = new ArrayList<>();
        // specClassify is a comma-separated id path; "3,17,42" becomes ["3","17","42"], root
        // first.
        if (null != specClassify && specClassify.length() > 0) {
            String[] classifyIds = specClassify.split(",");
            for (int i = 0; i < classifyIds.length; i++) {
                mSpecClassify.add(classifyIds[i]);
            }
        } else {
            // A non-empty search key in initView later sets type back to 0 regardless.
            if (type == 0) {
                type = 1;//未指定分类时默认type为1
            }
        }

        String classifyList = getArguments().getString("classifyList");
        if (null != classifyList && classifyList.length() > 0) {
            // Gson parses a JSON array of IndexTopClassflyData; nested children form the tree that
            // getSubClassifyIds and getSpecClsName walk.
            mClassifyListData = new Gson().fromJson(classifyList, new TypeToken<List<IndexTopClassflyData>>() {
            }.getType());
        } else {
            mClassifyListData = new ArrayList<>();
        }
        // getBoolean returns false for a missing key, so both flags default to off.
        mSingleCls = getArguments().getBoolean("singleCls");
        mIsHotReco = getArguments().getBoolean("hotReco");
        mCourseIds = getArguments().getString("courseIds");
        mMaxPrice = getArguments().getString("maxPrice");
        mMinPrice = getArguments().getString("minPrice");
        mSearchKey = getArguments().getString("searchKey");
        selectoption = getArguments().getInt("selectoption", -1);
        // Must run after every argument is read, because it branches on mSearchKey and type and
        // may send the first request.
        initView();
    }

    private void initView() {
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // The loading state stays until a presenter callback switches it to content, empty, error
        // or no-network.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again at page 1 through freshData, so the banner is requested again
                // as well.
                page = 1;
                freshData();
            }
        });
        index_top_tb = (Banner) getViewById(R.id.index_top_tb);
        course_tb = (TopBarView) getViewById(R.id.course_tb);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = (MyListView) getViewById(R.id.p_lv);
        courseItemListDataList = new ArrayList<>();
        mAdapter = new CourseItemAdapter(courseItemListDataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mTabLayout = (TabLayout) getViewById(R.id.tabLayout);
        barLayout = (AppBarLayout) getViewById(R.id.bar_layout);
        mScroll = (NestedScrollView) getViewById(R.id.list_scroll_view);
        // Mode selection. A search hides the whole app bar and forces type 0 and all course types.
        // Type 3 forces live courses ("1") and hides the app bar. Type 5 keeps the bar but hides
        // the banner and tab strip. Only the last branch builds the tabs with initData and
        // requests the banner through freshData.
        if (null != mSearchKey && !mSearchKey.isEmpty()) {
            type = 0;
            mCourseType = "0";
            barLayout.setVisibility(View.GONE);
            refreshCourse();
        } else if (type == 3) {
            mCourseType = "1";
            barLayout.setVisibility(View.GONE);
            refreshCourse();
        } else if (type == 5) {
            mCourseType = "1";
            index_top_tb.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            refreshCourse();
        } else {
            initData();
            freshData();
        }
        // Listeners are attached after the first request has been sent; its answer still arrives
        // through the presenter callbacks.
        setListener();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (swipeRefreshLayout == null)
            return;
        if (verticalOffset >= 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Asks the presenter for banners with the argument "0", which are answered in SuccessBannser,
     * and then loads the course list.
     */
    private void freshData() {
        String type = "7";
        switch (this.type) {
            case 1:
                type = "7";
                break;
            case 2:
                type = "2";//2，免费学
                break;
            case 3:
                type = "3";//3，考前直播
                break;
            case 5:
                type = "5";//5一对一
                break;
        }
        if (TextUtils.isEmpty(type)) {
            index_top_tb.setVisibility(View.GONE);
        } else {
            mPresenter.getBannser("0");
        }
        refreshCourse();
    }

    private void refreshCourse() {
        // Picks the title from type. Type 1 becomes the hot-recommendation title when mIsHotReco
        // is set, and type 5 also sets search_1v1 to "1".
        String title = "全部课程";
        String search1v1 = "0";
        switch (this.type) {
            case 0:
                title = "课程搜索-" + mSearchKey;
                break;
            case 1:
                title = "全部课程";
                if (mIsHotReco) {
                    title = "热门推荐";
                }
                break;
            case 2:
                title = "免费学";
                break;
            case 3:
                title = "考前直播";
                break;
            case 5:
                title = "一对一";
                search1v1 = "1";
                break;
        }
        course_tb.getCenterTextView().setText(title);
        if (null != mTabLayout) {
            // Reads as mIsHotReco ? GONE : (type 3 or 5 ? GONE : VISIBLE), so the tab strip shows
            // only in the other modes without hot recommendation.
            mTabLayout.setVisibility(mIsHotReco ? View.GONE : 3 == this.type || 5 == this.type ? View.GONE : View.VISIBLE);
        }
        // Hot recommendation ignores every filter and only passes "1" and the current page to
        // getCourseRecommend.
        if (mIsHotReco) {
            mPresenter.getCourseRecommend("1", page);
            isLoading = true;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type", type.toString());
            // Only the deepest selected classification is sent, or "0" when none is chosen; the
            // path [3,17] sends "17".
            map.put("classify_id", mSpecClassify.size() > 0 ? mSpecClassify.get(mSpecClassify.size() - 1) : "0");
            map.put("course_type", mCourseType);
            map.put("search_1v1", search1v1);
            map.put("is_hot", isHot.toString());
            map.put("is_price", isPrice.toString());
            map.put("is_new", isNew.toString());
            if (null != mSearchKey && !mSearchKey.isEmpty()) {
                map.put("keyword", mSearchKey);
            }
            if (null != mMaxPrice && mMaxPrice.length() > 0) {
                map.put("max_price", mMaxPrice);
            }
            if (null != mMinPrice && mMinPrice.length() > 0) {
                map.put("min_price", mMinPrice + "");
            }
            //指定了课程ids时只按ids查询
            if (mCourseIds != null && mCourseIds.length() > 0) {
                // Clearing drops every earlier parameter, including type, course_type and the sort
                // flags, so only in_ids is sent.
                map.clear();
                map.put("in_ids", mCourseIds);
            }
            // isLoading stays true until the request succeeds, fails or returns no data. While it is true, the top bar ignores
            // back and search clicks.
            isLoading = true;
            // page is not changed here. SuccessData advances it, so a later load-more call asks
            // for the following page.
            mPresenter.getItemData(map, page);
        }
    }

    private TextView clsConfirm;
    private LinearLayout mSubClsLayout;

    private void initData() {
        // Tab indexes are stored as tags. Index 0 opens the filter popup, and 1 to 3 sort by
        // popularity, time and price. selectTabStrs hold the up-arrow labels shown for the
        // opposite direction.
        String[] tabStrs = {"筛选条件∨", "人气优先↓", "时间↓", "价格↓"};
        final String[] selectTabStrs = {"筛选提交∨", "人气优先↑", "时间↑", "价格↑"};
        for (int i = 0; i < tabStrs.length; i++) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.main_course_filter_layout, null);
            TextView textView = (TextView) tabView.findViewById(R.id.text_tv);
            textView.setText(tabStrs[i]);
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(tabView).setTag(i);
            mTabLayout.addTab(tab);
        }
        // The last tab is selected before the listener is added, so this selection does not
        // trigger a reload.
        mTabLayout.getTabAt(tabStrs.length - 1).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onSelectTab(tab, tabStrs, selectTabStrs);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection is handled like selection, so tapping the active sort tab again
                // flips its direction.
                onSelectTab(tab, tabStrs, selectTabStrs);
            }
        });
        showSelectClsTabName();
    }

    private void onSelectTab(TabLayout.Tab tab, String[] tabStrs, String[] selectTabStrs) {
        // Resets the labels of tabs 1 to 3 to their defaults; the label of the tapped tab is set
        // again below.
        for (int i = 1; i < tabStrs.length; i++) {
            TextView textView = (TextView) mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.text_tv);
            textView.setText(tabStrs[i]);
        }
        showSelectClsTabName();
        String todoTabName = "";
        switch (tab.getPosition()) {
            case 0://筛选条件
                if (type == 3) {
                    return;
                }
                // Tapping the filter tab while the popup is open closes it. The return skips the
                // reload at the end, because the popup's dismiss listener reloads instead.
                if (null != pop && pop.isShowing()) {
                    if (todoTabName.length() == 0) {
                        todoTabName = tabStrs[tab.getPosition()];
                    }
                    pop.dismiss();
                } else {
                    showClassifyPop();
                }
                return;
            case 1://人气(热门)
                // Toggle: 0 or 1 becomes 2, and 2 becomes 1. The first tap gives 2 and the
                // down-arrow label, and a second tap gives 1 and the up-arrow label. The other two
                // flags are zeroed, so only one sort is active.
                isHot = isHot == 2 ? 1 : 2;
                isPrice = 0;
                isNew = 0;
                todoTabName = isHot == 2 ? tabStrs[tab.getPosition()] : selectTabStrs[tab.getPosition()];
                break;
            case 2://时间--新
                isNew = isNew == 2 ? 1 : 2;
                isHot = 0;
                isPrice = 0;
                todoTabName = isNew == 2 ? tabStrs[tab.getPosition()] : selectTabStrs[tab.getPosition()];
                break;
            case 3://价格
                isPrice = isPrice == 2 ? 1 : 2;
                isHot = 0;
                isNew = 0;
                todoTabName = isPrice == 2 ? tabStrs[tab.getPosition()] : selectTabStrs[tab.getPosition()];
                break;
        }
        if (todoTabName.length() > 0) {
            TextView tabTV = (TextView) tab.getCustomView().findViewById(R.id.text_tv);
            tabTV.setText(todoTabName);
        }
        // Every sort change restarts the list from page 1.
        page = 1;
        refreshCourse();
    }

    /**
     * 点击筛选条件弹出筛选框
     */
    private void showClassifyPop() {
        // The popup and its three adapters are built only on the first call and reused afterwards;
        // later calls only refresh their contents.
        if (null == pop) {
            // The adapters start with empty lists; showClsFilter fills them from mClassifyListData
            // and mSpecClassify.
            mFirstClsAdapter = new CourseListClassifyTabAdapter(new ArrayList<IndexTopClassflyData>(), getActivity(), "", "0", 4);

            mSecondClsAdapter = new CourseListClassifyTabAdapter(new ArrayList<IndexTopClassflyData>(), getActivity(), "", "0", 4);
            mThirdClsAdapter = new CourseListClassifyTabAdapter(new ArrayList<IndexTopClassflyData>(), getActivity(), "", "0", 6);
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.main_course_list_classifytab, null);
            MyGrideView gridView = (MyGrideView) popView.findViewById(R.id.first_cls_grid);
            gridView.setAdapter(mFirstClsAdapter);

            MyGrideView mSecondClsGrid = (MyGrideView) popView.findViewById(R.id.second_cls_grid);
            mSecondClsGrid.setAdapter(mSecondClsAdapter);

            mThirdClsGrid = (MyGrideView) popView.findViewById(R.id.third_cls_grid);
            mThirdClsGrid.setAdapter(mThirdClsAdapter);

            mSubClsLayout = (LinearLayout) popView.findViewById(R.id.sub_cls_layout);
            clsConfirm = (TextView) popView.findViewById(R.id.confirm);


            // One listener serves all three grids and passes the tapped item's id, its parent id
            // and whether it has children.
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IndexTopClassflyData data = (IndexTopClassflyData) parent.getItemAtPosition(position);
                    onSelectClassify(data.getId(), data.getParent_id(), null != data.getChildren() && data.getChildren().size() != 0);
                }
            };
            gridView.setOnItemClickListener(onItemClickListener);
            mSecondClsGrid.setOnItemClickListener(onItemClickListener);
            mThirdClsGrid.setOnItemClickListener(onItemClickListener);

            mTypeAll = (TextView) popView.findViewById(R.id.type_all);
            mTypeZhibo = (TextView) popView.findViewById(R.id.type_zhibo);
            mTypeLubo = (TextView) popView.findViewById(R.id.type_lubo);
            if (type == 3) {//直播页只保留直播类型
                mTypeAll.setVisibility(View.GONE);
                mTypeLubo.setVisibility(View.GONE);
                mCourseType = "1";
                showTypeFilter();
            }
            // A type choice updates mCourseType and the highlight at once, but the list reloads
            // only when the popup is dismissed.
            View.OnClickListener typeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.type_all) {
                        mCourseType = "0";
                    } else if (v.getId() == R.id.type_zhibo) {
                        mCourseType = "1";
                    } else if (v.getId() == R.id.type_lubo) {
                        mCourseType = "5";
                    } else {
                        mCourseType = "0";
                    }
                    showTypeFilter();
                }
            };
            mTypeAll.setOnClickListener(typeClickListener);
            mTypeZhibo.setOnClickListener(typeClickListener);
            mTypeLubo.setOnClickListener(typeClickListener);

            // The popup is focusable, has a transparent background and accepts outside touches, so
            // a tap outside closes it and fires the dismiss listener.
            pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pop.setOutsideTouchable(true);
            // Every dismissal, whether by confirm, an outside tap or the filter tab, reloads from
            // page 1 with the current filters.
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showSelectClsTabName();
                    page = 1;
                    refreshCourse();
                }
            });
            clsConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
        }

        // Refreshed before each toggle so the grids and type labels match the current
        // mSpecClassify and mCourseType.
        showClsFilter();
        showTypeFilter();

        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            // Anchored below the tab strip with a 10-pixel vertical offset.
            pop.showAsDropDown(mTabLayout, 0, 10);
        }
    }

    /**
     * 显示课程类型筛选结果
     */
    private void showTypeFilter() {
        // Highlights exactly one label. Any mCourseType other than "1" or "5" highlights "all".
        int selectColor = getActivity().getResources().getColor(R.color.base_blue);
        int normalColor = getActivity().getResources().getColor(R.color.base_black);
        mTypeAll.setTextColor(normalColor);
        mTypeZhibo.setTextColor(normalColor);
        mTypeLubo.setTextColor(normalColor);
        if (mCourseType.equals("1")) {
            mTypeZhibo.setTextColor(selectColor);
        } else if (mCourseType.equals("5")) {
            mTypeLubo.setTextColor(selectColor);
        } else {
            mTypeAll.setTextColor(selectColor);
        }
    }

    /**
     * 显示分类筛选结果
     */
    private void showClsFilter() {
        // The first level holds the items whose parent_id is 0 and is rebuilt on every call.
        List<IndexTopClassflyData> subClassifyList = getSubClassifyIds(mClassifyListData, 0);//一级分类
        mFirstClsAdapter.setList(subClassifyList, "0", true);
        mFirstClsAdapter.setSelIndex("0");
        if (mSpecClassify.size() > 0) {
            String firstId = mSpecClassify.get(0);
            mFirstClsAdapter.setSelIndex(firstId);
            mSubClsLayout.setVisibility(View.VISIBLE);
            //二级
            List<IndexTopClassflyData> subSubClassifyList = getSubClassifyIds(mClassifyListData, Integer.parseInt(firstId));
            mSecondClsAdapter.setList(subSubClassifyList, firstId, true);
            //三级
            if (mSpecClassify.size() > 1) {
                String secondId = mSpecClassify.get(1);
                mSecondClsAdapter.setSelIndex(secondId);
                // Third-level items are searched only inside the second-level list just built.
                List<IndexTopClassflyData> classifyList1 = getSubClassifyIds(subSubClassifyList, Integer.parseInt(secondId));
                mThirdClsAdapter.setList(classifyList1, secondId, true);
                mThirdClsAdapter.setSelIndex("0");
                // A third entry is marked only when the path has exactly three entries.
                if (mSpecClassify.size() == 3) {
                    String thirdId = mSpecClassify.get(2);
                    mThirdClsAdapter.setSelIndex(thirdId);
                }
                mThirdClsGrid.setVisibility(View.VISIBLE);
            } else {
                mSecondClsAdapter.setSelIndex("0");
                mThirdClsGrid.setVisibility(View.GONE);
            }
        } else {
            mSubClsLayout.setVisibility(View.GONE);
        }
        mFirstClsAdapter.notifyDataSetChanged();
        mSecondClsAdapter.notifyDataSetChanged();
        mThirdClsAdapter.notifyDataSetChanged();
    }

    CourseListClassifyTabAdapter mFirstClsAdapter = null;
    CourseListClassifyTabAdapter mSecondClsAdapter = null;
    CourseListClassifyTabAdapter mThirdClsAdapter = null;

    /**
     * 根据分类id获取直接子分类列表
     *
     * @param classifyList
     * @param parentId
     * @return
     */
    private List<IndexTopClassflyData> getSubClassifyIds(List<IndexTopClassflyData> classifyList, int parentId) {
        // Searches depth-first for the items whose parent_id equals parentId. Matches at one level
        // are collected; for a node that does not match, its children are searched, and the scan
        // stops at the first subtree that yields results. With root A (id 3, parent 0) holding B
        // and C (parent 3), parentId 3 skips A, finds [B, C] among its children and breaks. Every
        // parent_id must parse as an int.
        List<IndexTopClassflyData> rltList = new ArrayList<>();
        for (IndexTopClassflyData data : classifyList) {
            if (Integer.parseInt(data.getParent_id()) == parentId) {
                rltList.add(data);
            } else if (null != data.getChildren() && data.getChildren().size() != 0) {
                List<IndexTopClassflyData> tmpList = getSubClassifyIds(data.getChildren(), parentId);
                if (tmpList.size() > 0) {
                    rltList.addAll(tmpList);
                    break;
                }
            }
        }
        return rltList;
    }


    /**
     * 根据id获取分类的名称
     *
     * @param classifyList
     * @param id
     * @return
     */
    private String getSpecClsName(List<IndexTopClassflyData> classifyList, String id) {
        // Depth-first search by id that returns the title of the first match, or "" when no item
        // has that id. A match whose title is empty is treated as not found at deeper levels.
        for (IndexTopClassflyData data : classifyList) {
            if (data.getId().equals(id)) {
                return data.getTitle();
            }
            if (null != data.getChildren() && data.getChildren().size() > 0) {
                String rltName = getSpecClsName(data.getChildren(), id);
                if (rltName.length() > 0) {
                    return rltName;
                }
            }
        }
        return "";
    }

    private void initFilterDropDownView(List<IndexTopClassflyData> classify) {
        String[] filterTabNames = new String[]{"筛选", "人气", "价格", "时间"};
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Clears the shared FilterUrl instance when the view is destroyed.
        FilterUrl.instance().clear();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue, String urlColumn) {
    }

    /**
     * The first page replaces the list and later pages append to it. For example, loading page 1
     * replaces the items and sets page to 2, so the next load-more asks for page 2.
     */
    @Override
    public void SuccessData(List<CourseItemListData> courseDataList) {
        if (page == 1) {
            courseItemListDataList.clear();
        }
        courseItemListDataList.addAll(courseDataList);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
        isLoading = false;

    }

    @Override
    public void isLoadData(boolean isLoad) {
        // Forwards the presenter's isLoad flag to the RefreshUtils helper that manages the same
        // refresh layout.
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoad);
    }

    @Override
    public void SuccessBannser(final List<BannerData> bannerData) {
        // A null or empty banner list hides the banner.
        if (null == bannerData || bannerData.size() == 0) {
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
                    String url = bannerData.get(position - 1).getLink();
                    if (null != url && !url.isEmpty()) {
                        // Only the query part after the first "?" is kept and appended to a fixed
                        // base page. A link "x?id=5" opens that page with "id=5", and a link
                        // without "?" opens the base page without parameters.
                        String[] tStr = url.split("\\?");
                        String baseUrl = "http://h5.course.example/outside/active.html?";
                        if (tStr.length > 1) {
                            baseUrl = baseUrl + tStr[1];
                        }
                        if (url.contains("http://") || url.contains("https://")) {
                            new FinestWebView.Builder(getActivity())
                                    .titleDefault("正在加载...")
                                    .updateTitleFromHtml(true)
                                    .toolbarScrollFlags(5)
                                    .iconDefaultColorRes(R.color.white)
                                    .showIconMenu(false)
                                    .titleSizeRes(R.dimen.title2)
                                    .webViewJavaScriptEnabled(true)
                                    .progressBarHeight(PhoneUtils.newInstance().dip2px(getActivity(), 3.0f))
                                    .progressBarColorRes(R.color.white)
                                    .titleColorRes(R.color.white)
                                    .toolbarColorRes(R.color.main_bg)
                                    .statusBarColorRes(R.color.main_bg)
                                    .backPressToClose(false)
                                    .setCustomAnimations(R.anim.slide_right_in,
                                            R.anim.slide_left_out,
                                            R.anim.slide_left_in,
                                            R.anim.slide_right_out)
                                    .showUrl(false)
                                    .show(baseUrl);
                        }
                    } else {
                        // The toast shows only for a null or empty link.
                        showLongToast("没有链接");
                    }

                }
            });
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Load-more keeps page, so it fetches the page after the last successful batch.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshCourse();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshCourse();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseItemListData data = (CourseItemListData) parent.getItemAtPosition(position);
                // Opens the course detail route, passing the tapped item's id as course_id.
                ARouter.getInstance().build("/course/info").withString("course_id", data.getId()).navigation();
            }
        });

        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Clicks are ignored while a list request is pending. Action 4 opens
                // SearchActivity, action 2 finishes the activity, and any other action is ignored.
                if (isLoading) {
                    return;

                }
                if (action == 4) {
                    ToActivityUtil.newInsance().toNextActivity(getActivity(), SearchActivity.class);
                } else if (action == 2) {
                    getActivity().finish();
                }
            }
        });


    }


    /**
     * Set in refreshCourse and cleared by SuccessData, showErrorMsg, NoNetWork, NoData and
     * ErrorData.
     */
    private boolean isLoading = false;

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Only clears the loading flag; the status view and the list stay as they were.
        isLoading = false;
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void NoNetWork() {
        // Shows the no-network state and clears the loading flag so the title bar answers clicks
        // again.
        multipleStatusView.showNoNetwork();
        isLoading = false;
    }

    @Override
    public void NoData() {
        Log.e("进来了", "--null--");
        // The whole list is emptied even when a later page returns nothing, and the empty state is
        // shown.
        courseItemListDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
        isLoading = false;
    }

    @Override
    public void ErrorData() {
        // Shows the error state, whose retry button reloads from page 1.
        multipleStatusView.showError();
        isLoading = false;
    }

    @Override
    public void onSelectClassify(String tabId, String parentId, boolean hasSub) {
        if (!parentId.equals("0")) {
            List<String> spList = new ArrayList<>();
            for (int i = 0; i < mSpecClassify.size(); i++) {
                spList.add(mSpecClassify.get(i));
                if (mSpecClassify.get(i).equals(parentId)) {
                    break;
                }
            }
            mSpecClassify.clear();
            mSpecClassify.addAll(spList);
        } else {
            mSpecClassify.clear();
        }
        if (!tabId.equals("0")) {
            mSpecClassify.add(tabId);
        }
        showClsFilter();
    }

    private void showSelectClsTabName() {
        String clsName = "";
        if (mSpecClassify.size() > 0) {
            clsName = getSpecClsName(mClassifyListData, mSpecClassify.get(mSpecClassify.size() - 1));
        }
    }

    //过滤条件
    private String mSearchKey = "";
    private String mMaxPrice = "";
    private String mMinPrice = "";
}
