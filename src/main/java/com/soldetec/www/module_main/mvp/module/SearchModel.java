/*
 * Builds course-list queries for search: a keyword-only search and a fully filtered one. Both send
 * a map with the same nine keys, plus a page, to getCourseList. Every key is always present and
 * blank when unused, so both paths send a request of the same shape.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SearchModel implements SearchContranct.SearchModel {

    @Override
    public Observable<Result<CourseItemListBean>> getIndexItem(String keyword,int page) {
        // Every filter key except title is set to an empty string rather than left out. For
        // example, keyword "java" on page 1 gives title=java plus eight blank keys.
        Map<String,String> map=new HashMap<>();
        map.put("title",keyword);
        map.put("course_classify_id","");
        map.put("is_hot","");
        map.put("is_new","");
        map.put("is_free","");
        map.put("is_price","");
        map.put("type","");
        map.put("in_ids","");
        map.put("course_type","");
        return HttpManager.newInstance().getService(MainApiService.class).getCourseList(map,page);
    }

    @Override
    public Observable<Result<CourseItemListBean>> getItemData(String title, String course_classify_id, String is_hot, String is_new,
                                                              String is_free, String is_price,int page, String type, String in_ids, String course_type) {

        // Values go in unchanged, so a null argument becomes a null map value, which HashMap
        // accepts.
        Map<String,String> map=new HashMap<>();
        map.put("title",title);
        map.put("course_classify_id",course_classify_id);
        map.put("is_hot",is_hot);
        map.put("is_new",is_new);
        map.put("is_free",is_free);
        map.put("is_price",is_price);
        map.put("type",type);
        map.put("in_ids",in_ids);
        map.put("course_type",course_type);
        return HttpManager.newInstance().getService(MainApiService.class).getCourseList(map,page);
    }
}
