/*
 * Fetches the college list from CommunityServiceApi.getCollegeList with no arguments and returns
 * the Observable unchanged. PostMessageModel.getXyList also yields a CollegeBean result, but it
 * goes through CommunityApiService.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.CollegeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeSelectActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class CollegeSelectActivityModel implements CollegeSelectActivityContranct.CollegeSelectActivityModel {
    @Override
    public Observable<Result<CollegeBean>> getCollegeList() {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getCollegeList();
    }
}
