/*
 * Loads one topic's posts and sends setAttention and setPraise requests through
 * CommunityServiceApi. Each call gets the service from the CmiHttpManager instance and returns the
 * resulting Observable directly to the presenter.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.GambitListDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.TopicDetailsFragmentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class TopicDetailsFragmentModel implements TopicDetailsFragmentContranct.TopicDetailsFragmentModel {
    @Override
    public Observable<Result<GambitListDataBean>> getGambitListData(String gambitId, String sortType, int page) {
        // gambitId, sortType and page are forwarded in this order. Sorting and paging are done by
        // the service, not here.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getGambitListData(gambitId, sortType, page);
    }

    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        // Forwards type and targetId unchanged and returns the untyped Result.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        // Sends type and postId to setPraise as received, with no check on either value.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }
}
