/*
 * Lists the courses the user has bought, with paged loading, a jump to course details, and a
 * refund request per course. onCreate calls initView, which inflates the layout, builds the
 * adapter over mCourseData and fires the first request, and then setListener attaches the back,
 * retry, row-click and load-more handlers. getMyCourse sends the current mPage, and onGetMyCourse
 * appends the page and increments mPage, so each load-more asks for the next page; a retry resets
 * mPage to 1, which makes the next result replace the list. The adapter gets this activity as
 * MyCourseListener and reports row button taps through onMyCourseClick, which routes them to
 * refundCourse or showCourse by index into the same list.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.MyCourseAdapter;
import com.soldetec.www.module_usering.bean.MyCourseData;
import com.soldetec.www.module_usering.bean.MyCourseListBean;
import com.soldetec.www.module_usering.call.MyCourseListener;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/mycourse")
public class MyCourseActivity extends BaseActivity implements MyCourseListener {
    private TopBarView mTopBar;
    private MultipleStatusView mCourseContent;
    private ListView mCourseListView;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Next page to fetch. A value of 1 means the next result replaces the list instead of
     * extending it.
     */
    private Integer mPage = 1;
    /**
     * Shared with the adapter. Positions from the ListView and from adapter callbacks both index
     * into this list.
     */
    private List<MyCourseData> mCourseData;
    private MyCourseAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here rather than in onCreate, so initView must run before any view
        // lookup in this class.
        setContentView(R.layout.user_mycourse_layout);
        mTopBar = getViewById(R.id.course_tb);
        mCourseContent = getViewById(R.id.mCourseListView);
        mCourseListView = getViewById(R.id.collect_list);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout,this).defaultRefreSh();

        mCourseData = new ArrayList<>();
        // This activity fills two constructor arguments; because it implements MyCourseListener,
        // the adapter can call back into onMyCourseClick.
        mAdapter = new MyCourseAdapter(mCourseData,this,this);
        mCourseListView.setAdapter(mAdapter);

        // The first page is requested once, at creation. There is no reload in onResume, so
        // returning to this screen keeps the rows already loaded.
        getMyCourse();
    }

    @Override
    protected void setListener() {
        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: left (back) button
                if (action == 2){
                    finish();
                }
            }
        });

        mCourseContent.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试操作
                mPage = 1;
                getMyCourse();
            }
        });

        mCourseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens the course, the same as the show action from the adapter.
                showCourse(position);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more reuses mPage, which onGetMyCourse has already moved past the last
                // loaded page.
                getMyCourse();

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 获取已经购买的课程
     */
    private void getMyCourse(){
        // Sends mPage as a string (page 2 becomes "2") with a fixed second argument "0".
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getMyCourse(
                mPage+"",
                "0"
                ),
                new BaseObserver<Result<MyCourseListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<MyCourseListBean> userCourseListBeanResult) {
                        // An empty first page shows the empty state and returns without changing
                        // the load-more state.
                        if (mPage == 1 && (userCourseListBeanResult == null || userCourseListBeanResult.getData() == null || userCourseListBeanResult.getData().getData() == null || userCourseListBeanResult.getData().getData().size() ==0)){
                            //展示状态布局的缺省页
                            mCourseContent.showEmpty();
                            return;
                        }

                        // A later page with no list at all stops load-more and keeps the existing
                        // rows. An empty but present list passes this check and is caught by the
                        // limit check below.
                        if (userCourseListBeanResult == null || userCourseListBeanResult.getData() == null || userCourseListBeanResult.getData().getData() == null){
                            RefreshUtils.getInstance(swipeRefreshLayout, MyCourseActivity.this).isLoadData(false);
                            return;
                        }

                        AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                        // Fewer rows than the limit marks the last page, so load-more is switched
                        // off, but those rows are still appended. For example, 3 rows with a limit
                        // of 10 are shown and loading then stops.
                        if (userCourseListBeanResult.getData().getData().size() < userCourseListBeanResult.getData().getLimit()){
                            RefreshUtils.getInstance(swipeRefreshLayout, MyCourseActivity.this).isLoadData(false);
                        }

                        onGetMyCourse(userCourseListBeanResult.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        //展示状态布局的错误页
                        mCourseContent.showError();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onGetMyCourse(MyCourseListBean userCourseListBean){
        // Page 1 clears the old rows first; any other page appends.
        if (mPage == 1){
            mCourseData.clear();
        }
        mCourseData.addAll(userCourseListBean.getData());
        mAdapter.notifyDataSetChanged();
        // The page counter moves only after a page has been merged, so a failed request retries
        // the same page on the next load-more.
        mPage++;
        //展示状态布局的内容页
        mCourseContent.showContent();

    }


    @Override
    public void onMyCourseClick(int type, int position) {
        // Ignores a position at or past the end of the list. For example, position 5 with 5 items
        // returns without acting.
        if (mCourseData.size() <= position){
            return;
        }

        // Any type other than these two is ignored.
        if (type == CLICK_REFUND){
            refundCourse(position);
        }
        else if (type == CLICK_SHOW){
            showCourse(position);
        }
    }

    private void refundCourse(int position){
        // Held as final so the callback can update this same item object once the request
        // succeeds.
        final MyCourseData mycourse = mCourseData.get(position);
        // Sends the course's order id with three empty string arguments.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).applyRefund(
                mycourse.getOrderID(),
                "",
                "",
                ""
                ),
        new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                // On success, only the local item is marked with applyRefund 1 and the rows are
                // redrawn; the list is not reloaded. A failure changes nothing.
                mycourse.setApplyRefund(1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showCourse(int position){
        // No bounds check here. onMyCourseClick checks the index before calling, and a row tap
        // passes the ListView's own position. The course id comes from getId, not from the order
        // id used for refunds.
        final MyCourseData mycourse = mCourseData.get(position);
        //跳转到课程页面
        ARouter.getInstance().build("/course/info")
                .withString("course_id", mycourse.getId()+"")
                .navigation();
    }
}
