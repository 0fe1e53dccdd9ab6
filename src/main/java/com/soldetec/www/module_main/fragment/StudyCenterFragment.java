/*
 * Builds a study center screen with four sections: a paged list of the user's courses and three
 * favourite lists (word library, class exercises and exams), each backed by a list field that its
 * adapter reads. onCreateViewLazy binds the views and creates the lists and adapters once, then
 * shows the empty state or the loading state depending on whether login info exists. Each
 * onFragmentStartLazy clears all four lists and, for a logged-in user, starts getMyCourse and
 * getCollect side by side. getMyCourse fetches pages of 20 until the server total is reached,
 * while getCollect fetches every favourite in one call. Both finish in showContent, which lays out
 * each section, and the "全部"/"收起" text of each section's toggle is read back by the click
 * listeners as that section's collapsed or expanded state.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.StudyCenterCollectAdapter;
import com.soldetec.www.module_main.adapter.StudyCenterCourseAdapter;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.ColAllListData;
import com.soldetec.www.module_main.bean.ColItemListData;
import com.soldetec.www.module_main.bean.MyCourseData;
import com.soldetec.www.module_main.bean.MyCourseListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxFragmentBackBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心页面
 */
public class StudyCenterFragment extends LazyFragment {

    private TopBarView mTopBar;
    //显示内容的布局
    private MultipleStatusView mMutiView;

    private MyListView mCourseListView;
    private MyListView mWOrdListView;
    private MyListView mCLassListView;
    private MyListView mExamListView;

    private RelativeLayout mCourseLayout;
    private RelativeLayout mWordLayout;
    private RelativeLayout mClassLayout;
    private RelativeLayout mExamLayout;

    private TextView mCourseMore;
    private TextView mWordMore;
    private TextView mClassMore;
    private TextView mExamMore;

    private TextView mCourseEmpty;
    private TextView mWordEmpty;
    private TextView mClassEmpty;
    private TextView mExamEmpty;

    /**
     * The adapters are built on these exact list instances, and the fields are assigned only in
     * onCreateViewLazy, so every refresh clears and refills them in place rather than replacing
     * them.
     */
    private List<MyCourseData> mCourse;
    private List<ColItemListData> mWordLibraryData;
    private List<ColItemListData> mClassData;
    private List<ColItemListData> mExamData;

    private StudyCenterCollectAdapter mWordAdapter;
    private StudyCenterCollectAdapter mClassAdapter;
    private StudyCenterCollectAdapter mExamAdapter;

    private StudyCenterCourseAdapter mCourseAdapter;

    private SmartRefreshLayout mRefresh;

    private View fake_status_bar;

    private ColAllListData mCollect;
    /**
     * Next course page to request; reset to 1 on each start and advanced only after a page that
     * brought items.
     */
    private int mPage = 1;

    //是否正在请求我的课程数据
    private boolean requestCourse = false;

    //当前有效的课程请求序号，每次启动时递增
    private int mCourseRequestId = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_study_center_layout);

        fake_status_bar = getViewById(R.id.fake_status_bar);
        // API level M (23) and above gets one status bar color resource, older levels get the
        // other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color);
        } else {
            fake_status_bar.setBackgroundResource(R.color.statusbar_color_K);
        }
        mTopBar = (TopBarView) getViewById(R.id.topbarview);

        mMutiView = (MultipleStatusView) getViewById(R.id.mutistatusView);

        mCourseListView = (MyListView) getViewById(R.id.course_list);
        mWOrdListView = (MyListView) getViewById(R.id.word_list);
        mCLassListView = (MyListView) getViewById(R.id.class_list);
        mExamListView = (MyListView) getViewById(R.id.exam_list);

        mCourseLayout = (RelativeLayout) getViewById(R.id.course_layout);
        mWordLayout = (RelativeLayout) getViewById(R.id.word_layout);
        mClassLayout = (RelativeLayout) getViewById(R.id.class_layout);
        mExamLayout = (RelativeLayout) getViewById(R.id.exam_layout);

        mCourseMore = (TextView) getViewById(R.id.course_more);
        mWordMore = (TextView) getViewById(R.id.word_more);
        mClassMore = (TextView) getViewById(R.id.class_more);
        mExamMore = (TextView) getViewById(R.id.exam_more);

        mCourseEmpty = (TextView)  getViewById(R.id.course_empty);
        mWordEmpty = (TextView)  getViewById(R.id.word_empty);
        mClassEmpty = (TextView)  getViewById(R.id.class_empty);
        mExamEmpty = (TextView)  getViewById(R.id.exam_empty);

        // The empty hints stay hidden until the user expands a section that has no items.
        mCourseEmpty.setVisibility(View.GONE);
        mWordEmpty.setVisibility(View.GONE);
        mClassEmpty.setVisibility(View.GONE);
        mExamEmpty.setVisibility(View.GONE);

        mCourse = new ArrayList<>();
        mWordLibraryData = new ArrayList<>();
        mClassData = new ArrayList<>();
        mExamData = new ArrayList<>();

        mCourseAdapter = new StudyCenterCourseAdapter(mCourse,getActivity());
        mCourseListView.setAdapter(mCourseAdapter);
        mCourseListView.setDivider(null);

        mWordAdapter = new StudyCenterCollectAdapter(mWordLibraryData,getActivity(),2);
        mWOrdListView.setAdapter(mWordAdapter);
        mWOrdListView.setDivider(null);

        mClassAdapter = new StudyCenterCollectAdapter(mClassData,getActivity(),3);
        mCLassListView.setAdapter(mClassAdapter);
        mCLassListView.setDivider(null);

        mExamAdapter = new StudyCenterCollectAdapter(mExamData,getActivity(),4);
        mExamListView.setAdapter(mExamAdapter);
        mExamListView.setDivider(null);

        mTopBar.getLeftImageButton().setVisibility(View.INVISIBLE);

        // Without login info the screen stays in the empty state, because onFragmentStartLazy then
        // starts no request that could call showContent.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
            mMutiView.showEmpty();
        } else {
            mMutiView.showLoading();
        }

        setListener();
    }

    @Override
    protected void onFragmentStartLazy() {
        mCourse.clear();
        mWordLibraryData.clear();
        mClassData.clear();
        mExamData.clear();
        mPage = 1;
        // Any course reply still in flight from an earlier start carries the old id, so
        // getMyCourse drops it instead of mixing its items into the fresh list.
        mCourseRequestId++;

        // The adapters are told here that their lists are now empty, before any reply arrives.
        mCourseAdapter.notifyDataSetChanged();
        mExamAdapter.notifyDataSetChanged();
        mClassAdapter.notifyDataSetChanged();
        mWordAdapter.notifyDataSetChanged();

        // Both requests run at once and each calls showContent when it ends; requestCourse keeps
        // the course section untouched while course pages are still arriving.
        if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null) {
            getMyCourse();
            getCollect();
        }

        // An RxFragmentBackBean tagged "StudyCenter" is posted on the bus on every start, whether
        // or not the user is logged in.
        RxFragmentBackBean bean = new RxFragmentBackBean();
        bean.mToTag = "StudyCenter";
        RxBus.getIntanceBus().post(bean);
    }

    @Override
    protected void setListener() {
        mCourseMore.setOnClickListener(mCourseMoreClick);
        mWordMore.setOnClickListener(mCollMoreClick);
        mClassMore.setOnClickListener(mCollMoreClick);
        mExamMore.setOnClickListener(mCollMoreClick);
    }

    /**
     * Toggle for the course section: the text "全部" means collapsed, so a click shows the list if
     * mCourse has items or the empty hint if it has none (for 0 courses the hint appears), and
     * switches the text to "收起"; any other text collapses both views.
     */
    private View.OnClickListener mCourseMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCourseMore.getText().equals("全部")) {
                if (mCourse.size() > 0) {
                    mCourseListView.setVisibility(View.VISIBLE);
                } else {
                    mCourseEmpty.setVisibility(View.VISIBLE);
                }
                mCourseMore.setText("收起");
            } else {
                mCourseListView.setVisibility(View.GONE);
                mCourseEmpty.setVisibility(View.GONE);
                mCourseMore.setText("全部");
            }
        }
    };

    /**
     * Shared by the word, class and exam toggles; the clicked view's id picks which list view,
     * empty hint and list size the expand or collapse logic works on.
     */
    private View.OnClickListener mCollMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //点击更多后显示数据的控件
            View showView = null;
            //点击更多后显示无数据提示的控件
            TextView emptyView = null;
            //总数据
            int totalCount = 0;
            if (view.getId() == R.id.word_more) {
                showView = mWOrdListView;
                emptyView = mWordEmpty;
                totalCount = mWordLibraryData.size();
            } else if (view.getId() == R.id.class_more) {
                showView = mCLassListView;
                emptyView = mClassEmpty;
                totalCount = mClassData.size();
            } else if (view.getId() == R.id.exam_more) {
                showView = mExamListView;
                emptyView = mExamEmpty;
                totalCount = mExamData.size();
            }
            // The cast holds because setListener registers this listener only on the three "more"
            // TextViews.
            TextView textView = (TextView)view;
            if (textView.getText().equals("全部")) {
                if (totalCount > 0) {
                    showView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                textView.setText("收起");
            } else {
                showView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                textView.setText("全部");
            }
        }
    };

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * 获取我的课程数据
     */
    private void getMyCourse() {
        // Set before the request so that a showContent call coming from getCollect skips the
        // course section until paging ends.
        requestCourse = true;
        // The id of the start that began this chain is captured here, and each recursive call
        // captures the same value again.
        final int requestId = mCourseRequestId;
        Observable<Result<MyCourseListBean>> mycourse = HttpManager.newInstance().getService(MainApiService.class).getMyCourse("1",mPage,20);
        HttpManager.newInstance().commonRequest(mycourse, new BaseObserver<Result<MyCourseListBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyCourseListBean> courseListBean) {
                // A reply whose id no longer matches is ignored completely, so it neither adds
                // items nor requests another page.
                if (requestId != mCourseRequestId) {
                    return;
                }
                if ((courseListBean != null) && (courseListBean.getData() != null)) {
                    if (courseListBean.getData().getData().size() > 0) {
                        // Page 1 replaces whatever is in the list; later pages append to it.
                        if (mPage == 1) {
                            mCourse.clear();
                        }
                        mPage++;
                        mCourse.addAll(courseListBean.getData().getData());
                    }
                    // Fewer items than the server total means another page is fetched, as long as
                    // this page brought items. Otherwise the adapter and the section are refreshed.
                    if (courseListBean.getData().getData().size() > 0
                            && mCourse.size() < courseListBean.getData().getTotal()) {
                        // Worked example with a total of 45: the pages bring 20, 20 and 5 items;
                        // after them mCourse holds 20, then 40 (both below 45, so the next page is
                        // fetched), then 45, which is not below 45, so paging stops.
                        getMyCourse();
                    } else {
                        requestCourse = false;
                        mCourseAdapter.notifyDataSetChanged();
                        showContent();
                    }
                } else {
                    // A reply without data ends paging with the courses gathered so far.
                    requestCourse = false;
                    mCourseAdapter.notifyDataSetChanged();
                    showContent();
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (requestId != mCourseRequestId) {
                    return;
                }
                // A failed page ends paging; showContent then lays out the course section from
                // whatever mCourse holds at that point.
                requestCourse = false;
                showContent();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取全部收藏列表
     */
    private void getCollect() {
        // All three favourite categories arrive in one reply.
        Observable<Result<ColAllListData>> observable = HttpManager.newInstance().getService(MainApiService.class).getMyAllCollect();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<ColAllListData>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ColAllListData> colAllListData) {
                if ((colAllListData != null) && (colAllListData.getData() != null)) {
                    mCollect = colAllListData.getData();
                    // Each category is replaced only when the reply contains it; a missing
                    // category leaves its list as it was after the clear in onFragmentStartLazy,
                    // which is empty.
                    if (mCollect.getWordLibrary() != null) {
                        mWordLibraryData.clear();
                        mWordLibraryData.addAll(mCollect.getWordLibrary().getData());
                    }
                    if (mCollect.getClassExercise() != null) {
                        mClassData.clear();
                        mClassData.addAll(mCollect.getClassExercise().getData());
                    }
                    if (mCollect.getExam() != null) {
                        mExamData.clear();
                        mExamData.addAll(mCollect.getExam().getData());
                    }
                }
                // showContent sets each section's visibility from the new list sizes, and the
                // adapters are refreshed right after it.
                showContent();
                if (mWordLibraryData.size() > 0) {
                    // switchToMyData is called only when the category has items, but every adapter
                    // is notified so that an emptied list is redrawn as well.
                    mWordAdapter.switchToMyData(mWordLibraryData,true);
                }
                mWordAdapter.notifyDataSetChanged();

                if (mClassData.size() > 0) {
                    mClassAdapter.switchToMyData(mClassData,true);
                }
                mClassAdapter.notifyDataSetChanged();

                if (mExamData.size() > 0) {
                    mExamAdapter.switchToMyData(mExamData,true);
                }
                mExamAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                // Only a parse error reveals the content; any other failure leaves the status view
                // in the state it already had, such as loading.
                if (e.getErrorCode() == ApiException.PARSE_ERROR) {
                    showContent();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Sections with items are expanded, with the text "收起" and the list visible, while empty
     * sections are collapsed, with the text "全部" and the hint hidden. The course section is
     * skipped while requestCourse is true, so partial pages are never laid out. Both request paths
     * call this method, and whichever finishes second lays the sections out again.
     */
    private void showContent() {
        mMutiView.showContent();
        if (!requestCourse) {
            if (mCourse.size() > 0) {
                mCourseMore.setText("收起");
                mCourseListView.setVisibility(View.VISIBLE);
                mCourseEmpty.setVisibility(View.GONE);
            } else {
                mCourseMore.setText("全部");
                mCourseListView.setVisibility(View.GONE);
                mCourseEmpty.setVisibility(View.GONE);
            }
        }

        if (mWordLibraryData.size() > 0) {
            mWordMore.setText("收起");
            mWOrdListView.setVisibility(View.VISIBLE);
            mWordEmpty.setVisibility(View.GONE);
        } else {
            mWordMore.setText("全部");
            mWOrdListView.setVisibility(View.GONE);
            mWordEmpty.setVisibility(View.GONE);
        }

        if (mClassData.size() > 0) {
            mClassMore.setText("收起");
            mCLassListView.setVisibility(View.VISIBLE);
            mClassEmpty.setVisibility(View.GONE);
        } else {
            mClassMore.setText("全部");
            mCLassListView.setVisibility(View.GONE);
            mClassEmpty.setVisibility(View.GONE);
        }

        if (mExamData.size() > 0) {
            mExamMore.setText("收起");
            mExamListView.setVisibility(View.VISIBLE);
            mExamEmpty.setVisibility(View.GONE);
        } else {
            mExamMore.setText("全部");
            mExamListView.setVisibility(View.GONE);
            mExamEmpty.setVisibility(View.GONE);
        }
    }
}
