/*
 * Fetches one teacher's details by placing the id in a map under the key id and sending it through
 * CourseApiService.
 */
package com.soldetec.www.module_course.mvp.module;

import android.util.Log;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.soldetec.www.module_course.mvp.contranct.TeacherInfoContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeacherInfoModel implements TeacherInfoContranct.TeacherInfoModel{
    @Override
    public Observable<Result<TeacherInfoBean>> getTeacherInfo(String id) {
        Map<String,String> map=new HashMap<>();
        // String concatenation turns a null id into "null----", so building the log message does
        // not fail on null.
        Log.e("获取的id",id+"----");
        map.put("id",id);
        return HttpManager.newInstance().getService(CourseApiService.class).getTeacherInfo(map);
    }
}
