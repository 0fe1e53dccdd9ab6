/*
 * Runs user search for its contract through CommunityServiceApi, returning a SearchBean
 * Observable.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.SearchBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SearchUserActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class SearchUserActivityModel implements SearchUserActivityContranct.SearchUserActivityModel {
    /**
     * The contract method is named getTopicSearch, but this implementation calls getUserSearch
     * with only keyword. It shares the SearchBean result type with SearchActivityModel.
     */
    @Override
    public Observable<Result<SearchBean>> getTopicSearch(String keyword, int page) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getUserSearch(keyword);
    }
}
