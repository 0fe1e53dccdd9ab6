/*
 * Loads the topic list by calling CommunityApiService.getGamBitList with no arguments and returns
 * that Observable to the presenter unchanged.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.GambitBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.GambitContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class GambitModel implements GambitContranct.GambitModel {
    @Override
    public Observable<Result<GambitBean>> getGamBitlist() {
        return CmiHttpManager
                .getInstance().getService(CommunityApiService.class)
                .getGamBitList();
    }
}
