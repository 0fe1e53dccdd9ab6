/*
 * Declares the view, presenter and model for the saved-question list; the model's Observable emits
 * a List<NodeBean> of the type SuccessSaveTest takes, so no Result unwrapping is needed in
 * between.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的收藏
 */

public interface MySaveTestListContranct {
    interface MySaveTestListView extends MvpView{
        void SuccessSaveTest(List<NodeBean> list);
    }

    abstract class MySaveTestListPresenter extends BasePreaenter<MySaveTestListView ,MySaveTestListModel>{
        public abstract void getSaveTestListData(String uid, String sectionId);
    }

    interface MySaveTestListModel extends BaseModel{
        /**
         * MySaveTestListModel sends sectionId to the server as classify_id.
         */
        Observable<List<NodeBean>> getSaveTestListData(String uid, String sectionId);
    }
}
