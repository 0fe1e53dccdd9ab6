/*
 * Retrofit endpoints in which each method form-encodes the given map as POST fields to its path
 * and returns an RxJava Observable of the server's Result wrapper, which emits once subscribed.
 */
package com.calnovik.hall.model_analysis.api;

import com.calnovik.hall.model_analysis.bean.CommonTestBean;
import com.calnovik.hall.model_analysis.bean.MkBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AnalisisApiService {


    @FormUrlEncoded
    @POST("api/app/analyzing/list")
    Observable<Result<CommonTestBean>> getSaveAnalisyData(@FieldMap Map<String, String> maps);


    /**
     * Unlike the other two methods, this one parses its response into MkBean instead of
     * CommonTestBean.
     */
    @FormUrlEncoded
    @POST("api/question/znst/analysis")
    Observable<Result<MkBean>> getCommonTest(@FieldMap Map<String, String> maps);




    @FormUrlEncoded
    @POST("api/question/error/analysis")
    Observable<Result<CommonTestBean>> getErrorListData(@FieldMap Map<String, String> maps);


}
