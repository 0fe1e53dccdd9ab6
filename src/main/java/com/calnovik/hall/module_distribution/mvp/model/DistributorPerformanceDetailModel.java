/*
 * Fetches the performance detail list for one distributor from the distribution API service,
 * passing the given id through unchanged and returning the request as an Observable.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.PerformanceDetailBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceDetailContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class DistributorPerformanceDetailModel implements DistributorPerformanceDetailContract.DistributorPerformanceDetailModel {
    @Override
    public Observable<Result<PerformanceDetailBean>> getPerformanceDetailList(String id) {
        return HttpManager.newInstance().getService(DistributionApiService.class).getPerformanceDetailList(id);
    }
}
