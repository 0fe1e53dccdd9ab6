/*
 * Supplies the course list screen with three remote calls: a banner for a classify, a paged course
 * list driven by a filter map the caller builds, and hot recommended courses for a classify with a
 * result limit. Each method only builds a call on the shared HttpManager service and returns it
 * for the caller to subscribe.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.mvp.contranct.CourseItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class CourseItemModel implements CourseItemContranct.CourseItemModel {
    @Override
    public Observable<Result<BannerBean>> getBannser(String classify) {
        // The first two banner arguments are fixed as "2" and "1", and only the classify varies
        // per call.
        return HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("2","1", classify);
    }

    @Override
    public Observable<Result<CourseItemListBean>> getItemData(Map<String, String> map,int page) {
        return HttpManager.newInstance().getService(MainApiService.class).getCourseList(map,page);
    }

    @Override
    public Observable<Result<CourseRecommendBean>> getCourseRecommend(String classifyId, Integer limit) {
        return HttpManager.newInstance().getService(MainApiService.class).getCourseHotRecom(classifyId, limit);
    }
}
