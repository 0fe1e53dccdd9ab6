/*
 * Shows a titled course list for one classification, with its own top bar, status-bar strip and
 * pull-to-refresh layout. The selection option, course type, class id and title come from the
 * arguments packed by newInstance. Course rows arrive from CourseItemPresenter through
 * SuccessData, which fills the adapter's shared list and advances the page counter, while the
 * refresh listener only rewinds that counter. Tapping a row routes to the course detail page by
 * id, and destroying the view clears the shared FilterUrl state.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.CourseItemAdapter;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.FilterUrl;
import com.soldetec.www.module_main.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_main.mvp.presenter.CourseItemPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class ClassflyCourseFragment extends MvpFragment<CourseItemPresenter> implements CourseItemContranct.CourseItemView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private TopBarView course_tb;
    private List<CourseItemListData> courseItemListDataList;
    private CourseItemAdapter mAdapter;

    /**
     * Page the next SuccessData call belongs to; 1 means that response replaces the list.
     */
    private int page = 1;

    private String hotId = "";
    private String newId = "";
    private String freeId = "";
    private String priceId = "";

    private String courseType = "";
    private String type = "";
    private String classid = "";
    private String title = "";
    /**
     * Read with a default of -1 when the argument is absent.
     */
    private int selectoption;
    private View fake_status_bar;

    public ClassflyCourseFragment() {
    }

    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    /**
     * Packs the four values under the keys onCreateViewLazy reads them back from.
     */
    public static ClassflyCourseFragment newInstance(int selectoption, String courttype, String classid, String title) {
        ClassflyCourseFragment fragment = new ClassflyCourseFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("selectoption", selectoption);
        bundle2.putString("course_type", courttype);
        bundle2.putString("classid", classid);
        bundle2.putString("title", title);
        fragment.setArguments(bundle2);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_classfly_course_layout);
        fake_status_bar = getViewById(R.id.fake_status_bar);
        // Picks the status-bar colour by API level: statusbar_color on API 23 and later,
        // statusbar_color_K below that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        courseType = getArguments().getString("course_type");
        classid = getArguments().getString("classid");
        title = getArguments().getString("title");
        selectoption = getArguments().getInt("selectoption", -1);
        Log.e("重点数据将", type + "-----" + classid);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        course_tb = (TopBarView) getViewById(R.id.course_tb);
        // The right button is hidden; only top-bar action 2 is handled, in setListener.
        course_tb.getRightImageButton().setVisibility(View.GONE);
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();

        mListView = (ListView) getViewById(R.id.p_lv);
        courseItemListDataList = new ArrayList<>();
        mAdapter = new CourseItemAdapter(courseItemListDataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // setListener uses swipeRefreshLayout, mListView and course_tb, so it has to run after
        // they are looked up above.
        setListener();
        course_tb.getCenterTextView().setText(title);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Resets the shared filter state when this view goes away, so it does not outlive the
        // screen.
        FilterUrl.instance().clear();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The load-more body is empty, so it neither sends a request nor changes page.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Refresh only rewinds page to 1, so the next SuccessData call replaces the rows rather
        // than appending.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast straight to CourseItemListData, and its id is passed as
                // course_id to the /course/info route.
                CourseItemListData listData = (CourseItemListData) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/course/info").withString("course_id", listData.getId()).navigation();

            }
        });
        course_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the hosting activity; other actions are ignored.
                if (action == 2) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessData(List<CourseItemListData> CourseItemListDataList) {
        Log.e("课程进来了", "-------");
        // Example: the first response comes in with page 1, clears the list, adds its rows and
        // leaves page at 2; the next one appends and moves page to 3, until a refresh sets it back
        // to 1.
        if (page == 1) {
            courseItemListDataList.clear();
        }
        courseItemListDataList.addAll(CourseItemListDataList);
        mAdapter.notifyDataSetChanged();
        page++;
        multipleStatusView.showContent();
    }

    @Override
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoad);
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    /**
     * Clears the rows and shows the empty state, leaving page as it was.
     */
    @Override
    public void NoData() {
        Log.e("进来了", "--null--");
        courseItemListDataList.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Banner data is accepted here but not displayed.
     */
    @Override
    public void SuccessBannser(List<BannerData> bannerData) {

    }

}
