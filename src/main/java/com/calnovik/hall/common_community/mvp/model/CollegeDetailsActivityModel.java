/*
 * Loads one college's details by passing collegeId straight to CommunityServiceApi.getCollegeData
 * and returning that Observable. Nothing is cached, transformed or scheduled here, so the caller
 * chooses threading and handles errors.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeDetailsActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class CollegeDetailsActivityModel implements CollegeDetailsActivityContranct.CollegeDetailsActivityModel {
    @Override
    public Observable<Result<CollegeDataBean>> getCollegeData(String collegeId) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getCollegeData(collegeId);
    }
}
