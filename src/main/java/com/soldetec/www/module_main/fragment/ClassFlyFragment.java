/*
 * Shows one classification tab's list through ClassFlyPresenter, with pull-to-refresh, load-more
 * and a retry button that all reissue the page request. When the tab id argument is "0", each of
 * those also asks for the teacher recommendation list, and the adapter is given both lists.
 * SuccessList and SuccessTeacher fill the shared lists, set a per-source flag and call freshData,
 * which for tab "0" holds the content back until both sources have answered once. The listeners
 * move the page counter before each request, and SuccessList reads it to choose between replacing
 * and appending.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.adapter.ClassflyListAdapter;
import com.soldetec.www.module_main.bean.ClassFlyTxtData;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.soldetec.www.module_main.mvp.contranct.ClassFlyContranct;
import com.soldetec.www.module_main.mvp.presenter.ClassFlyPresenter;
import com.soldetec.www.module_main.view.CustViewpage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ClassFlyFragment extends MvpFragment<ClassFlyPresenter> implements AppBarLayout.OnOffsetChangedListener, ClassFlyContranct.ClassFlyView {
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout swipeRefreshLayout;
    private CustViewpage pager;
    /**
     * Position under which this fragment's view is registered in the custom pager; set only
     * through SecurityInfoFragment.
     */
    private int postion = 0;
    private TextView empt_tv;
    /**
     * Tab id from the arguments; "0" turns on the teacher-list requests and the two-source wait in
     * freshData.
     */
    private String titleId = "";
    private MyListView class_lv;
    private List<ClassFlyTxtData> classFlyTxtData;
    private List<TeacherListData> teacherDataList;
    private ClassflyListAdapter mAdapter;

    /**
     * Page sent with the next list request; 1 means the response replaces the list.
     */
    private int page = 1;
    /**
     * Each flag turns true when its source first answers and is not cleared in this class, so once
     * both have answered, every later response refreshes the adapter at once.
     */
    private boolean classFlyTxtDataFlag = false;
    private boolean teacherListFlag = false;

    /**
     * Stores the tab id under "titleId", the key onCreateViewLazy reads it back from.
     */
    public static ClassFlyFragment newInstance(String tagType) {
        ClassFlyFragment fragment = new ClassFlyFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("titleId", tagType);
        fragment.setArguments(bundle2);
        return fragment;
    }

    @Override
    protected ClassFlyPresenter onCreatePresenter() {
        return new ClassFlyPresenter(this);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_classfly);
        Log.e("加载布局成功", "*------");
        // pager is non-null only if SecurityInfoFragment ran before the view was built; otherwise
        // the view is not registered with it.
        if (pager != null) {
            pager.setObjectForPosition(getContentView(), postion);
        }
        titleId = getArguments().getString("titleId");
        empt_tv = (TextView) getViewById(R.id.empt_tv);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.mFilterContentView);
        // Calling showContent and then showLoading leaves the loading state on screen until a view
        // callback changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry restarts from page 1 and, for tab "0", reloads the teachers as well.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleId.equals("0")) {
                    mPresenter.getIndexTeacherList();
                }
                page = 1;
                mPresenter.getClassFlyTxtData(titleId, page);
            }
        });
        swipeRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        swipeRefreshLayout.setEnabled(false);
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).defaultRefreSh();

        class_lv = (MyListView) getViewById(R.id.p_lv);
        classFlyTxtData = new ArrayList<>();
        teacherDataList = new ArrayList<>();
        mAdapter = new ClassflyListAdapter(classFlyTxtData, teacherDataList, getActivity());
        class_lv.setAdapter(mAdapter);
        class_lv.setEmptyView(empt_tv);
        if (titleId.equals("0")) {
            mPresenter.getIndexTeacherList();
        }
        mPresenter.getClassFlyTxtData(titleId, page);
        // page is raised before the request, so SuccessList sees a value above 1 and appends; for
        // example, after the first page, loading more sends page 2 and the new rows go after the
        // old ones.
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (titleId.equals("0")) {
                    mPresenter.getIndexTeacherList();
                }
                page++;
                mPresenter.getClassFlyTxtData(titleId, page);
            }
        });
        // Refresh resets page to 1 so SuccessList clears the old rows before adding the new ones.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (titleId.equals("0")) {
                    mPresenter.getIndexTeacherList();
                }
                page = 1;
                mPresenter.getClassFlyTxtData(titleId, page);

            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (swipeRefreshLayout == null) {
            return;
        }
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
    public void isLoadData(boolean isLoad) {
        RefreshUtils.getInstance(swipeRefreshLayout, getActivity()).isLoadData(isLoad);
    }

    @Override
    public void SuccessList(List<ClassFlyTxtData> classFlyTxtDataList) {
        // The first page replaces the whole list; later pages are appended to it.
        if (page == 1) {
            classFlyTxtData.clear();
        }
        classFlyTxtData.addAll(classFlyTxtDataList);
        classFlyTxtDataFlag = true;
        freshData();
    }

    @Override
    public void SuccessTeacher(List<TeacherListData> teacherListDataList) {
        // Teacher data is not paged: each response replaces the previous list whole.
        teacherDataList.clear();
        teacherDataList.addAll(teacherListDataList);
        teacherListFlag = true;
        freshData();
    }

    public void freshData() {
        // 首页tab需等列表和教师数据都返回后再刷新
        if (titleId.equals("0")) {
            // Example: if the list arrives first, classFlyTxtDataFlag is true but teacherListFlag
            // is false, so nothing is shown yet; the teacher response then sets its flag and this
            // check passes.
            if (!classFlyTxtDataFlag || !teacherListFlag) return;
            mAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        } else {
            mAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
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
     * Clears only the course rows; a teacher list kept for tab "0" stays in the adapter.
     */
    @Override
    public void NoData() {
        Log.e("进来了", "--null--");
        classFlyTxtData.clear();
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Only stores the pager and position, so it must run before the view is created for the
     * registration in onCreateViewLazy to happen.
     */
    public void SecurityInfoFragment(CustViewpage pager, int position) {
        Log.e("加载布局", "----1");
        this.pager = pager;
        this.postion = position;
    }
}
