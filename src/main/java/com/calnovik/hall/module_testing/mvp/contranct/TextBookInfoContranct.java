/*
 * Declares the textbook-detail view, presenter and model around one id; the model returns a
 * Result<TextBookInfoBean>, while SuccessData takes the bare TextBookInfoBean, so the presenter
 * unwraps it.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface TextBookInfoContranct {
    interface TextBookInfoView extends MvpView {
        void SuccessData(TextBookInfoBean data);
        void isLoadData(boolean is);
    }

    abstract class TextBookInfoPresenter extends BasePreaenter<TextBookInfoView, TextBookInfoModel>{
        public abstract void getTextBookInfo(String id);
    }

    interface TextBookInfoModel extends BaseModel{
        /**
         * A single object rather than a list, so this load has no paging arguments.
         */
        Observable<Result<TextBookInfoBean>> getTextBookInfo(String id);
    }
}
