/*
 * MVP contract for a match list page. The model exposes a paged list query filtered by three
 * category levels, exam area, price, level and keyword, plus a banner request by type. The
 * abstract presenter repeats both signatures, and the view gets list items, banner items and a
 * refresh flag.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.BannerData;
import com.soldetec.www.module_main.bean.MatchItemListBean;
import com.soldetec.www.module_main.bean.MatchItemListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MatchItemContranct {
    interface MatchItemModel extends BaseModel {
        //列表
        Observable<Result<MatchItemListBean>> getItemData(String cat_one, String cat_two, String cat_three, String exam_area, String price, String level, String keyword, int page, String pageLimit);
        //获取banner图片
        Observable<Result<BannerBean>> getBannser(String type);
    }

    interface MatchItemView extends MvpView {
        void SuccessData(List<MatchItemListData> list);
        void SuccessBannser(List<BannerData> list);
        void isLoadData(boolean isRefresh);
    }

    abstract class MatchItemPresenter extends BasePreaenter<MatchItemView, MatchItemModel> {
        /**
         * The filters are all Strings and page is an int; pageLimit is passed as a String
         * alongside them.
         */
        public abstract void getItemData(String cat_one, String cat_two, String cat_three, String exam_area, String price, String level, String keyword, int page, String pageLimit);

        public abstract void getBannser(String type);
    }
}
