package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.PracticeBean;
import com.calnovik.hall.module_testing.bean.PracticeData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 专项训练
 */

public interface PracticeItemContranct {
    interface PracticeItemView extends MvpView{
        void SuccessPractice(List<PracticeData> data);
        void isLoadData(boolean is);
    }

    /**
     * Paged practice list. The model sends classifyId as classify_id, curPage as page and pageSize
     * as page_count, each as a decimal string.
     */
    abstract class PracticeItemPresenter extends BasePreaenter<PracticeItemView ,PracticeItemModel>{
        public abstract void getPracticeListData(String classifyId,int curPage,int pageSize);
    }

    /**
     * The model returns a Result of PracticeBean, and the view takes a list of PracticeData.
     */
    interface PracticeItemModel extends BaseModel{
        Observable<Result<PracticeBean>> getPracticeListData(String classifyId, int curPage, int pageSize);
    }
}
