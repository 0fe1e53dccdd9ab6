/*
 * MVP contract for the ordinary report screen: the view receives a CountBean, the model returns it
 * wrapped in a Result inside an Observable, and the presenter links them through one fetch that
 * takes a report id and a type.
 */
package com.calnovik.hall.module_count.mvp.contranct;

import com.calnovik.hall.module_count.bean.CountBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommonCountContranct {
    interface CommonCountView extends MvpView {
        void SuccessData(CountBean countBean);
    }

    interface CommonCountModel extends BaseModel {
        Observable<Result<CountBean>> getCountData(String reportId, String type);
    }

    abstract class CommonCountPresenter extends BasePreaenter<CommonCountView, CommonCountModel> {
        public abstract void getCountData(String reportId, String type);
    }
}
