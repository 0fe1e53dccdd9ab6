/*
 * Supplies the user profile screen with two requests built on CommunityApiService, a different
 * service interface from the CommunityServiceApi used by the neighbouring models, and both are
 * fetched through the CmiHttpManager singleton.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityApiService;
import com.calnovik.hall.common_community.bean.UserInfoBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.UserInfoContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class UserInfoModel implements UserInfoContranct.UserInfoModel {
    @Override
    public Observable<Result<UserInfoBean>> getUserInfo(String userId) {
        // Returns the Observable without subscribing, so the caller is what starts the request.
        return CmiHttpManager.getInstance().getService(CommunityApiService.class)
                .getUserinfo(userId);
    }

    @Override
    public Observable<Result> userAttention(String userId, String empiricalUserId, boolean isFollow) {
        return CmiHttpManager.getInstance().getService(CommunityApiService.class)
                .userAttion(userId, empiricalUserId);
    }
}
