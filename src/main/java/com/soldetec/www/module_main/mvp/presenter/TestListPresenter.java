/*
 * Makes three separate requests for a question-bank screen: test data for two labels, a hot news
 * list, and a certificate list. Each sends the model's request to HttpManager and forwards the
 * payload to its own view method. Every onFail is empty, so after an error the view receives no
 * call. No paging logic lives here; page values go only to the model.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.bean.CertificateListBean;
import com.soldetec.www.module_main.bean.NewsItemBean;
import com.soldetec.www.module_main.bean.TestListData;
import com.soldetec.www.module_main.mvp.contranct.TestListContranct;
import com.soldetec.www.module_main.mvp.module.TestListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TestListPresenter extends TestListContranct.TestListPresenter{

    public TestListPresenter(TestListContranct.TestListView mView) {
        this.mView = mView;
        this.mModel = new TestListModel();
    }

    @Override
    public void getTestListData(String labelone, String labeltwo) {

        HttpManager.newInstance().
                commonRequest(mModel.getTestListData(labelone,labeltwo), new BaseObserver<Result<TestListData>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TestListData> data) {

                        Log.e("获取到的数据",data.getData().getCorrect()+"----");
                        if (mView == null) {
                            Log.e("题库主","yes");
                        }else{
                            Log.e("题库主","no");
                        }
                        // The whole data object goes to the view unchanged, with no check for
                        // empty content.
                        mView.SuccessData( data.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {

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
    public void getHotNewsList(String nav_id, String page) {

        HttpManager.newInstance().
                commonRequest(mModel.getHotNewsList(nav_id,page), new BaseObserver<Result<NewsItemBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<NewsItemBean> data) {

                        // Nothing is delivered when no view is attached or the result is null. A
                        // non-null result is forwarded even if its data is null.
                        if (mView == null) {
                            return;
                        }

                        if(data!=null){
                            mView.SuccessHotNewsData(data.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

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
     * page is an int here but a String in getHotNewsList; each is passed to the model as given.
     */
    @Override
    public void getCertificateList(String order_by, String course_name, int page) {

        HttpManager.newInstance()
                .commonRequest(mModel.getCertificateList(order_by,course_name,page),new BaseObserver<Result<CertificateListBean>>( AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CertificateListBean> certificateListBeanResult) {

                        if (mView == null) {
                            return;
                        }
                        // As with the news list, the null check covers only the wrapper, so
                        // getData() may still be null when it reaches the view.
                        if(certificateListBeanResult!=null){
                            mView.SuccessCertificateData(certificateListBeanResult.getData());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {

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
