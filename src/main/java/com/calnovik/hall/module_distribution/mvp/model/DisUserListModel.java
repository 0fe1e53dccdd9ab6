/*
 * Builds the query for one page of distribution users, filtered by course type and keywords, and
 * hands it to the distribution API service.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.UserItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DisUserListContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class DisUserListModel implements DisUserListContract.DisUserListModel {
    @Override
    public Observable<Result<UserItemBean>> getUserList(String course_type, String keywords, int limit, int page) {
        // The raw map holds four string values: limit and page are turned into decimal text, so
        // limit 20 and page 1 become "20" and "1", while course type and keywords are put in as
        // given.
        Map map = new HashMap();
        map.put("course_type", course_type);
        map.put("keywords", keywords);
        map.put("limit", limit + "");
        map.put("page", page + "");
        return HttpManager.newInstance().getService(DistributionApiService.class).getUserList(map);
    }
}
