/*
 * Builds the request for one teacher's paged course list by putting the teacher id and the page
 * into a string map.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.TeacherBuyCourseBean;
import com.soldetec.www.module_course.mvp.contranct.TeacherBuyCourseContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeacherBuyCourseModel implements TeacherBuyCourseContranct.TeacherBuyCourseModel{
    @Override
    public Observable<Result<TeacherBuyCourseBean>> getTeacherBuyCourseData(String id, int page) {
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        // The int page is turned into a string, so page 2 is sent as "2".
        map.put("page",""+page);
        return HttpManager.newInstance().getService(CourseApiService.class).getTeacherBuyCourse(map);
    }
}
