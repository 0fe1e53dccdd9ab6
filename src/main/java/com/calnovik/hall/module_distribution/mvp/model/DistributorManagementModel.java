/*
 * Lists distributors page by page under time, state, grade, distributor type and keyword filters.
 * It also changes the state of distributors given by their ids. Each request goes through the
 * distribution API service.
 */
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
    public Observable<Result<DistributorBean>> getDistributorList(String start_created_at, String finish_created_at, String states, String grade, String distributor_type, String keywords, int limit, int page) {
        // Every filter goes into one raw map as given; limit and page are turned into decimal
        // text, so page 2 becomes "2".
        Map map = new HashMap();
        map.put("start_created_at", start_created_at);
        map.put("finish_created_at", finish_created_at);
        map.put("pay_states", states);
        map.put("type", grade);
        map.put("distributor_type", distributor_type);
        map.put("keywords", keywords);
        map.put("limit", limit + "");
        map.put("page", page + "");

        return HttpManager.newInstance().getService(DistributionApiService.class).getDistributorList(map);
    }

    @Override
    public Observable<Result> operateDistributor(String ids, String states) {
        // The ids and target states are sent together in one typed map; ids is passed as a single
        // string and is neither split nor checked here, and the reply is a raw Result with no
        // typed payload.
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("states", states);

        return HttpManager.newInstance().getService(DistributionApiService.class).operateDistributor(map);
    }


}
