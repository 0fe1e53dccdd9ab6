/*
 * Loads the performance detail rows for one distributor, identified by distributor_id, with no
 * paging. The model emits a PerformanceDetailBean, and the view receives the
 * List<PerformanceDetailData> taken from it through SuccessData.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.PerformanceDetailBean;
import com.calnovik.hall.module_distribution.bean.PerformanceDetailData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributorPerformanceDetailContract {
    interface DistributorPerformanceDetailModel extends BaseModel {
        Observable<Result<PerformanceDetailBean>> getPerformanceDetailList(String distributor_id);
    }

    /**
     * Has no isLoadData callback, unlike the paged lists, because this request takes no page
     * parameter.
     */
    interface DistributorPerformanceDetailView extends MvpView {
        void SuccessData(List<PerformanceDetailData> performanceDetailData);
    }

    abstract class DistributorPerformanceDetailPresenter extends BasePreaenter<DistributorPerformanceDetailView, DistributorPerformanceDetailModel> {
        public abstract void getPerformanceDetailList(String distributor_id);
    }
}
