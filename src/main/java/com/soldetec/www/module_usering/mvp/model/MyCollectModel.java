/*
 * Backs the collections screen with Observables that list collected matches by page and delete
 * collected courses or matches by an ids string. Each request is built from HttpApiService,
 * obtained through HttpManager.newInstance(), and the caller subscribes to it.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.CollectCourseBean;
import com.soldetec.www.module_usering.bean.CollectMatchBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.MyCollectContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MyCollectModel implements MyCollectContract.MyCollectModel {
    @Override
    public Observable<Result<CollectMatchBean>> getMyCollectMatchList(int current_page) {
        // The page number is sent as a string, so a current_page of 3 becomes "3".
        return HttpManager.newInstance().getService(HttpApiService.class).getMyCollectMatchList(current_page+"");
    }

    // No request is made for collected courses; callers receive null.
    @Override
    public Observable<Result<CollectCourseBean>> getMyCollectCourseList(int current_page) {
        return null;
    }

    @Override
    public Observable<Result> deleteCollectCourse(String ids) {
        return HttpManager.newInstance().getService(HttpApiService.class).deleteCollectCourse(ids);
    }

    @Override
    public Observable<Result> deleteCollectMatch(String ids) {
        return HttpManager.newInstance().getService(HttpApiService.class).deleteCollectMatch(ids);
    }
}
