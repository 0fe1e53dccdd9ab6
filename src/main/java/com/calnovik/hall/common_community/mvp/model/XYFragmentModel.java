/*
 * Builds the requests for the college feed fragment: follow, praise, stick data, college data and
 * a paged post list. Each is an unsubscribed Observable from CommunityServiceApi obtained through
 * the CmiHttpManager singleton. Unlike the other models, the college and post-list calls take no
 * school or major id and pass fixed values instead.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.XYFragmentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class XYFragmentModel implements XYFragmentContranct.XYFragmentModel {
    @Override
    public Observable<Result> setAttention(String type, String targetId) {
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .setAttention(type, targetId);
    }

    @Override
    public Observable<Result<CollegeDataBean>> getCollegeData() {
        // Passes the literal "0" as the only argument rather than an id supplied by the caller.
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .getCollegeData("0");
    }

    @Override
    public Observable<Result<CollegePostListBean>> getCollegePostList(int page) {
        // Uses a fixed "0", "0" for the first two arguments and a page size of 5, so only the page
        // number changes from call to call.
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .getCollegePostList("0", "0", page, 5);
    }

    @Override
    public Observable<Result> setPraise(String type, String postId) {
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .setPraise(type, postId);
    }

    @Override
    public Observable<Result<StickDataBean>> getStickData(String userId, String tips) {
        return CmiHttpManager.getInstance().getService(CommunityServiceApi.class)
                .getStickData(userId, tips);
    }
}
