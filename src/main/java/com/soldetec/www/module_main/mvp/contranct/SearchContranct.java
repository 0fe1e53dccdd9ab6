/*
 * MVP contract for course search. The model offers a filtered query over keyword, level, category,
 * course idea, tags, price and three category ids, and a keyword-only query over all data; both
 * are paged. The presenter mirrors both calls, and either one delivers course items to the single
 * SuccessIndexItemData callback, with isLoadData taking the refresh flag.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.bean.CourseItemListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContranct {
    interface SearchModel extends BaseModel {
        //列表
        Observable<Result<CourseItemListBean>> getItemData(String keyword, String level, String category, String coures_idea //筛选类别
                , String tags//标签
                , String price//价格
                , int page,String p_category_id, String cat_id, String c_cat_id);
        //全部数据的列表
        Observable<Result<CourseItemListBean>> getIndexItem(String keyword, int page);
    }

    interface SearchView extends MvpView {
        //列表
        void SuccessIndexItemData(List<CourseItemListData> data);
        void isLoadData(boolean isRefresh);
    }

    abstract class SearchPresenter extends BasePreaenter<SearchView, SearchModel> {
        /**
         * The parameter order matches the model's getItemData exactly, with page between price and
         * p_category_id, so arguments can be forwarded positionally.
         */
        public abstract void getItemData(String keyword, String level, String category, String coures_idea, String tags//标签
                , String price//价格
                , int page,String p_category_id, String cat_id, String c_cat_id);
        public abstract void getIndexItem(String keyword, int page);

    }
}
