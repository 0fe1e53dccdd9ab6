/*
 * Declares the Retrofit endpoints of the count module, and each call yields an RxJava Observable
 * of a Result wrapping one bean. The POST calls send their Map as form fields, which needs
 * FormUrlEncoded alongside FieldMap, and the GET call places report_id into the URL path.
 */
package com.calnovik.hall.module_count.api;

import com.calnovik.hall.module_count.bean.CountBean;
import com.calnovik.hall.module_count.bean.MkCountBean;
import com.calnovik.hall.module_count.bean.TeacherMarkingBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL.
 */
public interface CountService {
    /**
     * 获取统计数据
     */
    @FormUrlEncoded
    @POST("/api/question/znst/report")
    Observable<Result<CountBean>> getCountData(@FieldMap Map<String, String> stringStringMap);

    /**
     * 获取试卷提交后的统计数据
     */
    @GET("/api/question/webpaper/finish_submit/{report_id}")
    Observable<Result<MkCountBean>> getMkCountData(@Path("report_id") String report_id);

    /**
     * 申请老师批改
     */
    @FormUrlEncoded
    @POST("/api/question/webpaper/report_check/apply_check")
    Observable<Result<TeacherMarkingBean>> getTeacherMarking(@FieldMap Map<String, String> stringStringMap);
}
