/*
 * Loads the current user's followed items one page at a time through
 * CommunityServiceApi.getMyAttentionData.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.bean.MyattentionBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.MyAttentionActivityContranct;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public class MyAttentionActivityModel implements MyAttentionActivityContranct.MyAttentionActivityModel {
    @Override
    public Observable<Result<MyattentionBean>> getMyAttentionData(int page) {
        // The first argument is always the fixed string "1". Only page changes between calls.
        return CmiHttpManager
                .getInstance().getService(CommunityServiceApi.class)
                .getMyAttentionData("1", page);
    }
}
