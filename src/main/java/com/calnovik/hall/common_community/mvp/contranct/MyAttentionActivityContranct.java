/*
 * Defines the model, view and presenter roles for a list of followed items paged by page number.
 * Each page comes back as a Result of MyattentionBean. The view gets the data through SuccessData
 * and the paging state through isLoadMore.
 */
package com.calnovik.hall.common_community.mvp.contranct;

import com.calnovik.hall.common_community.bean.MyattentionBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MyAttentionActivityContranct {

    interface MyAttentionActivityModel extends BaseModel {
        Observable<Result<MyattentionBean>> getMyAttentionData(int page);
    }

    interface MyAttentionActivityView extends MvpView {
        void SuccessData(Object data);
        void isLoadMore(boolean isLoadMore);


    }


    public abstract class MyAttentionActivityPresenter extends BasePreaenter<MyAttentionActivityView, MyAttentionActivityContranct.MyAttentionActivityModel> {
        public abstract void getMyAttentionData(int page);
    }

}
