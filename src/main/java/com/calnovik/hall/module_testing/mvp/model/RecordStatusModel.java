/*
 * Builds the answer-record query map from three strings and returns the TestApiService Observable
 * for it.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.RecordStatusBean;
import com.calnovik.hall.module_testing.mvp.contranct.RecordStatusContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题记录
 */

public class RecordStatusModel implements RecordStatusContranct.RecordStatusModel {
    /**
     * Sends uid as user_id, classId as classify_id and status as status, and returns the
     * service Observable unchanged.
     */
    @Override
    public Observable<Result<RecordStatusBean>> getRecordListData(String uid, String classId, String status) {
        // A new HashMap per call; null arguments are stored as null values, which HashMap allows.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("classify_id", classId);
        map.put("status", status);
        // The service method is getRecorsListData, and no paging keys are sent for this list.
        return HttpManager.newInstance().getService(TestApiService.class).getRecorsListData(map);
    }
}
