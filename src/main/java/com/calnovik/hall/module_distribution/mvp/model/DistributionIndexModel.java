/*
 * Provides the distribution index figures in two ways: overall totals, which need no input, and
 * figures bounded by a start and finish creation time. Both requests are parsed into the same
 * HomeDisTotalBean type.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.HomeDisTotalBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionIndexContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DistributionIndexModel implements DistributionIndexContract.DistributionIndexModel {
    @Override
    public Observable<Result<HomeDisTotalBean>> getDistributionTotal() {
        return HttpManager.newInstance().getService(DistributionApiService.class).getDistributionTotal();
    }

    @Override
    public Observable<Result<HomeDisTotalBean>> getDistributionHome(String start_created_at, String finish_created_at) {
        // The two time bounds go into a typed string map unchanged, and nothing here parses or
        // checks their format, so it is whatever the caller supplies.
        Map<String, String> map = new HashMap<>();
        map.put("start_created_at", start_created_at);
        map.put("finish_created_at", finish_created_at);
        return HttpManager.newInstance().getService(DistributionApiService.class).getDistributionHome(map);
    }
}
