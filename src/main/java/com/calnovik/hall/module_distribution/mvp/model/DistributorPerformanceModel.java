/*
 * Fetches one page of distributor performance figures, filtered by a creation time window, state,
 * grade, distributor type and keyword, and sends all of them to the distribution API service in
 * one map.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.PerformanceBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributorPerformanceContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DistributorPerformanceModel implements DistributorPerformanceContract.DistributorPerformanceModel {
    @Override
    public Observable<Result<PerformanceBean>> getPerformanceList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page) {
        // Each filter is stored under the key of its own parameter name; limit and page become
        // decimal strings, so limit 15 and page 4 are sent as "15" and "4".
        Map map = new HashMap();
        map.put("start_created_at", start_created_at);
        map.put("finish_created_at", finish_created_at);
        map.put("states", states);
        map.put("grade", grade);
        map.put("distributor_type", distributor_type);
        map.put("keywords", keywords);
        map.put("limit", limit + "");
        map.put("page", page + "");
        return HttpManager.newInstance().getService(DistributionApiService.class).getPerformanceList(map);
    }
}
