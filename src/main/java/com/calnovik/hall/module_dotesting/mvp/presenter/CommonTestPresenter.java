/*
 * Drives the paper screen. Each operation shows a loading message on the view and subscribes to a
 * model or service observable through HttpManager.commonRequest. Every success or failure callback
 * closes the loading message before reporting a result or an error. Submitting takes two requests
 * in order: the answers are posted first, and only a status of 200 triggers the submit_paper call
 * by report id, whose result reaches the view through SuccessPostTest.
 */
package com.calnovik.hall.module_dotesting.mvp.presenter;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.UserPostBean;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_dotesting.mvp.contranct.CommonTestContranct;
import com.calnovik.hall.module_dotesting.mvp.model.CommonTestModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.CommonObserver;

import io.reactivex.disposables.Disposable;

public class CommonTestPresenter extends CommonTestContranct.CommonTestPresenter {
    /**
     * The view comes from the caller, while the model is always a new CommonTestModel.
     */
    public CommonTestPresenter(CommonTestContranct.CommonTestView mView) {
        this.mView = mView;
        this.mModel = new CommonTestModel();
    }


    @Override
    public void getCommonTest(String reportId, String paperId, String classExerciseId, String classifyId, int testType) {
        mView.showLoadV("获取试卷中...");
        HttpManager.newInstance().commonRequest(mModel.getCommonTest(reportId, paperId, classExerciseId, classifyId, testType), new BaseObserver<Result<ExamPaperBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<ExamPaperBean> result) {
                mView.closeLoadV();
                ExamPaperBean data = result.getData();
                // A successful response that carries no paper goes to NoData instead of
                // SuccessData.
                if (data == null) {
                    mView.NoData();
                } else {
                    mView.SuccessData(data);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // On failure the message is shown first, and ErrorData is called after it.
                mView.showErrorMsg(e.getMessage());
                mView.ErrorData();
            }
        });
    }

    @Override
    public void postTestData(UserPostBean data, final String is_sub, String time, final String report_id) {
        mView.showLoadV("交卷中...");
        HttpManager.newInstance().commonRequest(mModel.postTestData(data, is_sub, time), new CommonObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(Result value) {
                // Only status 200 leads to the submit_paper call; a status of 500, for example,
                // skips it and shows value.getMsg() instead.
                if (value.getStatus() == 200) {
                    // The paper is submitted only after the answers are stored, so SuccessPostTest
                    // carries the submit_paper data and message, not the answer response.
                    HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(DoTestApiService.class).submitPaper(report_id), new BaseObserver<Result<SubmitPaperBean>>(AppUtils.getContext()) {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Result<SubmitPaperBean> result) {
                            mView.closeLoadV();
                            mView.SuccessPostTest(result.getData(), result.getMsg());
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.closeLoadV();
                            mView.showErrorMsg(e.getMessage());
                        }
                    });
                } else {
                    mView.closeLoadV();
                    mView.showErrorMsg(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.closeLoadV();
                //最后交卷出错时按交卷成功处理
                if (is_sub.equals("2")) {
                    // The view gets a null SubmitPaperBean and an empty message here, while is_sub
                    // "0" or "1" shows the error message instead.
                    mView.SuccessPostTest(null, "");
                } else {
                    mView.showErrorMsg(e.getMessage());
                }
            }
        });
    }

    @Override
    public void userSaveOrCancel(final int isColl, String quesId) {
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(mModel.userSaveOrCancel(isColl, quesId), new BaseObserver<Result>(AppUtils.getContext()) {


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                // The view receives the flipped flag: isColl 0 gives SuccessSave(1), and isColl 1
                // or any other value gives SuccessSave(0).
                mView.SuccessSave(isColl == 0 ? 1 : 0);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorMsg(e.getMessage());
            }
        });
    }

}
