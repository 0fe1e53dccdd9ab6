package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.PracticeBean;
import com.calnovik.hall.module_testing.mvp.contranct.PracticeItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 专项训练接入
 */

public class PracticeItemModel implements PracticeItemContranct.PracticeItemModel {
    /**
     * Sends the classifyId argument as classify_id. Paging ints go out as decimal strings, so
     * curPage 2 becomes "2".
     */
    @Override
    public Observable<Result<PracticeBean>> getPracticeListData(String classifyId, int curPage, int pageSize) {
        // A fresh map per call, so no query values carry over between pages; HashMap accepts a
        // null classifyId as a value.
        Map<String, String> map = new HashMap<>();
        map.put("classify_id", classifyId);
        map.put("page", curPage + "");
        map.put("page_count", pageSize + "");
        // The service Observable is returned as is, with no threading, unwrapping or error
        // handling added here.
        return HttpManager.newInstance().getService(TestApiService.class).getPracticeListData(map);
    }
}
