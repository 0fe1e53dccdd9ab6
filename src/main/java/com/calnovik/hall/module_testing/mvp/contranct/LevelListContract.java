/*
 * Declares the paged level-list view, presenter and model: the model returns a Result-wrapped
 * LevelItemBean, while SuccessData takes a List<LevelItemData>, so the presenter has to unwrap the
 * result before reporting.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.bean.LevelItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface LevelListContract {
    interface LevelListView extends MvpView{
        void SuccessData(List<LevelItemData> data);
        void isLoadData(boolean is);
}

        abstract class LevelListPresenter extends BasePreaenter<LevelListView,LevelListModel>{
        public abstract void getLevelList(String id, String scope, int pageCount, int page);
    }

    interface LevelListModel extends BaseModel{
        /**
         * LevelListModel sends id as classify_id, scope as classify_type and page as a decimal
         * string.
         */
        Observable<Result<LevelItemBean>> getLevelList(String id, String scope, int pageCount, int page);
    }
}
