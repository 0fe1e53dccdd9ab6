/*
 * MVP contract for the home index page, which combines several independent requests: index data,
 * banners by type and position, top category icons, a special training area, the teacher list, a
 * recommended profession list and unpaged course recommendations. The model returns each request
 * as an Observable of Result, and the view has a matching Success callback for each kind of data,
 * plus SuccessIndexItemData for course items and LoadMore for the refresh flag. The presenter
 * mirrors the model's requests name for name.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.ClassifyRecommendBean;
import com.soldetec.www.module_main.bean.ClassifyRecommendItemBean;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.soldetec.www.module_main.bean.CourseRecommendItemBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.IndexCourseListData;
import com.soldetec.www.module_main.bean.SpecialBean;
import com.soldetec.www.module_main.bean.SpecialData;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.bean.TeacherListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.IndexTopClassflyBean;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface IndexItemContranct {
    interface IndexItemModel extends BaseModel {
        //咨询
        Observable<Result<IndexBean>> getIndexData();
        //获取banner图片
        Observable<Result<BannerBean>> getIndexBanner(String type, String position);

        //首页分类图标
        Observable<Result<IndexTopClassflyBean>> getIndexTopClassFly(String type);

        //首页特训专区
        Observable<Result<SpecialBean>> getIndexSpecial();

        //授课老师list
        Observable<Result<TeacherListBean>> getIndexTeacherList();

        //获取职业列表
        Observable<Result<ClassifyRecommendBean>> getClassifyRecommend();

        //获取课程推荐服务,这里是没有页数的
        Observable<Result<CourseRecommendBean>> getCourseRecommend(String category, Integer scenes);
    }

    interface IndexItemView extends MvpView {
        //数据
        void SuccessIndexData(IndexBean data);
        //Banner图片
        void SuccessBannser(List<BannerData> list);
        //首页分类图标
        void SuccessIndexTopClassfly(List<IndexTopClassflyData> list);
        //首页特训专区
        void SuccessSpecial(List<SpecialData> list);
        //首页授课老师
        void SuccessTeacher(List<TeacherListData> list);
        //首页课程
        void SuccessIndexItemData(List<IndexCourseListData> list);

        /**
         * Takes a flag saying whether the load was a refresh.
         */
        void LoadMore(boolean isRefresh);
        //职业列表
        void SuccessClassifyRecom(List<ClassifyRecommendItemBean> list);
        //精品课程推荐
        void SuccessCourseRecommend(List<CourseRecommendItemBean> list);
    }

    /**
     * Declares one abstract method for each of the seven model requests, with the same names and
     * parameters, so each call can delegate directly to the model.
     */
    abstract class IndexItemPresenter extends BasePreaenter<IndexItemView, IndexItemModel> {
        public abstract void getIndexData();
        public abstract void getIndexBanner(String type, String position);
        public abstract void getIndexTopClassFly(String type);
        public abstract void getIndexSpecial();
        public abstract void getIndexTeacherList();
        public abstract void getClassifyRecommend();
        public abstract void getCourseRecommend(String category, Integer scenes);
    }


}
