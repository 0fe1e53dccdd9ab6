/*
 * Declares the paper-classification view, presenter and model, paged like LevelListContract and
 * reusing its LevelItemBean and LevelItemData types; the presenter must unwrap the model's
 * Result<LevelItemBean> into the List<LevelItemData> that SuccessData takes.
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

/**
 * 试卷分类
 */

public interface QuestionClassflyContract {
    interface QuestionClassflyView extends MvpView{
        void SuccessData(List<LevelItemData> data);
        void isLoadData(boolean isLoad);
    }

    /**
     * The second argument, paperType, is sent to the server as paper_type.
     */
    abstract class QuestionClassflyPresenter extends BasePreaenter<QuestionClassflyView,QuestionClassflyModel>{
        public abstract void getQuestionClassfly(String id, String paperType, int pageCount, int page);
    }

    interface QuestionClassflyModel extends BaseModel{
        /**
         * Arguments keep the presenter's order of id, paperType, pageCount and page;
         * QuestionClassflyModel sends id as classify_id and page as a decimal string.
         */
        Observable<Result<LevelItemBean>> getQuestionClassfly(String id, String paperType, int pageCount, int page);
    }
}
