package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DistributorBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorManagementContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DistributorManagementModel implements DistributorManagementContract.DistributorManagementModel {
    @Override
    public Observable<Result<DistributorBean>> getDistributorList(String statesAtStart, String statesAtEnd, String statesMin, String statesMax, String dMin, String dMax, int limit, int page) {
        // The service reads these key strings, not the parameter names, so a renamed key changes
        // the request even when the argument stays the same.
        Map map = new HashMap();
        map.put("start_created_at", statesAtStart);
        map.put("finish_created_at", statesAtEnd);
        map.put("pay_states", statesMin);
        map.put("type", statesMax);
        map.put("distributor_type", dMin);
        map.put("keywords", dMax);
        // limit 15 and page 1 become "15" and "1".
        map.put("limit", limit + "");
        map.put("page", page + "");

        return HttpManager.newInstance().getService(DistributionApiService.class).getDistributorList(map);
    }

    @Override
    public Observable<Result> operateDistributor(String ids, String states) {
        // ids goes as one string value, so joining several ids into it is left to the caller; a
        // single states value is sent with it.
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("states", states);

        return HttpManager.newInstance().getService(DistributionApiService.class).operateDistributor(map);
    }


}
