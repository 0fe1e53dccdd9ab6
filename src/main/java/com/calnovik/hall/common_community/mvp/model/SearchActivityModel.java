/*
 * Backs topic search on CommunityServiceApi with a paged keyword search plus setPraise and
 * setAttention requests. Each method gets the service from the shared CmiHttpManager instance per
 * call and returns the Observable unprocessed.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.SearchBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SearchActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class SearchActivityModel implements SearchActivityContranct.SearchActivityModel {
    @Override
    public Observable<Result<SearchBean>> getTopicSearch(String keyword, int page) {
        // keyword and page go unchanged to getTopicSearch, which yields a SearchBean result.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getTopicSearch(keyword, page);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        // Praise uses type and postId, while attention below uses type and targetId. Both return
        // an untyped Result.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }

    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        // Forwards type and targetId to setAttention exactly as received.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }
}
