/*
 * Supplies the distribution home screen with its totals and a paged list of records, both fetched
 * from the distribution API service.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DisHomeRecordBean;
import com.calnovik.hall.module_distribution.bean.DisHomeTotalBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionHomeContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class DistributionHomeModel implements DistributionHomeContract.DistributionHomeModel {
    @Override
    public Observable<Result<DisHomeTotalBean>> getDisHomeTotal() {
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisHomeTotal();
    }

    @Override
    public Observable<Result<DisHomeRecordBean>> getDisHomeRecordList(int page) {
        // The page number is sent as a decimal string, so page 1 becomes "1"; this method passes
        // no page size.
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisHomeRecordList(page + "");
    }
}
