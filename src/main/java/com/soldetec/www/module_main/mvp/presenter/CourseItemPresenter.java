/*
 * Loads banners, a course list filtered by a parameter map and paged, and recommended courses,
 * reporting each outcome to the view given to the constructor. Each request is built by the model
 * held in mModel and sent through HttpManager with an anonymous observer. The paged list keeps the
 * page-1 versus later-page rule: full-screen error or empty states on the first page, messages and
 * a disabled load-more flag afterwards. Recommended courses are flattened into the same item type
 * and delivered through SuccessData, so the view receives them with the same callback it uses for
 * the paged list.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.bean.CourseRecommendItemBean;
import com.soldetec.www.module_main.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_main.mvp.module.CourseItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseItemPresenter extends CourseItemContranct.CourseItemPresenter {

    public CourseItemPresenter(CourseItemContranct.CourseItemView mView) {
        this.mView = mView;
        mModel = new CourseItemModel();
    }

    @Override
    public void getBannser(String type) {
        HttpManager.newInstance().commonRequest(mModel.getBannser(type), new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            // The banner list is forwarded only when the result carries a data object. A failed
            // banner request calls nothing on the view.
            @Override
            public void onSuccess(Result<BannerBean> listBannerBeanResult) {
                if(mView == null){
                    return;
                }
                if(listBannerBeanResult.getData() != null) {
                    if(mView == null){
                        return;
                    }
                    mView.SuccessBannser(listBannerBeanResult.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getItemData(Map<String, String> map, final int page) {
        HttpManager.newInstance().commonRequest(mModel.getItemData(map,page), new BaseObserver<Result<CourseItemListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CourseItemListBean> listResult) {
                if(mView == null){
                    return;
                }
                // A null result on page 1 puts the view in its error state. On later pages it
                // shows the network error text and passes false to isLoadData.
                if(listResult == null){
                    if(page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else {
                    // Each level of the response is null-checked before the list is read, so a
                    // missing data object, a missing list and an empty list all count as no
                    // results.
                    if(listResult.getData() == null || listResult.getData().getList() == null || listResult.getData().getList().size()==0){
                        if(page == 1){
                            mView.NoData();
                        }else {
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }
                    }else {
                        // Items reach SuccessData before the paging flag is set. For example, a
                        // final page of 4 items is shown and then closes paging, while a full page
                        // of 10 keeps it open.
                        mView.SuccessData(listResult.getData().getList());
                        Log.e("获取的大小111",listResult.getData().getList().size()+"");
                        // a page holds 10 items; fewer means there is nothing more to load
                        if(listResult.getData().getList().size()<10){
                            mView.isLoadData(false);
                        }else {
                            mView.isLoadData(true);
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView == null){
                    return;
                }
                // 1000, 1002 and 1003 are reported as a missing network connection
                if(e.getErrorCode()==ApiException.HTTP_ERROR||e.getErrorCode()==ApiException.NETWORK_ERROR||e.getErrorCode()==ApiException.UNKNOWN){
                    mView.NoNetWork();
                }else {
                    // Other error codes follow the page rule. The later-page branch shows the
                    // network error text but leaves the load-more flag as it was.
                    if(page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCourseRecommend(String dictionary_id, Integer tag_id) {
        HttpManager.newInstance().commonRequest(mModel.getCourseRecommend(dictionary_id,tag_id), new BaseObserver<Result<CourseRecommendBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CourseRecommendBean> courseRecommendBeanResult) {
                if (mView == null) {
                    return;
                }
                List<CourseRecommendItemBean> recommendsList = courseRecommendBeanResult.getData().getList();

                // An empty group list is shown as the error state rather than as no data. Both
                // branches pass false to isLoadData, because this request has no page argument and
                // arrives as one batch.
                if(recommendsList.size()>0) {
                    List<CourseItemListData> courseItemListDataList=new ArrayList<>();
                    // Each recommendation group carries its own course list, and the loop
                    // concatenates them in group order. For example, groups of 3 and 2 courses
                    // become one list of 5 for SuccessData.
                    for (CourseRecommendItemBean bean : recommendsList) {
                        courseItemListDataList.addAll(bean.getCourse());
                    }
                    mView.SuccessData(courseItemListDataList);
                    mView.isLoadData(false);
                }else {
                    mView.ErrorData();
                    mView.isLoadData(false);
                }

            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                // A failed recommendation request shows the network error text and ends paging
                // without delivering any items.
                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                mView.isLoadData(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
