/*
 * Declares the section view, presenter and model with two independent loads: a NodeBean list for a
 * section and user, and an AgainBean for a second-level classification id, each reported through
 * its own view callback.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.AgainBean;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface SectionItemContranct {
    interface SectionItemView extends MvpView{
        void getSuccessData(List<NodeBean> list);
        void SuccessAgain(AgainBean bean);
    }

    abstract class SectionItemPresenter extends BasePreaenter<SectionItemView, SectionItemModel>{
        public abstract void getSectionItemData(String uid, String sectionId);
        public abstract void getAgainData(String secondClassifyId);
    }

    interface SectionItemModel extends BaseModel{
        /**
         * Returns the node list directly, unlike getAgainData, whose AgainBean comes wrapped in a
         * Result that must be unwrapped before SuccessAgain.
         */
        Observable<List<NodeBean>> getSectionItemData(String sectionId, String uid);
        Observable<Result<AgainBean>> getAgainData(String secondClassifyId);
    }
}
