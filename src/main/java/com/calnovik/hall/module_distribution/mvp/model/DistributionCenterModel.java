/*
 * Fetches one page of the distribution center list, filtered by ranges of transaction count,
 * proportion and price plus a keyword, by packing every argument into one map for the distribution
 * API service.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DisCenterBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionCenterContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DistributionCenterModel implements DistributionCenterContract.DistributionCenterModel {
    @Override
    public Observable<Result<DisCenterBean>> getDisCenterList(String min_transaction_count, String max_transaction_count, String min_proportion, String max_proportion, String min_price, String max_price, String keywords, int limit, int page) {
        // Each min and max bound goes out under its own key exactly as the caller passed it, so
        // this class checks no range; limit and page become decimal strings, for example page 3
        // becomes "3".
        Map map = new HashMap();
        map.put("min_transaction_count", min_transaction_count);
        map.put("max_transaction_count", max_transaction_count);
        map.put("min_proportion", min_proportion);
        map.put("max_proportion", max_proportion);
        map.put("min_price", min_price);
        map.put("max_price", max_price);
        map.put("keywords", keywords);
        map.put("limit", limit + "");
        map.put("page", page + "");
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisCenterList(map);
    }
}
