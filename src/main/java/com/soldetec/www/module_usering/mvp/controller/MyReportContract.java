/*
 * Declares the MVP contract for the user's report list. The presenter and model fetch one page by
 * number, and the view receives that page's ReportItemData rows and a flag saying whether more
 * pages can be loaded.
 */
package com.soldetec.www.module_usering.mvp.controller;

import com.soldetec.www.module_usering.bean.ReportItemBean;
import com.soldetec.www.module_usering.bean.ReportItemData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface MyReportContract {

    interface MyReportModel extends BaseModel{
        Observable<Result<ReportItemBean>> getMyReportList(int page);
    }
    interface MyReportView extends MvpView{
        void SuccessData(List<ReportItemData> data);
        void isLoadData(boolean isLoadMore);
    }
    abstract class MyReportPresenter extends BasePreaenter<MyReportView,MyReportModel>{
        public abstract void getMyReportList(int page);
    }

}
