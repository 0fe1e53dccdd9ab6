/*
 * Declares the Retrofit endpoints for taking tests. They list papers for a classify ID, join and
 * start an exam, submit answers and the paper, and fetch reports, analysis and check requests.
 * Every call is a POST returning an RxJava Observable of the shared Result or ResultList wrapper,
 * so a request goes out only when the Observable is subscribed.
 */
package com.calnovik.hall.module_dotesting.api;

import com.calnovik.hall.common_dotest.bean.ExamPaperBean;
import com.calnovik.hall.module_dotesting.bean.PaperListBean;
import com.calnovik.hall.module_dotesting.bean.SubmitPaperBean;
import com.calnovik.hall.module_dotesting.bean.TestInfoBean;
import com.calnovik.hall.module_dotesting.bean.ZtmnReportBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ResultList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述：请求接口
 */

public interface DoTestApiService {

    //获取试卷
    @FormUrlEncoded
    @POST("api/app/question/paper/all_papers")
    Observable<ResultList<PaperListBean>> getPapers(@Field("classify_id") int classify_id);


    /**
     * Each map entry is sent as a form field, so the caller supplies every key and value.
     */
    @FormUrlEncoded
    @POST("api/app/question/paper/joinExamRoom")
    Observable<Result<TestInfoBean>> getTestInfo(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/app/question/paper/examBegin")
    Observable<Result<ExamPaperBean>> getCommonTest(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/app/question/paper/allsubmit_ques")
    Observable<Result> postQuesData(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("api/app/question/paper/submit_paper")
    Observable<Result<SubmitPaperBean>> submitPaper(@Field("report_id") String report_id);


    /**
     * There is no form body here; the id is substituted into the URL path segment instead.
     */
    @POST("api/app/question/paper/report/info/{id}")
    Observable<Result<SubmitPaperBean>> lookReport(@Path("id") String id);


    @FormUrlEncoded
    @POST("api/app/question/paper/analyse")
    Observable<Result<ExamPaperBean>> getAnalyse(@Field("report_id") String report_id);


    @FormUrlEncoded
    @POST("api/app/question/paper/report/apply_check")
    Observable<Result> applyCheck(@Field("report_id") String report_id, @Field("user_id") String user_id);


    /**
     * Retrofit leaves a null index out of the form body entirely.
     */
    @FormUrlEncoded
    @POST("api/app/question/paper/report/ztmn")
    Observable<Result<ZtmnReportBean>> lookZtmnReport(@Field("classify_id") String classify_id, @Field("index") Integer index);
}
