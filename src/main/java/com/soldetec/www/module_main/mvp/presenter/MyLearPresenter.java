/*
 * Loads two unpaged lists for a learning screen: courses of one course type, and a list of
 * materials. Each result is sorted into empty, error or data and pushed to the view.
 * LoadMore(false) is called before data is delivered, because neither request takes a page number
 * and the whole list arrives at once. Failures are split between a no-network state and a general
 * error state.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.mvp.contranct.MyLearContranct;
import com.soldetec.www.module_main.mvp.module.MyLearModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyLearPresenter extends MyLearContranct.MyLearPresenter{

    public MyLearPresenter(MyLearContranct.MyLearView mView) {
        this.mView = mView;
        this.mModel = new MyLearModel();
    }

    @Override
    public void getLearList(final String course_type) {

        HttpManager.newInstance().commonRequest(mModel.getLearList(course_type), new BaseObserver<Result<MyLearBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyLearBean> data) {

                if(data == null){
                    mView.ErrorData();
                }else{
                    // Only course type "5" is checked for emptiness, and only through course_all.
                    // If course_all holds an empty list, the view gets NoData. If course_all or
                    // its list is missing, or the type is any other, the result goes to the data
                    // path even when it holds nothing.
                    if(course_type.equals("5")){

                        if (data.getData().getCourse_all() != null && data.getData().getCourse_all().getData() != null && data.getData().getCourse_all().getData().size() == 0){
                            mView.NoData();
                        }else{
                            mView.LoadMore(false);
                            mView.SuccessIndexItemData(data.getData());
                        }
                    }else{
                        mView.LoadMore(false);
                        mView.SuccessIndexItemData(data.getData());
                    }



                }
            }

            @Override
            public void onFail(ApiException e) {

                // No view call is made when no view is attached.
                if (mView == null) {
                    return;
                }
                // 1003, 1002 and 1000 are shown as "no network"
                if (e.getErrorCode() == ApiException.HTTP_ERROR
                        || e.getErrorCode() == ApiException.NETWORK_ERROR
                        || e.getErrorCode() == ApiException.UNKNOWN) {
                    mView.NoNetWork();
                } else {
                    mView.ErrorData();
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

    @Override
    public void getMyDatumList() {

        HttpManager.newInstance().commonRequest(mModel.getMyDatumList(), new BaseObserver<Result<MyDatumBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyDatumBean> data) {

                if(data == null){
                    mView.ErrorData();
                }else{

                    // Here a missing list and an empty list both count as no data. The course-type
                    // check above differs: it needs the list to be present.
                    if (data.getData().getData() == null || data.getData().getData().size() == 0){
                        mView.NoData();
                    }else{
                        mView.LoadMore(false);
                        mView.SuccessMyDatumData(data.getData());
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {

                if (mView == null) {
                    return;
                }
                // 1003, 1002 and 1000 are shown as "no network"
                if (e.getErrorCode() == ApiException.HTTP_ERROR
                        || e.getErrorCode() == ApiException.NETWORK_ERROR
                        || e.getErrorCode() == ApiException.UNKNOWN) {
                    mView.NoNetWork();
                } else {
                    mView.ErrorData();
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
}
