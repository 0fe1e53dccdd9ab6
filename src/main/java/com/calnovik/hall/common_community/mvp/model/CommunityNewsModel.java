/*
 * Supplies the news feed through CommunityApiService: a paged list by catid, a userDz request and
 * a user's saved list. Both list calls return CommunityNewsBean, so either reply fits the same
 * result type. Every method gets the service from CmiHttpManager per call and returns the
 * Observable as produced.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.CommunityNewsBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CommunityNewsContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommunityNewsModel implements CommunityNewsContranct.CommunityNewsModel {
    @Override
    public Observable<Result<CommunityNewsBean>> getCommunityNewsList(String catid, int page) {
        // catid and page go unchanged to getCommityNewsList, which is spelled that way on the
        // service.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getCommityNewsList(catid, page);
    }

    @Override
    public Observable<Result> userDz(String type, String post_id) {
        // The request body is built as a new two-key map of "type" and "post_id".
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("post_id", post_id);
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .userDz(map);
    }

    @Override
    public Observable<Result<CommunityNewsBean>> getUserSaveList(String touserid) {
        // The user's saved list comes from getUserSaveTopic and is keyed only by touserid, with no
        // paging argument.
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getUserSaveTopic(touserid);
    }
}
