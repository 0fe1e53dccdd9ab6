/*
 * Declares the paged textbook-list view, presenter and model; the presenter must unwrap the
 * model's Result<TextBookItemBean> into the List<TextBookItemData> that SuccessTextBook takes.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.TextBookItemBean;
import com.calnovik.hall.module_testing.bean.TextBookItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface TextBookItemContranct {
    interface TextBookItemView extends MvpView{
        void SuccessTextBook(List<TextBookItemData> data);
        /**
         * Has the same boolean signature as the load flags in the other paged contracts here.
         */
        void isLoadData(boolean is);
    }

    /**
     * Paged textbook list. Only classifyId and the current page are passed, with no page size.
     */
    abstract class TextBookItemPresenter extends BasePreaenter<TextBookItemView, TextBookItemModel>{
        public abstract void getTextBookListData(String classifyId, int curPage);
    }

    interface TextBookItemModel extends BaseModel{
        /**
         * Takes the same two arguments in the same order as the presenter method.
         */
        Observable<Result<TextBookItemBean>> getTextBookListData(String classifyId, int curPage);
    }
}
