/*
 * Shows the user's collected items as a paged list, fed by one network call whose result either
 * replaces the list or is appended to it. onCreate looks up the views, initView builds the adapter
 * over the shared mCollectionData list, and onResume resets mPage to 1 and fetches, so the list is
 * reloaded every time the screen returns to the front. getCollectCourse sends mPage, and
 * onGetCollection clears the list only on page 1 and then advances mPage, which keeps the page
 * counter and the rows in step. The status view switches between empty, error and content states
 * depending on the response.
 */
package com.soldetec.www.module_usering.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_usering.R;
import com.soldetec.www.module_usering.adapter.CollectCourseAdapter;
import com.soldetec.www.module_usering.bean.CollectionItemData;
import com.soldetec.www.module_usering.bean.CollectionListBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.TopBarView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/mycollect")
public class MyCollectActivity extends BaseActivity {

    private TopBarView topBarViewl;
    private MultipleStatusView mCollectListContent;
    private ListView mCollectListView;
    private CollectCourseAdapter mCourseAdapter;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request. It starts at 1, is reset to 1 before every full reload, and is
     * incremented only after a page has been merged.
     */
    private Integer mPage = 1;  //当前页码
    /**
     * Backing list owned by this activity and shared with the adapter, so it is changed in place
     * and never replaced.
     */
    private List<CollectionItemData> mCollectionData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_mycollect);

        topBarViewl = getViewById(R.id.book_tb);
        mCollectListContent = getViewById(R.id.mCollectListView);
        // The list sits inside the status view, so it is looked up there rather than on the
        // activity.
        mCollectListView = mCollectListContent.findViewById(R.id.collect_list);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance(swipeRefreshLayout, this).defaultRefreSh();

        // The views are looked up above first because initView and setListener both dereference
        // them.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the adapter so that the adapter holds this same list instance.
        mCollectionData = new ArrayList<>();
        mCourseAdapter = new CollectCourseAdapter(mCollectionData,this);

        mCollectListView.setDivider(null);
        mCollectListView.setAdapter(mCourseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting to page 1 makes the next response clear and refill the list instead of
        // appending to it.
        mPage = 1;
        getCollectCourse();
    }

    @Override
    protected void setListener() {
        mCollectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter. Only type 1 opens a course; any other type
                // ignores the tap.
                CollectionItemData data = (CollectionItemData) adapterView.getItemAtPosition(i);
                if (data.getType() == 1){
                    // The course id is passed as a string; for example, getRecID 42 becomes "42".
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", data.getRecID()+"")
                            .navigation();
                }
            }
        });
        mCollectListContent.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry always restarts from the first page.
                mPage = 1;
                getCollectCourse();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarViewl.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: left (back) button
                if (action == 2){
                    finish();
                }
            }
        });
    }

    /**
     * 获取学生收藏的列表
     */
    private void getCollectCourse() {

        // Sends mPage as a string with a fixed second argument "1". The callbacks read mPage when
        // the response arrives, not when the request was sent.
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(HttpApiService.class).getCollectionList(
                mPage+"",
                "1"),
                new BaseObserver<Result<CollectionListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CollectionListBean> collectionListData) {
                        // On page 1, a null result or an empty list shows the empty state and
                        // stops load-more. Later pages skip this check.
                        if (mPage == 1 && (collectionListData == null || collectionListData.getData() == null || collectionListData.getData().getData() == null || collectionListData.getData().getData().size() == 0)) {
                            mCollectListContent.showEmpty();
                            RefreshUtils.getInstance(swipeRefreshLayout, MyCollectActivity.this).isLoadData(false);
                            return;
                        }

                        // A page is treated as the last one when it holds fewer rows than the
                        // server's limit: 7 rows with a limit of 10 sets no-more-data, while 10
                        // rows with a limit of 10 leaves loading open.
                        swipeRefreshLayout.finishRefresh(true);
                        if (collectionListData.getData().getData().size() < collectionListData.getData().getLimit()) {
                            swipeRefreshLayout.setNoMoreData(true);
                        } else {
                            swipeRefreshLayout.setNoMoreData(false);
                        }

                        onGetCollection(collectionListData.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure shows the error state, whose retry button reloads from page
                        // 1.
                        mCollectListContent.showError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void onGetCollection(CollectionListBean collectionListBean) {
        // Page 1 replaces the old rows and later pages append. mPage is advanced here so that the
        // next request asks for the following page.
        if (mPage == 1) {
            mCollectionData.clear();
        }
        mPage++;
        mCollectionData.addAll(collectionListBean.getData());
        // The adapter is notified after addAll so the ListView redraws the merged list, and only
        // then is the content state shown.
        mCourseAdapter.notifyDataSetChanged();
        mCollectListContent.showContent();
    }


}
