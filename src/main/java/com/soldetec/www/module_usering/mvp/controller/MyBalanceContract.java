/*
 * Declares the MVP contract for the balance record list. The presenter and model fetch one page of
 * records by page number, and the view gets that page's RecordItemData rows plus a flag saying
 * whether more can be loaded.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.RecordItemBean;
import com.soldetec.www.module_usering.bean.RecordItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MyBalanceContract {

    interface MyBalanceModel extends BaseModel{
        Observable<Result<RecordItemBean>> getRecordList(int page);
    }
    interface MyBalanceView extends MvpView{
        void SuccessData(List<RecordItemData> data);
        void isLoadData(boolean isLoadMore);
    }
    abstract class MyBalancePresenter extends BasePreaenter<MyBalanceView,MyBalanceModel>{
        public abstract  void getRecordList(int page);
    }
}
