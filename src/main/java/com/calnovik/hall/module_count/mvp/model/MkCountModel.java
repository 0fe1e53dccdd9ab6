/*
 * Supplies both mock-exam requests through the CountService obtained from HttpManager, each
 * returned as an Observable for the presenter to subscribe.
 */
package com.calnovik.hall.module_count.mvp.model;

import com.calnovik.hall.module_count.api.CountService;
import com.calnovik.hall.module_count.bean.MkCountBean;
import com.calnovik.hall.module_count.bean.TeacherMarkingBean;
import com.calnovik.hall.module_count.mvp.contranct.MkCountContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MkCountModel implements MkCountContranct.MkCountModel {
    @Override
    public Observable<Result<MkCountBean>> getMkCountData(String userId, String reportId) {
        // Only reportId reaches the service call; userId is accepted to match the contract but is
        // not sent.
        return HttpManager.newInstance().getService(CountService.class).getMkCountData(reportId);
    }

    @Override
    public Observable<Result<TeacherMarkingBean>> getTeacherMarking(String userId, String reportId, String paperId) {
        // The marking application sends the user, report and paper ids as one key-value map.
        Map<String,String> map=new HashMap<>();
        map.put("user_id",userId);
        map.put("report_id",reportId);
        map.put("paper_id",paperId);
        return HttpManager.newInstance().getService(CountService.class).getTeacherMarking(map);
    }
}
