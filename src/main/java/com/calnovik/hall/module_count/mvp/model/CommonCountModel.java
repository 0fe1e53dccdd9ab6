/*
 * Puts the report id and type into a map and hands it to the CountService obtained from
 * HttpManager, returning the Observable for the presenter to subscribe.
 */
package com.calnovik.hall.module_count.mvp.model;

import android.util.Log;

import com.calnovik.hall.module_count.api.CountService;
import com.calnovik.hall.module_count.bean.CountBean;
import com.calnovik.hall.module_count.mvp.contranct.CommonCountContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommonCountModel implements CommonCountContranct.CommonCountModel {
    @Override
    public Observable<Result<CountBean>> getCountData(String reportId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("report_id", reportId);
        // The type argument reaches the server under the key is_sub.
        map.put("is_sub", type);
        Log.e("rrrr", reportId + "--" + type);
        return HttpManager.newInstance().getService(CountService.class).getCountData(map);
    }
}
