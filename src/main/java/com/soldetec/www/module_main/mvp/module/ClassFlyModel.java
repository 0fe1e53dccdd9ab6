/*
 * Fetches data for a classify screen: a text list for a classify id and the index teacher list.
 * Each method builds its call on the shared HttpManager service and returns the Observable.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.ClassFlyTxtBean;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.mvp.contranct.ClassFlyContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class ClassFlyModel implements ClassFlyContranct.ClassFlyModel {

    @Override
    public Observable<Result<ClassFlyTxtBean>> getClassFlyTxtData(String classifyId, int page) {
        // Nothing is subscribed here, so the caller picks schedulers and decides when the call
        // runs.
        return HttpManager.newInstance().getService(MainApiService.class).getIndexClassFlyList(classifyId);
    }

    @Override
    public Observable<Result<TeacherListBean>> getIndexTeacherList() {
        return HttpManager.newInstance().getService(MainApiService.class).getIndexTeacherList();
    }
}
