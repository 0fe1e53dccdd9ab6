/*
 * Lists one teacher's courses in pages, with pull-to-refresh and load-more, through a presenter
 * that fetches each page and calls back into this view. The page counter and the course list are
 * shared by the request sites and SuccessData. A refresh resets the counter to 1, so the next
 * result replaces the list, while load-more requests the current counter and appends the result.
 * The status view switches between loading, content, empty, error and no-network as the presenter
 * reports. Tapping a course opens its detail screen.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.TeacherBuyCourseAdapter;
import com.soldetec.www.module_course.bean.TeacherBuyCourseData;
import com.soldetec.www.module_course.mvp.contranct.TeacherBuyCourseContranct;
import com.soldetec.www.module_course.mvp.presenter.TeacherBuyCoursePresenter;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师课程列表界面
 */
public class TeacherBuyCourseFragment extends MvpFragment<TeacherBuyCoursePresenter> implements TeacherBuyCourseContranct.TeacherBuyCourseView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private MyListView mListView;
    private List<TeacherBuyCourseData> courseItemListBeans;
    private TeacherBuyCourseAdapter mAdapter;
    private String teacherId;
    /**
     * Next page to request, starting at 1; SuccessData advances it after each page arrives.
     */
    private int page = 1;

    public static TeacherBuyCourseFragment newInstance(String id) {
        TeacherBuyCourseFragment mCourseItemFragment = new TeacherBuyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacherid",id);
        mCourseItemFragment.setArguments(bundle);
        return mCourseItemFragment;
    }
    @Override
    protected TeacherBuyCoursePresenter onCreatePresenter() {
        return new TeacherBuyCoursePresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_teacher_buy);
        teacherId = getArguments().getString("teacherid");
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // Calling showContent and then showLoading leaves the loading state visible until the
        // presenter reports a result.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();
        mListView = getViewById(R.id.p_lv);
        courseItemListBeans = new ArrayList<>();
        mAdapter = new TeacherBuyCourseAdapter(courseItemListBeans,getActivity());
        mListView.setAdapter(mAdapter);
        // First request, for page 1; setListener wires refresh and load-more to the same presenter
        // method.
        mPresenter.getTeacherBuyCourseData(teacherId, page);
        setListener();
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
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showLoadV(String text) {

    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    /**
     * Page 1 replaces the list, and later pages are appended. Trace: the first load at page 1
     * fills the list and moves page to 2; load-more asks for page 2, appends it, and moves to 3; a
     * refresh sets page back to 1, so the next result clears the old items first.
     */
    @Override
    public void SuccessData(List<TeacherBuyCourseData> cl) {
        if (page == 1) {
            courseItemListBeans.clear();
        }
        courseItemListBeans.addAll(cl);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }
    @Override
    public void isLoadData(boolean isLoadData) {
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoadData);
    }
    @Override
    protected void setListener() {
        super.setListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the counter before the request makes SuccessData clear the current
                // items when the fresh page arrives.
                page = 1;
                mPresenter.getTeacherBuyCourseData(teacherId, page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current counter, which SuccessData has already moved past the last
                // loaded page, so the result is appended.
                mPresenter.getTeacherBuyCourseData(teacherId, page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeacherBuyCourseData item = (TeacherBuyCourseData) parent.getItemAtPosition(position);
                // Opens the course detail screen and passes the tapped course's id under the key
                // course_id.
                ToActivityUtil.newInsance().toNextActivity(getActivity(), CourseInfoActivity.class, new String[][]{{"course_id", item.getId()}});
            }
        });
    }
}
