/*
 * Fetches one page of distribution records, filtered by a creation time window, payment state,
 * type and keyword. All seven arguments are packed into one query map for the distribution API
 * service.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DisRecordBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionRecordContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DistributionRecordModel implements DistributionRecordContract.DistributionRecordModel {
    @Override
    public Observable<Result<DisRecordBean>> getDisRecordList(String start_created_at, String finish_created_at, String pay_states, String type, String keywords, int limit, int page) {
        // String filters are stored as passed, while limit and page are appended to an empty
        // string to become text, so limit 10 and page 2 are sent as "10" and "2".
        Map map=new HashMap();
        map.put("start_created_at",start_created_at);
        map.put("finish_created_at",finish_created_at);
        map.put("pay_states",pay_states);
        map.put("type",type);
        map.put("keywords",keywords);
        map.put("limit",limit+"");
        map.put("page",page+"");
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisRecordList(map);
    }
}
