/*
 * Builds the level-list query map and returns the TestApiService Observable for it, with no
 * further mapping.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LevelListModel implements LevelListContract.LevelListModel {
    @Override
    public Observable<Result<LevelItemBean>> getLevelList(String id, String scope, int pageCount, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("classify_id", id);
        map.put("classify_type", scope);
        // page goes out as a decimal string, so page 1 is sent as "1"; each call builds a fresh
        // map.
        map.put("page", page + "");
        return HttpManager.newInstance().getService(TestApiService.class).getLevelList(map);
    }
}
