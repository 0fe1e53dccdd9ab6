/*
 * Loads the home-page data for the JX fragment. The contract's getHomeData is backed by
 * CommunityServiceApi.getHomeListData with no arguments, and its Observable is returned as is.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.HomeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.JXFragmentContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class JXFragmentModel implements JXFragmentContranct.JXFragmentModel {
    @Override
    public Observable<Result<HomeBean>> getHomeData() {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getHomeListData();
    }
}
