/*
 * Pages through distributor performance using the same filters as distributor management: date
 * range, states, grade, distributor_type, keywords, limit and page. The model emits a
 * PerformanceBean, and the view receives its List<PerformanceData> plus an isLoadData flag.
 */
package com.calnovik.hall.module_distribution.mvp.contranct;

import com.calnovik.hall.module_distribution.bean.PerformanceBean;
import com.calnovik.hall.module_distribution.bean.PerformanceData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DistributorPerformanceContract {
    interface DistributorPerformanceModel extends BaseModel {
        /**
         * Takes eight parameters, strings for the filters and ints for paging, and the presenter
         * method matches them in order.
         */
        Observable<Result<PerformanceBean>> getPerformanceList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page);
    }

    interface DistributorPerformanceView extends MvpView {
        void SuccessData(List<PerformanceData> distributorData);

        void isLoadData(boolean isLoad);
    }

    abstract class DistributorPerformancePresenter extends BasePreaenter<DistributorPerformanceView, DistributorPerformanceModel> {
        public abstract void getPerformanceList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page);
    }
}
