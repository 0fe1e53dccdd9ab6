/*
 * Backs the college major screen's model with four requests to CommunityServiceApi: a post list
 * for a college, setAttention, setPraise and the stick data for a college. Each method gets the
 * service from the shared CmiHttpManager instance on every call. It returns the Observable as is,
 * leaving subscription, threading and error handling to the presenter.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorFragmentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class CollegeMajorFragmentModel implements CollegeMajorFragmentContranct.CollegeMajorFragmentModel {
    /**
     * page and pageSize pass through untouched, so their starting value and limits are set by the
     * service. The collegeId and sortType pair matches the one getStickData takes.
     */
    @Override
    public Observable<Result<CollegePostListBean>> getCollegePostList(String collegeId, String sortType, int page, int pageSize) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getCollegePostList(collegeId, sortType, page, pageSize);
    }

    /**
     * The reply is a raw Result with no payload type declared, unlike the typed list and
     * stick-data calls.
     */
    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }

    /**
     * Takes the same collegeId and sortType as getCollegePostList, but no paging arguments.
     */
    @Override
    public Observable<Result<StickDataBean>> getStickData(String collegeId, String sortType) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getStickData(collegeId, sortType);
    }
}
