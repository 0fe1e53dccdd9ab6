/*
 * Loads the sections of an index screen through seven independent requests: index data, banners,
 * special sections, top classification entries, teachers, classification recommendations and
 * course recommendations. Each request is built by the model in mModel and sent through
 * HttpManager. Each success hands the data object, or a list taken from it, to a matching Success
 * method on the view and then calls LoadMore(false). Every failure reaches the same ErrorData
 * call, so the view cannot tell which section failed. The requests share no state besides mView
 * and mModel, so none of them depends on another having run first.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.ClassifyRecommendBean;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.SpecialBean;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.soldetec.www.module_main.mvp.module.IndexItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class IndexItemPresenter extends IndexItemContranct.IndexItemPresenter {

    public IndexItemPresenter(IndexItemContranct.IndexItemView mView) {
        this.mView = mView;
        mModel = new IndexItemModel();
    }

    @Override
    public void getIndexData() {
        HttpManager.newInstance().commonRequest(mModel.getIndexData(), new BaseObserver<Result<IndexBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<IndexBean> indexBeanResult) {
                // The whole data object goes to SuccessIndexData rather than a list taken from it,
                // unlike every other section here.
                mView.SuccessIndexData(indexBeanResult.getData());
                mView.LoadMore(false);
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIndexBanner(String id, String type) {
        // Both id and type go to the model to build the banner request. The result's data list
        // then goes to SuccessBannser.
        HttpManager.newInstance().commonRequest(mModel.getIndexBanner(id, type), new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<BannerBean> listBannerBeanResult) {
                if(mView != null) {
                    mView.SuccessBannser(listBannerBeanResult.getData().getList());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIndexSpecial() {
        HttpManager.newInstance().commonRequest(mModel.getIndexSpecial(), new BaseObserver<Result<SpecialBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<SpecialBean> SpecialBeanResult) {
                // When mView is null the response is dropped, so neither the section data nor the
                // LoadMore call is delivered.
                if(mView != null) {
                    // This section's list is read through getSpecial. Every other list-returning
                    // request here uses getList.
                    mView.SuccessSpecial(SpecialBeanResult.getData().getSpecial());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIndexTopClassFly(String id) {
        // The id selects which top classification entries the model requests. The result type
        // comes from the base library's bean package rather than this module's beans.
        HttpManager.newInstance().commonRequest(mModel.getIndexTopClassFly(id), new BaseObserver<Result<IndexTopClassflyBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<IndexTopClassflyBean> indexdatabean) {
                if(mView != null) {
                    mView.SuccessIndexTopClassfly(indexdatabean.getData().getList());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIndexTeacherList() {
        HttpManager.newInstance().commonRequest(mModel.getIndexTeacherList(), new BaseObserver<Result<TeacherListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<TeacherListBean> indexdatabean) {
                if(mView != null) {
                    mView.SuccessTeacher(indexdatabean.getData().getList());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getClassifyRecommend() {
        // Takes no arguments, so each call fetches the same classification recommendations and
        // replaces what the view shows through SuccessClassifyRecom.
        HttpManager.newInstance().commonRequest(mModel.getClassifyRecommend(), new BaseObserver<Result<ClassifyRecommendBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<ClassifyRecommendBean> result) {
                if(mView != null) {
                    mView.SuccessClassifyRecom(result.getData().getList());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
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
                if(mView != null) {
                    // Recommendation groups go to the view as they arrive, through
                    // SuccessCourseRecommend. CourseItemPresenter, by contrast, flattens the same
                    // response into one course list.
                    mView.SuccessCourseRecommend(courseRecommendBeanResult.getData().getList());
                    mView.LoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
