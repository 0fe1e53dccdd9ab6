/*
 * Presenter for the analysis screen: getCommonTest asks CommonAnalysisModel for the request built
 * from the type, report id, question id and test type, and HttpManager runs it with a BaseObserver
 * whose callbacks report back to the view. A list with items goes to SuccessData, a null or empty
 * list to NoData, and an ApiException to ErrorData; subscription and completion are not acted on.
 */
package com.calnovik.hall.model_analysis.mvp.presenter;

import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.calnovik.hall.model_analysis.mvp.model.CommonAnalysisModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommonAnalysisPresenter extends CommonAnalysisContranct.CommonAnalysisPresenter {

    public CommonAnalysisPresenter(CommonAnalysisContranct.CommonAnalysisView mView) {
        this.mView=mView;
        mModel=new CommonAnalysisModel();
    }

    @Override
    public void getCommonTest(String type, String reId, String quesId, int testType) {

        HttpManager.newInstance().commonRequest(mModel.getCommonTest(type,reId,quesId,testType), new BaseObserver<List<QuestionBankBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<QuestionBankBean> data) {
              // The null check comes before size(), so a null body shows the empty state instead
              // of throwing.
              if(data==null||data.size()==0)
                  mView.NoData();else   mView.SuccessData(data);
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
