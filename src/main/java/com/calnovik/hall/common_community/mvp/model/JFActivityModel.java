/*
 * Fetches one page of JF records by forwarding page to CommunityServiceApi.getJF. It returns the
 * Observable unchanged, with no caching or bounds checks here.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.JFBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.JFActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class JFActivityModel implements JFActivityContranct.JFActivityModel {
    @Override
    public Observable<Result<JFBean>> getJF(int page) {
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getJF(page);
    }
}
