/*
 * Exposes two network calls for the topic detail screen. Each gets the CommunityServiceApi service
 * from the CmiHttpManager singleton and returns its Observable unchanged, so no request runs until
 * the presenter subscribes.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GambitDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetalisActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class TopicDetalisActivityModel implements TopicDetalisActivityContranct.TopicDetalisActivityModel {
    @Override
    public Observable<Result<GambitDataBean>> getGambitData(String gambitId) {
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .getGambitData(gambitId);
    }

    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        // Passes the type and target id through as given, and the Result carries no typed data.
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }
}
