/*
 * Loads the topic classification data from CommunityServiceApi.getClassifyData with no arguments.
 * It returns the Observable untouched, leaving scheduling and error handling to whoever
 * subscribes.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.ClassifyBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GambitTypeActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class GambitTypeActivityModel implements GambitTypeActivityContranct.GambitTypeActivityModel {
    @Override
    public Observable<Result<ClassifyBean>> getClassifyData() {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getClassifyData();
    }
}
