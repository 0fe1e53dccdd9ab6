/*
 * Supplies the course-category request by returning the Observable from
 * MainApiService.getCourseSelectClass, obtained through HttpManager. Nothing is subscribed here,
 * so the request only runs once the caller subscribes.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseSelectClassBean;
import com.soldetec.www.module_main.mvp.contranct.CourseSelectClassContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CourseSelectClassModel implements CourseSelectClassContranct.CourseSelectClassModel {

    @Override
    public Observable<Result<CourseSelectClassBean>> getCourseSelectClassData() {
        return HttpManager.newInstance().getService(MainApiService.class).getCourseSelectClass();
    }
}
