/*
 * Wraps a single topic search call: the search text goes straight to CommunityServiceApi through
 * the CmiHttpManager singleton, and the returned Observable is handed back unsubscribed for the
 * presenter to run.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.TopicSearchBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicSearchActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class TopicSearchActivityModel implements TopicSearchActivityContranct.TopicSearchActivityModel {
    @Override
    public Observable<Result<TopicSearchBean>> getTopicSearchData(String gambitText) {
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .getTopicSearchData(gambitText);
    }
}
