/*
 * Feeds the follow tab's model from CommunityServiceApi with a recommendation list, a paged
 * followed-topic list, and setAttention and setPraise requests. Each method gets the service from
 * the CmiHttpManager instance on every call. None of them subscribes, caches or changes threads,
 * so results reach the presenter as raw Result observables.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.AttentionTopicBean;
import com.calnovik.hall.common_community.bean.RecommendBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GZFragmentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class GZFragmentModel implements GZFragmentContranct.GZFragmentModel {

    @Override
    public Observable<Result<RecommendBean>> getRecommendList() {
        // Takes no arguments, so the server alone decides which recommendations come back.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getRecommendList();
    }

    @Override
    public Observable<Result<AttentionTopicBean>> getAttentionTopicList(int page) {
        // page is forwarded as given, and no lower bound is checked here.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getAttentionTopicList(page);
    }

    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        // type and targetId go through unchanged. The same call appears in the other
        // CommunityServiceApi models that follow or unfollow.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        // The praise request passes type and postId unaltered and returns an untyped Result.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }
}
