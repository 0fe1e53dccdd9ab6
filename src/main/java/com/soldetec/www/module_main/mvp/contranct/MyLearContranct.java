/*
 * MVP contract for a personal learning page. The model fetches a learning list by status and a
 * materials list. The presenter declares both requests, and the view receives each whole bean,
 * plus a refresh flag through LoadMore.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MyLearContranct {
    interface MyLearModel extends BaseModel {
        //列表
        Observable<Result<MyLearBean>> getLearList(String status);
        //资料
        Observable<Result<MyDatumBean>> getMyDatumList();

    }

    interface MyLearView extends MvpView {
        void SuccessIndexItemData(MyLearBean data);
        void SuccessMyDatumData(MyDatumBean data);
        void LoadMore(boolean isRefresh);
    }

    abstract class MyLearPresenter extends BasePreaenter<MyLearView, MyLearModel> {
        public abstract void getLearList(String status);
        public abstract void getMyDatumList();
    }
}
