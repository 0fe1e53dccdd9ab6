/*
 * Implements the match detail model. The info, purchase and token calls forward the id straight to
 * CourseApiService, and collecting packs the id into a map.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.MatchInfoBean;
import com.soldetec.www.module_course.mvp.contranct.MatchInfoContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MatchInfoModel implements MatchInfoContranct.MatchInfoModule{
    @Override
    public Observable<Result<MatchInfoBean>> getMatchInfo(String id) {
        return HttpManager.newInstance().getService(CourseApiService.class).getMatchInfo(id);
    }
    @Override
    public Observable<Result<BuyBean>> getIsBuy(String id) {
        return HttpManager.newInstance().getService(CourseApiService.class).getIsBuy(id);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String id) {
        // Uses the same getBjyVideoToken endpoint as the course detail model.
        return HttpManager.newInstance().getService(CourseApiService.class).getBjyVideoToken(id);
    }

    @Override
    public Observable<Result> userCollectMatch(int type, String id) {
        Map<String,String> map=new HashMap<>();
        // The id goes under the key game_id, and the map holds only that one entry.
        map.put("game_id",id);
        return HttpManager.newInstance().getService(CourseApiService.class).userCollectMatch(map);
    }
}
