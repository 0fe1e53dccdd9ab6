/*
 * Declares the view, presenter and model for the error-question list, bound together through
 * BasePreaenter's two type parameters; the model's Observable yields the same List<NodeBean> type
 * that the view's success callback accepts, so the presenter does not have to unwrap a Result.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 错题列表
 */

public interface ErrorListContranct {
    interface ErrorListView extends MvpView {
        /**
         * ErrorListModel puts only top-level category nodes in this list; deeper categories hang
         * under them.
         */
        void SuccessErrorListData(List<NodeBean> list);
    }

    abstract class ErrorListPresenter extends BasePreaenter<ErrorListView, ErrorListModel> {
        public abstract void getErrorMainData(String uid, String classifyId);
    }

    /**
     * The model sends uid as user_id and classifyId as classify_id.
     */
    interface ErrorListModel extends BaseModel {
        Observable<List<NodeBean>> getErrorMainData(String uid, String classifyId);
    }
}
