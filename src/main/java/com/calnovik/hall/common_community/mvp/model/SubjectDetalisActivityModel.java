/*
 * Backs the subject detail screen from CommunityServiceApi with subject details, a paged topic
 * post list, and setAttention and setPraise requests. Both lookups are keyed by the same typeid.
 * Each method gets the service from CmiHttpManager on every call and returns its Observable
 * without subscribing or scheduling.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.SubjectDetailsBean;
import com.calnovik.hall.common_community.bean.SubjectTopicBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.SubjectDetalisActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class SubjectDetalisActivityModel implements SubjectDetalisActivityContranct.SubjectDetalisActivityModel {
    @Override
    public Observable<Result<SubjectDetailsBean>> getSubjectDetails(String typeid) {
        // typeid alone selects the subject, and the reply is typed as SubjectDetailsBean.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getSubjectDetails(typeid);
    }

    @Override
    public Observable<Result<SubjectTopicBean>> getTopicPostList(String typeid, int page) {
        // Uses the same typeid as getSubjectDetails, plus a page number that is forwarded without
        // any bounds check.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getTopicPostList(typeid, page);
    }

    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        // type and targetId are passed through unchanged, and the reply is an untyped Result.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        // The praise request sends type and postId as given, with no local state updated here.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }
}
