/*
 * Gathers the remote calls the index page needs: the main index payload, banners, specials, the
 * top classify tabs, teachers, classify recommendations and hot course recommendations. Every
 * method gets the service from HttpManager and returns the Observable without subscribing. These
 * calls keep no state, so the caller can issue them in any order or together.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.ClassifyRecommendBean;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.SpecialBean;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class IndexItemModel implements IndexItemContranct.IndexItemModel {
    @Override
    public Observable<Result<IndexBean>> getIndexData() {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getIndexData();
    }

    @Override
    public Observable<Result<BannerBean>> getIndexBanner(String type, String index) {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getIndexBanner(type,"1",index);
    }

    @Override
    public Observable<Result<SpecialBean>> getIndexSpecial() {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getIndexSpecial();
    }

    @Override
    public Observable<Result<IndexTopClassflyBean>> getIndexTopClassFly(String classifyId) {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getCourseClassify(2,classifyId);

    }

    @Override
    public Observable<Result<TeacherListBean>> getIndexTeacherList() {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getIndexTeacherList();
    }

    @Override
    public Observable<Result<ClassifyRecommendBean>> getClassifyRecommend() {
        // The recommendation query is fixed to "1" and takes no input from the caller.
        return HttpManager.newInstance().getService(MainApiService.class).getCourseClassifyRecom("1");
    }

    @Override
    public Observable<Result<CourseRecommendBean>> getCourseRecommend(String classifyId, Integer limit) {
        return HttpManager.newInstance().getService(MainApiService.class).getCourseHotRecom(classifyId, limit);
    }
}
