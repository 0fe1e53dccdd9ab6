/*
 * Builds the observables the paper presenter subscribes to. Fetching a paper returns the Retrofit
 * service call directly with a form map. Posting answers wraps a two-stage pipeline in
 * Observable.create: it builds the form map on an io thread, sends it from the main thread, and
 * forwards the server result or error to the outer emitter. A private helper turns raw server
 * question records into QuestionBankBean objects.
 */
package com.calnovik.hall.module_dotesting.mvp.model;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.common_dotest.bean.QuestionBankBean;
import com.calnovik.hall.common_dotest.bean.UserOptionBean;
import com.calnovik.hall.common_dotest.bean.UserPostBean;
import com.calnovik.hall.module_dotesting.api.DoTestApiService;
import com.calnovik.hall.module_dotesting.bean.CommonTestData;
import com.calnovik.hall.common_dotest.bean.KnowsNameBean;
import com.calnovik.hall.common_dotest.bean.QuesOptionBean;
import com.calnovik.hall.module_dotesting.mvp.contranct.CommonTestContranct;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.CommonObserver;
import com.wb.baselib.prase.GsonUtils;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonTestModel implements CommonTestContranct.CommonTestModel {


    /**
     * Returns the Retrofit observable without subscribing to it; the presenter subscribes through
     * HttpManager.commonRequest.
     */
    @Override
    public Observable<Result<ExamPaperBean>> getCommonTest(String reportId, String paperId, String classExerciseId, String classifyId, int testType) {
        // Retrofit rejects null values in a FieldMap, so an id the caller does not have is left out.
        Map<String, String> map = new HashMap<>();
        if (paperId != null) map.put("paper_id", paperId);
        if (reportId != null) map.put("report_id", reportId);
        map.put("class_exercise_id", classExerciseId);
        // test_type travels only with classify_id: classifyId "5" with testType 2 gives
        // classify_id=5 and test_type=2, while a null classifyId drops both keys and testType is
        // ignored.
        if (classifyId != null) {
            map.put("classify_id", classifyId);
            map.put("test_type", String.valueOf(testType));
        }
        return HttpManager.newInstance().getService(DoTestApiService.class).getCommonTest(map);
    }

    @Override
    public Observable<Result> postTestData(final UserPostBean userPostBean, final String is_sub, final String answer_time) {
        // Wrapping postData in Observable.create defers the work, so nothing is sent until a
        // subscriber arrives, and each new subscription posts the answers again.
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> resultEmitter) throws Exception {
                postData(resultEmitter, userPostBean, is_sub, answer_time);


            }
        });
    }

    @Override
    public Observable<Result> userSaveOrCancel(int isColl, String quesId) {
        Map map = new HashMap();
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("ques_id",quesId);
        return null;
    }

    /**
     * Runs in two stages. The field map is built on an io thread and delivered on the main thread,
     * and only then does the postQuesData request start; its outcome is forwarded to
     * resultEmitter.
     */
    private void postData(final ObservableEmitter<Result> resultEmitter, final UserPostBean userPostBean, final String is_sub, final String answer_time) {
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> mapObservableEmitter) throws Exception {
                Map<String, String> map = new HashMap<>();
                // The whole answer list is sent as one JSON string rather than as separate form
                // fields.
                map.put("answer_data", GsonUtils.newInstance().listToJson(userPostBean.getAnswer_data()));
                // user_id comes from the stored login info, not from userPostBean.
                map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
                map.put("report_id", userPostBean.getReport_id());
                map.put("type", is_sub);  //0表示提交答案。1表示保存答案。2表示最后交卷
                map.put("answer_time", answer_time);
                mapObservableEmitter.onNext(map);
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Map<String, String>>(AppUtils.getContext()) {
            @Override
            public void onResult(Map<String, String> value) {
                // The request is issued inside onResult, so it starts only after the map has been
                // built and delivered.
                Observable<Result> observable = HttpManager.newInstance().getService(DoTestApiService.class).postQuesData(value);
                HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Result result) {
                        // A successful response reaches resultEmitter as onNext. onFail passes the
                        // error on.
                        resultEmitter.onNext(result);

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed request ends the outer observable with the ApiException, which
                        // then reaches the subscriber's onError.
                        resultEmitter.onError(e);
                    }
                });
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
     * Converts each server record, in order, into a QuestionBankBean and emits the finished list
     * once through the emitter. is_collection, ques_number and ques_type are parsed from strings,
     * so a null or non-numeric value throws NumberFormatException and stops the conversion.
     */
    private void forData(List<CommonTestData> commonTestDatas, ObservableEmitter<List<QuestionBankBean>> emitter) {
        List<QuestionBankBean> questionBankBeans = new ArrayList<>();
        for (CommonTestData comon : commonTestDatas) {
            QuestionBankBean questionBankBean = new QuestionBankBean();
            questionBankBean.setIsCollect(Integer.parseInt(comon.getIs_collection()));
            List<UserOptionBean> userOptionBeans = new ArrayList<>();
            // A null or empty option list leaves the bean with an empty, non-null option list.
            if (comon.getQues_option() != null && comon.getQues_option().size() != 0) {
                for (QuesOptionBean quesOptionBean : comon.getQues_option()) {
                    UserOptionBean userOptionBean = new UserOptionBean();
                    userOptionBean.setOptionContext(quesOptionBean.getContent());
                    // The option's answer becomes the option name, and its content becomes the
                    // option text.
                    userOptionBean.setOptionName(quesOptionBean.getAnswer());
                    userOptionBeans.add(userOptionBean);
                }
            }
            questionBankBean.setCorrect_rate(comon.getCorrect_rate());
            questionBankBean.setUserOption(userOptionBeans);
            // Every converted question starts with model 0 and a user time of "0".
            questionBankBean.setQuestionModel(0);
            questionBankBean.setQuestionNum(Long.parseLong(comon.getQues_number()));
            // The stem text fills both the issue field and the stem field.
            questionBankBean.setQuestionIssue(comon.getQues_stem());
            questionBankBean.setQuestionType(Integer.parseInt(comon.getQues_type()));
            questionBankBean.setQuestionStem(comon.getQues_stem());
            questionBankBean.setRight_answer(comon.getRight_answer());
            questionBankBean.setFallibility(comon.getFallibility());
            questionBankBean.setAnswer_difficulty(comon.getQues_difficulty());
            questionBankBean.setUser_dotime("0");
            questionBankBean.setRight_answer(comon.getRight_answer());
            questionBankBean.setNumber_ques(comon.getNumber_ques());
            questionBankBean.setQues_analysis(comon.getQues_analysis());
            questionBankBean.setQuestId(comon.getQues_id());
            questionBankBean.setReport_id(comon.getReport_id());
            List<String> knowsNames = new ArrayList<>();
            // Knowledge names are set only for a non-empty list; otherwise setKnows_name is never
            // called for this bean.
            if (comon.getKnows_name() != null && comon.getKnows_name().size() != 0) {
                for (KnowsNameBean knowsNameBean : comon.getKnows_name()) {
                    knowsNames.add(knowsNameBean.getName());
                }
                questionBankBean.setKnows_name(knowsNames);
            }
            questionBankBeans.add(questionBankBean);
        }
        emitter.onNext(questionBankBeans);

    }
}
