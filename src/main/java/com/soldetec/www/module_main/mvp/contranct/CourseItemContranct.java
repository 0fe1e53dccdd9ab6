/*
 * MVP contract for a course list page. The model offers a paged list query driven by a parameter
 * map, an unpaged course recommendation request, and a banner request by type. The abstract
 * presenter declares the same three calls, and the view receives list data, banner data and a
 * refresh flag.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.soldetec.www.module_main.bean.CourseRecommendBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 课程界面接口
 *
 */

public interface CourseItemContranct {
    interface CourseItemModel extends BaseModel {
        //列表
        Observable<Result<CourseItemListBean>> getItemData(Map<String, String> params, int page);
        //获取课程推荐服务,这里是没有页数的
        Observable<Result<CourseRecommendBean>> getCourseRecommend(String category, Integer scenes);
        //获取banner图片
        Observable<Result<BannerBean>> getBannser(String type);
    }

    interface CourseItemView extends MvpView {
        void SuccessData(List<CourseItemListData> list);
        /**
         * Receives the banner items as a list of BannerData, the same item type GlideImageLoader
         * casts to.
         */
        void SuccessBannser(List<BannerData> list);
        void isLoadData(boolean isRefresh);
    }

    abstract class CourseItemPresenter extends BasePreaenter<CourseItemView, CourseItemModel> {
        public abstract void getItemData(Map<String, String> params, int page);
        public abstract void getCourseRecommend(String category, Integer scenes);
        public abstract void getBannser(String type);
    }
}
