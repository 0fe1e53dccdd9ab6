/*
 * Requests the user's report list through HttpApiService.getMyReportList, with a query map built
 * here rather than by the caller.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.ReportItemBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.MyReportContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyReportModel implements MyReportContract.MyReportModel {
    @Override
    public Observable<Result<ReportItemBean>> getMyReportList(int current_page) {
        // The map holds one fixed entry, tag_type set to "3", which every call sends unchanged.
        Map<String,String> map = new HashMap<>();
        map.put("tag_type","3");
        return HttpManager.newInstance().getService(HttpApiService.class).getMyReportList(map);
    }
}
