/*
 * Fetches one specialty's data by forwarding specialtyId to CommunityServiceApi.getSpecialtyData.
 * It returns that Observable unchanged, with no caching, mapping or thread switching here.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.SpecialtyDataBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.CollegeMajorIntroActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class CollegeMajorIntroActivityModel implements CollegeMajorIntroActivityContranct.CollegeMajorIntroActivityModel {
    @Override
    public Observable<Result<SpecialtyDataBean>> getSpecialtyData(String specialtyId) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getSpecialtyData(specialtyId);
    }
}
